package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Stand-in for Minecraft's CropBlock: grows through ages 0 to 7 and is ripe at the last. */
public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock() {
        this(AGE);
    }

    protected CropBlock(IntegerProperty age) {
        super(age);
    }

    public int getMaxAge() {
        return 7;
    }
}
