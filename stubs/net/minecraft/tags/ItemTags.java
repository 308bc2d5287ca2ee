package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** Stand-in for Minecraft's ItemTags. */
public final class ItemTags {
    /**
     * Only the iron hoe here; the game's tag holds every hoe.
     */
    public static final TagKey<Item> HOES = new TagKey<>(Set.of(Items.IRON_HOE));
}
