// Stand-in for Cloth Config's FieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

@SuppressWarnings("unchecked")
public abstract class FieldBuilder<T extends Comparable<T>, SELF extends FieldBuilder<T, SELF>> {
    private final Component fieldName;
    private final T value;
    /**
     * The default is stored but never read in this stub, whereas Cloth Config uses it for an
     * entry's reset button.
     */
    private T defaultValue;
    private T min;
    private T max;
    private Consumer<T> saveConsumer;

    protected FieldBuilder(Component fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return (SELF) this;
    }

    public SELF setMin(T min) {
        this.min = min;
        return (SELF) this;
    }

    public SELF setMax(T max) {
        this.max = max;
        return (SELF) this;
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return (SELF) this;
    }

    public Component getFieldName() { return fieldName; }
    public T getValue() { return value; }
    public T getMin() { return min; }
    public T getMax() { return max; }
    public Consumer<T> getSaveConsumer() { return saveConsumer; }
}
