package net.minecraft.world.level.block;

/** Stand-in for Minecraft's AttachedStemBlock: a stem joined to its pumpkin or melon. */
public class AttachedStemBlock extends Block {
}
