/*
 * Throws recall spears into walls and players, then follows them back through pulls, commands,
 * chunk unloads, level changes and save-and-load, checking which inventory slot ends up holding a
 * plain spear. The helpers build on HostTest.throwSpear: stuckInWall puts stone in the throw line,
 * tickUntilGone runs the server and reports the flight, and reloaded round-trips the entity
 * through its saved data. The class boots Fabric once, and tests that need a second world call
 * host.startServer and read level again.
 */
package dev.dradenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dev.dradenor.common.RecallResolutionLedger;
import dev.dradenor.common.SpearProjectile;
import dev.dradenor.common.WeaponRules;
import dev.dradenor.fabric.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import standin.Host;

/** Recall flight, extraction, recall bookkeeping and saving, with the mod loaded through Fabric. */
class RecallTest extends HostTest {
	@BeforeAll
	static void boot() throws Exception {
		host = Host.start("fabric");
	}

	/**
	 * Stone at (0,1,4) stands in the player's line along +z, so a full-charge throw hits it;
	 * isPickable confirms that the spear stuck rather than fell.
	 */
	SpearProjectile stuckInWall(String... enchantments) {
		level.setBlock(new BlockPos(0, 1, 4), Blocks.STONE.defaultBlockState());
		SpearProjectile spear = throwSpear(30, enchantments);
		assertTrue(spear.isPickable());
		return spear;
	}

	/** Ticks until the spear is gone, returning the ticks taken and the fastest step seen. */
	double[] tickUntilGone(SpearProjectile spear) {
		// Both values are doubles so they fit in one returned array.
		double ticks = 0, fastest = 0;
		// The count rises only when a tick is about to run, so it equals the server ticks run; if
		// the spear is still there after 200 ticks, the last check raises the count to 201 and the
		// loop stops.
		while (!spear.isRemoved() && ticks++ < 200) {
			host.server.tick();
			// Speed is read after each tick, so fastest is the largest step the spear actually
			// flew.
			fastest = Math.max(fastest, spear.getDeltaMovement().length());
		}
		return new double[] {ticks, fastest};
	}

	boolean slotHoldsTheSpear(ServerPlayer player, int slot) {
		ItemStack stack = player.getInventory().getItem(slot);
		// The reserved check keeps a marker left in the slot from passing as the returned spear.
		return stack.is(Items.IRON_SPEAR) && !SpearProjectile.isReservedStack(stack);
	}

	@Test
	void bareThrowRecallsTheSpearIntoItsSlotHittingOnTheWayAndPushingNearTheOwner() {
		SpearProjectile spear = stuckInWall("recall=1", "returning_force=1", "recall_burst=1");
		LivingEntity onTheWay = host.spawnMob(level, new Vec3(0, 0, 2));
		LivingEntity besideOwner = host.spawnMob(level, new Vec3(1.5, 0, 0));
		// A throw with no charge, made while the spear is stuck and its marker is held, recalls
		// the spear instead and returns 1.
		assertEquals(1, host.server.runCommand(host.player, "dradenor throw"));
		// Returning force at level 1 sets the top return speed to recallSpeedBlocksPerTick(1).
		assertEquals(WeaponRules.recallSpeedBlocksPerTick(1), tickUntilGone(spear)[1], 1e-9);
		assertTrue(slotHoldsTheSpear(host.player, 0));
		// The mob at z=2 sits on the return path and drops from 20 to 16 health.
		assertEquals(16, onTheWay.getHealth());
		// Recall burst pushes the mob beside the owner away from the owner, along +x.
		assertTrue(besideOwner.getDeltaMovement().x > 0);
	}

	@Test
	void theStruckPlayerWaitsThirtySecondsThenPullsTheSpearOut() {
		// The victim stands at z=4 in the throw line, so the spear embeds in that player.
		ServerPlayer victim = host.server.addPlayer(level, new Vec3(0, 0, 4));
		SpearProjectile spear = throwSpear(30, "recall=1");
		// The pull comes too soon, so it fails with a message and the spear stays.
		assertEquals(InteractionResult.FAIL, victim.interactOn(spear, InteractionHand.MAIN_HAND));
		assertEquals("You cannot remove this weapon yet.", victim.messages.get(0).getString());
		assertTrue(spear.isEmbeddedIn(victim));
		// WeaponRulesTest places the lock at 600 ticks, which is thirty seconds at 20 ticks per
		// second.
		for (int tick = 0; tick < WeaponRules.TARGET_EXTRACTION_LOCK_TICKS; tick++) host.server.tick();
		assertEquals(InteractionResult.CONSUME, victim.interactOn(spear, InteractionHand.MAIN_HAND));
		// The thrower's marker is gone, because the pulled spear goes to the victim.
		assertTrue(host.player.getInventory().getItem(0).isEmpty());
		double[] flight = tickUntilGone(spear);
		// A pulled spear flies slowly: it takes at least 4 ticks and never steps more than 0.28
		// blocks.
		assertTrue(flight[0] >= 4 && flight[1] <= 0.28 + 1e-9);
		assertTrue(slotHoldsTheSpear(victim, 0));
	}

	/**
	 * Copies the entity through saveWithoutId into a new one; the original is discarded before the
	 * copy is added, so only the copy remains in the level.
	 */
	SpearProjectile reloaded(SpearProjectile spear) {
		SpearProjectile loaded = new SpearProjectile(ModEntities.SPEAR_PROJECTILE, level);
		loaded.load(spear.saveWithoutId());
		spear.discard();
		level.addFreshEntity(loaded);
		return loaded;
	}

