package dev.dradenor.common;

/** Loader-independent rules used by the weapons. */
public final class WeaponRules {

    public static final int TICKS_PER_SECOND = 20;
    public static final int TARGET_EXTRACTION_LOCK_TICKS = 30 * TICKS_PER_SECOND; // 30 seconds
    public static final int POISON_CAP_TICKS = 10 * TICKS_PER_SECOND; // 10 seconds
    public static final int THROW_CHARGE_TICKS = 30;
    public static final float DISLODGE_BONUS_DAMAGE = 2F;

    private WeaponRules() {}

    /**
     * True once at least 600 ticks have passed since impact, e.g. impact 100 and current 700; a
     * current tick before impact gives false.
     */
    public static boolean targetMayExtract(final long impactTick, final long currentTick) {
        return currentTick - impactTick >= TARGET_EXTRACTION_LOCK_TICKS;
    }

    public static boolean shouldDiscardOrphanedRecall(
            final boolean recallConfigured,
            final boolean manualExtraction,
            final boolean ownerHasMatchingReservation) {
        // Discards only when recall is configured, the spear was not pulled out by hand, and the
        // owner holds no matching reservation.
        return recallConfigured && !manualExtraction && !ownerHasMatchingReservation;
    }

    public static int poisonDurationTicks(final int poisonLevel) {
        // Levels are clamped to 0-3, so anything at or below 0 gives no poison and anything above
        // 3 acts as 3.
        return switch (Math.max(0, Math.min(3, poisonLevel))) {
            case 1 -> 3 * TICKS_PER_SECOND;
            case 2 -> 5 * TICKS_PER_SECOND;
            case 3 -> 7 * TICKS_PER_SECOND;
            default -> 0;
        };
    }

    /**
     * Keeps total poison within 200 ticks, e.g. level 3 (140) with 150 accumulated gives 50;
     * negative accumulation counts as 0.
     */
    public static int cappedPoisonTicks(final int poisonLevel, final long accumulatedTicks) {
        final int requested = poisonDurationTicks(poisonLevel);
        // Subtracting as long keeps very large accumulated values from overflowing before the
        // clamp to 0.
        final int remaining = (int) Math.max(
                0L,
                POISON_CAP_TICKS - Math.max(0L, accumulatedTicks));
        return Math.min(requested, remaining);
    }

    /** Spear impact damage, growing linearly with impact speed. */
    public static float spearImpactDamage(final double impactSpeed) {
        return (float) (8D + impactSpeed * 10D);
    }

    /** Trident impact damage, clamped between 3 and 12. */
    public static float tridentImpactDamage(final double impactSpeed) {
        return (float) Math.max(3D, Math.min(12D, impactSpeed * 2.4D));
    }

    /** Recall speed for an enchantment level clamped to 1-3. */
    public static double recallSpeedBlocksPerTick(final int recallLevel) {
        return 0.35D + 0.15D * Math.max(1, Math.min(3, recallLevel));
    }

    /** Adds clamped forward momentum to the base speed, capped at 4 blocks per tick; non-finite input gives 0. */
    public static double momentumSpeed(
            final double chargeSpeed,
            final double horizontalSpeedAlongLook) {
        if (!Double.isFinite(chargeSpeed) || !Double.isFinite(horizontalSpeedAlongLook)) return 0D;
        return Math.max(
                0D,
                Math.min(4D, chargeSpeed + Math.max(-1D, Math.min(1D, horizontalSpeedAlongLook))));
    }

    /** Linear from 0.45 with no charge to 0.8 at full charge. */
    public static double throwSpeed(final int chargeTicks) {
        // Charge is clamped to 0-30 ticks, e.g. 15 ticks gives 0.5 and a speed of 0.625.
        final double charge = Math.max(0D, Math.min(THROW_CHARGE_TICKS, chargeTicks))
                / THROW_CHARGE_TICKS;
        return 0.45D + 0.35D * charge;
    }

    /** Scales the charged throw speed up with the player's movement speed. */
    public static double throwSpeed(final int chargeTicks, final double playerSpeedPerTick) {
        // Each 0.13 blocks per tick counts as one level, e.g. 0.26 gives 2 levels and a multiplier
        // of 1.7; negative speed adds nothing.
        final double speedLevels = Math.max(0D, playerSpeedPerTick / 0.13D);
        return throwSpeed(chargeTicks) * (1D + 0.35D * speedLevels);
    }

    /** Maps horizontal speed to one of four sound tiers (0-3). */
    public static int throwSoundTier(final double horizontalSpeed) {
        // Thresholds are checked from highest down, so each speed lands in exactly one tier.
        if (horizontalSpeed >= 0.42D) return 3;
        if (horizontalSpeed >= 0.24D) return 2;
        if (horizontalSpeed >= 0.08D) return 1;
        return 0;
    }
}
