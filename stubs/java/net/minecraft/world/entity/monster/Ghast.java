// Stand-in for Minecraft's Ghast: unharmed by large fireballs no player sent back.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;

public class Ghast extends Mob {
    public Ghast(EntityType<? extends Ghast> type, Level level) { super(type, level); }

    /**
     * Returned fireballs do plain damage here, while Minecraft's Ghast takes 1000 from them.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return super.isInvulnerableTo(level, source)
            || source.getDirectEntity() instanceof LargeFireball && !(source.getEntity() instanceof Player);
    }
}
