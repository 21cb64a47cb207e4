// Stand-in for Minecraft's WrappedGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    boolean sharesFlagsWith(WrappedGoal other) { return !Collections.disjoint(goal.getFlags(), other.goal.getFlags()); }

    void start() {
        running = true;
        goal.start();
    }

    /**
     * Calls stop even when not running, while Minecraft's skips that case.
     */
    void stop() {
        running = false;
        goal.stop();
    }

    public int getPriority() { return priority; }
    public Goal getGoal() { return goal; }
    public boolean isRunning() { return running; }
}
