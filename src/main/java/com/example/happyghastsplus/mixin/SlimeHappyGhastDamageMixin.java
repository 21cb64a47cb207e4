/*
 * Lets slimes hurt Happy Ghasts they push against, and throttles their hits on players and ghasts.
 * push calls the shadowed dealDamage, whose HEAD injection then checks a per-slime next-attack
 * tick and a squared distance before letting the hit through. Both parts do nothing when the
 * config is disabled.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.monster.cubemob.AbstractCubeMob;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The target is AbstractCubeMob, so the instanceof Slime checks keep every other cube mob out of
 * both injections.
 */
@Mixin(AbstractCubeMob.class)
public abstract class SlimeHappyGhastDamageMixin {
    @Shadow
    protected abstract void dealDamage(LivingEntity target);

    /**
     * Game tick at or after which this slime may hit again; it starts at 0, so the first hit is
     * never delayed.
     */
    @Unique private long happyGhastsPlus$nextHappyGhastAttackTick;

    @Inject(method = "push", at = @At("TAIL"))
    private void happyGhastsPlus$damageHappyGhast(Entity entity, CallbackInfo ci) {
        if (!((Object) this instanceof Slime) || !(entity instanceof HappyGhast happyGhast)) {
            return;
        }

        if (HappyGhastsConfig.get().enabled) {
            this.dealDamage(happyGhast);
        }
    }

    // Slime attacks on players and Happy Ghasts are limited by a per-slime cooldown and range.
    @Inject(method = "dealDamage", at = @At("HEAD"), cancellable = true)
    private void happyGhastsPlus$limitSlimeAttack(LivingEntity target, CallbackInfo ci) {
        if (!((Object) this instanceof Slime slime)
            || !(target instanceof Player || target instanceof HappyGhast)) {
            return;
        }

        HappyGhastsConfig.Values config = HappyGhastsConfig.get();
        if (!config.enabled) {
            return;
        }

        long currentTick = slime.level().getGameTime();
        // Example: with a cooldown of 20 and a hit at tick 100, the next allowed tick is 120, so
        // an attempt at 110 is cancelled; with a range of 3, the squared distance may be at most
        // 9.
        if (currentTick < this.happyGhastsPlus$nextHappyGhastAttackTick
            || slime.distanceToSqr(target) > config.slimeAttackRange * config.slimeAttackRange) {
            ci.cancel();
            return;
        }

        // The cooldown restarts only when a hit passes both checks; cancelled attempts don't push
        // it back.
        this.happyGhastsPlus$nextHappyGhastAttackTick = currentTick + config.slimeAttackCooldownTicks;
    }
}
