/*
 * Checks sneak and sprint for a rider of a happy ghast: with the sneak-descend setting on,
 * sneaking keeps the rider mounted and standing while the ghast sinks, and sprint dismounts; with
 * it off, sneaking dismounts.
 */
package com.example.happyghastsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.junit.jupiter.api.Test;

class RidingControlsTest {
    @Test
    void sneakingRiderStaysStandingAndDescendsAndSprintDismounts() throws Exception {
        Minecraft minecraft = Game.open();
        HappyGhast ghast = Game.mountedGhast();
        minecraft.player.setShiftKeyDown(true);
        // Ten ticks of held sneak must carry the ghast below y = -1.0; only that bound is checked.
        Game.tick(10);
        assertSame(ghast, Game.player().getVehicle());
        assertEquals(Pose.STANDING, minecraft.player.getDesiredPose());
        assertTrue(ghast.getY() < -1.0, "descends");

        // Sneak is let go first, so the dismount one tick later comes from sprint alone.
        minecraft.player.setShiftKeyDown(false);
        minecraft.options.keySprint.click();
        Game.tick(1);
        assertFalse(Game.player().isPassenger());
    }

    @Test
    void withTheSettingOffSneakingDismounts() throws Exception {
        Minecraft minecraft = Game.open();
        HappyGhastsConfig.get().sneakDescendsHappyGhast = false;
        Game.mountedGhast();
        minecraft.player.setShiftKeyDown(true);
        assertEquals(Pose.CROUCHING, minecraft.player.getDesiredPose());
        Game.tick(1);
        assertFalse(Game.player().isPassenger());
    }
}
