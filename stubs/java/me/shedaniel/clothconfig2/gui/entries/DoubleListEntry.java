// Stand-in for Cloth Config's DoubleListEntry.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

public class DoubleListEntry extends AbstractConfigListEntry<Double> {
    public DoubleListEntry(FieldBuilder<Double, ?> field) { super(field); }
}
