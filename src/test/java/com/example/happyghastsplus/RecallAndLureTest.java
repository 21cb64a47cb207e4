/*
 * Tests the goat horn recall and the snowball lure. Blowing the horn should bring harnessed,
 * unleashed ghasts to the horn's position and clear their target on arrival; the recall should
 * also expire after a timeout and give way to a rider. Holding a snowball should draw a nearby
 * ghast. Once the snowball is taken away, the lure goal should stop and wait before it runs again.
 */
package com.example.happyghastsplus;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RecallAndLureTest {
    private static HappyGhast harnessedGhast(double x, double z) {
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, x, 0, z);
        ghast.setBodyArmorItem(new ItemStack(Items.WHITE_HARNESS, 1));
        return ghast;
    }

    private static void blowHorn(Minecraft minecraft) {
        Game.player().setItemInHand(MAIN_HAND, new ItemStack(Items.GOAT_HORN, 1));
        minecraft.options.keyUse.click();
        Game.tick(1);
    }

    @Test
    void goatHornBringsHarnessedGhastsBackAndTheyKeepStill() throws Exception {
        Minecraft minecraft = Game.open();
        HappyGhast recalled = harnessedGhast(60, 0);
        HappyGhast unharnessed = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 60);
        HappyGhast leashed = harnessedGhast(-60, 0);
        leashed.setLeashedTo(Game.spawn(EntityType.LEASH_KNOT, -60, 0, 0));

        blowHorn(minecraft);
        // Ticks until the ghast is within 3 blocks of the origin (squared distance 9) or until 300
        // ticks have passed.
        for (int tick = 0; tick < 300 && recalled.distanceToSqr(Vec3.ZERO) > 9.0; tick++) {
            Game.tick(1);
        }
        assertTrue(recalled.distanceToSqr(Vec3.ZERO) <= 9.0, "arrived at the horn");
        // Arrival clears the recall target, and for the next 30 ticks the ghast must not move at
        // all.
        assertNull(((HappyGhastRecallAccess) recalled).happyGhastsPlus$getRecallTarget());
        Vec3 arrival = recalled.position();
        Game.tick(30);
        assertEquals(0.0, recalled.position().subtract(arrival).lengthSqr(), 1.0E-9, "keeps still");
        // The unharnessed ghast and the leashed ghast are not recalled and stay where they
        // spawned.
        assertEquals(60.0, unharnessed.getZ());
        assertEquals(-60.0, leashed.getX());
    }

    @Test
    void recallExpiresAndGivesWayToARider() throws Exception {
        Minecraft minecraft = Game.open();
        // Zero speeds keep the ghast from reaching the horn, so only the timeout can end the
        // recall.
        HappyGhastsConfig.get().movementSpeed = 0.0;
        HappyGhastsConfig.get().flyingSpeed = 0.0;
        HappyGhast stuck = harnessedGhast(100, 0);
        blowHorn(minecraft);
        // blowHorn's tick plus 1198 more leaves the target set; the 1200th tick clears it.
        Game.tick(1198);
        assertNotNull(((HappyGhastRecallAccess) stuck).happyGhastsPlus$getRecallTarget());
        Game.tick(1);
        assertNull(((HappyGhastRecallAccess) stuck).happyGhastsPlus$getRecallTarget(), "expired after 1200 ticks");

        // The speeds go back to the defaults because attributes follow the config each tick.
        HappyGhastsConfig.get().movementSpeed = 0.08;
        HappyGhastsConfig.get().flyingSpeed = 0.08;
        HappyGhast ridden = Game.mountedGhast();
        ((HappyGhastRecallAccess) ridden).happyGhastsPlus$recallTo(new Vec3(50, 0, 0), Game.level().getGameTime() + 1200);
        Game.tick(20);
        // While ridden, the ghast stays at x 0 despite the recall; once the rider leaves, it heads
        // toward x 50.
        assertEquals(0.0, ridden.getX(), "the rider is in control");
        Game.player().stopRiding();
        Game.tick(20);
        assertTrue(ridden.getX() > 1.0);
    }

    @Test
    void snowballLuresGhastsInRangeAndTheyCalmDownAfterwards() throws Exception {
        Game.open();
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 20, 0, 0);
        // The lure goal is fetched once so its running state can be checked later.
        WrappedGoal lure = ghast.getGoalSelector().getAvailableGoals().stream()
            .filter(goal -> goal.getGoal() instanceof HappyGhastSnowballLureGoal).findFirst().orElseThrow();
        Game.tick(20);
        // The ghast is 20 blocks away, inside the default 24-block snowballLureDistance, but with
        // no snowball in hand it does not move.
        assertEquals(20.0, ghast.getX(), "no snowball, no lure");

        Game.player().setItemInHand(MAIN_HAND, new ItemStack(Items.SNOWBALL, 1));
        Game.tick(20);
        assertTrue(ghast.getX() < 19.0);
        assertTrue(lure.isRunning());

        // Taking the snowball away for one tick ends the lure. After the snowball returns, the
        // goal stays off for 99 ticks and runs again within two more.
        Game.player().setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        Game.tick(1);
        Game.player().setItemInHand(MAIN_HAND, new ItemStack(Items.SNOWBALL, 1));
        Game.tick(99);
        assertFalse(lure.isRunning(), "calming down");
        Game.tick(2);
        assertTrue(lure.isRunning());
    }
}
