// Stand-in for Minecraft's HappyGhastRenderState: what the renderer draws of one Happy Ghast in a frame.
package net.minecraft.client.renderer.entity.state;

public class HappyGhastRenderState {
    public boolean isRidden;
}
