// Stand-in for Minecraft's LargeFireball: flies straight and hurts the first living entity it hits.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LargeFireball extends Entity {
    private final Entity owner;
    private final int explosionPower;

    public LargeFireball(Level level, LivingEntity owner, Vec3 direction, int explosionPower) {
        super(EntityType.FIREBALL, level);
        this.owner = owner;
        this.explosionPower = explosionPower;
        setPos(owner.position());
        setDeltaMovement(direction.normalize());
    }

    /**
     * Never explodes and ignores blocks, while Minecraft's LargeFireball explodes with its power
     * on hitting anything.
     */
    public void tick() {
        super.tick();
        setPos(position().add(getDeltaMovement()));
        if (level() instanceof ServerLevel level) {
            for (Entity entity : level.getEntities()) {
                if (entity instanceof LivingEntity target && entity != owner && entity.getBoundingBox().intersects(getBoundingBox())) {
                    target.hurtServer(level, new DamageSource(DamageTypes.FIREBALL, this, owner), 6.0F);
                    discard();
                    return;
                }
            }
        }
    }

    public Entity getOwner() { return owner; }
    public int getExplosionPower() { return explosionPower; }
}
