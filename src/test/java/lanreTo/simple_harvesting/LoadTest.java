/*
 * Checks what a first client start leaves in place: the default config file, the shared config
 * object, the attack and use handlers, and the operator command. It also checks the Mod Menu entry
 * point and the data generator entry point, found through the loader. One test builds a
 * ServerConfig from a file that fails to parse and expects the defaults in memory and on disk.
 */
package lanreTo.simple_harvesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import lanreTo.simple_harvesting.client.ConfigScreen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

class LoadTest {

    @BeforeAll
    static void start() throws IOException {
        // start deletes any old config first, so the file read below is the one loading wrote.
        TestGame.start(EnvType.CLIENT);
    }

    @Test
    void loadWritesDefaultConfigAndRegistersHandlersAndCommand() throws Exception {
        JsonObject saved = TestGame.savedConfig();
        // Compared as JSON text, so this pins down both every default value and the key order of
        // the written file.
        assertEquals("{\"DisableNormalHarvesting\":false,\"HoeUsesEnabled\":true,\"CropHarvestRadius\":2,\"GrassRadius\":2,"
                + "\"HandHarvestEnabled\":true,\"HoeHarvestEnabled\":true,\"DisableFieldBreakOnJump\":false}", saved.toString());
        // The same object, so commands and handlers change and read a single config.
        assertSame(ServerConfigHolder.serverConfig, Simple_harvesting.CONFIG);

        ServerLevel level = new ServerLevel();
        BlockPos grass = new BlockPos(0, 1, 0);
        level.setBlock(grass, Blocks.SHORT_GRASS.defaultBlockState(), 3);
        // Disabling normal harvesting shows that the attack and use handlers were registered on
        // load.
        Simple_harvesting.CONFIG.DisableNormalHarvesting = true;
        assertEquals(InteractionResult.FAIL, TestGame.attack(new Player(), level, grass));
        Player crouching = new Player();
        crouching.crouching = true;
        // Crouching is needed here, because on grass only a crouching use returns SUCCESS in this
        // mode.
        assertEquals(InteractionResult.SUCCESS, TestGame.use(crouching, level, grass));

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // The listener is invoked with the dedicated selection, and the command is still found.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.DEDICATED);
        // 2 is already the default, so the file content does not change; the call just has to
        // return 1.
        assertEquals(1, dispatcher.execute("simple_harvesting GrassRadius 2", new CommandSourceStack(2)));
    }

    @Test
    void configFileThatDoesNotParseIsReplacedByDefaults() throws IOException {
        File file = TestGame.GAME_DIR.resolve("broken.json").toFile();
        // Truncated JSON whose 9 must not survive.
        Files.writeString(file.toPath(), "{ \"CropHarvestRadius\": 9, broken");
        ServerConfig config = new ServerConfig(file);
        // Parsing failed, so the radius is the default 2 and not 9.
        assertEquals(2, config.CropHarvestRadius);
        // The file is rewritten with the defaults, so it parses again and reads 2.
        assertEquals(2, JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject().get("CropHarvestRadius").getAsInt());
    }

    @Test
    void modMenuOpensConfigScreenThatGoesBackToItsParent() {
        // The game's Screen class is abstract, so an empty anonymous subclass serves as the
        // parent.
        Screen modList = new Screen(Component.literal("Mods")) {
        };
        // The first Mod Menu entry point the loader reports.
        ModMenuApi entrypoint = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        Minecraft client = Minecraft.getInstance();
        client.gui.setScreen(entrypoint.getModConfigScreenFactory().create(modList));
        assertInstanceOf(ConfigScreen.class, client.gui.screen());

        TestGame.<Button>widget(client.gui.screen(), "Back").onPress();
        // Back returns to the screen that was passed to the factory.
        assertSame(modList, client.gui.screen());
    }

    @Test
    void dataGenerationCreatesOnePack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        // Running every datagen entry point must add exactly one pack.
        assertEquals(1, generator.packs.size());
    }
}
