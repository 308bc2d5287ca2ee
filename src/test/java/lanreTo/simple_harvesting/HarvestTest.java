/*
 * Checks the harvesting rules by firing Fabric's use and attack callbacks on a dedicated server
 * start, with a new level and player for every test. The config file written at first start is
 * kept as defaults, then rewritten and reloaded before each test. Tests may therefore flip fields
 * of Simple_harvesting.CONFIG directly without affecting the next test. Crops are placed at a
 * chosen value of their age property, and results are read back from block states and from the
 * level's drops map, keyed by position.
 */
package lanreTo.simple_harvesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lanreTo.simple_harvesting.client.SHConfigHolder;
import lanreTo.simple_harvesting.mixin.FarmBlockMixin;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.api.EnvType;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Right- and left-clicks on a dedicated server, each test from the default config. */
class HarvestTest {
    /**
     * The file text as written on first start, captured once and restored before every test.
     */
    private static String defaults;
    /**
     * JUnit creates a new test instance per test method by default, so each test gets an empty
     * level and a fresh player.
     */
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player();

    @BeforeAll
    static void start() throws IOException {
        TestGame.start(EnvType.SERVER);
        // Read right after start, which deleted any old file and let loading write the defaults.
        defaults = Files.readString(TestGame.CONFIG_FILE);
    }

    @BeforeEach
    void restoreDefaults() throws IOException {
        // Rewriting the file is not enough on its own. The reload copies it into the config object
        // that the handlers read, undoing any field a previous test set directly.
        Files.writeString(TestGame.CONFIG_FILE, defaults);
        ServerConfigHolder.reloadConfig();
    }

    private BlockPos place(int x, int y, Block block, IntegerProperty age, int value) {
        BlockPos pos = new BlockPos(x, y, 0);
        // Flag 3 is the game's usual update-and-notify setting for block changes.
        level.setBlock(pos, block.defaultBlockState().setValue(age, value), 3);
        return pos;
    }

    private BlockPos place(int x, int y, Block block) {
        BlockPos pos = new BlockPos(x, y, 0);
        level.setBlock(pos, block.defaultBlockState(), 3);
        return pos;
    }

    private ItemStack hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private int age(BlockPos pos, IntegerProperty age) {
        return level.getBlockState(pos).getValue(age);
    }

    /**
     * Places one crop at its ripe age in column x and right-clicks it with an empty hand. The
     * recorded drop must carry the ripe age, showing the ripe block was broken for its loot. The
     * block left behind must be the same crop at age 0.
     */
    private void assertHandHarvestReplants(int x, Block crop, IntegerProperty age, int ripeAge) {
        BlockPos pos = place(x, 1, crop, age, ripeAge);
        assertEquals(InteractionResult.SUCCESS, TestGame.use(player, level, pos));
        assertEquals(ripeAge, level.drops.get(pos).get(0).getValue(age));
        assertSame(crop, level.getBlockState(pos).getBlock());
        assertEquals(0, age(pos, age));
    }

    @Test
    void handHarvestDropsAndReplantsRipeCrops() {
        // The ripe ages differ by crop, 7, 2, 3 and 7, so each is passed in explicitly.
        assertHandHarvestReplants(0, Blocks.WHEAT, CropBlock.AGE, 7);
        assertHandHarvestReplants(1, Blocks.COCOA, CocoaBlock.AGE, 2);
        assertHandHarvestReplants(2, Blocks.NETHER_WART, NetherWartBlock.AGE, 3);
        assertHandHarvestReplants(3, Blocks.PUMPKIN_STEM, StemBlock.AGE, 7);
    }

    @Test
    void unripeCropsAreLeftStanding() {
        // Age 6 is one below the ripe age of 7 for both wheat and the stem.
        BlockPos wheat = place(0, 1, Blocks.WHEAT, CropBlock.AGE, 6);
        BlockPos stem = place(1, 1, Blocks.PUMPKIN_STEM, StemBlock.AGE, 6);
        // The first click uses an empty hand and the later one a hoe; neither may harvest.
        TestGame.use(player, level, wheat);
        assertEquals(InteractionResult.PASS, TestGame.use(player, level, stem));
        hold(new ItemStack(Items.IRON_HOE));
        TestGame.use(player, level, wheat);
        assertEquals(6, age(wheat, CropBlock.AGE));
        assertEquals(6, age(stem, StemBlock.AGE));
        // No drops at all from any of the three clicks.
        assertTrue(level.drops.isEmpty());
    }

