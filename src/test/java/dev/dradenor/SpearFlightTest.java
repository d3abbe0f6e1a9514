/*
 * Throws iron spears with the command at mobs, walls and floors through HostTest.throwSpear, which
 * keeps the speed of the last step before the spear stopped in impactSpeed, so damage can be
 * recomputed with WeaponRules. Mobs start at 20 health, so each check reads damage as 20 minus
 * health. One test drives a spear on the client instead and checks its particles. The class boots
 * Fabric once, and tests that need a second world call host.startServer and read level again.
 */
package dev.dradenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dev.dradenor.common.SpearProjectile;
import dev.dradenor.common.WeaponRules;
import dev.dradenor.fabric.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import standin.Host;

/** Spears thrown with the command at mobs and walls, with the mod loaded through Fabric. */
class SpearFlightTest extends HostTest {
	@BeforeAll
	static void boot() throws Exception {
		host = Host.start("fabric");
	}

	@Test
	void spearDamagesByImpactSpeedSticksFollowsAndFallsWhenTheMobDies() {
		LivingEntity mob = host.spawnMob(level, new Vec3(0, 0, 4));
		SpearProjectile spear = throwSpear(30);
		// Damage is spearImpactDamage of the recorded speed; at speed 1.0 that would be 18.
		assertEquals(20 - WeaponRules.spearImpactDamage(impactSpeed), mob.getHealth(), 1e-4);
		assertTrue(spear.isEmbeddedIn(mob));
		// The spear keeps its offset from the mob after the mob moves and one tick passes.
		Vec3 offset = spear.position().subtract(mob.position());
		mob.setPos(new Vec3(3, 0, 6));
		host.server.tick();
		assertEquals(mob.position().add(offset).toString(), spear.position().toString());
		// Once the mob dies, the spear comes loose and falls.
		mob.setHealth(0);
		host.server.tick();
		assertFalse(spear.isPickable());
		assertTrue(spear.getDeltaMovement().y < 0);
	}

	@Test
	void skewerPassesTheFirstMobAndSticksInTheSecond() {
		LivingEntity first = host.spawnMob(level, new Vec3(0, 0, 3));
		LivingEntity second = host.spawnMob(level, new Vec3(0, 0, 6));
		// With skewer the spear damages the mob at z=3, passes on and embeds in the one at z=6.
		SpearProjectile spear = throwSpear(30, "skewer=1");
		assertTrue(first.getHealth() < 20 && second.getHealth() < 20);
		assertTrue(spear.isEmbeddedIn(second));
	}

	@Test
	void dislodgeEjectsTheSpearAlreadyStuckAndPoisonTipStaysWithinItsCap() {
		LivingEntity mob = host.spawnMob(level, new Vec3(0, 0, 4));
		SpearProjectile first = throwSpear(30, "poison_tip=3");
		// Game time at the moment the spear stopped.
		long impact = level.getGameTime();
		while (level.getGameTime() - impact < 100) host.server.tick();
		// Level 3 gives 140 ticks, but the total is capped at 200 from impact, so 100 ticks in
		// only 100 remain, as cappedPoisonTicks(3, 100) gives.
		assertEquals(100, mob.getEffect(MobEffects.POISON).getDuration());
		while (level.getGameTime() - impact < 200) host.server.tick();
		// At 200 ticks the cap is spent and the poison is gone.
		assertNull(mob.getEffect(MobEffects.POISON));

		host.player.teleportTo(level, new Vec3(0, 0, 8));
		// Yaw 180 turns the player from z=8 back toward the mob along -z.
		host.player.setYRot(180);
		// Charge 0 is enough for dislodge to knock out the spear already in the mob.
		throwSpear(0, "dislodge=1");
		assertFalse(first.isEmbeddedIn(mob));
		// The ejected spear leaves at 1.25 blocks per tick or more.
		assertTrue(first.getDeltaMovement().length() >= 1.25);
	}

