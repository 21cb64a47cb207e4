/*
 * Makes regular ghasts take damage from large fireballs launched by a happy ghast while the mod is
 * enabled. It does this by rewriting the ghast's invulnerability result after vanilla has worked
 * it out.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Ghast.class)
public class GhastFireballDamageMixin {
	@Inject(method = "isInvulnerableTo", at = @At("RETURN"), cancellable = true)
	private void happyGhastsPlus$allowHappyGhastFireballs(
		ServerLevel level,
		DamageSource source,
		CallbackInfoReturnable<Boolean> cir
	) {
		if (!HappyGhastsConfig.get().enabled) {
			return;
		}
		// Only a result that is already true is flipped to false, so this hook never makes a ghast
		// invulnerable. The fireball must be the direct damage entity and its owner must be a
		// HappyGhast.
		if (cir.getReturnValue()
			&& source.getDirectEntity() instanceof LargeFireball fireball
			&& fireball.getOwner() instanceof HappyGhast) {
			cir.setReturnValue(false);
		}
	}
}