	@Test
	void onlyTheOwnerPullsFromABlockIntoTheReservedSlotAndAPullerWhoLeavesDropsTheItem() {
		// Selecting slot 3 puts the marker there, and the pulled spear must come back to slot 3
		// rather than slot 0.
		host.player.getInventory().setSelectedSlot(3);
		SpearProjectile recallSpear = stuckInWall("recall=1");
		// The owner's pull from the block succeeds at once.
		assertEquals(InteractionResult.CONSUME, host.player.interactOn(recallSpear, InteractionHand.MAIN_HAND));
		tickUntilGone(recallSpear);
		assertTrue(slotHoldsTheSpear(host.player, 3) && host.player.getInventory().getItem(0).isEmpty());

		// This spear has no recall enchantment.
		SpearProjectile spear = stuckInWall();
		ServerPlayer other = host.server.addPlayer(level, new Vec3(0, 0, 3));
		// Another player's pull passes and leaves the spear in place.
		assertEquals(InteractionResult.PASS, other.interactOn(spear, InteractionHand.MAIN_HAND));
		assertEquals(InteractionResult.CONSUME, host.player.interactOn(spear, InteractionHand.MAIN_HAND));
		// The owner leaves mid-pull; on the next tick the spear is removed and its item is dropped
		// nearby.
		host.player.discard();
		host.server.tick();
		assertTrue(spear.isRemoved());
		ItemEntity dropped = level.getEntitiesOfClass(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9), item -> true).get(0);
		assertTrue(dropped.getItem().is(Items.IRON_SPEAR));
	}

	@Test
	void orphanedAndLedgeredRecallSpearsAreDiscarded() {
		SpearProjectile orphan = stuckInWall("recall=1");
		// Emptying the marker slot orphans the spear, and one tick later it is gone.
		host.player.getInventory().setItem(0, ItemStack.EMPTY);
		host.server.tick();
		assertTrue(orphan.isRemoved());

		SpearProjectile ledgered = stuckInWall("recall=1");
		// Recording the UUID as resolved has the same effect.
		RecallResolutionLedger.markResolved(level, ledgered.getUUID());
		host.server.tick();
		assertTrue(ledgered.isRemoved());
	}

	@Test
	void recallSpearIntoAnUnloadedChunkOrToAnOwnerElsewhereIsDeliveredAtOnce() {
		host.player.getInventory().setItem(0, host.enchant(new ItemStack(Items.IRON_SPEAR), "dradenor:recall", 1));
		host.server.runCommand(host.player, "dradenor throw");
		SpearProjectile flying = spears(level).get(0);
		// Unloading the chunk that holds the flying spear delivers it straight to slot 0 on the
		// next tick.
		level.unloadChunk(0, 0);
		host.server.tick();
		assertTrue(flying.isRemoved() && slotHoldsTheSpear(host.player, 0));

		host.startServer();
		// The old level reference belongs to the previous server, so it is read again.
		level = host.server.overworld();
		SpearProjectile stuck = stuckInWall("recall=1");
		// With the owner and the stuck spear in different levels, the recall still lands in slot 0
		// one tick later.
		host.player.teleportTo(host.server.secondLevel(), Vec3.ZERO);
		host.server.runCommand(host.player, "dradenor throw");
		host.server.tick();
		assertTrue(stuck.isRemoved() && slotHoldsTheSpear(host.player, 0));
	}

	@Test
	void aSavedStuckOrPulledSpearLoadsWithItsStateAndStillReachesItsPlayer() {
		host.player.getInventory().setSelectedSlot(3);
		level.setBlock(new BlockPos(0, 1, 4), Blocks.STONE.defaultBlockState());
		host.player.getInventory().setItem(3, host.enchant(new ItemStack(Items.IRON_SPEAR), "dradenor:recall", 1));
		host.server.runCommand(host.player, "dradenor throw");
		SpearProjectile spear = spears(level).get(0);
		// Ten ticks carry the default-charge throw into the stone at z=4.
		for (int tick = 0; tick < 10; tick++) host.server.tick();
		SpearProjectile loaded = reloaded(spear);
		// The copy is still stuck and still reserved for the original UUID.
		assertTrue(loaded.isPickable() && loaded.isReservedFor(spear.getUUID()));
		assertEquals(spear.position().toString(), loaded.position().toString());
		// A bare throw recalls the loaded copy into slot 3.
		host.server.runCommand(host.player, "dradenor throw");
		tickUntilGone(loaded);
		assertTrue(slotHoldsTheSpear(host.player, 3));

		ServerPlayer victim = host.server.addPlayer(level, new Vec3(0, 0, 3));
		SpearProjectile pulled = throwSpear(30, "recall=1");
		for (int tick = 0; tick < WeaponRules.TARGET_EXTRACTION_LOCK_TICKS; tick++) host.server.tick();
		victim.interactOn(pulled, InteractionHand.MAIN_HAND);
		// Two ticks after the pull put the spear into its return flight before it is saved.
		host.server.tick();
		host.server.tick();
		// The reloaded copy keeps the slow pull speed of at most 0.28 blocks per tick.
		assertTrue(tickUntilGone(reloaded(pulled))[1] <= 0.28 + 1e-9);
		assertTrue(slotHoldsTheSpear(victim, 0));
	}
}
