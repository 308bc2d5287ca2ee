package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft's ServerData: the remote server that the client is connected to. */
public record ServerData(String name, String ip) {
}
