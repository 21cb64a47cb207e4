// Stand-in for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.*;
import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public BooleanToggleBuilder startBooleanToggle(Component name, boolean value) {
        return new BooleanToggleBuilder(name, value);
    }

    public IntFieldBuilder startIntField(Component name, int value) { return new IntFieldBuilder(name, value); }

    public DoubleFieldBuilder startDoubleField(Component name, double value) {
        return new DoubleFieldBuilder(name, value);
    }
}
