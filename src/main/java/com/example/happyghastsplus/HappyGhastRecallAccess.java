/*
 * Declares recall state a happy ghast exposes through a cast: a target position, an expiry game
 * tick, and a way to clear it.
 */
package com.example.happyghastsplus;

import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public interface HappyGhastRecallAccess {
    void happyGhastsPlus$recallTo(Vec3 target, long expiresAtTick);
    @Nullable
    Vec3 happyGhastsPlus$getRecallTarget();
    long happyGhastsPlus$getRecallExpiry();
    void happyGhastsPlus$clearRecall();
}
