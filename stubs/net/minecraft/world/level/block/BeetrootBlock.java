package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Stand-in for Minecraft's BeetrootBlock: a crop that is ripe at age 3. */
public class BeetrootBlock extends CropBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public BeetrootBlock() {
        super(AGE);
    }

    @Override
    public int getMaxAge() {
        return 3;
    }
}
