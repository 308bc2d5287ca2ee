package net.minecraft.world.item;

/** Stand-in for Minecraft's Items: the items that the mod and its runs use. */
public class Items {
    public static final Item AIR = new Item(0);
    public static final Item BONE_MEAL = new Item(0);
    public static final Item IRON_HOE = new Item(250);
}
