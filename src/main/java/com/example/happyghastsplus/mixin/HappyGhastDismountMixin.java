/*
 * When both the mod and the sneak-descends option are on, keeps a player mounted on a happy ghast.
 * It forces the stop-riding check to return false before vanilla evaluates it, so that check
 * cannot trigger a dismount while the vehicle is a happy ghast.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class HappyGhastDismountMixin {
	@Inject(method = "wantsToStopRiding", at = @At("HEAD"), cancellable = true)
	private void happyGhastsPlus$keepSneakForDescending(CallbackInfoReturnable<Boolean> cir) {
		Player player = (Player) (Object) this;
		if (HappyGhastsConfig.get().enabled && HappyGhastsConfig.get().sneakDescendsHappyGhast && player.getVehicle() instanceof HappyGhast) {
			cir.setReturnValue(false);
		}
	}
}
