package com.example.happyghastsplus.mixin;

import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker interface: casting a HappyGhast to this type calls the ghast's own
 * setServerStillTimeout.
 */
@Mixin(HappyGhast.class)
public interface HappyGhastStillTimeoutAccess {
    /**
     * Invokes the ghast's server-side still timeout; used after a recall has arrived.
     */
    @Invoker("setServerStillTimeout")
    void happyGhastsPlus$setStillTimeout(int timeout);
}
