package net.minecraft.world.level.block;

/**
 * Stand-in for Minecraft's Blocks: each block the mod names, as the game's class among those the
 * mod tests for; what the mod only lists is a plain Block.
 */
public class Blocks {
    public static final Block AIR = new Block();
    public static final Block DIRT = new Block();
    public static final Block FARMLAND = new FarmBlock();
    public static final Block WHEAT = new CropBlock();
    public static final Block BEETROOTS = new BeetrootBlock();
    public static final Block COCOA = new CocoaBlock();
    public static final Block NETHER_WART = new NetherWartBlock();
    public static final Block PUMPKIN_STEM = new StemBlock();
    public static final Block SWEET_BERRY_BUSH = new SweetBerryBushBlock();

    /**
     * Each is a plain Block with no state properties; in the game these have their own classes and
     * many carry properties, such as sugar cane's age, so class tests and getValue give other
     * results here.
     */
    public static final Block SUGAR_CANE = new Block(), BAMBOO = new Block(), KELP = new Block(),
            KELP_PLANT = new Block(), CAVE_VINES = new Block(), CAVE_VINES_PLANT = new Block(),
            TALL_GRASS = new Block(), SHORT_GRASS = new Block(), BUSH = new Block(), LEAF_LITTER = new Block(),
            DANDELION = new Block(), POPPY = new Block(), BLUE_ORCHID = new Block(), ALLIUM = new Block(),
            AZURE_BLUET = new Block(), RED_TULIP = new Block(), ORANGE_TULIP = new Block(),
            WHITE_TULIP = new Block(), PINK_TULIP = new Block(), OXEYE_DAISY = new Block(),
            CORNFLOWER = new Block(), LILY_OF_THE_VALLEY = new Block(), FIREFLY_BUSH = new Block(),
            DEAD_BUSH = new Block(), WILDFLOWERS = new Block(), SHORT_DRY_GRASS = new Block(),
            TALL_DRY_GRASS = new Block(), TORCHFLOWER = new Block(), TORCHFLOWER_CROP = new Block(),
            PEONY = new Block(), SUNFLOWER = new Block(), ROSE_BUSH = new Block(), OPEN_EYEBLOSSOM = new Block(),
            CLOSED_EYEBLOSSOM = new Block(), SEAGRASS = new Block(), TALL_SEAGRASS = new Block(),
            FERN = new Block(), PINK_PETALS = new Block(), CRIMSON_ROOTS = new Block(), WARPED_ROOTS = new Block(),
            NETHER_SPROUTS = new Block(), LARGE_FERN = new Block(), LILAC = new Block(),
            PITCHER_PLANT = new Block(), SMALL_DRIPLEAF = new Block(), BIG_DRIPLEAF = new Block(),
            BIG_DRIPLEAF_STEM = new Block(), SEA_PICKLE = new Block(), RED_MUSHROOM = new Block(),
            BROWN_MUSHROOM = new Block(), CRIMSON_FUNGUS = new Block(), WARPED_FUNGUS = new Block(),
            LILY_PAD = new Block(), WITHER_ROSE = new Block(), HANGING_ROOTS = new Block(),
            PALE_HANGING_MOSS = new Block(), VINE = new Block(), WEEPING_VINES = new Block(),
            WEEPING_VINES_PLANT = new Block(), TWISTING_VINES = new Block(), TWISTING_VINES_PLANT = new Block(),
            SPORE_BLOSSOM = new Block(), GLOW_LICHEN = new Block();
}
