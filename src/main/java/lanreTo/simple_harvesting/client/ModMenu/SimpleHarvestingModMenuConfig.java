/*
 * Gives Mod Menu a factory that opens ConfigScreen on top of the given parent screen. When the
 * modmenu mod is not loaded, it returns null instead.
 */
package lanreTo.simple_harvesting.client.ModMenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import lanreTo.simple_harvesting.client.ConfigScreen;

import net.fabricmc.loader.api.FabricLoader;

public class SimpleHarvestingModMenuConfig implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        if (FabricLoader.getInstance().isModLoaded("modmenu")) {
            return parent -> new ConfigScreen(parent);
        } else {
            return null;
        }
    }
}
