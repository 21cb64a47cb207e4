/*
 * Exercises feeding a Happy Ghast fire charges, ghast tears, snowballs and phantom membranes,
 * checking health, energy, overfeed and stack counts after each use. Small caps make the overflow
 * rules show within a few clicks. The second test saves and reloads the ghast to show that pending
 * membrane recharge survives.
 */
package com.example.happyghastsplus;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueTree;

import org.junit.jupiter.api.Test;

class FeedingTest {
    @Test
    void feedingFillsEnergyThenOverfeedAndUsesItemsByTheRules() throws Exception {
        Game.open();
        // With caps of 4 energy and 3 overfeed, one fire charge worth the default 5 energy fills
        // energy from 0 to 4 and puts the remaining 1 into overfeed.
        HappyGhastsConfig.get().maxFireballEnergy = 4;
        HappyGhastsConfig.get().maxFireballOverfeed = 3;
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        ServerPlayer player = Game.player();
        ItemStack charges = new ItemStack(Items.FIRE_CHARGE, 3);
        player.setItemInHand(MAIN_HAND, charges);

        assertEquals(InteractionResult.SUCCESS, player.interactOn(ghast, MAIN_HAND));
        assertEquals(4, Game.energy(ghast).happyGhastsPlus$getFireballEnergy());
        assertEquals(1, Game.energy(ghast).happyGhastsPlus$getFireballOverfeed());
        // The second charge raises overfeed from 1 to 3, the cap, and uses a second item; the
        // third click finds both full and takes nothing.
        player.interactOn(ghast, MAIN_HAND);
        assertEquals(3, Game.energy(ghast).happyGhastsPlus$getFireballOverfeed());
        assertEquals(1, charges.getCount());
        player.interactOn(ghast, MAIN_HAND);
        assertEquals(1, charges.getCount(), "kept once energy and overfeed are full");

        ItemStack tears = new ItemStack(Items.GHAST_TEAR, 2);
        player.setItemInHand(MAIN_HAND, tears);
        // A ghast with full health, full energy and full overfeed has no use for the tear, so the
        // stack stays at 2; at 10 health, the default 6 healing gives 16.
        player.interactOn(ghast, MAIN_HAND);
        assertEquals(2, tears.getCount(), "kept at full health and full energy");
        ghast.setHealth(10.0F);
        player.interactOn(ghast, MAIN_HAND);
        assertEquals(16.0F, ghast.getHealth());
        assertEquals(1, tears.getCount());

        ItemStack snowballs = new ItemStack(Items.SNOWBALL, 2);
        player.setItemInHand(MAIN_HAND, snowballs);
        player.getAbilities().instabuild = true;
        // The snowball heals the default 4, taking health from 16 to 20; with instabuild set, the
        // stack is not reduced.
        player.interactOn(ghast, MAIN_HAND);
        assertEquals(20.0F, ghast.getHealth());
        assertEquals(2, snowballs.getCount(), "creative keeps the item");
        player.getAbilities().instabuild = false;
        player.interactOn(ghast, MAIN_HAND);
        assertEquals(1, snowballs.getCount());
        ghast.setHealth(ghast.getMaxHealth());
        // Even when nothing is consumed, the click still reports SUCCESS.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(ghast, MAIN_HAND));
        assertEquals(1, snowballs.getCount(), "nothing used at full health");
    }

    @Test
    void phantomMembraneRechargesOverTicksAndIsKeptThroughSaveAndLoad() throws Exception {
        Game.open();
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        ghast.setHealth(20.0F);
        Game.player().setItemInHand(MAIN_HAND, new ItemStack(Items.PHANTOM_MEMBRANE, 2));
        // The default 12 healing takes health from 20 to 32; the second membrane queues more
        // recharge.
        Game.player().interactOn(ghast, MAIN_HAND);
        assertEquals(32.0F, ghast.getHealth());
        Game.player().interactOn(ghast, MAIN_HAND);

        // Two energy spread over the default 200 ticks arrive one point per 100 ticks, so energy
        // is still 0 at tick 99 and 1 at tick 100.
        Game.tick(99);
        assertEquals(0, Game.energy(ghast).happyGhastsPlus$getFireballEnergy());
        Game.tick(1);
        assertEquals(1, Game.energy(ghast).happyGhastsPlus$getFireballEnergy());
        Game.energy(ghast).happyGhastsPlus$setFireballOverfeed(2);

        ValueTree saved = new ValueTree();
        ghast.saveWithoutId(saved);
        ghast.discard();
        HappyGhast loaded = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        loaded.load(saved);
        assertEquals(1, Game.energy(loaded).happyGhastsPlus$getFireballEnergy());
        assertEquals(2, Game.energy(loaded).happyGhastsPlus$getFireballOverfeed());
        // The second membrane's two charges fall at ticks 300 and 400. At tick 299 only the first
        // membrane's two have arrived, and by tick 400 all four have.
        Game.tick(199);
        assertEquals(2, Game.energy(loaded).happyGhastsPlus$getFireballEnergy(), "the second membrane's charges come after the first's");
        Game.tick(101);
        assertEquals(4, Game.energy(loaded).happyGhastsPlus$getFireballEnergy());
    }
}
