// Stand-in for Minecraft's HappyGhast: ridden when harnessed, kept still on its still timeout.
package net.minecraft.world.entity.animal.happyghast;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;

public class HappyGhast extends Mob {
    private int serverStillTimeout;

    public HappyGhast(EntityType<? extends HappyGhast> type, Level level) { super(type, level); }
    protected void defineSynchedData(SynchedEntityData.Builder builder) { super.defineSynchedData(builder); }
    /**
     * Adds no goals, unlike Minecraft's HappyGhast.
     */
    protected void registerGoals() { super.registerGoals(); }

    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel && serverStillTimeout > 0) {
            serverStillTimeout--;
        }
    }

    protected void travel(Vec3 input) {
        if (serverStillTimeout > 0 && getControllingPassenger() == null) {
            setDeltaMovement(Vec3.ZERO);
        } else {
            super.travel(input);
        }
    }

    protected Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        float up = player.isJumping() ? 0.5F : 0.0F;
        return new Vec3(travelVector.x, up, travelVector.z).scale(3.9F * getAttributeValue(Attributes.FLYING_SPEED));
    }

    /**
     * Only mounting is handled, while Minecraft's HappyGhast handles more interactions here.
     */
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (isWearingBodyArmor() && player.startRiding(this)) {
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    public LivingEntity getControllingPassenger() {
        return isWearingBodyArmor() && getFirstPassenger() instanceof Player player ? player : null;
    }

    /**
     * Stores nothing of its own, while Minecraft saves the still timeout.
     */
    protected void addAdditionalSaveData(ValueOutput output) { super.addAdditionalSaveData(output); }
    protected void readAdditionalSaveData(ValueInput input) { super.readAdditionalSaveData(input); }
    private void setServerStillTimeout(int timeout) { serverStillTimeout = timeout; }
}
