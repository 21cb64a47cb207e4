// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = RandomSource.create();
    private final List<Entity> passengers = new ArrayList<>();
    protected final SynchedEntityData entityData;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private Entity vehicle;
    private boolean removed;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    public boolean inLava; // the stand-in world has no blocks: standing in lava is set on the entity

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Handles only lava and burning: no fire immunity, no water or rain putting fires out, and no
     * movement, which Minecraft's base tick also does.
     */
    public void tick() {
        if (inLava) {
            remainingFireTicks = Math.max(remainingFireTicks, 300);
            hurt(DamageTypes.LAVA, 4.0F);
        }
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0) {
                hurt(DamageTypes.ON_FIRE, 1.0F);
            }
            remainingFireTicks--;
        }
    }

    private void hurt(ResourceKey<DamageType> type, float amount) {
        if (level instanceof ServerLevel serverLevel) {
            hurtServer(serverLevel, new DamageSource(type, null, null), amount);
        }
    }

    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) {
            setPos(vehicle.position());
        }
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    /**
     * Only a removed entity is invulnerable here; Minecraft also checks the invulnerable flag,
     * fire immunity and creative players.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return isRemoved(); }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void push(Entity entity) {
        // the stand-in has no collision physics: being pushed moves nothing
    }

    public void playerTouch(Player player) {
    }

    /**
     * Always succeeds, skipping Minecraft's checks on whether the vehicle can take a passenger.
     */
    public boolean startRiding(Entity vehicle) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.getFirst(); }
    public LivingEntity getControllingPassenger() { return null; }
    /**
     * Writes only the subclass data; Minecraft also saves position, motion, rotation, fire and the
     * UUID.
     */
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public SynchedEntityData getEntityData() { return entityData; }
    public RandomSource getRandom() { return random; }
    public Vec3 position() { return position; }
    public void setPos(Vec3 position) { this.position = position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getY(double scale) { return position.y + type.getHeight() * scale; }
    public double getZ() { return position.z; }
    public Vec3 getEyePosition() { return position.add(new Vec3(0.0, type.getHeight() * 0.85, 0.0)); }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
    }

    public double distanceToSqr(Vec3 target) { return target.subtract(position).lengthSqr(); }
    public double distanceToSqr(Entity entity) { return distanceToSqr(entity.position()); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }

    /**
     * Ignores partialTick and uses the current rotation, where Minecraft interpolates for values
     * below 1.
     */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getLookAngle() { return getViewVector(1.0F); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isInLava() { return inLava; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int remainingFireTicks) { this.remainingFireTicks = remainingFireTicks; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }

    /**
     * Passengers stay on the removed entity and no removal reason is kept; Minecraft makes them
     * dismount.
     */
    public void discard() {
        stopRiding();
        removed = true;
    }
}
