package com.example.happyghastsplus.client.mixin;

import com.example.happyghastsplus.HappyGhastEnergy;
import com.example.happyghastsplus.HappyGhastEnergyAccess;
import com.example.happyghastsplus.HappyGhastsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Util;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws a pixel icon row for the fireball energy above the hotbar while the local player rides a
 * Happy Ghast, optionally keeping it visible and fading it out for a while after dismounting.
 */
@Environment(EnvType.CLIENT)
@Mixin(Hud.class)
public class HappyGhastEnergyHudMixin {
    /**
     * Each slot texture is 4 by 8 pixels, and slots are 4 pixels apart, so neighbouring slots
     * touch with no gap.
     */
    private static final int ENERGY_TEXTURE_WIDTH = 4;
    private static final int ENERGY_TEXTURE_HEIGHT = 8;
    private static final int ENERGY_SLOT_SPACING = 4;
    private static final Identifier FILLED_ENERGY_TEXTURE =
            Identifier.fromNamespaceAndPath("happy-ghasts", "textures/gui/fireball_meter_filled.png");
    private static final Identifier EMPTY_ENERGY_TEXTURE =
            Identifier.fromNamespaceAndPath("happy-ghasts", "textures/gui/fireball_meter_empty.png");

    /**
     * Static state carries over between frames: whether the player was riding last frame, when the
     * dismount happened (-1 means none), and the last ghast and readings used for the fade.
     */
    @Unique private static boolean happyGhastsPlus$wasRidingGhast = false;
    @Unique private static long happyGhastsPlus$dismountTimeMs = -1L;
    @Unique private static HappyGhast happyGhastsPlus$lastRiddenGhast = null;
    @Unique private static int happyGhastsPlus$lastEnergy = 0;
    @Unique private static int happyGhastsPlus$lastOverfeed = 0;

