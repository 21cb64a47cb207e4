package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastRecallAccess;
import com.example.happyghastsplus.HappyGhastRecallGoal;
import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stores recall-horn state on a Happy Ghast and, each server tick, steers the harnessed ghast
 * toward the horn position while no rider is controlling it. The recall ends on arrival, on
 * expiry, or when the harness is removed.
 */
@Mixin(HappyGhast.class)
public class HappyGhastRecallMixin implements HappyGhastRecallAccess {
    /** Squared distance (blocks) at which the ghast counts as arrived. */
    private static final double ARRIVAL_DISTANCE_SQUARED = 9.0;

    /** Fraction of the scaled flying speed added toward the horn each tick. */
    private static final double STEERING_FACTOR = 0.25;

    /** Ticks to keep the ghast still once it arrives. */
    private static final int ARRIVAL_STILL_TICKS = 60;

    /**
     * Null means no recall is active. clearRecall resets the target and the expiry together.
     */
    @Unique private @Nullable Vec3 happyGhastsPlus$recallTarget;
    @Unique private long happyGhastsPlus$recallExpiry;

    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void happyGhastsPlus$addRecallGoal(CallbackInfo ci) {
        HappyGhast ghast = (HappyGhast) (Object) this;
        // Priority 1 outranks higher-numbered goals that use the same controls. The goal gets this
        // mixin to read and clear the recall state.
        ghast.getGoalSelector().addGoal(1, new HappyGhastRecallGoal(ghast, this));
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void happyGhastsPlus$steerTowardHorn(CallbackInfo ci) {
        HappyGhast self = (HappyGhast) (Object) this;

        // Steering runs only on the server. When the mod is disabled the stored recall is kept, so
        // steering resumes once the mod is enabled again.
        if (self.level().isClientSide() || !HappyGhastsConfig.get().enabled) {
            return;
        }

        Vec3 target = this.happyGhastsPlus$recallTarget;
        if (target == null) {
            return;
        }

        // Expired, or the ghast no longer wears a harness — drop the recall.
        if (!self.isWearingBodyArmor() || self.level().getGameTime() >= this.happyGhastsPlus$recallExpiry) {
            happyGhastsPlus$clearRecall();
            return;
        }

        LivingEntity controller = self.getControllingPassenger();
        // A rider is steering; leave movement to them.
        if (controller != null) {
            return;
        }

        Vec3 toTarget = target.subtract(self.position());
        // 9.0 squared is a 3-block arrival radius.
        if (toTarget.lengthSqr() <= ARRIVAL_DISTANCE_SQUARED) {
            happyGhastsPlus$clearRecall();
            // Velocity is zeroed and a still timeout is set, so the ghast stops at the horn
            // instead of drifting past it.
            self.setDeltaMovement(Vec3.ZERO);
            ((HappyGhastStillTimeoutAccess) self).happyGhastsPlus$setStillTimeout(ARRIVAL_STILL_TICKS);
            return;
        }

        // For example, a flying speed of 0.06 gives 0.06 * 5 / 3 = 0.1, times 0.25 = 0.025
        // blocks/tick added each tick. It is added on top of the current velocity, so it builds up
        // over ticks.
        double acceleration = self.getAttributeValue(Attributes.FLYING_SPEED)
            * 5.0
            / 3.0;
        Vec3 steering = toTarget.normalize().scale(acceleration * STEERING_FACTOR);
        self.setDeltaMovement(self.getDeltaMovement().add(steering));
    }

    @Override
    public void happyGhastsPlus$recallTo(Vec3 target, long expiresAt) {
        // Calling this again replaces any active recall target and expiry.
        this.happyGhastsPlus$recallTarget = target;
        this.happyGhastsPlus$recallExpiry = expiresAt;
    }

    @Override
    public @Nullable Vec3 happyGhastsPlus$getRecallTarget() {
        return this.happyGhastsPlus$recallTarget;
    }

    @Override
    public long happyGhastsPlus$getRecallExpiry() {
        return this.happyGhastsPlus$recallExpiry;
    }

    @Override
    public void happyGhastsPlus$clearRecall() {
        this.happyGhastsPlus$recallTarget = null;
        this.happyGhastsPlus$recallExpiry = 0L;
    }
}
