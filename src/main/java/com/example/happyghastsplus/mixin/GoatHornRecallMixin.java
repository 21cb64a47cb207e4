/*
 * Lets a goat horn call nearby armored happy ghasts to the player on the server side. When the
 * horn is used, each qualifying ghast in range gets the player's current position and an absolute
 * expiry tick through HappyGhastRecallAccess.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastRecallAccess;
import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.InstrumentItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InstrumentItem.class)
public class GoatHornRecallMixin {
	/**
	 * This is used twice: first to size the search box, then as a true spherical distance. The box
	 * stretches 120 blocks along each axis, so the squared-distance test removes ghasts sitting in
	 * its corners.
	 */
	private static final double RECALL_RADIUS = 120.0;
	/**
	 * At the standard 20 ticks per second this is one minute. It is added to the current game time
	 * to give an absolute expiry tick.
	 */
	private static final long RECALL_DURATION_TICKS = 1200L;

	/**
	 * The hook injects at HEAD and does not cancel, so the horn's normal use logic still runs
	 * afterwards.
	 */
	@Inject(method = "use", at = @At("HEAD"))
	private void happyGhastsPlus$recallHappyGhasts(
		Level level,
		Player player,
		InteractionHand hand,
		CallbackInfoReturnable<InteractionResult> cir
	) {
		if (!HappyGhastsConfig.get().enabled || level.isClientSide() || !player.getItemInHand(hand).is(Items.GOAT_HORN)) {
			return;
		}
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}

		long expiresAt = serverLevel.getGameTime() + RECALL_DURATION_TICKS;
		// Only fence-knot leashes exclude a ghast. A ghast leashed to a player or any other holder
		// still qualifies.
		serverLevel.getEntitiesOfClass(HappyGhast.class, player.getBoundingBox().inflate(RECALL_RADIUS), ghast ->
				ghast.isAlive()
					&& ghast.isWearingBodyArmor()
					&& !(ghast.getLeashHolder() instanceof LeashFenceKnotEntity)
					&& ghast.distanceToSqr(player) <= RECALL_RADIUS * RECALL_RADIUS
			)
			.forEach(ghast -> ((HappyGhastRecallAccess) ghast).happyGhastsPlus$recallTo(player.position(), expiresAt));
	}
}
