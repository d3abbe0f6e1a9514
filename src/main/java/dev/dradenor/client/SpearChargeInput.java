/*
 * Turns presses of the throw key into server commands, keeping static state across client ticks.
 * When the key goes down, a reserved hotbar weapon causes a bare throw command, which the server
 * treats as a recall. Otherwise a tagged main-hand weapon starts charging. Each held tick adds one
 * charge tick up to the cap. Release sends the count and resets. The HUD reads isCharging and
 * progress from this same state.
 */
package dev.dradenor.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.dradenor.common.SpearProjectile;
import dev.dradenor.common.WeaponRules;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class SpearChargeInput {
	private static final TagKey<Item> WEAPON_TAG = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("dradenor", "spears_and_tridents"));
	private static int chargeTicks;
	private static boolean wasDown;
	private static boolean charging;

	private SpearChargeInput() {
	}

	public static void tick(Minecraft client, KeyMapping key) {
		if (client.player == null || client.getConnection() == null) {
			reset();
			return;
		}
		boolean down = key.isDown();
		// While the inventory screen is open, the physical key bound to the mapping is polled
		// directly instead of the mapping's own isDown state.
		if (client.gui.screen() instanceof InventoryScreen) {
			down = InputConstants.isKeyDown(InputConstants.getKey(key.saveString()).getValue());
		}
		if (down) {
			if (!wasDown) {
				wasDown = true;
				if (hasReservedWeapon(client)) {
					client.player.connection.sendCommand("dradenor throw");
				} else if (client.player.getMainHandItem().is(WEAPON_TAG)) {
					charging = true;
					chargeTicks = 0;
				}
			} else if (charging) {
				chargeTicks = Math.min(WeaponRules.THROW_CHARGE_TICKS, chargeTicks + 1);
			}
			return;
		}
		if (wasDown) {
			if (charging) client.player.connection.sendCommand("dradenor throw " + chargeTicks);
			reset();
		}
	}

	public static boolean isCharging() {
		return charging;
	}

	public static float progress() {
		return chargeTicks / (float) WeaponRules.THROW_CHARGE_TICKS;
	}

	private static boolean hasReservedWeapon(Minecraft client) {
		for (int slot = 0; slot < 9; slot++) {
			if (SpearProjectile.isReservedStack(client.player.getInventory().getItem(slot))) return true;
		}
		return false;
	}

	private static void reset() {
		chargeTicks = 0;
		wasDown = false;
		charging = false;
	}
}
