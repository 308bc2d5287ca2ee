package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.InteractionResult;

/** Stand-in for Fabric API's Event: listeners in the order they registered, called through the invoker. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }

    /** Calls the listeners in turn and stops at the first result that is not PASS. */
    public static <T> InteractionResult firstResult(List<T> listeners, Function<T, InteractionResult> call) {
        for (T listener : listeners) {
            InteractionResult result = call.apply(listener);
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    }
}
