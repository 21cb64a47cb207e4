/*
 * Holds the mod's settings as one mutable Values object. get() loads it from a JSON file on its
 * first call and then returns that same object, so any code reading a field sees later edits made
 * through it. save(Values) serializes whatever object it is given to that file with Gson, creating
 * the config directory first. A missing or empty file yields defaults, and read or write failures
 * surface as UncheckedIOException.
 */
package com.example.happyghastsplus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, read from {@code happyghastsplus.json} in the config directory on first use and shared live
 * by every part of the mod; the config screen writes them back with {@link #save(Values)}.
 */
public final class HappyGhastsConfig {
    /**
     * Pretty printing writes the JSON indented, one field per line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first get(); after that, the single shared instance.
     */
    private static Values values;

    private HappyGhastsConfig() { }

    public static Values get() {
        if (values == null) {
            values = load();
        }
        return values;
    }

    /**
     * Only writes the file; it does not replace the instance that get() returns.
     */
    public static void save(Values values) {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Values load() {
        Path file = file();
        if (!Files.exists(file)) {
            return new Values();
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson returns null for an empty file, which falls back to defaults here; since Values
            // has a no-arg constructor, keys missing from the file keep their field initializers.
            return Objects.requireNonNullElseGet(GSON.fromJson(reader, Values.class), Values::new);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(HappyGhasts.MOD_ID + ".json");
    }

    /**
     * The public mutable fields are both the JSON keys and the live settings; tests reset them one
     * by one through reflection over public fields, so each setting has to stay a public instance
     * field.
     */
    public static class Values {
        public boolean enabled = true;
        public double maxHealth = 40.0D;
        public double movementSpeed = 0.08D;
        public double flyingSpeed = 0.08D;
        public boolean fireImmune = true;
        public boolean clearFireOutsideLava = true;
        public boolean showEnergyHud = true;
        public boolean enableFireballMeterDismountFade = true;
        /**
         * The millisecond constants are divided by 1000.0 to give seconds, so a value of 2500
         * would read 2.5.
         */
        public double fireballMeterDismountStaySeconds = HappyGhastEnergy.DEFAULT_DISMOUNT_STAY_VISIBLE_MS / 1000.0D;
        public double fireballMeterDismountFadeSeconds = HappyGhastEnergy.DEFAULT_DISMOUNT_FADE_MS / 1000.0D;
        public boolean sneakDescendsHappyGhast = true;
        public int maxFireballEnergy = 16;
        public long fireballCooldownTicks = 50L;
        public long firingAnimationTicks = 20L;
        public int fireballExplosionPower = 1;
        public boolean enableFireballOverfeed = true;
        public int maxFireballOverfeed = HappyGhastEnergy.DEFAULT_MAX_OVERFEED;
        public double fireballOverfeedPowerBonus = HappyGhastEnergy.DEFAULT_OVERFEED_POWER_MULTIPLIER_PER_CHARGE;
        public int maxFireballExplosionPower = HappyGhastEnergy.DEFAULT_MAX_EXPLOSION_POWER_HARD_CAP;
        public int snowballHealing = 4;
        public double snowballLureDistance = 24.0D;
        public int ghastTearHealing = 6;
        public int ghastTearEnergy = 3;
        public int fireChargeEnergy = 5;
        public int phantomMembraneHealing = 12;
        public int phantomMembraneEnergy = 2;
        public long phantomMembraneRechargeTicks = 200L;
        public boolean redirectHostileTargets = true;
        public double targetDetectionRange = 40.0D;
        public long slimeAttackCooldownTicks = 20L;
        public double slimeAttackRange = 3.0D;
    }
}
