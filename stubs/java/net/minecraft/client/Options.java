// Stand-in for Minecraft's Options: the key mappings the game and the mod read.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping();
    public final KeyMapping keySprint = new KeyMapping();
}
