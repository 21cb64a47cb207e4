// Stand-in for Minecraft's AbstractCubeMob: a cube that hurts what it attacks by its size.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractCubeMob extends Mob {
    private final int size = 2;

    protected AbstractCubeMob(EntityType<? extends AbstractCubeMob> type, Level level) {
        super(type, level);
    }

    @Override
    public void push(Entity entity) {
        super.push(entity);
    }

    @Override
    public void playerTouch(Player player) {
        dealDamage(player);
    }

    protected void dealDamage(LivingEntity target) {
        if (isAlive() && level() instanceof ServerLevel level) {
            target.hurtServer(level, new DamageSource(DamageTypes.MOB_ATTACK, this, this), size);
        }
    }
}
