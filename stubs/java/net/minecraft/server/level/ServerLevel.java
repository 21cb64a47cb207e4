// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public Player getNearestPlayer(TargetingConditions conditions, LivingEntity source) {
        return getEntitiesOfClass(Player.class, source.getBoundingBox().inflate(Double.MAX_VALUE / 4), player -> conditions.test(this, source, player))
            .stream().min(Comparator.comparingDouble(source::distanceToSqr)).orElse(null);
    }

    /**
     * Scans every entity in the level, where Minecraft looks only in the sections the box touches.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> predicate) {
        return getEntities().stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> !entity.isRemoved() && entity.getBoundingBox().intersects(area) && predicate.test(entity)).toList();
    }
}
