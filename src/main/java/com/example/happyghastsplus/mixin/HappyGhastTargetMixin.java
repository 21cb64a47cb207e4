/*
 * Runs inside every mob's server AI step, and only when the config has both enabled and
 * redirectHostileTargets set.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Before a mob's goals tick, retargets it from a player riding a Happy Ghast to the ghast itself.
 */
@Mixin(Mob.class)
public class HappyGhastTargetMixin {

    /**
     * The ordinal 0 hook fires just before the first GoalSelector.tick() in serverAiStep, so that
     * tick's goals already see the ghast as the target.
     */
    @Inject(method = "serverAiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;tick()V", ordinal = 0))
    private void happyGhastsPlus$redirectTargetToHappyGhast(CallbackInfo ci) {
        Mob mob = (Mob) (Object) this;

        HappyGhastsConfig.Values config = HappyGhastsConfig.get();
        if (!config.enabled || !config.redirectHostileTargets) {
            return;
        }

        LivingEntity target = mob.getTarget();
        // A target that is already a Happy Ghast is left alone.
        if (target instanceof HappyGhast) {
            return;
        }

        // A null target, or a player on foot or on another vehicle, fails this match and keeps the
        // current target.
        if (target instanceof Player player && player.getVehicle() instanceof HappyGhast happyGhast) {
            mob.setTarget(happyGhast);
        }
    }
}
