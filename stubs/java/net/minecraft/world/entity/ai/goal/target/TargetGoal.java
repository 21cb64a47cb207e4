// Stand-in for Minecraft's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }

    /**
     * Skips Minecraft's checks on teams, sight and players who cannot be attacked.
     */
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        double distance = getFollowDistance();
        return target != null && target.isAlive() && mob.distanceToSqr(target) <= distance * distance;
    }

    public void stop() { mob.setTarget(null); }
}
