/*
 * Builds a Cloth Config screen over the values object returned by HappyGhastsConfig.get(). Each
 * entry starts from the field's current value, carries a reset default and, for numbers, a minimum
 * and maximum, and has a save consumer that writes the edited value back into that same object.
 * When the screen saves, the saving runnable hands that object to HappyGhastsConfig.save. Three
 * small setter interfaces let one helper per value type take a lambda that assigns a single field,
 * and entries are grouped into four categories in the order they are added.
 */
package com.example.happyghastsplus.client;

import com.example.happyghastsplus.HappyGhastEnergy;
import com.example.happyghastsplus.HappyGhastsConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

@Environment(EnvType.CLIENT)
public final class HappyGhastsConfigScreen {

    /**
     * Private so the class is only used through the static create factory.
     */
    private HappyGhastsConfigScreen() {
    }

    /**
     * Called with the screen to return to when this one closes; each call builds a new screen that
     * reads the config values as they are at that moment.
     */
    public static Screen create(Screen parent) {
        // Every lambda below captures this one reference, so the save consumers and the final save
        // act on the same object.
        HappyGhastsConfig.Values values = HappyGhastsConfig.get();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("Happy Ghasts Rework"));
        ConfigEntryBuilder entries = builder.entryBuilder();

        ConfigCategory general = builder.getOrCreateCategory(Component.literal("General"));
        // Arguments after the label are current value, reset default, then for numbers minimum and
        // maximum; for example, maximum health starts from values.maxHealth, resets to 40.0 and
        // accepts 1.0 to 1024.0.
        addToggle(general, entries, "Enable Happy Ghasts Rework", values.enabled, true, value -> values.enabled = value);
        addDouble(general, entries, "Maximum health", values.maxHealth, 40.0, 1.0, 1024.0, value -> values.maxHealth = value);
        addDouble(general, entries, "Movement speed", values.movementSpeed, 0.08, 0.0, 10.0, value -> values.movementSpeed = value);
        addDouble(general, entries, "Flying speed", values.flyingSpeed, 0.08, 0.0, 10.0, value -> values.flyingSpeed = value);
        addToggle(general, entries, "Immune to fire and lava", values.fireImmune, true, value -> values.fireImmune = value);
        addToggle(general, entries, "Clear fire outside lava", values.clearFireOutsideLava, true, value -> values.clearFireOutsideLava = value);
        addToggle(general, entries, "Show fireball-energy HUD", values.showEnergyHud, true, value -> values.showEnergyHud = value);
        // The label talks about persisting the gauge while the field is named for the dismount
        // fade; with it on, the HUD keeps the gauge for the delay below and then fades it over the
        // fade duration.
        addToggle(general, entries, "Persist fireball gauge on dismount", values.enableFireballMeterDismountFade, true, value -> values.enableFireballMeterDismountFade = value);
        addDouble(general, entries, "Fireball gauge dismount delay (seconds)", values.fireballMeterDismountStaySeconds,
                2.0, 0.0, 60.0, value -> values.fireballMeterDismountStaySeconds = value);
        addDouble(general, entries, "Fireball gauge fade duration (seconds)", values.fireballMeterDismountFadeSeconds,
                1.0, 0.0, 10.0, value -> values.fireballMeterDismountFadeSeconds = value);
        addToggle(general, entries, "Sneak descends a Happy Ghast", values.sneakDescendsHappyGhast, true, value -> values.sneakDescendsHappyGhast = value);

        ConfigCategory fireballs = builder.getOrCreateCategory(Component.literal("Fireballs"));
        addInt(fireballs, entries, "Maximum fireball energy", values.maxFireballEnergy, 16, 1, 64, value -> values.maxFireballEnergy = value);
        // The cast to int lets the stored tick value be edited in an int field; on save, the int
        // from the setter is assigned back to the field.
        addInt(fireballs, entries, "Fireball cooldown (ticks)", (int) values.fireballCooldownTicks, 50, 0, 1200, value -> values.fireballCooldownTicks = value);
        addInt(fireballs, entries, "Firing animation length (ticks)", (int) values.firingAnimationTicks, 20, 0, 1200, value -> values.firingAnimationTicks = value);
        addInt(fireballs, entries, "Fireball explosion power", values.fireballExplosionPower, 1, 0, 10, value -> values.fireballExplosionPower = value);
        addToggle(fireballs, entries, "Enable fireball overfeed", values.enableFireballOverfeed, true, value -> values.enableFireballOverfeed = value);
        // The reset value comes from a HappyGhastEnergy constant rather than a literal, so it
        // follows that constant.
        addInt(fireballs, entries, "Maximum fireball overfeed", values.maxFireballOverfeed, HappyGhastEnergy.DEFAULT_MAX_OVERFEED, 0, 1024, value -> values.maxFireballOverfeed = value);
        addDouble(fireballs, entries, "Overfeed power bonus per charge", values.fireballOverfeedPowerBonus, HappyGhastEnergy.DEFAULT_OVERFEED_POWER_MULTIPLIER_PER_CHARGE, 0.0, 10.0, value -> values.fireballOverfeedPowerBonus = value);
        // The 127 upper bound limits the explosion power that can be entered here.
        addInt(fireballs, entries, "Maximum fireball explosion power", values.maxFireballExplosionPower, HappyGhastEnergy.DEFAULT_MAX_EXPLOSION_POWER_HARD_CAP, 0, 127, value -> values.maxFireballExplosionPower = value);

