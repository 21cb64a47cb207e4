/*
 * Adds a boolean firing flag to every HappyGhastRenderState and exposes it through
 * HappyGhastFiringRenderStateAccess. Code that fills in the render state can set the flag, and
 * code that draws the model can read it to choose the firing pose.
 */
package com.example.happyghastsplus.client.mixin;

import com.example.happyghastsplus.client.HappyGhastFiringRenderStateAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stores whether the Happy Ghast is currently in its firing-a-fireball animation on the render state. */
@Environment(EnvType.CLIENT)
@Mixin(HappyGhastRenderState.class)
public class HappyGhastFiringRenderStateMixin implements HappyGhastFiringRenderStateAccess {

    /**
     * Starts false on each render state, so the firing pose shows only after it is explicitly set
     * to true.
     */
    @Unique
    private boolean happyGhastsPlus$firingFireball;

    @Override
    public boolean happyGhastsPlus$isFiringFireball() {
        return happyGhastsPlus$firingFireball;
    }

    @Override
    public void happyGhastsPlus$setFiringFireball(boolean firingFireball) {
        this.happyGhastsPlus$firingFireball = firingFireball;
    }
}
