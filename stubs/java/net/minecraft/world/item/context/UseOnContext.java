// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

/**
 * Holds nothing; Minecraft's carries the player, hand, item and clicked block.
 */
public class UseOnContext {
}
