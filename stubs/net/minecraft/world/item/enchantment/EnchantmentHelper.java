// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
	private EnchantmentHelper() {
	}

	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
		// A plain map here, unlike Minecraft's ItemEnchantments.
		Map<Holder<Enchantment>, Integer> levels = stack.get(DataComponents.ENCHANTMENTS);
		return levels == null ? 0 : levels.getOrDefault(enchantment, 0);
	}
}
