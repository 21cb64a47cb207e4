/*
 * Copies the configured max health, movement speed and flying speed onto each happy ghast's base
 * attributes at the start of every server tick. It redoes the work only when a configured value
 * differs from the value last applied to that ghast.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HappyGhast.class)
public abstract class HappyGhastConfiguredAttributesMixin {
	/**
	 * Starting at NaN makes Double.compare return nonzero against any ordinary number, for example
	 * NaN against 20.0. So the first tick after spawn or load always applies the config.
	 */
	@Unique
	private double happyGhastsPlus$appliedMaxHealth = Double.NaN;

	@Unique
	private double happyGhastsPlus$appliedMovementSpeed = Double.NaN;

	@Unique
	private double happyGhastsPlus$appliedFlyingSpeed = Double.NaN;

	@Inject(method = "tick", at = @At("HEAD"))
	private void happyGhastsPlus$applyConfiguredAttributes(CallbackInfo ci) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (ghast.level().isClientSide() || !config.enabled) {
			return;
		}

		if (Double.compare(this.happyGhastsPlus$appliedMaxHealth, config.maxHealth) != 0) {
			AttributeInstance maxHealth = ghast.getAttribute(Attributes.MAX_HEALTH);
			// Health is refilled to the new maximum only when the base value actually changes. If
			// the attribute already matches the config, current health is left alone.
			if (maxHealth != null && Double.compare(maxHealth.getBaseValue(), config.maxHealth) != 0) {
				maxHealth.setBaseValue(config.maxHealth);
				ghast.setHealth(ghast.getMaxHealth());
			}
			// The value is recorded even if the attribute is missing, so the lookup is not
			// repeated on every tick.
			this.happyGhastsPlus$appliedMaxHealth = config.maxHealth;
		}

		if (Double.compare(this.happyGhastsPlus$appliedMovementSpeed, config.movementSpeed) != 0) {
			AttributeInstance movementSpeed = ghast.getAttribute(Attributes.MOVEMENT_SPEED);
			if (movementSpeed != null) {
				movementSpeed.setBaseValue(config.movementSpeed);
			}
			this.happyGhastsPlus$appliedMovementSpeed = config.movementSpeed;
		}

		if (Double.compare(this.happyGhastsPlus$appliedFlyingSpeed, config.flyingSpeed) != 0) {
			AttributeInstance flyingSpeed = ghast.getAttribute(Attributes.FLYING_SPEED);
			if (flyingSpeed != null) {
				flyingSpeed.setBaseValue(config.flyingSpeed);
			}
			this.happyGhastsPlus$appliedFlyingSpeed = config.flyingSpeed;
		}
	}
}
