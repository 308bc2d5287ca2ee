/*
 * Sets up the client side: it loads the config, registers an H key binding in its own category,
 * checks that key at the end of every client tick, and registers the chat command. A key press
 * opens the config screen only when the client reports no current server and no other screen is
 * open. While the client reports a server, it sends a chat message pointing the player to the
 * command or the config file.
 */
package lanreTo.simple_harvesting.client;

import lanreTo.simple_harvesting.ServerConfigHolder;
import lanreTo.simple_harvesting.client.command.SimpleHarvestingCommand;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public class SimpleHarvestingClient implements ClientModInitializer {
    public static KeyMapping openConfigKey;

    @Override
    public void onInitializeClient() {
        ServerConfigHolder.loadConfig();

        KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("simple_harvesting", "custom_category"));
        openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.simpleharvesting.config",
                GLFW.GLFW_KEY_H,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick returns true once for each queued press, so several presses within one
            // tick are handled one after another.
            while (openConfigKey.consumeClick()) {
                if (client.getCurrentServer() != null) {
                    if (client.player != null) {
                        client.player.sendSystemMessage(Component.literal("§cUse /simple_harvesting or the config file on servers"));
                    }
                    // Stops handling for this tick, so any further queued presses are left for a
                    // later tick.
                    return;
                }

                // Does nothing while another screen is open; the null parent makes Back close the
                // screen.
                if (Minecraft.getInstance().gui.screen() == null) {
                    Minecraft.getInstance().gui.setScreen(new ConfigScreen(null));
                }
            }
        });

        SimpleHarvestingCommand.register();
    }
}
