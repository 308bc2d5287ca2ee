package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Stand-in for Minecraft's SweetBerryBushBlock: a sweet berry bush, ages 0 to 3. */
public class SweetBerryBushBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public SweetBerryBushBlock() {
        super(AGE);
    }
}
