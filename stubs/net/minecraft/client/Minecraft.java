package net.minecraft.client;

import java.io.File;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Minecraft's client: its player, its screens and the server that it is connected to.
 * A dedicated server has no client, so there it cannot be had.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public Player player;
    public File gameDirectory;
    private ServerData currentServer;

    public static Minecraft getInstance() {
        FabricLoader loader = FabricLoader.getInstance();
        if (loader != null && loader.getEnvironmentType() == EnvType.SERVER) throw new NoClassDefFoundError("net/minecraft/client/Minecraft");
        return INSTANCE;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }

    /** The host joins a remote server (null: back in single-player). */
    public void setCurrentServer(ServerData server) {
        currentServer = server;
    }

    /** Runs the task on the client thread, which here is the calling one. */
    public void execute(Runnable task) {
        // Minecraft queues tasks sent from other threads; this stub always runs them at once.
        task.run();
    }
}
