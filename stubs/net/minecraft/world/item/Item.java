package net.minecraft.world.item;

/** Stand-in for Minecraft's Item: a kind of item and how much wear it takes. */
public class Item {
    final int maxDamage;

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }
}
