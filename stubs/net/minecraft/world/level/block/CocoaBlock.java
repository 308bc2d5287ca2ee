package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Stand-in for Minecraft's CocoaBlock: a cocoa pod on a jungle log, ages 0 to 2. */
public class CocoaBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 2);

    public CocoaBlock() {
        super(AGE);
    }
}
