// Stand-in for Minecraft's tag-backed TagValueOutput and TagValueInput: save data kept as a plain in-memory tree.
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValueTree implements ValueOutput, ValueInput {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    @Override
    public ValueOutputList childrenList(String key) {
        List<ValueInput> children = new ArrayList<>();
        values.put(key, children);
        return () -> {
            ValueTree child = new ValueTree();
            children.add(child);
            return child;
        };
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    @Override
    public long getLongOr(String key, long fallback) {
        return values.get(key) instanceof Long value ? value : fallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ValueInputList childrenListOrEmpty(String key) {
        List<ValueInput> children = values.get(key) instanceof List<?> list ? (List<ValueInput>) list : List.of();
        return children::iterator;
    }
}
