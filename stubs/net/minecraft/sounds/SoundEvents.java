// Minecraft 26.3 stand-in (see README).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class SoundEvents {
	public static final SoundEvent TRIDENT_THROW = sound("item.trident.throw");
	public static final SoundEvent TRIDENT_THUNDER = sound("item.trident.thunder");
	public static final SoundEvent TRIDENT_HIT = sound("item.trident.hit");
	public static final SoundEvent TRIDENT_HIT_GROUND = sound("item.trident.hit_ground");
	public static final SoundEvent SPEAR_HIT = sound("item.spear.hit");
	public static final SoundEvent ITEM_PICKUP = sound("entity.item.pickup");
	public static final Holder.Reference<SoundEvent> GENERIC_EXPLODE = new Holder.Reference<>(
		ResourceKey.create(Registries.SOUND_EVENT, Identifier.withDefaultNamespace("entity.generic.explode")),
		sound("entity.generic.explode"));

	private SoundEvents() {
	}

	private static SoundEvent sound(String path) {
		return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(path));
	}
}
