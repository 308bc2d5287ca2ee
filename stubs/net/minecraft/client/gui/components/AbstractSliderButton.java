package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's AbstractSliderButton: a value from 0 to 1 that the host drags. */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** The host's drag: the handle moves to position (0 at the left end, 1 at the right). */
    public void dragTo(double position) {
        double oldValue = value;
        value = Math.max(0, Math.min(1, position));
        if (oldValue != value) applyValue();
        updateMessage();
    }
}
