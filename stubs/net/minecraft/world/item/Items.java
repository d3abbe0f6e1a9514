// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only these nine items exist in this stub, each built from its id alone, unlike Minecraft's full
 * item list.
 */
public final class Items {
	public static final Item TRIDENT = register("trident");
	public static final Item WOODEN_SPEAR = register("wooden_spear");
	public static final Item STONE_SPEAR = register("stone_spear");
	public static final Item COPPER_SPEAR = register("copper_spear");
	public static final Item IRON_SPEAR = register("iron_spear");
	public static final Item GOLDEN_SPEAR = register("golden_spear");
	public static final Item DIAMOND_SPEAR = register("diamond_spear");
	public static final Item NETHERITE_SPEAR = register("netherite_spear");
	public static final Item STICK = register("stick");

	private Items() {
	}

	private static Item register(String path) {
		Identifier id = Identifier.withDefaultNamespace(path);
		return Registry.register(BuiltInRegistries.ITEM, id, new Item(id));
	}
}
