// Stand-in for Cloth Config's AbstractConfigListEntry.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T extends Comparable<T>> {
    private final FieldBuilder<T, ?> field;
    private T value;

    protected AbstractConfigListEntry(FieldBuilder<T, ?> field) {
        this.field = field;
        this.value = field.getValue();
    }

    public Component getFieldName() { return field.getFieldName(); }
    public T getValue() { return value; }
    public void setValue(T value) { this.value = value; }

    public Optional<Component> getError() {
        if (field.getMin() != null && value.compareTo(field.getMin()) < 0) {
            return Optional.of(Component.literal("Value too low, must be at least " + field.getMin()));
        }
        if (field.getMax() != null && value.compareTo(field.getMax()) > 0) {
            return Optional.of(Component.literal("Value too high, must be at most " + field.getMax()));
        }
        return Optional.empty();
    }

    public void save() {
        if (field.getSaveConsumer() != null) {
            field.getSaveConsumer().accept(value);
        }
    }
}
