package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the client's screen holder: opening a screen lays it out in a 427 x 240 window. */
public class Gui {
    private Screen screen;

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(Minecraft.getInstance(), 427, 240);
    }
}
