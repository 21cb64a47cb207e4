// Stand-in for Minecraft's UseOnContext: only named in the signature of Item.useOn.
package net.minecraft.world.item.context;

public class UseOnContext {
}
