// Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn; a missing texture draws as missingno.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.*;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public static final Identifier MISSING_TEXTURE = Identifier.withDefaultNamespace("missingno");
    private final int width;
    private final int height;
    public final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public void fill(int x0, int y0, int x1, int y1, int color) { drawn.add(new Drawn(null, x0, y0, x1, y1, color)); }

    public void outline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /**
     * Records the draw only: the pipeline, u, v, textureWidth and textureHeight are ignored, and a
     * texture not on the classpath is stored as missingno rather than drawn.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight, int color) {
        boolean found = getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        drawn.add(new Drawn(found ? texture : MISSING_TEXTURE, x, y, x + width, y + height, color));
    }

    public record Drawn(Identifier texture, int x0, int y0, int x1, int y1, int color) {
    }
}
