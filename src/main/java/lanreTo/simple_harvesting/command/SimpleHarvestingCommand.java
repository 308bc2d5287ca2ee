/*
 * Registers the operator-only /simple_harvesting server command, with one literal child per config
 * option. Each child's single argument is parsed and passed to a setter lambda that writes a field
 * of ServerConfigHolder.serverConfig. toggle and radius differ only in argument type and range.
 * Both end in set, which assigns the value, saves the config file and reports the change. Because
 * every setter writes the one shared serverConfig object, code reading that object sees the new
 * value as soon as the command runs.
 */
package lanreTo.simple_harvesting.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import lanreTo.simple_harvesting.ServerConfigHolder;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * Server command for operators: /simple_harvesting <Option> <value> sets one config option, named as
 * in the config file, and saves the file.
 */
public class SimpleHarvestingCommand {

    /**
     * The tree is built when Fabric fires its registration event, not at this call. The
     * permission-level-2 check sits on the root, so a source below level 2 can reach no option at
     * all.
     */
    public static void register() {
        // Only the options chained below can be set by command; a config field with no .then line
        // here has no command form.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("simple_harvesting")
                        .requires(source -> source.hasPermission(2))
                        .then(toggle("DisableNormalHarvesting", value -> ServerConfigHolder.serverConfig.DisableNormalHarvesting = value))
                        .then(toggle("HoeUsesEnabled", value -> ServerConfigHolder.serverConfig.HoeUsesEnabled = value))
                        .then(radius("CropHarvestRadius", value -> ServerConfigHolder.serverConfig.CropHarvestRadius = value))
                        .then(radius("GrassRadius", value -> ServerConfigHolder.serverConfig.GrassRadius = value))
                        .then(toggle("HandHarvestEnabled", value -> ServerConfigHolder.serverConfig.HandHarvestEnabled = value))
                        .then(toggle("HoeHarvestEnabled", value -> ServerConfigHolder.serverConfig.HoeHarvestEnabled = value))
                        .then(toggle("DisableFieldBreakOnJump", value -> ServerConfigHolder.serverConfig.DisableFieldBreakOnJump = value))));
    }

    /**
     * Builds "<option> true|false". The option name is used both as the literal to type and as the
     * text echoed in the feedback message.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> toggle(String option, Consumer<Boolean> setter) {
        return Commands.literal(option).then(Commands.argument("value", BoolArgumentType.bool())
                .executes(context -> set(context.getSource(), option, BoolArgumentType.getBool(context, "value"), setter)));
    }

    // The radii share the config screen's slider range of 0 to 15.
    private static LiteralArgumentBuilder<CommandSourceStack> radius(String option, Consumer<Integer> setter) {
        // integer(0, 15) rejects out-of-range input while parsing, so for 16 the executes lambda
        // never runs and nothing is set or saved.
        return Commands.literal(option).then(Commands.argument("value", IntegerArgumentType.integer(0, 15))
                .executes(context -> set(context.getSource(), option, IntegerArgumentType.getInteger(context, "value"), setter)));
    }

    /**
     * Shared by both argument types: T is Boolean for toggles and Integer for radii, matching the
     * setter's Consumer type.
     */
    private static <T> int set(CommandSourceStack source, String option, T value, Consumer<T> setter) {
        // The field is written first so that the save which follows includes the new value.
        setter.accept(value);
        ServerConfigHolder.saveConfig();
        // Feedback is "§a<option> set to <value>", for example "§aCropHarvestRadius set to 5".
        source.sendSuccess(() -> Component.literal("§a" + option + " set to " + value), true);
        // Returning 1 reports one successful run, which the dispatcher hands back to execute's
        // caller.
        return 1;
    }
}
