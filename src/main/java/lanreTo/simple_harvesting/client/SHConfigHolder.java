/*
 * Holds the ServerConfig instances for one process and picks one by side: a dedicated server uses
 * serverConfig from serverconfigs/simple_harvesting-server.json, any other environment uses config
 * and publishes it to Simple_harvesting.CONFIG. The load and reload methods construct the instance
 * on first call and reload it in place afterwards. The getters choose between the two fields
 * through isOnServer.
 */
package lanreTo.simple_harvesting.client;

import lanreTo.simple_harvesting.ServerConfig;
import lanreTo.simple_harvesting.ServerConfigHolder;
import lanreTo.simple_harvesting.Simple_harvesting;

import java.io.File;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class SHConfigHolder {

    public static ServerConfig config;
    public static ServerConfig serverConfig;
    /**
     * The non-dedicated side reads and writes the file that ServerConfigHolder.SERVER_CONFIG_FILE
     * names.
     */
    public static final File CONFIG_FILE = ServerConfigHolder.SERVER_CONFIG_FILE;
    /**
     * A relative path, so it resolves against the process working directory.
     */
    public static final File SERVER_CONFIG_FILE = new File(new File("serverconfigs"), "simple_harvesting-server.json");

    public static void loadConfig() {
        // Reloading into the existing object keeps references to it valid while they see the new
        // values.
        if (isDedicatedServer()) {
            if (serverConfig == null) {
                serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
            } else {
                serverConfig.load();
            }
        } else {
            if (config == null) {
                config = new ServerConfig(CONFIG_FILE);
            } else {
                config.load();
            }
            // Only the non-dedicated side sets Simple_harvesting.CONFIG, so a dedicated server
            // leaves it as it was.
            Simple_harvesting.CONFIG = config;
        }
    }

    public static void saveConfig() {
        if (isDedicatedServer()) {
            // Does nothing if no load has happened yet.
            if (serverConfig != null) serverConfig.save();
        } else {
            if (config != null) config.save();
        }
    }

    public static void reloadConfig() {
        if (isDedicatedServer()) {
            if (serverConfig != null) {
                serverConfig.load();
            } else {
                serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
            }
        } else {
            if (config != null) {
                config.load();
            } else {
                config = new ServerConfig(CONFIG_FILE);
            }
            Simple_harvesting.CONFIG = config;
            // The chat message is queued onto the client thread through execute and is dropped
            // when no player exists.
            Minecraft.getInstance().execute(() -> {
                if (Minecraft.getInstance().player != null) {
                    Minecraft.getInstance().player.sendSystemMessage(Component.literal("§aSimple Harvesting config reloaded!"));
                }
            });
        }
    }

    /**
     * Same as reloadConfig without the chat message.
     */
    public static void reloadConfigWithoutMessage() {
        if (isDedicatedServer()) {
            if (serverConfig != null) {
                serverConfig.load();
            } else {
                serverConfig = new ServerConfig(SERVER_CONFIG_FILE);
            }
        } else {
            if (config != null) {
                config.load();
            } else {
                config = new ServerConfig(CONFIG_FILE);
            }
            Simple_harvesting.CONFIG = config;
        }
    }

    public static boolean isFieldBreakOnJumpDisabled() {
        // A dedicated server reads serverConfig. A client chooses by whether a multiplayer server
        // is connected, so a client joining a server reads serverConfig, which is only filled on a
        // dedicated server; with it null these return false.
        if (isOnServer()) {
            return serverConfig != null && serverConfig.DisableFieldBreakOnJump;
        } else {
            return config != null && config.DisableFieldBreakOnJump;
        }
    }

    /**
     * Like isFieldBreakOnJumpDisabled, this returns false when the chosen instance was never
     * created.
     */
    public static boolean isHoeUsesEnabled() {
        if (isOnServer()) {
            return serverConfig != null && serverConfig.HoeUsesEnabled;
        } else {
            return config != null && config.HoeUsesEnabled;
        }
    }

    public static boolean isOnServer() {
        // The || short-circuits, so on a dedicated server Minecraft.getInstance() is never
        // reached.
        return isDedicatedServer() || Minecraft.getInstance().getCurrentServer() != null;
    }

    private static boolean isDedicatedServer() {
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER;
    }
}