    @Test
    void hoeHarvestsConnectedRipeCropsOfTheTypeWithinRadius() {
        // A row of ripe wheat from x = -3 to 3, all connected.
        for (int x = -3; x <= 3; x++) place(x, 1, Blocks.WHEAT, CropBlock.AGE, 7);
        // Ripe beetroot directly above the centre: it touches the row but is a different crop
        // type.
        BlockPos beetroot = place(0, 2, Blocks.BEETROOTS, BeetrootBlock.AGE, 3);
        hold(new ItemStack(Items.IRON_HOE));

        // The centre is clicked with the default CropHarvestRadius of 2.
        assertEquals(InteractionResult.SUCCESS, TestGame.use(player, level, new BlockPos(0, 1, 0)));
        for (int x = -3; x <= 3; x++) {
            // Worked example: radius 2 around x = 0 covers x = -2 to 2, so those five are
            // replanted at age 0, while x = -3 and 3 stay at 7.
            assertEquals(Math.abs(x) <= 2 ? 0 : 7, age(new BlockPos(x, 1, 0), CropBlock.AGE), "x = " + x);
        }
        // One drop entry per harvested crop, so exactly five.
        assertEquals(5, level.drops.size());
        // The touching beetroot is ripe but of another type, so it is left at age 3.
        assertEquals(3, age(beetroot, BeetrootBlock.AGE));
    }

    @Test
    void hoeWearsOnlyWhenEnabledAndNotCreative() {
        // Asserted as at least one rather than an exact count; the helper also caps it at one per
        // harvest.
        assertTrue(wearAfterTwentyHarvests() >= 1);
        Simple_harvesting.CONFIG.DisableNormalHarvesting = true;
        // Turning off normal harvesting does not stop the hoe from wearing.
        assertTrue(wearAfterTwentyHarvests() >= 1);
        player.creative = true;
        // A creative player never wears the hoe.
        assertEquals(0, wearAfterTwentyHarvests());
        player.creative = false;
        Simple_harvesting.CONFIG.HoeUsesEnabled = false;
        // With HoeUsesEnabled off, a survival player's hoe takes no wear either.
        assertEquals(0, wearAfterTwentyHarvests());
    }

    private int wearAfterTwentyHarvests() {
        // A fresh hoe each call, so wear from an earlier call is not counted again.
        ItemStack hoe = hold(new ItemStack(Items.IRON_HOE));
        for (int i = 0; i < 20; i++) {
            // Each click first places a ripe wheat at the same spot, replacing whatever the last
            // harvest left there.
            TestGame.use(player, level, place(0, 1, Blocks.WHEAT, CropBlock.AGE, 7));
        }
        // Twenty harvests can add at most twenty points of damage, one per harvest.
        assertTrue(hoe.getDamageValue() <= 20);
        return hoe.getDamageValue();
    }

    @Test
    void hoeCutsStalkLayerWithinRadiusAndKeepsTheBase() {
        // Radius 1 makes the edge easy to see on a three-wide row.
        Simple_harvesting.CONFIG.CropHarvestRadius = 1;
        for (int x = 0; x <= 2; x++) {
            place(x, 1, Blocks.SUGAR_CANE);
            // Sugar cane two blocks high in each of the columns x = 0, 1 and 2.
            place(x, 2, Blocks.SUGAR_CANE);
        }
        hold(new ItemStack(Items.IRON_HOE));

        // The top block of the first column is clicked.
        assertEquals(InteractionResult.SUCCESS, TestGame.use(player, level, new BlockPos(0, 2, 0)));
        assertSame(Blocks.AIR, level.getBlockState(new BlockPos(0, 2, 0)).getBlock());
        assertSame(Blocks.AIR, level.getBlockState(new BlockPos(1, 2, 0)).getBlock());
        // Worked example: radius 1 around x = 0 reaches x = 1 but not x = 2, so only the first two
        // top blocks become air.
        assertSame(Blocks.SUGAR_CANE, level.getBlockState(new BlockPos(2, 2, 0)).getBlock());
        // The bottom layer at y = 1 stays in every column, even inside the radius.
        for (int x = 0; x <= 2; x++) assertSame(Blocks.SUGAR_CANE, level.getBlockState(new BlockPos(x, 1, 0)).getBlock());
    }

