// Stand-in for Minecraft's Player: abilities, using entities, and getting off a vehicle while sneaking.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity.interact(this, hand);
    }

    @Override
    public void rideTick() {
        if (!level().isClientSide() && wantsToStopRiding() && isPassenger()) {
            stopRiding();
            setShiftKeyDown(false);
        } else {
            super.rideTick();
        }
    }

    protected boolean wantsToStopRiding() {
        return isShiftKeyDown();
    }

    public Pose getDesiredPose() {
        return isShiftKeyDown() ? Pose.CROUCHING : Pose.STANDING;
    }
}
