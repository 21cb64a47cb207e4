package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.entity.ai.goal.target.TargetGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Raises every target goal's follow distance to at least the configured detection range while
 * hostile target redirection is enabled.
 */
@Mixin(TargetGoal.class)
public class TargetGoalRangeMixin {
    /**
     * Math.max only ever raises the distance. It applies to every mob's target goals, not just
     * those near a Happy Ghast.
     */
    @ModifyReturnValue(method = "getFollowDistance", at = @At("RETURN"))
    private double happyGhastsPlus$extendDetectionRange(double originalDistance) {
        HappyGhastsConfig.Values config = HappyGhastsConfig.get();
        if (!config.enabled || !config.redirectHostileTargets) {
            return originalDistance;
        }

        return Math.max(originalDistance, config.targetDetectionRange);
    }
}
