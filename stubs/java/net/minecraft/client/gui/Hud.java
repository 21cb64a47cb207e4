// Stand-in for Minecraft's Hud.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class Hud {
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        extractHotbarAndDecorations(graphics, deltaTracker);
    }

    private void extractHotbarAndDecorations(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        int center = graphics.guiWidth() / 2;
        // Only a translucent black bar where the hotbar sits, with no slots, items or health.
        graphics.fill(center - 91, graphics.guiHeight() - 22, center + 91, graphics.guiHeight(), 0x80000000);
    }
}
