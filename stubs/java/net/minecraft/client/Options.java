// Stand-in for Minecraft's Options.
package net.minecraft.client;

/**
 * Only two key mappings, unlike Minecraft's Options, which holds every binding.
 */
public class Options {
    public final KeyMapping keyUse = new KeyMapping();
    public final KeyMapping keySprint = new KeyMapping();
}
