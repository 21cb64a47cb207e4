/*
 * Gives happy ghasts fireball ammunition: an energy count, an overfeed bonus and a firing flag,
 * all held in synched entity data so clients see them. It also keeps a queue of game ticks at
 * which delayed energy charges arrive; scheduleFireballEnergy fills it and the TAIL tick hook
 * releases at most one due charge per tick. fireFireball spends one energy, uses up all overfeed
 * for explosion power, and starts the cooldown and animation windows. Energy, overfeed and the
 * queue go through save and load, but the cooldown tick fields do not. On the client the tick hook
 * only draws particles scaled by overfeed.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastEnergy;
import com.example.happyghastsplus.HappyGhastEnergyAccess;
import com.example.happyghastsplus.HappyGhastsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HappyGhast.class)
public abstract class HappyGhastEnergyMixin implements HappyGhastEnergyAccess {
	@Unique
	private static final EntityDataAccessor<Integer> HAPPY_GHAST_FIREBALL_ENERGY =
		SynchedEntityData.defineId(HappyGhast.class, EntityDataSerializers.INT);

	@Unique
	private static final EntityDataAccessor<Integer> HAPPY_GHAST_FIREBALL_OVERFEED =
		SynchedEntityData.defineId(HappyGhast.class, EntityDataSerializers.INT);

	@Unique
	private static final EntityDataAccessor<Boolean> HAPPY_GHAST_IS_FIRING_FIREBALL =
		SynchedEntityData.defineId(HappyGhast.class, EntityDataSerializers.BOOLEAN);

	/**
	 * Absolute game tick before which fireFireball refuses to fire. It starts at 0 and is not
	 * saved, so a reloaded ghast has no pending cooldown.
	 */
	@Unique
	private long happyGhastsPlus$nextFireballTick;

	@Unique
	private long happyGhastsPlus$fireballFiringUntilTick;

	/**
	 * Ticks at which queued energy charges come due, kept in ascending order. New charges are
	 * appended after the last entry, and loading re-sorts the list.
	 */
	@Unique
	private final List<Long> happyGhastsPlus$phantomMembraneEnergyTicks = new ArrayList<>();
	/**
	 * Each accessor needs a default defined here before get or set is called on it.
	 */
	@Inject(method = "defineSynchedData", at = @At("TAIL"))
	private void happyGhastsPlus$defineFireballEnergy(SynchedEntityData.Builder builder, CallbackInfo ci) {
		builder.define(HAPPY_GHAST_FIREBALL_ENERGY, 0);
		builder.define(HAPPY_GHAST_FIREBALL_OVERFEED, 0);
		builder.define(HAPPY_GHAST_IS_FIRING_FIREBALL, false);
	}

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void happyGhastsPlus$saveFireballEnergy(ValueOutput output, CallbackInfo ci) {
		output.putInt("HappyGhastsPlusFireballEnergy", this.happyGhastsPlus$getFireballEnergy());
		output.putInt("HappyGhastsPlusFireballOverfeed", this.happyGhastsPlus$getFireballOverfeed());
		happyGhastsPlus$saveRechargeQueue(output, "HappyGhastsPlusPhantomMembraneEnergyTicks", happyGhastsPlus$phantomMembraneEnergyTicks);
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void happyGhastsPlus$loadFireballEnergy(ValueInput input, CallbackInfo ci) {
		// Loading goes through the clamping setters, so saved values above the current limits are
		// cut down. For example, energy 8 with maxFireballEnergy 5 loads as 5, and overfeed loads
		// as 0 when overfeed is disabled.
		this.happyGhastsPlus$setFireballEnergy(input.getIntOr("HappyGhastsPlusFireballEnergy", 0));
		this.happyGhastsPlus$setFireballOverfeed(input.getIntOr("HappyGhastsPlusFireballOverfeed", 0));
		happyGhastsPlus$loadRechargeQueue(input, "HappyGhastsPlusPhantomMembraneEnergyTicks", happyGhastsPlus$phantomMembraneEnergyTicks);
	}

	@Override
	public int happyGhastsPlus$getFireballEnergy() {
		HappyGhast ghast = (HappyGhast) (Object) this;
		return ghast.getEntityData().get(HAPPY_GHAST_FIREBALL_ENERGY);
	}

	@Override
	public boolean happyGhastsPlus$addFireballEnergy() {
		int energy = this.happyGhastsPlus$getFireballEnergy();
			HappyGhastsConfig.Values config = HappyGhastsConfig.get();
			// Returning false at the cap tells the queue drain the charge was not accepted.
			if (!config.enabled || energy >= config.maxFireballEnergy) {
				return false;
			}
		this.happyGhastsPlus$setFireballEnergy(energy + 1);
		return true;
	}

	@Override
	public int happyGhastsPlus$getFireballOverfeed() {
		HappyGhast ghast = (HappyGhast) (Object) this;
		return ghast.getEntityData().get(HAPPY_GHAST_FIREBALL_OVERFEED);
	}

	@Override
	public void happyGhastsPlus$setFireballOverfeed(int overfeed) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		// With overfeed disabled the upper bound is 0, so any overfeed value written collapses to
		// 0.
		int maxOverfeed = config.enabled && config.enableFireballOverfeed ? config.maxFireballOverfeed : 0;
		ghast.getEntityData().set(HAPPY_GHAST_FIREBALL_OVERFEED, Math.clamp(overfeed, 0, maxOverfeed));
	}

	@Override
	public boolean happyGhastsPlus$addFireballOverfeed(int amount) {
		if (amount <= 0) {
			return false;
		}

		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (!config.enabled || !config.enableFireballOverfeed || config.maxFireballOverfeed <= 0) {
			return false;
		}

		int current = this.happyGhastsPlus$getFireballOverfeed();
		// Only the current value is compared with the cap, and the sum is clamped by the setter.
		// For example, 3 + 4 with a maximum of 5 stores 5 and returns true.
		if (current >= config.maxFireballOverfeed) {
			return false;
		}

		this.happyGhastsPlus$setFireballOverfeed(current + amount);
		return true;
	}

	@Override
	public boolean happyGhastsPlus$isFiringFireball() {
		HappyGhast ghast = (HappyGhast) (Object) this;
		return ghast.getEntityData().get(HAPPY_GHAST_IS_FIRING_FIREBALL);
	}

	@Override
	public void happyGhastsPlus$scheduleFireballEnergy(int amount, long durationTicks) {
		if (amount <= 0 || durationTicks <= 0) {
			return;
		}

		HappyGhast ghast = (HappyGhast) (Object) this;
		long startTick = ghast.level().getGameTime();
		// A new batch starts after the last queued tick. For example, at game time 100 with 400
		// last in the queue, three charges over 300 ticks land at 500, 600 and 700.
		if (!happyGhastsPlus$phantomMembraneEnergyTicks.isEmpty()) {
			startTick = Math.max(startTick, happyGhastsPlus$phantomMembraneEnergyTicks.getLast());
		}

		// Spread the charges evenly over the duration, after any already queued ones.
		for (int charge = 1; charge <= amount; charge++) {
			// Multiplying before the integer division puts the last charge exactly at startTick +
			// durationTicks. For example, 2 charges over 5 ticks fall at +2 and +5.
			happyGhastsPlus$phantomMembraneEnergyTicks.add(startTick + durationTicks * charge / amount);
		}
	}

	@Inject(method = "tick", at = @At("TAIL"))
	private void happyGhastsPlus$tickEnergy(CallbackInfo ci) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		if (!HappyGhastsConfig.get().enabled) {
			return;
		}
		if (ghast.level().isClientSide()) {
			// The client only draws particles. Energy and the firing flag change on the server and
			// reach clients through synched data.
			happyGhastsPlus$spawnOverfeedParticles(ghast);
			return;
		}

		long currentTick = ghast.level().getGameTime();
		happyGhastsPlus$restoreNextQueuedEnergy(happyGhastsPlus$phantomMembraneEnergyTicks, currentTick);

		if (this.happyGhastsPlus$isFiringFireball()) {
			// Clears the flag once the animation window that fireFireball set has passed.
			if (currentTick >= this.happyGhastsPlus$fireballFiringUntilTick) {
				ghast.getEntityData().set(HAPPY_GHAST_IS_FIRING_FIREBALL, false);
			}
		}
	}

	@Unique
	private void happyGhastsPlus$spawnOverfeedParticles(HappyGhast ghast) {
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (!config.enabled || !config.enableFireballOverfeed) {
			return;
		}

		int overfeed = this.happyGhastsPlus$getFireballOverfeed();
		if (overfeed <= 0) {
			return;
		}

		// Using max(1, ...) avoids dividing by zero. Intensity is the overfeed fraction capped at
		// 1; for example, 2 of 4 gives 0.5.
		int maxOverfeed = Math.max(1, config.maxFireballOverfeed);
		float intensity = Math.min(1.0F, (float) overfeed / maxOverfeed);
		Vec3 look = ghast.getViewVector(1.0F);
		// Particles are emitted two blocks along the look direction, starting from half the
		// ghast's height plus 0.5.
		Vec3 mouth = new Vec3(ghast.getX(), ghast.getY(0.5) + 0.5, ghast.getZ()).add(look.scale(2.0));
		RandomSource random = ghast.getRandom();

		// Smoke appears with probability equal to intensity, in a count of 1 to
		// (int)(intensity*3)+1. That means 1 to 2 puffs at intensity 0.5 and 1 to 4 at intensity
		// 1.0.
		int smokeCount = random.nextFloat() < intensity ? 1 + random.nextInt((int) (intensity * 3.0F) + 1) : 0;
		for (int i = 0; i < smokeCount; i++) {
			double offsetX = (random.nextDouble() - 0.5) * 0.6;
			double offsetY = (random.nextDouble() - 0.5) * 0.6;
			double offsetZ = (random.nextDouble() - 0.5) * 0.6;
			double vx = look.x * (0.05 + 0.10 * intensity) + (random.nextDouble() - 0.5) * 0.05;
			double vy = look.y * (0.05 + 0.10 * intensity) + (random.nextDouble() - 0.5) * 0.05;
			double vz = look.z * (0.05 + 0.10 * intensity) + (random.nextDouble() - 0.5) * 0.05;
			ParticleOptions smokeType = intensity > 0.5F && random.nextBoolean() ? ParticleTypes.LARGE_SMOKE : ParticleTypes.SMOKE;
			ghast.level().addParticle(smokeType, mouth.x + offsetX, mouth.y + offsetY, mouth.z + offsetZ, vx, vy, vz);
		}

		// Flames appear with probability 0.75 × intensity. Below intensity 0.4, half of them are
		// small flames.
		if (random.nextFloat() < intensity * 0.75F) {
			int particleCount = 1 + random.nextInt((int) (intensity * 2.0F) + 1);
			for (int i = 0; i < particleCount; i++) {
				double offsetX = (random.nextDouble() - 0.5) * 0.5;
				double offsetY = (random.nextDouble() - 0.5) * 0.5;
				double offsetZ = (random.nextDouble() - 0.5) * 0.5;
				double vx = look.x * (0.08 + 0.12 * intensity) + (random.nextDouble() - 0.5) * 0.04;
				double vy = look.y * (0.08 + 0.12 * intensity) + (random.nextDouble() - 0.5) * 0.04;
				double vz = look.z * (0.08 + 0.12 * intensity) + (random.nextDouble() - 0.5) * 0.04;
				ParticleOptions particleType = intensity < 0.4F && random.nextBoolean() ? ParticleTypes.SMALL_FLAME : ParticleTypes.FLAME;
				ghast.level().addParticle(particleType, mouth.x + offsetX, mouth.y + offsetY, mouth.z + offsetZ, vx, vy, vz);
			}
		}
	}

	@Unique
	private void happyGhastsPlus$restoreNextQueuedEnergy(List<Long> queuedTicks, long currentTick) {
		// A due charge is removed only if addFireballEnergy accepts it. While the ghast is full or
		// the mod is disabled, the charge stays at the head of the queue and is retried every
		// tick.
		if (!queuedTicks.isEmpty() && queuedTicks.getFirst() <= currentTick && this.happyGhastsPlus$addFireballEnergy()) {
			queuedTicks.removeFirst();
		}
	}

	@Unique
	private static void happyGhastsPlus$saveRechargeQueue(ValueOutput output, String name, List<Long> queuedTicks) {
		ValueOutput.ValueOutputList queuedCharges = output.childrenList(name);
		for (long tick : queuedTicks) {
			queuedCharges.addChild().putLong("Tick", tick);
		}
	}

	@Unique
	private static void happyGhastsPlus$loadRechargeQueue(ValueInput input, String name, List<Long> queuedTicks) {
		queuedTicks.clear();
		for (ValueInput queuedCharge : input.childrenListOrEmpty(name)) {
			// An entry with no Tick falls back to Long.MAX_VALUE, which never comes due.
			queuedTicks.add(queuedCharge.getLongOr("Tick", Long.MAX_VALUE));
		}
		// Restores the ascending order the drain depends on, since it only looks at the first
		// entry.
		queuedTicks.sort(Long::compare);
	}

	@Override
	public boolean happyGhastsPlus$fireFireball(ServerPlayer rider) {
		HappyGhast ghast = (HappyGhast) (Object) this;
			HappyGhastsConfig.Values config = HappyGhastsConfig.get();
			// Firing requires all of the following: the mod enabled, the server side, this rider
			// as the controlling passenger, at least one energy, and the cooldown tick reached.
			if (!config.enabled || ghast.level().isClientSide() || ghast.getControllingPassenger() != rider || this.happyGhastsPlus$getFireballEnergy() <= 0
				|| ghast.level().getGameTime() < this.happyGhastsPlus$nextFireballTick) {
				return false;
			}

		// The aim follows the rider's view, and the fireball spawns four blocks out from the
		// ghast's eyes along that line.
		Vec3 direction = rider.getLookAngle().normalize();
		Vec3 mouthPosition = ghast.getEyePosition().add(direction.scale(4.0));
			// Overfeed is read here, before it is reset below, so the accumulated bonus counts
			// toward this shot.
			int explosionPower = HappyGhastEnergy.calculateExplosionPower(
				config.fireballExplosionPower,
				this.happyGhastsPlus$getFireballOverfeed(),
				config
			);
			LargeFireball fireball = new LargeFireball(ghast.level(), ghast, direction, explosionPower);
		fireball.setPos(mouthPosition);
		ghast.level().addFreshEntity(fireball);
		this.happyGhastsPlus$setFireballEnergy(this.happyGhastsPlus$getFireballEnergy() - 1);
		this.happyGhastsPlus$setFireballOverfeed(0);
			// The cooldown end and animation end are absolute ticks counted from the current game
			// time.
			this.happyGhastsPlus$nextFireballTick = ghast.level().getGameTime() + config.fireballCooldownTicks;
			this.happyGhastsPlus$fireballFiringUntilTick = ghast.level().getGameTime() + config.firingAnimationTicks;
		ghast.getEntityData().set(HAPPY_GHAST_IS_FIRING_FIREBALL, true);
		return true;
	}

	@Unique
	private void happyGhastsPlus$setFireballEnergy(int energy) {
		HappyGhast ghast = (HappyGhast) (Object) this;
			// Clamps to between 0 and the maxFireballEnergy value in effect at the time of the
			// call.
			ghast.getEntityData().set(HAPPY_GHAST_FIREBALL_ENERGY, Math.clamp(energy, 0, HappyGhastsConfig.get().maxFireballEnergy));
	}

}
