package net.minecraft.resources;

/** Stand-in for Minecraft's Identifier: a namespaced name such as simple_harvesting:custom_category. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }
}
