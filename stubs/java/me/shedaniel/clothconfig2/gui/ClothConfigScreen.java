// Stand-in for Cloth Config's config screen: saves as Cloth does, refusing entries out of bounds.
package me.shedaniel.clothconfig2.gui;

import java.util.*;

import me.shedaniel.clothconfig2.api.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, Screen parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() { return categories; }

    public boolean saveAll() {
        List<AbstractConfigListEntry<?>> entries = categories.stream().flatMap(category -> category.getEntries().stream()).toList();
        if (entries.stream().anyMatch(entry -> entry.getError().isPresent())) {
            return false;
        }
        entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        return true;
    }
}