        ConfigCategory feeding = builder.getOrCreateCategory(Component.literal("Feeding and energy"));
        addInt(feeding, entries, "Snowball healing", values.snowballHealing, 4, 0, 1024, value -> values.snowballHealing = value);
        addDouble(feeding, entries, "Snowball lure distance", values.snowballLureDistance, 24.0, 0.0, 256.0, value -> values.snowballLureDistance = value);
        addInt(feeding, entries, "Ghast tear healing", values.ghastTearHealing, 6, 0, 1024, value -> values.ghastTearHealing = value);
        addInt(feeding, entries, "Ghast tear energy", values.ghastTearEnergy, 3, 0, 64, value -> values.ghastTearEnergy = value);
        addInt(feeding, entries, "Fire charge energy", values.fireChargeEnergy, 5, 0, 64, value -> values.fireChargeEnergy = value);
        addInt(feeding, entries, "Phantom membrane healing", values.phantomMembraneHealing, 12, 0, 1024, value -> values.phantomMembraneHealing = value);
        addInt(feeding, entries, "Phantom membrane energy", values.phantomMembraneEnergy, 2, 0, 64, value -> values.phantomMembraneEnergy = value);
        // Unlike the other tick settings, this minimum is 1 rather than 0.
        addInt(feeding, entries, "Phantom membrane recharge (ticks)", (int) values.phantomMembraneRechargeTicks, 200, 1, 72000, value -> values.phantomMembraneRechargeTicks = value);

        ConfigCategory behavior = builder.getOrCreateCategory(Component.literal("Mob behavior"));
        addToggle(behavior, entries, "Redirect hostile targets to the mount", values.redirectHostileTargets, true, value -> values.redirectHostileTargets = value);
        addDouble(behavior, entries, "Hostile target detection range", values.targetDetectionRange, 40.0, 0.0, 256.0, value -> values.targetDetectionRange = value);
        addInt(behavior, entries, "Slime attack cooldown (ticks)", (int) values.slimeAttackCooldownTicks, 20, 0, 1200, value -> values.slimeAttackCooldownTicks = value);
        // The only range in the mob behaviour tab with a nonzero minimum: 0.5 to 8.0.
        addDouble(behavior, entries, "Slime contact range", values.slimeAttackRange, 3.0, 0.5, 8.0, value -> values.slimeAttackRange = value);

        // Runs when the screen saves and passes the values object, with the edits written into it
        // by the entries' save consumers, to HappyGhastsConfig.save.
        builder.setSavingRunnable(() -> HappyGhastsConfig.save(values));
        return builder.build();
    }

    /**
     * Wraps a boolean toggle; setter::set turns the primitive BoolSetter into the consumer the
     * entry builder accepts.
     */
    private static void addToggle(
            ConfigCategory category,
            ConfigEntryBuilder entries,
            String name,
            boolean value,
            boolean defaultValue,
            BoolSetter setter
    ) {
        category.addEntry(entries.startBooleanToggle(Component.literal(name), value)
                .setDefaultValue(defaultValue)
                .setSaveConsumer(setter::set)
                .build());
    }

    /**
     * Same pattern as addToggle, with setMin and setMax bounding the value the integer field
     * accepts.
     */
    private static void addInt(
            ConfigCategory category,
            ConfigEntryBuilder entries,
            String name,
            int value,
            int defaultValue,
            int minimum,
            int maximum,
            IntSetter setter
    ) {
        category.addEntry(entries.startIntField(Component.literal(name), value)
                .setDefaultValue(defaultValue)
                .setMin(minimum)
                .setMax(maximum)
                .setSaveConsumer(setter::set)
                .build());
    }

    /**
     * Double counterpart of addInt; the bounds are doubles, so fractional limits such as 0.5 are
     * possible.
     */
    private static void addDouble(
            ConfigCategory category,
            ConfigEntryBuilder entries,
            String name,
            double value,
            double defaultValue,
            double minimum,
            double maximum,
            DoubleSetter setter
    ) {
        category.addEntry(entries.startDoubleField(Component.literal(name), value)
                .setDefaultValue(defaultValue)
                .setMin(minimum)
                .setMax(maximum)
                .setSaveConsumer(setter::set)
                .build());
    }

    /**
     * Primitive-typed setter so a lambda like value -> values.enabled = value can be passed
     * without boxing at the call sites.
     */
    @Environment(EnvType.CLIENT)
    @FunctionalInterface
    private interface BoolSetter {
        void set(boolean value);
    }

    @Environment(EnvType.CLIENT)
    @FunctionalInterface
    private interface IntSetter {
        void set(int value);
    }

    @Environment(EnvType.CLIENT)
    @FunctionalInterface
    private interface DoubleSetter {
        void set(double value);
    }
}
