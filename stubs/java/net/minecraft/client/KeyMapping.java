// Stand-in for Minecraft's KeyMapping: counts the presses of a key until the game consumes them.
package net.minecraft.client;

public class KeyMapping {
    private int clickCount;

    public void click() {
        ++clickCount;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        --clickCount;
        return true;
    }
}
