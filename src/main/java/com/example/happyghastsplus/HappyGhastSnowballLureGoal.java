/*
 * Tempt goal that makes a happy ghast follow the nearest player holding a snowball within a
 * configured distance. The range is read from config on every check instead of the superclass's
 * fixed 7 blocks. After each stop the goal ignores players for 100 calls of canUse, and it stays
 * inactive while the mod is disabled.
 */
package com.example.happyghastsplus;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.item.Items;

public class HappyGhastSnowballLureGoal extends TemptGoal.ForNonPathfinders {
    private final HappyGhast ghast;
    private final TargetingConditions targeting;
    private int calmDownTicks;

    public HappyGhastSnowballLureGoal(HappyGhast ghast) {
        // The superclass still gets an item predicate and range, but canUse here chooses the
        // player with its own targeting conditions.
        super(ghast, 1.0D, (stack) -> HappyGhastsConfig.get().enabled && stack.is(Items.SNOWBALL), false, 7.0D);
        this.ghast = ghast;
        this.targeting = TargetingConditions.forNonCombat()
            .selector((entity, level) -> this.shouldFollowEntity(entity));
    }

    private boolean shouldFollowEntity(LivingEntity entity) {
        return HappyGhastsConfig.get().enabled && entity.isHolding(Items.SNOWBALL);
    }

    public boolean canUse() {
        if (!HappyGhastsConfig.get().enabled) {
            return false;
        } else if (this.calmDownTicks > 0) {
            // The cooldown only counts down when canUse is polled, so it is measured in checks
            // rather than game ticks.
            --this.calmDownTicks;
            return false;
        } else if (!(this.ghast.level() instanceof ServerLevel serverLevel)) {
            return false;
        } else {
            double range = HappyGhastsConfig.get().snowballLureDistance;
            this.player = serverLevel.getNearestPlayer(this.targeting.range(range), this.ghast);
            return this.player != null;
        }
    }

    public boolean canContinueToUse() {
        // Continuing reruns the full search, so the ghast switches to whichever matching player is
        // nearest and stops once none is in range.
        return this.canUse();
    }

    @Override
    public void stop() {
        super.stop();
        this.calmDownTicks = 100;
    }
}
