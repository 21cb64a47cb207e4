/*
 * Turns a right-click by a player riding a Happy Ghast into a fireball request. When the mod is
 * enabled and the main-hand item has no right-click behaviour of its own, it sends
 * FireHappyGhastPayload to the server and cancels the normal item use. Whether an item has such
 * behaviour is judged from its use duration and, by reflection, from whether its class replaces
 * Item's use, useOn or interactLivingEntity.
 */
package com.example.happyghastsplus.client.mixin;

import com.example.happyghastsplus.FireHappyGhastPayload;
import com.example.happyghastsplus.HappyGhastsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts a right-click while the local player rides a Happy Ghast and sends the fire payload to
 * the server instead, unless the main-hand item has its own right-click behavior.
 */
@Environment(EnvType.CLIENT)
@Mixin(Minecraft.class)
public class HappyGhastFireInputMixin {

    /**
     * Injected at HEAD, so cancelling skips all of startUseItem for that click.
     */
    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void happyGhastsPlus$fireMountedHappyGhast(CallbackInfo ci) {
        Minecraft client = (Minecraft) (Object) this;
        LocalPlayer player = client.player;
        if (!HappyGhastsConfig.get().enabled
                || player == null
                || !(player.getVehicle() instanceof HappyGhast)) {
            return;
        }
        // An empty main hand counts as having no right-click function, so it falls through to
        // firing.
        if (happyGhastsPlus$hasRightClickFunction(player.getMainHandItem(), player)) {
            // Held item keeps its normal right-click behavior.
            return;
        }

        ClientPlayNetworking.send(new FireHappyGhastPayload());
        ci.cancel();
    }

    private static boolean happyGhastsPlus$hasRightClickFunction(ItemStack stack, LocalPlayer player) {
        if (stack.isEmpty()) return false;
        Item item = stack.getItem();
        // A positive use duration covers items that are used over time, such as food or bows, even
        // when they don't override the checked methods.
        return stack.getUseDuration(player) > 0
                || happyGhastsPlus$overrides(item, "use", Level.class, Player.class, InteractionHand.class)
                || happyGhastsPlus$overrides(item, "useOn", UseOnContext.class)
                || happyGhastsPlus$overrides(item, "interactLivingEntity",
                ItemStack.class, Player.class, LivingEntity.class, InteractionHand.class);
    }

    private static boolean happyGhastsPlus$overrides(Item item, String name, Class<?>... parameters) {
        try {
            // getMethod also finds inherited public methods; for example, a plain item resolves
            // use to Item itself and yields false, while a subclass that overrides use yields
            // true.
            return item.getClass().getMethod(name, parameters).getDeclaringClass() != Item.class;
        } catch (NoSuchMethodException ex) {
            // If no method with that signature exists, it counts as not overridden, which lets the
            // fire request go through.
            return false;
        }
    }
}
