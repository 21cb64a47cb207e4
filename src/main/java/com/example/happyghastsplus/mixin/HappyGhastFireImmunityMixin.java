/*
 * Blocks fire, lava, hot-floor and campfire damage to happy ghasts when the mod and its
 * fire-immunity option are on. It returns false from the server hurt method before any damage is
 * applied. Other entities, and other damage types, are not affected.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class HappyGhastFireImmunityMixin {
	@Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
	private void happyGhastsPlus$ignoreEnvironmentalFire(
		ServerLevel level,
		DamageSource source,
		float amount,
		CallbackInfoReturnable<Boolean> cir
	) {
		LivingEntity entity = (LivingEntity) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
			if (config.enabled && config.fireImmune && entity instanceof HappyGhast) {
			// Only these five damage types are blocked. Anything else, such as explosion damage,
			// still goes through.
			if (source.is(DamageTypes.IN_FIRE)
				|| source.is(DamageTypes.ON_FIRE)
				|| source.is(DamageTypes.LAVA)
				|| source.is(DamageTypes.HOT_FLOOR)
				|| source.is(DamageTypes.CAMPFIRE)) {
				cir.setReturnValue(false);
			}
		}
	}
}
