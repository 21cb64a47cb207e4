// Stand-in for Cloth Config's IntFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.IntegerListEntry;
import net.minecraft.network.chat.Component;

public class IntFieldBuilder extends FieldBuilder<Integer, IntFieldBuilder> {
    public IntFieldBuilder(Component fieldName, int value) { super(fieldName, value); }
    public IntegerListEntry build() { return new IntegerListEntry(this); }
}
