package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

/** Stand-in for Minecraft's StateDefinition: the properties of a block's states. */
public final class StateDefinition {
    private final List<Property<?>> properties;

    public StateDefinition(List<Property<?>> properties) {
        this.properties = properties;
    }

    public Collection<Property<?>> getProperties() {
        return properties;
    }
}