    @Test
    void hoeClearsListedPlantsWithinGrassRadius() {
        // Short grass at x = 0, 2 and 3, with a poppy at x = 1 to show that flowers on the list
        // are cleared too.
        for (int x = 0; x <= 3; x++) place(x, 1, x == 1 ? Blocks.POPPY : Blocks.SHORT_GRASS);
        hold(new ItemStack(Items.IRON_HOE));

        assertEquals(InteractionResult.SUCCESS, TestGame.use(player, level, new BlockPos(0, 1, 0)));
        // The default GrassRadius of 2 around x = 0 covers x = 0 to 2, the poppy included.
        for (int x = 0; x <= 2; x++) assertSame(Blocks.AIR, level.getBlockState(new BlockPos(x, 1, 0)).getBlock());
        assertSame(Blocks.SHORT_GRASS, level.getBlockState(new BlockPos(3, 1, 0)).getBlock());
        // One drop per cleared plant, so three.
        assertEquals(3, level.drops.size());
    }

    @Test
    void disabledNormalHarvestingRefusesLeftClickAndHarvestsOnRightClick() {
        Simple_harvesting.CONFIG.DisableNormalHarvesting = true;
        // The cases that a left-click would normally break: unripe wheat at age 2, cane, grass and
        // a ripe berry bush at age 3.
        BlockPos unripe = place(0, 1, Blocks.WHEAT, CropBlock.AGE, 2);
        BlockPos cane = place(1, 1, Blocks.SUGAR_CANE);
        BlockPos grass = place(2, 1, Blocks.SHORT_GRASS);
        BlockPos bush = place(3, 1, Blocks.SWEET_BERRY_BUSH, SweetBerryBushBlock.AGE, 3);
        for (BlockPos pos : new BlockPos[] {unripe, cane, grass, bush}) {
            // Every left-click is refused with FAIL while normal harvesting is disabled.
            assertEquals(InteractionResult.FAIL, TestGame.attack(player, level, pos));
        }

        // Crouching turns the right-click into a way to remove an unripe crop: the block becomes
        // air with one drop.
        player.crouching = true;
        assertEquals(InteractionResult.SUCCESS, TestGame.use(player, level, unripe));
        assertSame(Blocks.AIR, level.getBlockState(unripe).getBlock());
        assertEquals(1, level.drops.get(unripe).size());
        player.crouching = false;

        assertEquals(InteractionResult.SUCCESS, TestGame.use(player, level, bush));
        // Without crouching, the ripe bush is picked down to age 1 with one drop, the bush itself
        // staying.
        assertEquals(1, age(bush, SweetBerryBushBlock.AGE));
        assertEquals(1, level.drops.get(bush).size());

        BlockPos ripe = place(4, 1, Blocks.WHEAT, CropBlock.AGE, 7);
        assertEquals(InteractionResult.SUCCESS, TestGame.use(player, level, ripe));
        // Ripe crops are still harvested and replanted as usual in this mode.
        assertEquals(0, age(ripe, CropBlock.AGE));
    }

    @Test
    void berryBushesAreLeftToPickingWhileNormalHarvestingIsOn() {
        BlockPos bush = place(0, 1, Blocks.SWEET_BERRY_BUSH, SweetBerryBushBlock.AGE, 3);
        // With normal harvesting on, the bush is left to ordinary picking: both the empty hand and
        // the hoe get PASS.
        assertEquals(InteractionResult.PASS, TestGame.use(player, level, bush));
        hold(new ItemStack(Items.IRON_HOE));
        assertEquals(InteractionResult.PASS, TestGame.use(player, level, bush));
        assertEquals(3, age(bush, SweetBerryBushBlock.AGE));
        assertTrue(level.drops.isEmpty());
    }

