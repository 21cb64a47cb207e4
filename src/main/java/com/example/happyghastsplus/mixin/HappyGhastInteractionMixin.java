/*
 * Intercepts right-clicks on a Happy Ghast before the vanilla handler runs, so that snowballs,
 * ghast tears, fire charges and phantom membranes heal the ghast or feed its fireball energy
 * through HappyGhastEnergyAccess, using amounts from HappyGhastsConfig. Healing and item use
 * happen only on the server, but both sides return SUCCESS for these items, so the vanilla
 * interaction is skipped for them. Other items, or a disabled config, fall through to vanilla.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastEnergyAccess;
import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HappyGhast.class)
public class HappyGhastInteractionMixin {
    private static final long TICKS_PER_SECOND = 20L;

    /**
     * HEAD plus cancellable means that setting a return value on cir cancels vanilla mobInteract,
     * while returning without setting one lets vanilla run.
     */
    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void happyGhastsPlus$feedHappyGhast(
        Player player,
        InteractionHand hand,
        CallbackInfoReturnable<InteractionResult> cir
    ) {
        ItemStack item = player.getItemInHand(hand);
        // The cast goes through Object because the compiler sees this as the mixin class; at
        // runtime the code is merged into HappyGhast.
        HappyGhast ghast = (HappyGhast) (Object) this;
        HappyGhastsConfig.Values config = HappyGhastsConfig.get();
        if (!config.enabled) {
            return;
        }

        if (item.is(Items.SNOWBALL)) {
            // At full health the snowball is neither used nor consumed, yet SUCCESS is still
            // returned below, so vanilla handling is skipped either way.
            if (!player.level().isClientSide() && ghast.getHealth() < ghast.getMaxHealth()) {
                ghast.heal(config.snowballHealing);
                happyGhastsPlus$consumeItem(player, item);
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        }

        if (item.is(Items.GHAST_TEAR)) {
            if (!player.level().isClientSide()) {
                boolean healed = ghast.getHealth() < ghast.getMaxHealth();
                if (healed) {
                    ghast.heal(config.ghastTearHealing);
                }

                boolean restoredEnergyOrOverfeed = happyGhastsPlus$feedFireballEnergyOrOverfeed(
                    ghast,
                    config.ghastTearEnergy
                );

                // The tear is kept by the player only when it neither healed nor placed any energy
                // or overfeed.
                if (healed || restoredEnergyOrOverfeed) {
                    happyGhastsPlus$consumeItem(player, item);
                }
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        }

        if (item.is(Items.FIRE_CHARGE)) {
            if (!player.level().isClientSide()
                && happyGhastsPlus$feedFireballEnergyOrOverfeed(ghast, config.fireChargeEnergy)) {
                happyGhastsPlus$consumeItem(player, item);
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        }

        // Any other item leaves cir untouched, so the vanilla interaction proceeds.
        if (!item.is(Items.PHANTOM_MEMBRANE)) {
            return;
        }

        // Unlike the other items, the membrane heals and is consumed with no health check, and its
        // energy is handed to scheduleFireballEnergy with a recharge tick count instead of being
        // added at once.
        if (!player.level().isClientSide()) {
            ghast.heal(config.phantomMembraneHealing);
            ((HappyGhastEnergyAccess) ghast).happyGhastsPlus$scheduleFireballEnergy(
                config.phantomMembraneEnergy,
                config.phantomMembraneRechargeTicks
            );
            happyGhastsPlus$consumeItem(player, item);
        }
        cir.setReturnValue(InteractionResult.SUCCESS);
    }

    // Adds one energy per charge; once energy is full, each further charge goes to overfeed instead.
    private static boolean happyGhastsPlus$feedFireballEnergyOrOverfeed(HappyGhast ghast, int amount) {
        HappyGhastEnergyAccess energy = (HappyGhastEnergyAccess) ghast;
        boolean addedAny = false;

        for (int charge = 0; charge < amount; charge++) {
            // Energy is tried first and overfeed only when addFireballEnergy returns false; for
            // example, amount 3 with room for one energy gives energy, then overfeed, then
            // overfeed.
            if (energy.happyGhastsPlus$addFireballEnergy()) {
                addedAny = true;
            } else if (energy.happyGhastsPlus$addFireballOverfeed(1)) {
                addedAny = true;
            } else {
                // Stops at the first charge that neither call accepts; remaining charges are
                // dropped, and the result still reports any earlier charge that landed.
                break;
            }
        }

        return addedAny;
    }

    private static void happyGhastsPlus$consumeItem(Player player, ItemStack item) {
        // Instabuild (creative) players keep the item; otherwise one is removed from the held
        // stack itself.
        if (!player.getAbilities().instabuild) {
            item.shrink(1);
        }
    }
}
