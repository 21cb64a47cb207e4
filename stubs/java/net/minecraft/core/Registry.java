// Stand-in for Minecraft's Registry: the ids of registered values.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<T, Identifier> keys = new HashMap<>();

    public <V extends T> V register(Identifier id, V value) {
        keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) { return keys.get(value); }
}
