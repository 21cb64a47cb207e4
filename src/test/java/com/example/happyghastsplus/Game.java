/*
 * Builds one Minecraft instance per test JVM in a static initializer and gives tests shortcuts to
 * its server level, player, client level and ticking. HappyGhastsConfig caches one Values object
 * for the whole JVM, so open() copies every default back into it before opening each world. This
 * keeps settings changed by one test from leaking into the next.
 */
package com.example.happyghastsplus;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/** Starts the stand-in game once, as Fabric starts Minecraft, and opens a new world with default settings per test. */
final class Game {
    static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("happyghastsplus.json");
    static final Minecraft MINECRAFT = start();

    private Game() {
    }

    private static Minecraft start() {
        try {
            // Deleting the saved file first means a later first load of the config finds no file
            // and uses defaults.
            Files.deleteIfExists(CONFIG_FILE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Minecraft();
    }

    static Minecraft open() throws ReflectiveOperationException {
        HappyGhastsConfig.Values defaults = new HappyGhastsConfig.Values();
        // getFields() lists public fields only, so a setting must be public for it to be reset
        // here.
        for (Field field : HappyGhastsConfig.Values.class.getFields()) {
            field.set(HappyGhastsConfig.get(), field.get(defaults));
        }
        MINECRAFT.openWorld();
        return MINECRAFT;
    }

    static ServerLevel level() {
        return MINECRAFT.getSingleplayerServer().level;
    }

    static ServerPlayer player() {
        return MINECRAFT.getSingleplayerServer().player;
    }

    static ClientLevel clientLevel() {
        return MINECRAFT.level;
    }

    static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level());
        entity.setPos(new Vec3(x, y, z));
        level().addFreshEntity(entity);
        return entity;
    }

    /** A harnessed Happy Ghast that the player mounts by using it with an empty hand, as in the game. */
    static HappyGhast mountedGhast() {
        HappyGhast ghast = spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        // Harnessing the ghast first lets the empty-hand use below mount the player.
        ghast.setBodyArmorItem(new ItemStack(Items.WHITE_HARNESS, 1));
        player().interactOn(ghast, InteractionHand.MAIN_HAND);
        // One tick lets the mount take effect before the ghast is returned.
        tick(1);
        return ghast;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MINECRAFT.tick();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> T clientCopy(T entity) {
        // Looks up the entity with the same id in the client level; the cast is unchecked, and the
        // result is whatever that level holds under the id.
        return (T) clientLevel().getEntity(entity.getId());
    }

    static HappyGhastEnergyAccess energy(HappyGhast ghast) {
        // The cast works only because a mixin adds HappyGhastEnergyAccess to HappyGhast, which
        // ModLoadTest checks.
        return (HappyGhastEnergyAccess) ghast;
    }
}
