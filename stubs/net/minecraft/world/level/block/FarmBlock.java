package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's FarmBlock: an entity that falls on farmland tramples it to dirt (the
 * game leaves that to chance and the entity's size; here any fall of more than half a block does).
 */
public class FarmBlock extends Block {
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        if (fallDistance > 0.5) {
            turnToDirt(entity, state, level, pos);
        }
    }

    /**
     * The game also pushes entities up first.
     */
    public static void turnToDirt(Entity entity, BlockState state, Level level, BlockPos pos) {
        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
    }
}
