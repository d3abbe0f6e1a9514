/*
 * Calls the WeaponRules functions and two small value types directly, with no Host or world, at
 * the edges of their ranges: the extraction lock and orphan check, the poison caps, impact damage,
 * recall and throw speeds, sound tiers, reserved hotbar slots and the set of resolved ids.
 */
package dev.dradenor;

import static dev.dradenor.common.WeaponRules.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import dev.dradenor.common.RecallResolutionIds;
import dev.dradenor.common.ReservedWeaponSlot;

/** The public weapon rules at the boundaries their comments state. */
class WeaponRulesTest {
	@Test
	void extractionLockAndOrphanedRecall() {
		// 599 ticks after 100 is still locked and 600 is free, so the lock lasts 600 ticks; a time
		// before the impact stays locked.
		assertFalse(targetMayExtract(100, 699));
		assertTrue(targetMayExtract(100, 700));
		assertFalse(targetMayExtract(700, 100));
		// Discard only when the first flag is set and both others are clear.
		assertTrue(shouldDiscardOrphanedRecall(true, false, false));
		assertFalse(shouldDiscardOrphanedRecall(true, true, false));
		assertFalse(shouldDiscardOrphanedRecall(true, false, true));
		assertFalse(shouldDiscardOrphanedRecall(false, false, false));
	}

	@Test
	void poisonLevelsAreClampedAndTheTotalCappedAtTenSeconds() {
		// Levels 1 to 3 give 60, 100 and 140 ticks; a negative level gives 0, and levels past 3
		// stay at 140.
		assertEquals(List.of(0, 60, 100, 140, 140), List.of(poisonDurationTicks(-1), poisonDurationTicks(1), poisonDurationTicks(2), poisonDurationTicks(3), poisonDurationTicks(9)));
		// The total is 200 ticks, so after 150 elapsed, 50 remain; a negative elapsed time falls
		// back to the level's 140.
		assertEquals(50, cappedPoisonTicks(3, 150));
		assertEquals(140, cappedPoisonTicks(3, -40));
		// Long.MAX_VALUE elapsed gives 0 rather than wrapping around.
		assertEquals(0, cappedPoisonTicks(1, Long.MAX_VALUE));
	}

	@Test
	void impactDamageAndRecallSpeed() {
		assertEquals(18F, spearImpactDamage(1.0), 1e-6);
		assertEquals(3F, tridentImpactDamage(0.5), 1e-6);
		assertEquals(6F, tridentImpactDamage(2.5), 1e-6);
		assertEquals(12F, tridentImpactDamage(9), 1e-6);
		assertEquals(0.5, recallSpeedBlocksPerTick(0), 1e-9);
		assertEquals(0.8, recallSpeedBlocksPerTick(7), 1e-9);
	}

	@Test
	void throwSpeedsMomentumAndSoundTiers() {
		// Charge is held between 0.45 at the low end and 0.8 at the high end; the midpoint, 15,
		// gives 0.625.
		assertEquals(0.45, throwSpeed(-5), 1e-9);
		assertEquals(0.625, throwSpeed(15), 1e-9);
		assertEquals(0.8, throwSpeed(99), 1e-9);
		// A bonus of 0.26 multiplies the speed by 1.7; a negative bonus leaves it unchanged.
		assertEquals(0.625 * 1.7, throwSpeed(15, 0.26), 1e-9);
		assertEquals(0.625, throwSpeed(15, -1), 1e-9);
		// 3.5 and 2.0 are capped at 4, and a NaN input gives 0.
		assertEquals(4.0, momentumSpeed(3.5, 2.0), 1e-9);
		assertEquals(2.0, momentumSpeed(3.0, -5.0), 1e-9);
		assertEquals(0.0, momentumSpeed(Double.NaN, 0.0), 1e-9);
		// Tier 1 starts at 0.08, just above 0.079; 0.24 and 0.42 fall in tiers 2 and 3.
		assertEquals(List.of(0, 1, 2, 3), List.of(throwSoundTier(0.079), throwSoundTier(0.08), throwSoundTier(0.24), throwSoundTier(0.42)));
	}

	@Test
	void reservedSlotsAreTheHotbarAndResolvedIdsPersistSorted() {
		UUID id = new UUID(0, 2);
		// Slots 0 to 8 are accepted, matching the hotbar; 9 and -1 are refused, and a null id
		// throws NullPointerException.
		assertEquals(8, new ReservedWeaponSlot(id, 8).hotbarIndex());
		assertThrows(IllegalArgumentException.class, () -> new ReservedWeaponSlot(id, 9));
		assertThrows(IllegalArgumentException.class, () -> new ReservedWeaponSlot(id, -1));
		assertThrows(NullPointerException.class, () -> new ReservedWeaponSlot(null, 0));
		RecallResolutionIds ids = new RecallResolutionIds(List.of(new UUID(0, 3).toString()));
		// add reports whether the id was new, so the second add returns false.
		assertTrue(ids.add(id));
		assertFalse(ids.add(id));
		// The persisted list is sorted, so the added id (0,2) comes before (0,3).
		assertEquals(List.of(id.toString(), new UUID(0, 3).toString()), ids.toPersistedIds());
		// Reading the persisted list back restores the set.
		assertTrue(new RecallResolutionIds(ids.toPersistedIds()).contains(new UUID(0, 3)));
	}
}
