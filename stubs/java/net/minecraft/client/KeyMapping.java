// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    private int clickCount;

    /**
     * Takes no key and counts one press on this mapping only, unlike Minecraft's static
     * click(key), which finds the mapping by its key.
     */
    public void click() { ++clickCount; }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        --clickCount;
        return true;
    }
}
