/*
 * Presses the throw key and renders through the client hooks NeoForge registered, then checks what
 * reaches the world: throw speed, recall, the charge bar's rectangles, the renderer's pose and
 * tooltip lines. The class boots one static Host, and HostTest gives each test a fresh world
 * before it runs. Key state lives in the static set inside InputConstants, so each test that
 * presses a key also releases it; otherwise a later test would find the key still held.
 */
package dev.dradenor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.dradenor.common.SpearProjectile;
import dev.dradenor.common.WeaponRules;
import dev.dradenor.neoforge.DradeNorNeoForge;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import standin.Host;

/** What a player presses and sees, through the hooks that NeoForge registered. */
class ClientTest extends HostTest {
	@BeforeAll
	static void boot() throws Exception {
		// Runs once before any test, so HostTest.freshWorld finds host already set when it starts
		// a server for each test.
		host = Host.start("neoforge");
	}

	/**
	 * Presses the first registered key mapping, which the loading checks show is
	 * key.dradenor.throw. The tick loop is the charge time, and the assertions below show the
	 * charge thrown is one less than the ticks held, so holdThrowKey(13) throws at throwSpeed(12).
	 */
	static void holdThrowKey(int ticks) {
		int key = host.client.keyMappings.get(0).getKey();
		InputConstants.setKeyDown(key, true);
		for (int tick = 0; tick < ticks; tick++) host.client.tick();
		InputConstants.setKeyDown(key, false);
		// One more tick after the release lets the client see the key go up before the caller
		// looks for a spear.
		host.client.tick();
	}

	@Test
	void heldKeyThrowsWithItsChargeAndAPressWithAMarkerRecalls() {
		host.player.getInventory().setItem(0, new ItemStack(Items.IRON_SPEAR));
		// The first held tick starts the charge and the next 12 add to it.
		holdThrowKey(1 + 12);
		assertEquals(WeaponRules.throwSpeed(12), spears(level).get(0).getDeltaMovement().length(), 1e-9);
		host.player.getInventory().setItem(0, host.enchant(new ItemStack(Items.IRON_SPEAR), "dradenor:recall", 1));
		// Fifty held ticks would give 49, but the speed matches throwSpeed(30), so the charge
		// stops at 30.
		holdThrowKey(50);
		SpearProjectile spear = spears(level).get(1);
		assertEquals(WeaponRules.throwSpeed(30), spear.getDeltaMovement().length(), 1e-9);
		// A one-tick press while slot 0 holds the marker recalls the spear instead of throwing,
		// and the loop gives it up to 20 server ticks to arrive.
		holdThrowKey(1);
		for (int tick = 0; tick < 20 && !spear.isRemoved(); tick++) host.tick();
		assertTrue(spear.isRemoved() && !SpearProjectile.isReservedStack(host.player.getInventory().getItem(0)));
	}

	@Test
	void keyIsPolledDirectlyWhileTheInventoryIsOpen() {
		host.player.getInventory().setItem(0, new ItemStack(Items.IRON_SPEAR));
		// InputConstants.setKeyDown leaves key mappings untouched while a screen is open, so a
		// throw here can come only from reading the raw key state.
		host.client.gui.setScreen(new InventoryScreen());
		holdThrowKey(5);
		host.client.gui.setScreen(null);
		// Five held ticks give charge 4, the same count as with no screen open.
		assertEquals(WeaponRules.throwSpeed(4), spears(level).get(0).getDeltaMovement().length(), 1e-9);
	}

