// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item SNOWBALL = new Item();
    public static final Item GHAST_TEAR = new Item();
    public static final Item FIRE_CHARGE = new Item();
    public static final Item PHANTOM_MEMBRANE = new Item();
    public static final Item WHITE_HARNESS = new Item();
    /**
     * Every other item is a plain Item, while Minecraft's snowball and fire charge have their own
     * classes that act on use.
     */
    public static final Item GOAT_HORN = new InstrumentItem();
}
