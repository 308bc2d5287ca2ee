package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** Stand-in for Minecraft's BlockState: a block with a value for each of its properties. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        getValue(property);
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value);
        }
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        // Makes a new object on each call, while the game returns its one cached state for those
        // values, so here two states with equal values are neither == nor equals.
        return new BlockState(block, changed);
    }
}
