/*
 * Gives Mod Menu a config screen factory; the method reference to create receives the parent
 * screen that Mod Menu passes in.
 */
package com.example.happyghastsplus.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class HappyGhastsModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return HappyGhastsConfigScreen::create;
    }
}
