/*
 * Keeps the single shared ServerConfig in a static field that starts as null. loadConfig and
 * reloadConfig both build it from the file on first use and reread the file after that. saveConfig
 * does nothing until an instance exists.
 */
package lanreTo.simple_harvesting;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

public class ServerConfigHolder {
    public static ServerConfig serverConfig;

    /**
     * The file sits in Fabric's config directory under a fixed name.
     */
    public static final File SERVER_CONFIG_FILE =
            FabricLoader.getInstance().getConfigDir().resolve("simple_harvesting.json").toFile();

    public static void loadConfig() {
        if (serverConfig == null) {
            serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
        } else {
            serverConfig.load();
        }
    }

    public static void saveConfig() {
        if (serverConfig != null) {
            serverConfig.save();
        }
    }

    public static void reloadConfig() {
        if (serverConfig != null) {
            serverConfig.load();
        } else {
            serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
        }
    }
}
