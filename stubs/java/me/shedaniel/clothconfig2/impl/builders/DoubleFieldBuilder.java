// Stand-in for Cloth Config's DoubleFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.DoubleListEntry;
import net.minecraft.network.chat.Component;

public class DoubleFieldBuilder extends FieldBuilder<Double, DoubleFieldBuilder> {
    public DoubleFieldBuilder(Component fieldName, double value) { super(fieldName, value); }
    public DoubleListEntry build() { return new DoubleListEntry(this); }
}
