// Stand-in for Minecraft's TemptGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TemptGoal extends Goal {
    private static final double TEMPT_RANGE = 10.0;
    protected final Mob mob;
    private final double speedModifier;
    private final Predicate<ItemStack> items;
    private final double stopDistance;
    protected Player player;

    protected TemptGoal(Mob mob, double speedModifier, Predicate<ItemStack> items, double stopDistance) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.stopDistance = stopDistance;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Has no cooldown after stopping, unlike Minecraft, which waits a while before tempting again.
     */
    public boolean canUse() {
        if (!(mob.level() instanceof ServerLevel level)) {
            return false;
        }
        player = level.getNearestPlayer(TargetingConditions.forNonCombat().range(TEMPT_RANGE).selector((entity, ignored) ->
            items.test(entity.getItemInHand(InteractionHand.MAIN_HAND)) || items.test(entity.getItemInHand(InteractionHand.OFF_HAND))), mob);
        return player != null;
    }

    public void stop() {
        player = null;
        mob.getMoveControl().setWait();
    }

    /**
     * Never turns the mob to look at the player, though Minecraft's does.
     */
    public void tick() {
        if (mob.distanceToSqr(player) < stopDistance * stopDistance) {
            mob.getMoveControl().setWait();
        } else {
            mob.getMoveControl().setWantedPosition(player.getX(), player.getEyePosition().y, player.getZ(), speedModifier);
        }
    }

    // For flying mobs; the stand-in moves every mob through its move control.
    public static class ForNonPathfinders extends TemptGoal {
        /**
         * canScare is ignored here; in Minecraft it lets sudden player moves end the goal.
         */
        public ForNonPathfinders(Mob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare, double stopDistance) {
            super(mob, speedModifier, items, stopDistance);
        }
    }
}
