package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Lets a sneaking rider descend: the ghast's ridden input goes down by as much as jumping raises it
 * (0.5, scaled like the rest of the input by 3.9 times the flying speed).
 */
@Mixin(HappyGhast.class)
public abstract class HappyGhastSneakDescendMixin {
	/**
	 * Adjusts the vanilla result instead of replacing it, so horizontal and jump input stay as
	 * vanilla computes them.
	 */
	@ModifyReturnValue(method = "getRiddenInput", at = @At("RETURN"))
	private Vec3 happyGhastsPlus$descendWhileSneaking(Vec3 input, Player player) {
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (!config.enabled || !config.sneakDescendsHappyGhast || !player.isShiftKeyDown()) {
			return input;
		}
		// With flying speed 0.08 this is 0.5 × 3.9 × 0.08 = 0.156 downward. Sneaking while jumping
		// therefore cancels out.
		double jumpRise = 0.5F * 3.9F * ((HappyGhast) (Object) this).getAttributeValue(Attributes.FLYING_SPEED);
		return input.subtract(new Vec3(0.0, jumpRise, 0.0));
	}
}
