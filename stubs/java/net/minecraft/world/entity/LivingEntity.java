// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    public float xxa;
    public float zza;
    protected boolean jumping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = getMaxHealth();
    }

    public void tick() {
        super.tick();
        aiStep();
    }

    protected void aiStep() {
        if (level() instanceof ServerLevel) {
            serverAiStep();
            pushEntities();
        }
        travel(getControllingPassenger() instanceof Player player ? getRiddenInput(player, new Vec3(player.xxa, 0.0, player.zza)) : Vec3.ZERO);
    }

    protected void serverAiStep() {
    }

    /**
     * Adds the input straight to the motion and moves with no gravity, collision, block friction
     * or speed attribute, keeping 0.91 of the motion each tick.
     */
    protected void travel(Vec3 input) {
        setDeltaMovement(getDeltaMovement().add(input));
        setPos(position().add(getDeltaMovement()));
        setDeltaMovement(getDeltaMovement().scale(0.91));
    }

    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putFloat("Health", health);
    }

    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        setHealth(input.getFloatOr("Health", getMaxHealth()));
    }

    protected Vec3 getRiddenInput(Player player, Vec3 travelVector) { return travelVector; }

    /**
     * A player touches every entity whose box meets its own, where Minecraft does this in the
     * player's own step with a grown box.
     */
    private void pushEntities() {
        for (Entity entity : level().getEntities()) {
            if (entity != this && !entity.isRemoved() && entity.getBoundingBox().intersects(getBoundingBox())) {
                if (this instanceof Player player) {
                    entity.playerTouch(player);
                }
                entity.push(this);
            }
        }
    }

    /**
     * Takes the whole amount at once, with no armor, damage cooldown, knockback or death handling.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) {
            return false;
        }
        setHealth(getHealth() - amount);
        return true;
    }

    public void heal(float amount) {
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.clamp(health, 0.0F, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public boolean isHolding(Item item) {
        return getItemInHand(InteractionHand.MAIN_HAND).is(item) || getItemInHand(InteractionHand.OFF_HAND).is(item);
    }

    public boolean isJumping() { return jumping; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }
}
