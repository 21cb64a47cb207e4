package com.example.happyghastsplus.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Exposes whether a Happy Ghast render state should be drawn in its "firing" pose.
 */
@Environment(EnvType.CLIENT)
public interface HappyGhastFiringRenderStateAccess {

    /**
     * A mixin adds this to the Happy Ghast render state, so a state can be cast to it.
     */
    boolean happyGhastsPlus$isFiringFireball();

    void happyGhastsPlus$setFiringFireball(boolean firingFireball);
}
