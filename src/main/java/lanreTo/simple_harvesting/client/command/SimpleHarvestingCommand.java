package lanreTo.simple_harvesting.client.command;

import lanreTo.simple_harvesting.ServerConfigHolder;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.network.chat.Component;

/**
 * Client command /simple_harvesting reload: rereads the config file. Only reload is registered here,
 * so /simple_harvesting <Option> <value> still goes to the server's command.
 */
public class SimpleHarvestingCommand {

    public static void register() {
        // Registered on the client dispatcher, reload needs no operator level and rereads only
        // this machine's file.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("simple_harvesting")
                        .then(ClientCommandManager.literal("reload").executes(context -> {
                            ServerConfigHolder.reloadConfig();
                            // CommandTest looks for this exact text in the player's messages.
                            context.getSource().sendFeedback(Component.literal("§aSimple Harvesting config reloaded!"));
                            return 1;
                        }))));
    }
}
