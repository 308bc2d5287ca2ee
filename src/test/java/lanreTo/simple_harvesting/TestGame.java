package lanreTo.simple_harvesting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Starts the game as the host does, in the tests' own game dir, and clicks as a player. */
public final class TestGame {
    /**
     * All test classes share this one dir and config file.
     */
    public static final Path GAME_DIR = Path.of("target", "test-game");
    public static final Path CONFIG_FILE = GAME_DIR.resolve("config").resolve("simple_harvesting.json");

    /** A first start: the game dir holds no config file yet. */
    public static void start(EnvType environment) throws IOException {
        // Deleting the file first makes each start a first start, so the mod writes its defaults.
        Files.deleteIfExists(CONFIG_FILE);
        FabricLoader.launch(environment, GAME_DIR);
    }

    public static JsonObject savedConfig() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
    }

    public static InteractionResult use(Player player, Level level, BlockPos pos) {
        // The invoker runs the registered handlers in turn and returns the first result that is
        // not PASS.
        return UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    public static InteractionResult attack(Player player, Level level, BlockPos pos) {
        return AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, pos, Direction.UP);
    }

    /** The widget whose text starts with label, as a player finds it on the screen. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractWidget> T widget(Screen screen, String label) {
        // A missing label fails with NoSuchElementException. The cast is unchecked, so a wrong T
        // fails only where the widget is used.
        return (T) screen.children().stream()
                .filter(widget -> widget.getMessage().getString().startsWith(label))
                .findFirst().orElseThrow();
    }
}
