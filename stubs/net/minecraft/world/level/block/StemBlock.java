package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Stand-in for Minecraft's StemBlock: a pumpkin or melon stem, ages 0 to 7. */
public class StemBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public StemBlock() {
        super(AGE);
    }
}
