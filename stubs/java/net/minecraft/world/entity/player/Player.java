// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public Abilities getAbilities() { return abilities; }
    public InteractionResult interactOn(Entity entity, InteractionHand hand) { return entity.interact(this, hand); }

    public void rideTick() {
        if (!level().isClientSide() && wantsToStopRiding() && isPassenger()) {
            stopRiding();
            setShiftKeyDown(false);
        } else {
            super.rideTick();
        }
    }

    protected boolean wantsToStopRiding() { return isShiftKeyDown(); }
    /**
     * Only crouching or standing, while Minecraft also picks swimming, sleeping, gliding and other
     * poses.
     */
    public Pose getDesiredPose() { return isShiftKeyDown() ? Pose.CROUCHING : Pose.STANDING; }
}
