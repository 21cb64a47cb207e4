// Stand-in for Minecraft's TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    private double range = -1.0;
    private Selector selector;

    public static TargetingConditions forNonCombat() { return new TargetingConditions(); }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions selector(Selector selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(ServerLevel level, LivingEntity source, LivingEntity target) {
        // Minecraft also keeps the range at least two blocks and treats zero as no limit, but this
        // stub does neither.
        return source != target && target.isAlive()
            && (range < 0.0 || source.distanceToSqr(target) <= range * range)
            && (selector == null || selector.test(target, level));
    }

    @FunctionalInterface
    public interface Selector {
        boolean test(LivingEntity target, ServerLevel level);
    }
}
