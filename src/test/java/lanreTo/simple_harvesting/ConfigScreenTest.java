/*
 * Tests the config screen that the H key opens. Widgets are found by label, dragged or pressed,
 * and the test then checks CONFIG, the saved file and chat messages. pressH clicks the key mapping
 * and then fires the end-of-tick event, so an end-tick listener that checks the key sees the
 * click. A second test registers a remote server and expects a chat hint instead of the screen.
 */
package lanreTo.simple_harvesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;

import lanreTo.simple_harvesting.client.ConfigScreen;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.world.entity.player.Player;

class ConfigScreenTest {
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static final Player PLAYER = new Player();

    @BeforeAll
    static void start() throws IOException {
        TestGame.start(EnvType.CLIENT);
        CLIENT.player = PLAYER;
    }

    /**
     * Both steps are needed: the click alone only marks the key, and nothing reacts until the tick
     * event is fired.
     */
    private static void pressH() {
        KeyMapping.click(GLFW.GLFW_KEY_H);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    @Test
    void keyOpensScreenWhoseWidgetsApplyResetAndGoBack() throws IOException {
        pressH();
        Screen screen = CLIENT.gui.screen();
        assertInstanceOf(ConfigScreen.class, screen);

        // 1.0 is the slider's far end, which maps to 15, the top of the 0 to 15 radius range.
        TestGame.<AbstractSliderButton>widget(screen, "Crop Harvest Radius").dragTo(1.0);
        // One press flips the toggle from its default ON to off.
        TestGame.<CycleButton<?>>widget(screen, "Hand Harvest Enabled").onPress();
        // The widgets change CONFIG at once; the file is read only after Apply.
        assertEquals(15, Simple_harvesting.CONFIG.CropHarvestRadius);
        assertFalse(Simple_harvesting.CONFIG.HandHarvestEnabled);
        TestGame.<Button>widget(screen, "Apply").onPress();
        JsonObject saved = TestGame.savedConfig();
        assertEquals(15, saved.get("CropHarvestRadius").getAsInt());
        assertFalse(saved.get("HandHarvestEnabled").getAsBoolean());

        TestGame.<Button>widget(screen, "Reset").onPress();
        // Reset saves the defaults as well as restoring them, bringing the crop radius back to 2
        // in the file.
        assertEquals(2, TestGame.savedConfig().get("CropHarvestRadius").getAsInt());
        // The labels must show the reset values too, so the widgets are refreshed and not just the
        // config.
        assertEquals("Crop Harvest Radius: 2", TestGame.widget(screen, "Crop Harvest Radius").getMessage().getString());
        assertEquals("Hand Harvest Enabled: ON", TestGame.widget(screen, "Hand Harvest Enabled").getMessage().getString());
        // An exact list, so Reset posts this one red message and nothing earlier in the test
        // posted any.
        assertEquals(List.of("§cSimple Harvesting config reset to default values!"), PLAYER.messages);

        TestGame.<Button>widget(screen, "Back").onPress();
        // This screen was opened with no parent, so Back closes it and leaves no screen open.
        assertNull(CLIENT.gui.screen());
    }

    @Test
    void keyOnRemoteServerAnswersInsteadOfOpeningScreen() {
        PLAYER.messages.clear();
        // A current server entry puts the client in the remote-server case the key handler checks
        // for.
        CLIENT.setCurrentServer(new ServerData("Remote", "localhost"));
        try {
            pressH();
            assertNull(CLIENT.gui.screen());
            assertEquals(List.of("§cUse /simple_harvesting or the config file on servers"), PLAYER.messages);
        } finally {
            CLIENT.setCurrentServer(null);
            PLAYER.messages.clear();
        }
    }
}
