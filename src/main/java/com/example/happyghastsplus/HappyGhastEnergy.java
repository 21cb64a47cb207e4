/*
 * Holds default tuning constants for fireball overfeeding and dismount fading, plus pure helpers.
 * One maps elapsed time to an opacity for a fading dismount display. A chain of overloads turns a
 * base explosion power and an overfeed charge count into a capped power. Each overload funnels
 * into the five-argument version, taking the enabled flag, per-charge bonus and cap from the
 * config when they are not given directly.
 */
package com.example.happyghastsplus;

public final class HappyGhastEnergy {
    public static final int DEFAULT_MAX_OVERFEED = 45;
    public static final int DEFAULT_MAX_EXPLOSION_POWER_HARD_CAP = 10;
    public static final double DEFAULT_OVERFEED_POWER_MULTIPLIER_PER_CHARGE = 0.2D;
    public static final long DEFAULT_DISMOUNT_STAY_VISIBLE_MS = 2_000L;
    public static final long DEFAULT_DISMOUNT_FADE_MS = 1_000L;
    public static final int MAX_OVERFEED = DEFAULT_MAX_OVERFEED;
    public static final int MAX_EXPLOSION_POWER_HARD_CAP = DEFAULT_MAX_EXPLOSION_POWER_HARD_CAP;
    public static final double OVERFEED_POWER_MULTIPLIER_PER_CHARGE = DEFAULT_OVERFEED_POWER_MULTIPLIER_PER_CHARGE;

    private HappyGhastEnergy() { }

    /**
     * Alpha stays 1 before and during the stay window, then falls linearly to 0 over the fade
     * window; e.g. stay 2000, fade 1000 and elapsed 2500 give 0.5. A zero or negative fade
     * duration jumps straight to 0 once the stay ends.
     */
    public static float calculateDismountAlpha(long elapsedMs, long stayDurationMs, long fadeDurationMs) {
        if (elapsedMs < 0L) {
            return 1.0F;
        } else if (elapsedMs < stayDurationMs) {
            return 1.0F;
        } else {
            long fadeElapsed = elapsedMs - stayDurationMs;
            if (fadeElapsed < fadeDurationMs && fadeDurationMs > 0L) {
                float progress = (float)fadeElapsed / fadeDurationMs;
                return Math.clamp(1.0F - progress, 0.0F, 1.0F);
            }

            return 0.0F;
        }
    }

    public static int calculateExplosionPower(int baseExplosionPower, int overfeedCharges) {
        return calculateExplosionPower(baseExplosionPower, overfeedCharges, HappyGhastsConfig.get());
    }

    public static int calculateExplosionPower(int baseExplosionPower, int overfeedCharges, HappyGhastsConfig.Values config) {
        if (config == null) {
            config = HappyGhastsConfig.get();
        }

        // Overfeeding counts only when both the global switch and the fireball overfeed switch are
        // on; otherwise the base power is returned, clamped.
        return calculateExplosionPower(
            baseExplosionPower,
            overfeedCharges,
            config.enabled && config.enableFireballOverfeed,
            config.fireballOverfeedPowerBonus,
            config.maxFireballExplosionPower
        );
    }

    public static int calculateExplosionPower(int baseExplosionPower, int overfeedCharges, double bonusPerCharge, int maxExplosionPower) {
        return calculateExplosionPower(baseExplosionPower, overfeedCharges, true, bonusPerCharge, maxExplosionPower);
    }

    /**
     * Example: base 4, 5 charges and bonus 0.2 give multiplier 2.0 and power 8, then the cap
     * applies; with cap 10 and 10 charges, 4 × 3.0 = 12 becomes 10. A negative cap becomes 0 and a
     * negative bonus counts as 0.
     */
    public static int calculateExplosionPower(int baseExplosionPower, int overfeedCharges, boolean enabled, double bonusPerCharge, int maxExplosionPower) {
        int cap = Math.max(0, maxExplosionPower);
        if (!enabled || overfeedCharges <= 0) {
            return Math.clamp(baseExplosionPower, 0, cap);
        }

        double multiplier = 1.0D + Math.max(0.0D, bonusPerCharge) * overfeedCharges;
        int calculated = (int) Math.round(baseExplosionPower * multiplier);
        // Keeps the result from dropping below the base before clamping, which can only happen
        // when the base is negative.
        calculated = Math.max(baseExplosionPower, calculated);
        return Math.clamp(calculated, 0, cap);
    }
}
