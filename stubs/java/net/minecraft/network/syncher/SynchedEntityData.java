// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) { this.values = values; }

    /**
     * The owner is ignored: one counter shared by all classes numbers every accessor, where
     * Minecraft numbers ids per class.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor)) {
            throw new IllegalArgumentException("Unknown entity data " + accessor);
        }
        return (T) values.get(accessor);
    }

    /**
     * Stores with no change check, dirty flag or entity callback.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        get(accessor);
        values.put(accessor, value);
    }

    // Takes the values of the same entity on the server, as the game's entity data packets do.
    public void assignValues(SynchedEntityData source) { values.putAll(source.values); }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.putIfAbsent(accessor, value) != null) {
                throw new IllegalArgumentException("Duplicate entity data " + accessor);
            }
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
