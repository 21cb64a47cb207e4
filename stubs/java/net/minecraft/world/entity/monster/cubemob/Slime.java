// Stand-in for Minecraft's Slime: hunts players.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.level.Level;

public class Slime extends AbstractCubeMob {
    public Slime(EntityType<? extends Slime> type, Level level) { super(type, level); }
    /**
     * Just one target goal, while Minecraft's Slime adds more.
     */
    protected void registerGoals() { targetSelector.addGoal(1, new NearestAttackableTargetGoal(this)); }
}
