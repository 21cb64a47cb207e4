// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected final MoveControl moveControl = new MoveControl(this);
    private LivingEntity target;
    private ItemStack bodyArmor = ItemStack.EMPTY;
    private Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level instanceof ServerLevel) {
            registerGoals();
        }
    }

    protected void registerGoals() {
    }

    /**
     * Unlike Minecraft's Mob, which also runs sensing, path navigation and look and jump control
     * here, this stub ticks only the two selectors and the move control.
     */
    protected void serverAiStep() {
        targetSelector.tick();
        goalSelector.tick();
        moveControl.tick();
    }

    /**
     * Goes straight to mobInteract, while Minecraft's Mob first handles leashing and other checks.
     */
    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public MoveControl getMoveControl() { return moveControl; }
    public GoalSelector getGoalSelector() { return goalSelector; }
    public boolean isWearingBodyArmor() { return !bodyArmor.isEmpty(); }
    public void setBodyArmorItem(ItemStack stack) { bodyArmor = stack; }
    public Entity getLeashHolder() { return leashHolder; }
    public void setLeashedTo(Entity holder) { leashHolder = holder; }
}
