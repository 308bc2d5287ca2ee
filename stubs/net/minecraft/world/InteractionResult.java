package net.minecraft.world;

/** Stand-in for Minecraft's InteractionResult: what became of a click. */
public enum InteractionResult {
    SUCCESS,
    FAIL,
    PASS
}
