package net.minecraft.world.item.component;

/** Stand-in for Minecraft's SwingAnimation: how an arm swings. */
public enum SwingAnimation {
    DEFAULT
}
