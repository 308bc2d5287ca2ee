package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

/** Stand-in for Minecraft's Block: its state properties and default state; drops are recorded in the level. */
public class Block {
    private final StateDefinition stateDefinition;
    private final BlockState defaultState;

    public Block(Property<?>... properties) {
        stateDefinition = new StateDefinition(List.of(properties));
        Map<Property<?>, Object> values = new HashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().get(0));
        defaultState = new BlockState(this, values);
    }

    public StateDefinition getStateDefinition() {
        return stateDefinition;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /**
     * Records the state in level.drops rather than rolling the block's loot table and spawning
     * item entities as the game does.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        level.drops.computeIfAbsent(pos, p -> new ArrayList<>()).add(state);
    }
}
