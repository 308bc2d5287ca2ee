package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** Stand-in for Minecraft's Property: a named block state property; its first value is the default. */
public abstract class Property<T> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract List<T> getPossibleValues();
}
