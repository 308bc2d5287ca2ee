package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's CycleButton: each press moves to the next value and reports it. */
public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final List<T> values;
    private final Function<T, String> valueText;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(null);
        this.name = name;
        this.values = builder.values;
        this.valueText = builder.valueText;
        this.onValueChange = onValueChange;
        this.index = values.indexOf(builder.initialValue);
        updateMessage();
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return new Builder<>(List.of(true, false), value -> value ? "ON" : "OFF", initialValue);
    }

    /** The host's click on the button. */
    public void onPress() {
        // Always steps forward, whereas Minecraft steps back when Shift is held.
        index = (index + 1) % values.size();
        updateMessage();
        onValueChange.onValueChange(this, values.get(index));
    }

    private void updateMessage() {
        setMessage(Component.literal(name.getString() + ": " + valueText.apply(values.get(index))));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final Function<T, String> valueText;
        private final T initialValue;

        private Builder(List<T> values, Function<T, String> valueText, T initialValue) {
            this.values = values;
            this.valueText = valueText;
            this.initialValue = initialValue;
        }

        /**
         * Position and size are dropped, unlike Minecraft, which gives them to the widget.
         */
        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(name, this, onValueChange);
        }
    }
}
