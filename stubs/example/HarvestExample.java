package example;

import lanreTo.simple_harvesting.ServerConfigHolder;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The start, playing the host: launches the mod as a client through the loader stand-in, lets a
 * player right-click a 5 x 5 field of ripe wheat with a hoe, and prints what became of it.
 */
public class HarvestExample {
    private static final int SIZE = 5;

    public static void main(String[] args) {
        FabricLoader.launch(EnvType.CLIENT, Path.of("target", "example-game"));

        ServerLevel level = new ServerLevel();
        for (int x = 0; x < SIZE; x++) {
            for (int z = 0; z < SIZE; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.FARMLAND.defaultBlockState(), 3);
                level.setBlock(new BlockPos(x, 1, z), Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
            }
        }
        Player player = new Player();
        ItemStack hoe = new ItemStack(Items.IRON_HOE);
        player.setItemInHand(InteractionHand.MAIN_HAND, hoe);
        Minecraft.getInstance().player = player;

        System.out.println("Wheat ages before:");
        printField(level);
        BlockPos clicked = new BlockPos(2, 1, 2);
        System.out.println("Right-click with a hoe on " + clicked + ": "
                + UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(clicked)));
        System.out.println("Wheat ages after:");
        printField(level);
        System.out.println("Dropped at " + level.drops.size() + " positions: " + level.drops.keySet());
        System.out.println("Hoe damage: " + hoe.getDamageValue() + " of " + hoe.getMaxDamage());
        System.out.println("Config file: " + ServerConfigHolder.SERVER_CONFIG_FILE.getAbsolutePath());
    }

    private static void printField(Level level) {
        for (int z = 0; z < SIZE; z++) {
            StringBuilder row = new StringBuilder("  ");
            for (int x = 0; x < SIZE; x++) {
                row.append(level.getBlockState(new BlockPos(x, 1, z)).getValue(CropBlock.AGE)).append(' ');
            }
            System.out.println(row);
        }
    }
}
