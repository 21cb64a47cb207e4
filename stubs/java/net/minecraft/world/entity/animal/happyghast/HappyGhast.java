// Stand-in for Minecraft's HappyGhast: a flying mob that a harness lets players ride, and that keeps still for a while
// on its still timeout.
package net.minecraft.world.entity.animal.happyghast;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class HappyGhast extends Mob {
    private int serverStillTimeout;

    public HappyGhast(EntityType<? extends HappyGhast> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel && serverStillTimeout > 0) {
            serverStillTimeout--;
        }
    }

    @Override
    protected void travel(Vec3 input) {
        if (serverStillTimeout > 0 && getControllingPassenger() == null) {
            setDeltaMovement(Vec3.ZERO);
        } else {
            super.travel(input);
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        float up = player.isJumping() ? 0.5F : 0.0F;
        return new Vec3(travelVector.x, up, travelVector.z).scale(3.9F * getAttributeValue(Attributes.FLYING_SPEED));
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (isWearingBodyArmor() && player.startRiding(this)) {
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public LivingEntity getControllingPassenger() {
        return isWearingBodyArmor() && getFirstPassenger() instanceof Player player ? player : null;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
    }

    private void setServerStillTimeout(int timeout) {
        serverStillTimeout = timeout;
    }
}
