// Stand-in for Minecraft's ValueOutput.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putInt(String key, int value);

    void putLong(String key, long value);

    void putFloat(String key, float value);

    ValueOutputList childrenList(String key);

    interface ValueOutputList {
        ValueOutput addChild();
    }
}
