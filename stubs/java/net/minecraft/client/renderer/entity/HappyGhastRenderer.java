// Stand-in for Minecraft's HappyGhastRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

public class HappyGhastRenderer {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/ghast/happy_ghast.png");

    public HappyGhastRenderState createRenderState() { return new HappyGhastRenderState(); }

    /**
     * Fills only isRidden and ignores partialTick, where Minecraft's renderer fills the rest of
     * the mob state too.
     */
    public void extractRenderState(HappyGhast entity, HappyGhastRenderState state, float partialTick) {
        state.isRidden = entity.getFirstPassenger() != null;
    }

    public Identifier getTextureLocation(HappyGhastRenderState state) { return TEXTURE; }
}
