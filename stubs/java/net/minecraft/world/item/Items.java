// Stand-in for Minecraft's Items: the ones the mod names, and the harness a Happy Ghast wears.
package net.minecraft.world.item;

public class Items {
    public static final Item SNOWBALL = new Item();
    public static final Item GHAST_TEAR = new Item();
    public static final Item FIRE_CHARGE = new Item();
    public static final Item PHANTOM_MEMBRANE = new Item();
    public static final Item WHITE_HARNESS = new Item();
    public static final Item GOAT_HORN = new InstrumentItem();
}