    @Test
    void disabledNormalHarvestingLetsCreativeCaveVinesAndBoneMealPass() {
        Simple_harvesting.CONFIG.DisableNormalHarvesting = true;
        BlockPos vines = place(0, 1, Blocks.CAVE_VINES);
        BlockPos wheat = place(1, 1, Blocks.WHEAT, CropBlock.AGE, 2);
        BlockPos bush = place(2, 1, Blocks.SWEET_BERRY_BUSH, SweetBerryBushBlock.AGE, 3);
        // Cave vines are exempt from the left-click refusal.
        assertEquals(InteractionResult.PASS, TestGame.attack(player, level, vines));

        hold(new ItemStack(Items.BONE_MEAL));
        // Bone meal on a bush passes through untouched, and the age stays 3, so the harvest
        // handler does not act on the bush itself.
        assertEquals(InteractionResult.PASS, TestGame.use(player, level, bush));
        assertEquals(3, age(bush, SweetBerryBushBlock.AGE));

        player.creative = true;
        // A creative player's attack passes, and the emptiness of drops confirms that nothing was
        // harvested.
        assertEquals(InteractionResult.PASS, TestGame.attack(player, level, wheat));
        assertTrue(level.drops.isEmpty());
    }

    @Test
    void switchedOffModesLeaveRipeCropsStanding() {
        BlockPos ripe = place(0, 1, Blocks.WHEAT, CropBlock.AGE, 7);
        Simple_harvesting.CONFIG.HandHarvestEnabled = false;
        // With hand harvest off, an empty-hand click on ripe wheat passes.
        assertEquals(InteractionResult.PASS, TestGame.use(player, level, ripe));
        Simple_harvesting.CONFIG.HoeHarvestEnabled = false;
        hold(new ItemStack(Items.IRON_HOE));
        // With hoe harvest also off, the hoe click passes too.
        assertEquals(InteractionResult.PASS, TestGame.use(player, level, ripe));
        assertEquals(7, age(ripe, CropBlock.AGE));
        // No drop entry exists at all for the position.
        assertNull(level.drops.get(ripe));
    }

    @Test
    void olderConfigHolderReadsTheServerConfigOnADedicatedServer() {
        Simple_harvesting.CONFIG.DisableFieldBreakOnJump = true;
        // Points the older holder at the loaded server config, then checks that its accessor reads
        // the flag from it.
        SHConfigHolder.serverConfig = Simple_harvesting.CONFIG;
        assertTrue(SHConfigHolder.isFieldBreakOnJumpDisabled());
    }

    @Test
    void farmlandIsTrampledOnlyWhileFieldBreakOnJumpIsOff() throws Exception {
        // Reflection reaches the private redirect handler, so both branches can be driven without
        // simulating a fall.
        Method wovenCall = FarmBlockMixin.class.getDeclaredMethod("simple_harvesting$turnToDirtUnlessDisabled",
                Entity.class, BlockState.class, Level.class, BlockPos.class);
        wovenCall.setAccessible(true);
        // Farmland at y = 0 under an empty space.
        BlockPos pos = place(0, 0, Blocks.FARMLAND);
        BlockState farmland = level.getBlockState(pos);

        Simple_harvesting.CONFIG.DisableFieldBreakOnJump = true;
        wovenCall.invoke(new FarmBlockMixin(), player, farmland, level, pos);
        // With the flag on, the handler skips turnToDirt and the farmland stays.
        assertSame(Blocks.FARMLAND, level.getBlockState(pos).getBlock());

        Simple_harvesting.CONFIG.DisableFieldBreakOnJump = false;
        wovenCall.invoke(new FarmBlockMixin(), player, farmland, level, pos);
        // With the flag off, it calls turnToDirt and the block becomes dirt.
        assertSame(Blocks.DIRT, level.getBlockState(pos).getBlock());
    }
}