    @Inject(method = "extractHotbarAndDecorations", at = @At("TAIL"))
    private void happyGhastsPlus$renderEnergyCounter(
            GuiGraphicsExtractor graphics,
            DeltaTracker deltaTracker,
            CallbackInfo ci) {
        LocalPlayer player = Minecraft.getInstance().player;
        HappyGhastsConfig.Values config = HappyGhastsConfig.get();
        // Any frame where the gauge is hidden clears dismount tracking, so a fade never resumes
        // after the HUD comes back.
        if (!config.enabled || !config.showEnergyHud || player == null || player.isDeadOrDying()
                || Minecraft.getInstance().level == null) {
            // Reset state when UI elements are not being displayed
            happyGhastsPlus$wasRidingGhast = false;
            happyGhastsPlus$dismountTimeMs = -1L;
            happyGhastsPlus$lastRiddenGhast = null;
            return;
        }

        HappyGhast happyGhast;
        int energy;
        int overfeed;
        float dismountAlpha = 1.0f;
        boolean isCurrentlyRiding = player.getVehicle() instanceof HappyGhast;

        if (isCurrentlyRiding) {
            // Currently mounted: reset dismount timer and cache all data
            happyGhast = (HappyGhast) player.getVehicle();
            happyGhastsPlus$wasRidingGhast = true;
            happyGhastsPlus$dismountTimeMs = -1L;
            // Keeping the ghast lets the fade go on reading live energy after dismount.
            happyGhastsPlus$lastRiddenGhast = happyGhast;

            energy = ((HappyGhastEnergyAccess) happyGhast).happyGhastsPlus$getFireballEnergy();
            overfeed = ((HappyGhastEnergyAccess) happyGhast).happyGhastsPlus$getFireballOverfeed();
            // Cache for dismount persistence
            happyGhastsPlus$lastEnergy = energy;
            happyGhastsPlus$lastOverfeed = overfeed;
        } else {
            // Not mounted: check if we should show dismount fade
            if (!config.enableFireballMeterDismountFade) {
                // Feature disabled - clear tracking
                happyGhastsPlus$wasRidingGhast = false;
                happyGhastsPlus$dismountTimeMs = -1L;
                happyGhastsPlus$lastRiddenGhast = null;
                return;
            }

            // Feature enabled - track dismount and show with fade-out
            if (happyGhastsPlus$wasRidingGhast) {
                // Just dismounted: record the time
                happyGhastsPlus$wasRidingGhast = false;
                // Set only on the first frame after riding ends, so the fade is timed from that
                // moment.
                happyGhastsPlus$dismountTimeMs = Util.getMillis();
            }

            // -1 means no dismount is in progress; this is also the case once a fade has finished.
            if (happyGhastsPlus$dismountTimeMs <= 0L) {
                // No recent dismount - don't show
                return;
            }

            // Calculate time since dismount and get alpha for fade effect
            long currentTimeMs = Util.getMillis();
            long timeSinceDismountMs = currentTimeMs - happyGhastsPlus$dismountTimeMs;
            // Converts the config seconds to milliseconds; for example, 2.0 stay and 1.0 fade give
            // 2000 and 1000.
            long stayMs = (long) (config.fireballMeterDismountStaySeconds * 1000.0);
            long fadeMs = (long) (config.fireballMeterDismountFadeSeconds * 1000.0);
            dismountAlpha = HappyGhastEnergy.calculateDismountAlpha(timeSinceDismountMs, stayMs, fadeMs);

            // Below 0.001 the gauge counts as gone and tracking ends, instead of drawing an
            // invisible bar.
            if (dismountAlpha <= 0.001f) {
                // Fully faded - reset and don't show
                happyGhastsPlus$dismountTimeMs = -1L;
                happyGhastsPlus$lastRiddenGhast = null;
                return;
            }

            // Still fading - read from the ghast we rode while it still exists
            if (happyGhastsPlus$lastRiddenGhast != null && !happyGhastsPlus$lastRiddenGhast.isRemoved()) {
                energy = ((HappyGhastEnergyAccess) happyGhastsPlus$lastRiddenGhast).happyGhastsPlus$getFireballEnergy();
                overfeed = ((HappyGhastEnergyAccess) happyGhastsPlus$lastRiddenGhast).happyGhastsPlus$getFireballOverfeed();
                // Update cache to stay fresh
                happyGhastsPlus$lastEnergy = energy;
                happyGhastsPlus$lastOverfeed = overfeed;
            } else {
                // Fallback to last cached values if ghast removed
                energy = happyGhastsPlus$lastEnergy;
                overfeed = happyGhastsPlus$lastOverfeed;
            }
        }

        // Calculate alpha value for rendering (0-255)
        int alpha255 = Math.clamp(Math.round(dismountAlpha * 255.0f), 0, 255);
        int borderColor = ARGB.color(alpha255, 0, 0, 0);

        int x = graphics.guiWidth() / 2 + 11;
        int y = graphics.guiHeight() - 61;
        for (int i = 0; i < config.maxFireballEnergy; ++i) {
            // Slots below the current energy are drawn filled; energy above maxFireballEnergy
            // simply fills every slot.
            happyGhastsPlus$drawEnergySlot(graphics, x + i * ENERGY_SLOT_SPACING, y, i < energy, dismountAlpha);
        }

        // Outline around the whole energy bar row.
        int barWidth = config.maxFireballEnergy * ENERGY_SLOT_SPACING + 2;
        int barHeight = 10;
        graphics.outline(x, y, barWidth, barHeight, borderColor);

        if (config.enableFireballOverfeed && overfeed > 0) {
            // At least 1, so a zero limit cannot cause a division by zero.
            int maxOverfeed = Math.max(1, config.maxFireballOverfeed);
            float progress = Math.min(1.0f, (float) overfeed / maxOverfeed);
            // For example, overfeed 8 of 16 on a 66-wide bar gives 33 pixels. Any overfeed shows
            // at least 1 pixel, and overfeed past the limit stops at full width.
            int fillWidth = Math.clamp(Math.round(barWidth * progress), 1, barWidth);
            // Yellow border color with alpha
            int yellowColor = ARGB.color(alpha255, 255, 204, 0);
            // Draw top border
            graphics.fill(x, y, x + fillWidth, y + 1, yellowColor);
            // Draw bottom border
            graphics.fill(x, y + barHeight - 1, x + fillWidth, y + barHeight, yellowColor);
            // Draw left border (vertical line)
            graphics.fill(x, y + 1, x + 1, y + barHeight - 1, yellowColor);
            // Draw right border only if we're at the full width
            if (fillWidth >= barWidth) {
                // The open right edge shows a partial charge; the border closes only when full.
                graphics.fill(x + barWidth - 1, y + 1, x + barWidth, y + barHeight - 1, yellowColor);
            }
        }
    }

    /**
     * Each texture is drawn one pixel in from x and y, inside the row's outline.
     */
    @Unique
    private static void happyGhastsPlus$drawEnergySlot(
            GuiGraphicsExtractor graphics,
            int x,
            int y,
            boolean filled,
            float alpha) {
        Identifier texture = filled ? FILLED_ENERGY_TEXTURE : EMPTY_ENERGY_TEXTURE;
        // Apply alpha to the texture color
        int color = ARGB.white(alpha);
        // A white tint scaled by alpha leaves the texture colours unchanged and only fades them.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                texture,
                x + 1,
                y + 1,
                0.0f,
                0.0f,
                ENERGY_TEXTURE_WIDTH,
                ENERGY_TEXTURE_HEIGHT,
                ENERGY_TEXTURE_WIDTH,
                ENERGY_TEXTURE_HEIGHT,
                color);
    }
}
