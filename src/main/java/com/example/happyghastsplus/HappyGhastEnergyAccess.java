/*
 * Declares the fireball energy and overfeed operations a happy ghast exposes through a cast; the
 * server packet handler calls the fire method on behalf of the riding player.
 */
package com.example.happyghastsplus;

import net.minecraft.server.level.ServerPlayer;

public interface HappyGhastEnergyAccess {
    int happyGhastsPlus$getFireballEnergy();
    boolean happyGhastsPlus$addFireballEnergy();
    int happyGhastsPlus$getFireballOverfeed();
    void happyGhastsPlus$setFireballOverfeed(int charges);
    boolean happyGhastsPlus$addFireballOverfeed(int charges);
    boolean happyGhastsPlus$isFiringFireball();
    void happyGhastsPlus$scheduleFireballEnergy(int amount, long durationTicks);
    boolean happyGhastsPlus$fireFireball(ServerPlayer player);
}
