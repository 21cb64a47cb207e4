// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        // Sorted by priority here, while Minecraft keeps insertion order, so which of two ready
        // goals starts first can differ.
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    public List<WrappedGoal> getAvailableGoals() { return List.copyOf(goals); }

    public void tick() {
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() && !goal.getGoal().canContinueToUse()) {
                goal.stop();
            }
        }
        for (WrappedGoal goal : goals) {
            if (!goal.isRunning() && isFree(goal) && goal.getGoal().canUse()) {
                goals.stream().filter(other -> other.isRunning() && other.sharesFlagsWith(goal)).forEach(WrappedGoal::stop);
                goal.start();
            }
        }
        for (WrappedGoal goal : goals) {
            if (goal.isRunning()) {
                goal.getGoal().tick();
            }
        }
    }

    private boolean isFree(WrappedGoal goal) {
        return goals.stream().noneMatch(other -> other.isRunning() && other.getPriority() <= goal.getPriority() && other.sharesFlagsWith(goal));
    }
}
