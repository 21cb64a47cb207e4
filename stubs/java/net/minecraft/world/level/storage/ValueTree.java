// Stand-in for Minecraft's TagValueOutput and TagValueInput: save data as an in-memory tree.
package net.minecraft.world.level.storage;

import java.util.*;

public class ValueTree implements ValueOutput, ValueInput {
    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }

    public ValueOutputList childrenList(String key) {
        List<ValueInput> children = new ArrayList<>();
        values.put(key, children);
        return () -> {
            ValueTree child = new ValueTree();
            children.add(child);
            return child;
        };
    }

    /**
     * Here and below, gives the fallback when the key holds another number type, while Minecraft's
     * tag-backed reader converts between number types.
     */
    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return values.get(key) instanceof Long value ? value : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        return values.get(key) instanceof Float value ? value : fallback;
    }

    @SuppressWarnings("unchecked")
    public ValueInputList childrenListOrEmpty(String key) {
        List<ValueInput> children = values.get(key) instanceof List<?> list ? (List<ValueInput>) list : List.of();
        return children::iterator;
    }
}
