package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Stand-in for Fabric API's UseBlockCallback: a right-click on a block; a result other than PASS ends it. */
public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = new Event<>(listeners -> (player, world, hand, hitResult) ->
            Event.firstResult(listeners, listener -> listener.interact(player, world, hand, hitResult)));

    InteractionResult interact(Player player, Level world, InteractionHand hand, BlockHitResult hitResult);
}
