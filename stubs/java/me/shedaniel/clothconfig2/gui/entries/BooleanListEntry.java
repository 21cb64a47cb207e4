// Stand-in for Cloth Config's BooleanListEntry.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    public BooleanListEntry(FieldBuilder<Boolean, ?> field) { super(field); }
}