	@Test
	void hudBarFillsWithChargeAndIsGoneOutsideAWorld() {
		host.player.getInventory().setItem(0, new ItemStack(Items.IRON_SPEAR));
		InputConstants.setKeyDown(host.client.keyMappings.get(0).getKey(), true);
		// Sixteen held ticks give charge 15, half of 30; the key stays down so the charge is still
		// running when the frame renders.
		for (int tick = 0; tick < 1 + 15; tick++) host.client.tick();
		List<int[]> fills = host.client.gui.render(320, 240).fills;
		// The frame is 48 by 5 pixels, centred on x=160 of the 320-wide screen and 50 pixels above
		// the bottom; only the first four numbers, the corners, are compared.
		assertArrayEquals(new int[] {136, 190, 184, 195}, Arrays.copyOf(fills.get(0), 4));
		// The fill starts one pixel inside the frame, which leaves 46 pixels of width; charge 15
		// of 30 fills 23 of them.
		assertArrayEquals(new int[] {137, 191, 137 + 23, 194}, Arrays.copyOf(fills.get(2), 4));
		// The world is removed while the key is still down, and the key is released only after the
		// tick, so the empty render below comes from having no world.
		host.client.disconnect();
		host.client.tick();
		InputConstants.setKeyDown(host.client.keyMappings.get(0).getKey(), false);
		assertTrue(host.client.gui.render(320, 240).fills.isEmpty());
	}

	@Test
	void spearIsScaledAndAimedAlongItsFlightAndTridentTurnedByYawAndPitch() {
		ItemStack stack = new ItemStack(Items.IRON_SPEAR);
		// The spear is built directly on the client and never added to the level, so the renderer
		// is called by hand; its motion points along +z.
		SpearProjectile spear = new SpearProjectile(DradeNorNeoForge.SPEAR_PROJECTILE.get(), host.client.player, host.client.level, stack);
		spear.setDeltaMovement(0, 0, 2);
		SubmitNodeCollector collector = new SubmitNodeCollector();
		EntityRenderers.render(spear, new PoseStack(), collector);
		assertTrue(spear.getItem().is(collector.items.get(0).stack().getItem()));
		// The pose must carry the unit diagonal (1,-1,0) onto +z with length 1.5, which means
		// turned to the flight direction and scaled by 1.5.
		Vector3f axis = collector.items.get(0).pose().transformDirection(new Vector3f(1, -1, 0).normalize());
		assertTrue(axis.equals(new Vector3f(0, 0, 1.5F), 1e-5F));

		SpearProjectile trident = new SpearProjectile(DradeNorNeoForge.SPEAR_PROJECTILE.get(), host.client.player, host.client.level, new ItemStack(Items.TRIDENT));
		trident.setYRot(30);
		trident.setXRot(10);
		EntityRenderers.render(trident, new PoseStack(), collector);
		// Yaw 30 and pitch 10 become a turn of -60 degrees about y, then 100 degrees about z; the
		// collector is shared, so this render is its second item.
		Matrix4f expected = new Matrix4f().rotateY((float) Math.toRadians(30 - 90)).rotateZ((float) Math.toRadians(10 + 90));
		assertTrue(collector.items.get(1).pose().equals(expected, 1e-5F));
	}

	@Test
	void tooltipDescribesModEnchantmentsWithShiftAndNothingElse() {
		// The enchantments are applied with pinning first, but the expected lines list skewer
		// first.
		ItemStack stack = host.enchant(host.enchant(new ItemStack(Items.TRIDENT), "dradenor:pinning", 1), "dradenor:skewer", 2);
		InputConstants.setKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT, true);
		// Lines are compared by toString, which here yields translation keys rather than text.
		List<String> lines = stack.getTooltipLines(Item.TooltipContext.EMPTY, host.client.player, TooltipFlag.NORMAL).stream().map(Object::toString).toList();
		assertEquals(List.of("item.minecraft.trident", "", "tooltip.dradenor.enchantment.skewer", "tooltip.dradenor.enchantment.pinning"), lines);
		// A trident with no enchantments gets only its name line.
		assertEquals(1, new ItemStack(Items.TRIDENT).getTooltipLines(Item.TooltipContext.EMPTY, host.client.player, TooltipFlag.NORMAL).size());
		InputConstants.setKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT, false);
		// Without Shift, the second line is a hint instead of the descriptions.
		assertEquals("Hold Shift for enchantment details", stack.getTooltipLines(Item.TooltipContext.EMPTY, host.client.player, TooltipFlag.NORMAL).get(1).getString());
		host.client.disconnect();
		// With the client disconnected and no player passed, only the name line is left.
		assertEquals(1, stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).size());
	}
}
