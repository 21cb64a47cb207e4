/*
 * Adds a HappyGhastSnowballLureGoal to each Happy Ghast after its vanilla goals are registered,
 * and keeps that goal in a per-entity field.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastSnowballLureGoal;

import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HappyGhast.class)
public class HappyGhastSnowballLureMixin {
    @Unique private HappyGhastSnowballLureGoal happyGhastsPlus$snowballTemptGoal;

    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void happyGhastsPlus$addSnowballTemptGoal(CallbackInfo ci) {
        HappyGhast ghast = (HappyGhast) (Object) this;
        this.happyGhastsPlus$snowballTemptGoal = new HappyGhastSnowballLureGoal(ghast);
        // Priority 4 ranks this goal behind lower-numbered goals, which the goal selector favours
        // when goals conflict.
        ghast.getGoalSelector().addGoal(4, this.happyGhastsPlus$snowballTemptGoal);
    }
}
