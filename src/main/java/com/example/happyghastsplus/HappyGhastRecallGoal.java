/*
 * Movement goal that flies an armored, unridden happy ghast toward a recall target until it is
 * within three blocks or the recall's expiry tick is reached. The start and continue checks both
 * read the shared recall state and clear it once it has expired. On arrival, tick clears the
 * recall, halts the ghast and sets a still timeout, and the goal then ends at its next check.
 */
package com.example.happyghastsplus;

import com.example.happyghastsplus.mixin.HappyGhastStillTimeoutAccess;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.phys.Vec3;

public final class HappyGhastRecallGoal extends Goal {
    /**
     * Squared distance, so arrival means within 3 blocks of the target.
     */
    private static final double ARRIVAL_DISTANCE_SQUARED = 9.0D;
    private static final int ARRIVAL_STILL_TICKS = 60;

    private final HappyGhast ghast;
    private final HappyGhastRecallAccess recall;

    public HappyGhastRecallGoal(HappyGhast ghast, HappyGhastRecallAccess recall) {
        this.ghast = ghast;
        this.recall = recall;
        // Claiming only MOVE lets goals that hold other flags run alongside this one.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    public boolean canUse() {
        return HappyGhastsConfig.get().enabled
            && this.hasActiveRecall()
            && this.ghast.isWearingBodyArmor()
            && this.ghast.getControllingPassenger() == null;
    }

    public boolean canContinueToUse() {
        return HappyGhastsConfig.get().enabled
            && this.hasActiveRecall()
            && this.ghast.isWearingBodyArmor()
            && this.ghast.getControllingPassenger() == null;
    }

    public void tick() {
        Vec3 target = this.recall.happyGhastsPlus$getRecallTarget();
        if (target == null) {
            return;
        }

        if (this.ghast.distanceToSqr(target) <= ARRIVAL_DISTANCE_SQUARED) {
            this.recall.happyGhastsPlus$clearRecall();
            this.ghast.setDeltaMovement(Vec3.ZERO);
            ((HappyGhastStillTimeoutAccess) this.ghast).happyGhastsPlus$setStillTimeout(ARRIVAL_STILL_TICKS);
            return;
        }

        // Re-issued every tick at speed modifier 1.0 so the move control keeps aiming at the
        // target.
        this.ghast.getMoveControl().setWantedPosition(target.x, target.y, target.z, 1.0D);
    }

    public void stop() {
        // Puts the move control into wait so the ghast does not keep flying toward the last wanted
        // position after the goal ends.
        this.ghast.getMoveControl().setWait();
    }

    private boolean hasActiveRecall() {
        Vec3 target = this.recall.happyGhastsPlus$getRecallTarget();
        // A recall counts as expired from its expiry tick onward; e.g. an expiry of 1000 is
        // already inactive at game time 1000.
        if (target == null || this.ghast.level().getGameTime() >= this.recall.happyGhastsPlus$getRecallExpiry()) {
            if (target != null) {
                this.recall.happyGhastsPlus$clearRecall();
            }

            return false;
        }

        return true;
    }
}
