package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;

/** Stand-in for Minecraft's Player: game mode, crouching, what the hands hold and the chat messages received. */
public class Player extends Entity {
    public final List<String> messages = new ArrayList<>();
    public boolean creative;
    public boolean crouching;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean isCrouching() {
        return crouching;
    }

    /** The arm's animation; nothing is drawn here. */
    public void swing(InteractionHand hand, SwingAnimation animation, boolean updateSelf) {
    }

    /**
     * Keeps the text in messages instead of sending it to the player's client as the game does.
     */
    public void sendSystemMessage(Component message) {
        messages.add(message.getString());
    }
}
