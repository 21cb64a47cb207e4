// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    long getLongOr(String key, long fallback);

    float getFloatOr(String key, float fallback);

    ValueInputList childrenListOrEmpty(String key);

    interface ValueInputList extends Iterable<ValueInput> {
    }
}
