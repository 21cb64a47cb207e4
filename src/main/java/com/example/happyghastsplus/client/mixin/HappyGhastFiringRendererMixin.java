/*
 * Copies the ghast's firing flag into its render state while the state is extracted, then swaps in
 * the firing texture whenever that flag is set. The flag has to be carried across because texture
 * lookup receives only the render state, never the entity.
 */
package com.example.happyghastsplus.client.mixin;

import com.example.happyghastsplus.HappyGhastEnergyAccess;
import com.example.happyghastsplus.client.HappyGhastFiringRenderStateAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hands the firing flag on to the render state, and draws a firing Happy Ghast with its firing texture. */
@Environment(EnvType.CLIENT)
@Mixin(HappyGhastRenderer.class)
public class HappyGhastFiringRendererMixin {
    @Unique
    private static final Identifier FIRING_TEXTURE =
            Identifier.fromNamespaceAndPath("happy-ghasts", "textures/entity/happy_ghast_firing.png");

    /**
     * Runs after vanilla has filled the state, so nothing vanilla writes afterwards can replace
     * the flag set here.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void happyGhastsPlus$extractFiring(HappyGhast ghast, HappyGhastRenderState state, float partialTick, CallbackInfo ci) {
        ((HappyGhastFiringRenderStateAccess) state).happyGhastsPlus$setFiringFireball(
                ((HappyGhastEnergyAccess) ghast).happyGhastsPlus$isFiringFireball());
    }

    @Inject(method = "getTextureLocation", at = @At("HEAD"), cancellable = true)
    private void happyGhastsPlus$firingTexture(HappyGhastRenderState state, CallbackInfoReturnable<Identifier> cir) {
        // When the ghast is not firing, the injector returns without a value and the vanilla
        // texture lookup carries on.
        if (((HappyGhastFiringRenderStateAccess) state).happyGhastsPlus$isFiringFireball()) {
            cir.setReturnValue(FIRING_TEXTURE);
        }
    }
}
