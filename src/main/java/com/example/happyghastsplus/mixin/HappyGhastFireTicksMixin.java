/*
 * After every happy ghast tick, puts out any fire on it unless it is in lava, when the mod and the
 * clear-fire option are enabled. There is no side check, so this runs on both client and server.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HappyGhast.class)
public class HappyGhastFireTicksMixin {
	@Inject(method = "tick", at = @At("TAIL"))
	private void happyGhastsPlus$clearLingeringFire(CallbackInfo ci) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (config.enabled && config.clearFireOutsideLava && !ghast.isInLava()) {
			ghast.setRemainingFireTicks(0);
		}
	}
}
