/*
 * Builds tooltip lines for the dradenor enchantments on an item stack. append walks the fixed id
 * list in order, resolves each id in the enchantment registry and keeps those with a level above
 * zero. Without details it adds a single hold-shift hint; with details it adds a blank spacer and
 * then one gray translated line per found id.
 */
package dev.dradenor.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class EnchantmentTooltip {
	/**
	 * List order sets the order of the tooltip lines; each id is looked up under the dradenor
	 * namespace.
	 */
	private static final List<String> ENCHANTMENTS = List.of(
		"skewer", "pinning", "returning_force", "vaulting", "chain_lightning", "barbed", "whirlwind",
		"headwind", "ricochet", "quakepoint", "gale_piercer", "undertow", "sundering", "tether",
		"stormcaller", "frostbite", "burrowing", "executioner", "afterimage", "blood_price",
		"recall_burst", "impalement"
	);

	private EnchantmentTooltip() {
	}

	public static void append(ItemStack stack, RegistryAccess registries, List<Component> tooltip, boolean showDetails) {
		if (stack.isEmpty()) return;
		List<String> found = new ArrayList<>();
		for (String id : ENCHANTMENTS) {
			ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("dradenor", id));
			// An id missing from the registry gives an empty Optional and is skipped rather than
			// failing the tooltip.
			Optional<Holder.Reference<Enchantment>> holder = registries.lookupOrThrow(Registries.ENCHANTMENT).get(key);
			if (holder.isPresent() && EnchantmentHelper.getItemEnchantmentLevel(holder.get(), stack) > 0) {
				found.add(id);
			}
		}
		// Stacks with none of the listed enchantments get no lines at all, not even the hint.
		if (found.isEmpty()) return;
		if (!showDetails) {
			tooltip.add(Component.translatable("tooltip.dradenor.hold_shift").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
			return;
		}
		// The empty component separates the descriptions from the lines already in the tooltip.
		tooltip.add(Component.empty());
		for (String id : found) {
			tooltip.add(Component.translatable("tooltip.dradenor.enchantment." + id).withStyle(ChatFormatting.GRAY));
		}
	}
}
