package net.minecraft.tags;

import java.util.Set;

/** Stand-in for Minecraft's TagKey, holding its members itself (the game reads them from data packs). */
public final class TagKey<T> {
    private final Set<T> members;

    public TagKey(Set<T> members) {
        this.members = members;
    }

    public boolean contains(T value) {
        return members.contains(value);
    }
}
