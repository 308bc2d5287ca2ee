/*
 * Runs both /simple_harvesting commands through two dispatchers, filled by firing Fabric's server
 * and client registration events. Each test then checks Simple_harvesting.CONFIG, the config file
 * on disk and the feedback text. SERVER receives the operator command and CLIENT receives the
 * reload command. The dispatchers, the player and the config are static and shared, so a value one
 * test sets stays set for any test that runs after it.
 */
package lanreTo.simple_harvesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.entity.player.Player;

class CommandTest {
    private static final CommandDispatcher<CommandSourceStack> SERVER = new CommandDispatcher<>();
    private static final CommandDispatcher<FabricClientCommandSource> CLIENT = new CommandDispatcher<>();
    /**
     * Installed as the client's player in start, so the reload command's feedback can be read from
     * its messages list.
     */
    private static final Player PLAYER = new Player();

    @BeforeAll
    static void start() throws IOException {
        TestGame.start(EnvType.CLIENT);
        // Must be in place before reload runs, because the test reads the reload message from
        // PLAYER.messages.
        Minecraft.getInstance().player = PLAYER;
        // Invoking the event runs every registered server listener against SERVER, including the
        // operator command. The registry access is null, and the command never reads it.
        CommandRegistrationCallback.EVENT.invoker().register(SERVER, null, Commands.CommandSelection.INTEGRATED);
        ClientCommandRegistrationCallback.EVENT.invoker().register(CLIENT, null);
    }

    @Test
    void operatorSetsOptionsThatHandlersReadAndFileKeeps() throws Exception {
        // Level 2 is exactly what the command's requires check asks for, the lowest level that
        // passes.
        CommandSourceStack operator = new CommandSourceStack(2);
        SERVER.execute("simple_harvesting CropHarvestRadius 5", operator);
        SERVER.execute("simple_harvesting HoeUsesEnabled false", operator);

        assertEquals(5, Simple_harvesting.CONFIG.CropHarvestRadius);
        assertFalse(Simple_harvesting.CONFIG.HoeUsesEnabled);
        // Reading the file back shows that set saved each change instead of only assigning it in
        // memory.
        JsonObject saved = TestGame.savedConfig();
        assertEquals(5, saved.get("CropHarvestRadius").getAsInt());
        assertFalse(saved.get("HoeUsesEnabled").getAsBoolean());
        // Feedback arrives in order, one line per command, each starting with the green colour
        // code.
        assertEquals(List.of("§aCropHarvestRadius set to 5", "§aHoeUsesEnabled set to false"), operator.feedback);
    }

    @Test
    void commandRefusesPlayersWithoutPermissionAndRadiusOutOfRange() throws IOException {
        int radius = Simple_harvesting.CONFIG.GrassRadius;
        // At level 0 the root's requirement fails, so match skips the node and throws before any
        // value is parsed or set.
        assertThrows(CommandSyntaxException.class, () -> SERVER.execute("simple_harvesting GrassRadius 3", new CommandSourceStack(0)));
        CommandSyntaxException error = assertThrows(CommandSyntaxException.class,
                () -> SERVER.execute("simple_harvesting GrassRadius 16", new CommandSourceStack(2)));
        // 16 is one above the argument's maximum of 15, and the message comes from that range
        // check.
        assertEquals("Integer must not be more than 15, found 16", error.getMessage());
        // Neither refusal may change the value, either in memory or in the saved file.
        assertEquals(radius, Simple_harvesting.CONFIG.GrassRadius);
        assertEquals(radius, TestGame.savedConfig().get("GrassRadius").getAsInt());
    }

    @Test
    void clientReloadReadsTheEditedFile() throws Exception {
        JsonObject edited = TestGame.savedConfig();
        edited.addProperty("GrassRadius", 7);
        // The file is written directly, bypassing the command, so only the reload can bring 7 into
        // CONFIG.
        Files.writeString(TestGame.CONFIG_FILE, edited.toString());

        CLIENT.execute("simple_harvesting reload", new FabricClientCommandSource());
        assertEquals(7, Simple_harvesting.CONFIG.GrassRadius);
        assertTrue(PLAYER.messages.contains("§aSimple Harvesting config reloaded!"));
    }
}
