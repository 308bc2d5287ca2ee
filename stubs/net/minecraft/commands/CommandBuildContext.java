package net.minecraft.commands;

/** Stand-in for Minecraft's CommandBuildContext: the registries that command arguments may look up. */
public interface CommandBuildContext {
}
