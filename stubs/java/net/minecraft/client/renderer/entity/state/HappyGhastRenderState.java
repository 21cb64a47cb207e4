// Stand-in for Minecraft's HappyGhastRenderState.
package net.minecraft.client.renderer.entity.state;

public class HappyGhastRenderState {
    public boolean isRidden;
}
