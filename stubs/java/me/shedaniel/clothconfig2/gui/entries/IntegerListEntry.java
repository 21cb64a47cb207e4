// Stand-in for Cloth Config's IntegerListEntry.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

public class IntegerListEntry extends AbstractConfigListEntry<Integer> {
    public IntegerListEntry(FieldBuilder<Integer, ?> field) { super(field); }
}
