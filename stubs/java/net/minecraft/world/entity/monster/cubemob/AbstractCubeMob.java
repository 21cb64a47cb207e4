// Stand-in for Minecraft's AbstractCubeMob: attacks deal its size in damage.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractCubeMob extends Mob {
    /**
     * Fixed at 2, while Minecraft's size varies per mob and is synced.
     */
    private final int size = 2;

    protected AbstractCubeMob(EntityType<? extends AbstractCubeMob> type, Level level) { super(type, level); }
    public void push(Entity entity) { super.push(entity); }
    public void playerTouch(Player player) { dealDamage(player); }

    protected void dealDamage(LivingEntity target) {
        if (isAlive() && level() instanceof ServerLevel level) {
            target.hurtServer(level, new DamageSource(DamageTypes.MOB_ATTACK, this, this), size);
        }
    }
}
