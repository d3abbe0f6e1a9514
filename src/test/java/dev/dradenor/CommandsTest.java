/*
 * Types /dradenor throw and recall as the player through host.server.runCommand, then reads the
 * return value (1 on success, 0 when refused) and the last chat message. Each test starts from
 * HostTest's fresh world, where the player stands at the origin looking along +z, so all of a
 * throw's motion lies on z. The class boots NeoForge once and reuses that host.
 */
package dev.dradenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dev.dradenor.common.ModSounds;
import dev.dradenor.common.RecallResolutionLedger;
import dev.dradenor.common.SpearProjectile;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import standin.Host;

/** /dradenor throw and recall typed by a player, with the mod loaded through NeoForge. */
class CommandsTest extends HostTest {
	@BeforeAll
	static void boot() throws Exception {
		host = Host.start("neoforge");
	}

	@Test
	void throwLaunchesTheHeldSpearFromTheEyesAtTheChargedSpeed() {
		host.player.getInventory().setItem(0, new ItemStack(Items.IRON_SPEAR));
		// Charge 15 gives throwSpeed(15) = 0.625, all of it along z.
		assertEquals(1, host.server.runCommand(host.player, "dradenor throw 15"));
		SpearProjectile spear = spears(level).get(0);
		assertEquals(0.625, spear.getDeltaMovement().z, 1e-9);
		assertEquals(0.625, spear.getDeltaMovement().length(), 1e-9);
		// The spear spawns at eye height 1.62, half a block in front; the positions are compared
		// as strings, so the printed coordinates must match exactly.
		assertEquals(new Vec3(0, 1.62, 0.5).toString(), spear.position().toString());
		// The held stack leaves the hand and travels inside the projectile.
		assertTrue(host.player.getMainHandItem().isEmpty());
		assertTrue(spear.getItem().is(Items.IRON_SPEAR));
		assertEquals(new Level.Sound(ModSounds.THROW_LIGHT, SoundSource.PLAYERS, 2.0F, 1.0F), level.sounds.get(0));
	}

	@Test
	void otherItemsAndChargesPastThirtyThrowNothing() {
		host.player.getInventory().setItem(0, new ItemStack(Items.STICK));
		// A stick is not a spear, so the command returns 0.
		assertEquals(0, host.server.runCommand(host.player, "dradenor throw"));
		host.player.getInventory().setItem(0, new ItemStack(Items.IRON_SPEAR));
		// The charge argument is bounded at 30, so 31 is rejected by the integer argument parser,
		// and its message becomes the last chat line.
		assertEquals(0, host.server.runCommand(host.player, "dradenor throw 31"));
		assertEquals("Integer must not be more than 30, found 31", lastMessage());
		assertTrue(spears(level).isEmpty());
		// Neither refusal uses up the spear in hand.
		assertFalse(host.player.getMainHandItem().isEmpty());
	}

	@Test
	void tridentAddsThePlayersMotionCappedAtFour() {
		host.player.getInventory().setItem(0, new ItemStack(Items.TRIDENT));
		// The player moves 3.5 blocks per tick along z; the trident's speed with this motion added
		// is capped at 4.
		host.player.setDeltaMovement(0.0, 0.0, 3.5);
		host.server.runCommand(host.player, "dradenor throw");
		assertEquals(4.0, spears(level).get(0).getDeltaMovement().length(), 1e-9);
		assertEquals(SoundEvents.TRIDENT_THROW, level.sounds.get(0).event());
	}

	@Test
	void bloodPriceNeedsThreeHealthThenCostsTwoAndSpeedsTheThrow() {
		host.player.getInventory().setItem(0, host.enchant(new ItemStack(Items.IRON_SPEAR), "dradenor:blood_price", 1));
		// Two health is below the three that the blood price needs, so the throw is refused with a
		// message and no spear.
		host.player.setHealth(2.0F);
		assertEquals(0, host.server.runCommand(host.player, "dradenor throw 15"));
		assertEquals("You need more health to pay the spear's blood price.", lastMessage());
		assertTrue(spears(level).isEmpty());
		host.player.setHealth(10.0F);
		host.server.runCommand(host.player, "dradenor throw 15");
		// Paying costs two health (10 to 8), and the throw goes 1.2 times faster: 0.625 × 1.2 =
		// 0.75.
		assertEquals(8.0F, host.player.getHealth());
		assertEquals(0.625 * 1.2, spears(level).get(0).getDeltaMovement().length(), 1e-9);
	}

	@Test
	void recallOfAVanishedSpearRestoresTheStackAndTheLedgerOutlivesARestart() {
		// Selecting slot 2 puts the spear, and later its marker, there rather than in slot 0.
		host.player.getInventory().setSelectedSlot(2);
		host.player.getInventory().setItem(2, host.enchant(new ItemStack(Items.IRON_SPEAR), "dradenor:recall", 1));
		host.server.runCommand(host.player, "dradenor throw 15");
		SpearProjectile spear = spears(level).get(0);
		ItemStack marker = host.player.getInventory().getItem(2);
		// After the throw the slot keeps a marker stack tied to this spear's UUID.
		assertTrue(SpearProjectile.isReservedStack(marker, spear.getUUID()));

		// Discarding the entity leaves the marker with no spear to fly back.
		spear.discard();
		// recall 2 names the marker's slot: the plain spear is rebuilt there and its UUID is
		// written to the ledger.
		assertEquals(1, host.server.runCommand(host.player, "dradenor recall 2"));
		ItemStack restored = host.player.getInventory().getItem(2);
		assertTrue(restored.is(Items.IRON_SPEAR) && !SpearProjectile.isReservedStack(restored));
		assertTrue(RecallResolutionLedger.isResolved(level, spear.getUUID()));

		// On the new server the old marker is placed into slot 4.
		host.startServer();
		host.player.getInventory().setItem(4, marker);
		// The ledger still holds the UUID, so the stale marker is removed and the player is told
		// that someone else took the spear.
		assertEquals(1, host.server.runCommand(host.player, "dradenor recall 4"));
		assertTrue(host.player.getInventory().getItem(4).isEmpty());
		assertEquals("That spear was picked up by another player.", lastMessage());
	}
}
