// Minecraft 26.3 stand-in (see README).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
	public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
	/**
	 * Plain registry here; Minecraft's item registry defaults to air.
	 */
	public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);

	private BuiltInRegistries() {
	}
}
