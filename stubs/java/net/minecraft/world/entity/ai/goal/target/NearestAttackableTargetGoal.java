// Stand-in for Minecraft's NearestAttackableTargetGoal, for players only.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal extends TargetGoal {
    private Player target;

    public NearestAttackableTargetGoal(Mob mob) { super(mob); }

    /**
     * Searches on every call, while Minecraft checks only at a random interval.
     */
    public boolean canUse() {
        target = mob.level() instanceof ServerLevel level
            ? level.getNearestPlayer(TargetingConditions.forNonCombat().range(getFollowDistance()), mob) : null;
        return target != null;
    }

    public void start() { mob.setTarget(target); }
}
