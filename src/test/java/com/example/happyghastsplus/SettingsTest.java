/*
 * Opens the mod's settings screen through the "modmenu" entrypoint, as Mod Menu would, and edits
 * entries by their shown labels: valid edits must reach the config file, survive a reload and
 * apply to an existing ghast after a tick, out-of-range edits must change nothing, and a disabled
 * mod must not take fire charges as food.
 */
package com.example.happyghastsplus;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class SettingsTest {
    private static ClothConfigScreen openScreen() {
        // getFirst takes the first "modmenu" entrypoint found and throws if no fabric.mod.json
        // lists one.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        return (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null);
    }

    /** Types a new value into the named entry of the screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void set(ClothConfigScreen screen, String category, String name, Comparable<?> value) {
        // Categories and entries are matched on their displayed text, so a renamed label makes
        // orElseThrow fail the test.
        ConfigCategory found = screen.getCategories().stream().filter(c -> c.getCategoryKey().getString().equals(category)).findFirst().orElseThrow();
        AbstractConfigListEntry entry = found.getEntries().stream().filter(e -> e.getFieldName().getString().equals(name)).findFirst().orElseThrow();
        // This changes only the entry's held value; the config is touched only when saveAll runs
        // the entries' save consumers.
        entry.setValue(value);
    }

    @Test
    void modMenuScreenEditsAndSavesTheConfigAndTheJobsFollowIt() throws Exception {
        Game.open();
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        ClothConfigScreen screen = openScreen();
        assertEquals("Happy Ghasts Rework", screen.getTitle().getString());
        assertEquals(List.of("General", "Fireballs", "Feeding and energy", "Mob behavior"),
            screen.getCategories().stream().map(category -> category.getCategoryKey().getString()).toList());

        set(screen, "General", "Maximum health", 60.0);
        set(screen, "General", "Fireball gauge dismount delay (seconds)", 5.0);
        assertTrue(screen.saveAll());
        // The raw file text must match this spacing exactly, so a change of JSON layout breaks the
        // check.
        assertTrue(Files.readString(Game.CONFIG_FILE).contains("\"maxHealth\": 60.0"));
        assertEquals(5.0, HappyGhastsConfig.get().fireballMeterDismountStaySeconds);
        // The ghast was spawned before the save; a tick is run so the new maximum health reaches
        // it.
        Game.tick(1);
        assertEquals(60.0F, ghast.getMaxHealth());

        // Clearing the private static values field makes the next get() read the file again, as
        // after a restart.
        Field loaded = HappyGhastsConfig.class.getDeclaredField("values");
        loaded.setAccessible(true);
        loaded.set(null, null);
        assertEquals(60.0, HappyGhastsConfig.get().maxHealth, "read back as on a new start");
        Files.writeString(Game.CONFIG_FILE, "");
        loaded.set(null, null);
        assertEquals(40.0, HappyGhastsConfig.get().maxHealth, "an empty file gives the defaults");
    }

    @Test
    void outOfRangeEntryIsRefusedAndNothingIsSaved() throws Exception {
        Game.open();
        // Saving first gives a file to compare against after the refused save.
        HappyGhastsConfig.save(HappyGhastsConfig.get());
        String before = Files.readString(Game.CONFIG_FILE);
        ClothConfigScreen screen = openScreen();
        set(screen, "Feeding and energy", "Snowball healing", 8);
        set(screen, "Fireballs", "Maximum fireball energy", 65);
        // With either value out of bounds saveAll returns false and runs no save consumer, leaving
        // both config and file as they were.
        assertFalse(screen.saveAll());
        assertEquals(4, HappyGhastsConfig.get().snowballHealing);
        assertEquals(before, Files.readString(Game.CONFIG_FILE));
    }

    @Test
    void withTheModDisabledAFedGhastGainsNoEnergy() throws Exception {
        Game.open();
        HappyGhastsConfig.get().enabled = false;
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        ItemStack charges = new ItemStack(Items.FIRE_CHARGE, 1);
        Game.player().setItemInHand(MAIN_HAND, charges);
        Game.player().interactOn(ghast, MAIN_HAND);
        assertEquals(0, Game.energy(ghast).happyGhastsPlus$getFireballEnergy());
        assertEquals(1, charges.getCount());
    }
}
