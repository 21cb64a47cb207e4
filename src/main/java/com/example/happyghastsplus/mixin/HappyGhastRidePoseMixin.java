package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps a player riding a Happy Ghast in the standing pose when sneak-to-descend is enabled,
 * so holding sneak doesn't crouch the rider.
 */
@Mixin(Player.class)
public abstract class HappyGhastRidePoseMixin {
    /**
     * Runs at RETURN, so it overrides whatever pose vanilla chose. This includes crouching and any
     * other pose, while the player's vehicle is a Happy Ghast.
     */
    @Inject(
        method = "getDesiredPose",
        at = @At("RETURN"),
        cancellable = true
    )
    private void happyGhastsPlus$keepRiderStanding(CallbackInfoReturnable<Pose> cir) {
        Player player = (Player) (Object) this;
        HappyGhastsConfig.Values config = HappyGhastsConfig.get();
        if (config.enabled && config.sneakDescendsHappyGhast && player.getVehicle() instanceof HappyGhast) {
            cir.setReturnValue(Pose.STANDING);
        }
    }
}