	@Test
	void impactEnchantmentsSetEffectsAndChainLightningHitsANeighbour() {
		LivingEntity mob = host.spawnMob(level, new Vec3(0, 0, 4));
		LivingEntity neighbour = host.spawnMob(level, new Vec3(2, 0, 4));
		throwSpear(30, "pinning=1", "frostbite=2", "sundering=1", "barbed=1", "chain_lightning=1", "stormcaller=1");
		float damage = WeaponRules.spearImpactDamage(impactSpeed);
		assertEquals(20 - damage, mob.getHealth(), 1e-4);
		// The neighbour 2 blocks to the side takes a quarter of the hit through chain lightning.
		assertEquals(20 - damage * 0.25F, neighbour.getHealth(), 1e-4);
		assertEquals(100, mob.getEffect(MobEffects.SLOWNESS).getDuration());
		// Amplifier 1 is the second level of slowness.
		assertEquals(1, mob.getEffect(MobEffects.SLOWNESS).getAmplifier());
		assertEquals(100, mob.getEffect(MobEffects.WEAKNESS).getDuration());
		assertEquals(40, mob.getEffect(MobEffects.WITHER).getDuration());

		host.startServer();
		level = host.server.overworld();
		// In a thunderstorm, stormcaller adds 6 damage on top of the hit.
		level.setThundering(true);
		mob = host.spawnMob(level, new Vec3(0, 0, 4));
		throwSpear(0, "stormcaller=1");
		assertEquals(20 - WeaponRules.spearImpactDamage(impactSpeed) - 6, mob.getHealth(), 1e-4);
	}

	@Test
	void blockHitsStickBurrowAndRicochet() {
		// Dirt at z=3 and stone at z=5 lie in the path.
		level.setBlock(new BlockPos(0, 1, 3), Blocks.DIRT.defaultBlockState());
		level.setBlock(new BlockPos(0, 1, 5), Blocks.STONE.defaultBlockState());
		SpearProjectile burrower = throwSpear(30, "burrowing=1");
		// Burrowing passes through the dirt and stops 0.16 short of the stone face at z=5, at
		// about 4.84.
		assertEquals(5 - 0.16, burrower.getZ(), 1e-2);
		// It stops dead and hangs without gravity.
		assertTrue(burrower.getDeltaMovement().lengthSqr() == 0 && burrower.isNoGravity());

		host.startServer();
		level = host.server.overworld();
		level.setBlock(new BlockPos(0, 1, 3), Blocks.STONE.defaultBlockState());
		// Ricochet off the stone at z=3 sends the spear back along -z instead of sticking.
		SpearProjectile bouncer = throwSpear(30, "ricochet=1");
		assertFalse(bouncer.isPickable());
		assertTrue(bouncer.getDeltaMovement().z < 0);
	}

	@Test
	void quakepointSplashesAMobBesideAFallingImpact() {
		// Stone floor under the player, who stands at y=3 looking straight down with pitch 90.
		level.setBlock(new BlockPos(0, 0, 0), Blocks.STONE.defaultBlockState());
		host.player.setPos(new Vec3(0, 3, 0));
		host.player.setXRot(90);
		LivingEntity mob = host.spawnMob(level, new Vec3(1.5, 1, 0));
		SpearProjectile spear = throwSpear(30, "quakepoint=1");
		assertTrue(spear.isPickable());
		// Quakepoint deals 3 damage to the mob 1.5 blocks from the impact.
		assertEquals(17, mob.getHealth(), 1e-4);
	}

	@Test
	void flyingSpearOnTheClientAddsSparksAndAfterimageClouds() {
		// Runs once without and once with afterimage, clearing the recorded particles each time.
		for (boolean afterimage : new boolean[] {false, true}) {
			host.client.level.particles.clear();
			ItemStack stack = new ItemStack(Items.IRON_SPEAR);
			if (afterimage) host.enchant(stack, "dradenor:afterimage", 1);
			// Built on the client and added to the client level, moving 1 block per tick along +z.
			SpearProjectile spear = new SpearProjectile(ModEntities.SPEAR_PROJECTILE, host.client.player, host.client.level, stack);
			spear.setDeltaMovement(0, 0, 1);
			host.client.level.addFreshEntity(spear);
			for (int tick = 0; tick < 3; tick++) host.client.tick();
			assertTrue(host.client.level.particles.contains(ParticleTypes.CRIT));
			// Clouds appear only with afterimage; crit sparks appear in both runs.
			assertEquals(afterimage, host.client.level.particles.contains(ParticleTypes.CLOUD));
			// Discarded so the next run starts with no other spear.
			spear.discard();
		}
	}
}
