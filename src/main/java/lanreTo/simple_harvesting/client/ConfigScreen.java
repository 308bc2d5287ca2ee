/*
 * A settings screen that edits the shared config object in place. Each slider and toggle writes
 * straight into ServerConfigHolder.serverConfig as it changes. Apply writes the file and then
 * reads it back. Back leaves without writing, and Reset restores the defaults and writes them at
 * once. When the client reports a current server, init returns before adding any widgets, so the
 * screen stays empty.
 */
package lanreTo.simple_harvesting.client;

import lanreTo.simple_harvesting.ServerConfigHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    /**
     * Screen that Back returns to; it is null when the screen is opened from the key binding, and
     * setting a null screen closes it.
     */
    private final Screen previous;
    private boolean loaded;

    public ConfigScreen(Screen previous) {
        super(Component.literal("Simple Harvesting Config"));
        this.previous = previous;
    }

    @Override
    protected void init() {
        // Returns before loaded is set, so nothing is reread and no widgets are built while
        // connected.
        if (Minecraft.getInstance().getCurrentServer() != null) return;

        // Rereads the file when the screen opens, so edits that were not applied when the screen
        // was last closed are discarded. Init runs again on resize, and then keeps the edits.
        if (!loaded) ServerConfigHolder.reloadConfig();
        loaded = true;
        buildScreen();
    }

    private void buildScreen() {
        // Clearing first lets Reset call this again without stacking duplicate widgets.
        clearWidgets();

        int startY = 40;
        final int spacing = 25;
        final int extraSpacing = 10;
        // Two 200-pixel columns with a 10-pixel gap around the centre: the left column spans
        // centre-205 to centre-5 and the right one spans centre+5 to centre+205.
        final int leftX = width / 2 - 205;
        final int rightX = width / 2 + 5;

        // Slider values run from 0 to 1 and map to a radius of 0 to 15
        AbstractSliderButton cropSlider = new AbstractSliderButton(
                leftX,
                startY,
                200,
                20,
                Component.literal("Crop Harvest Radius: " + ServerConfigHolder.serverConfig.CropHarvestRadius),
                ServerConfigHolder.serverConfig.CropHarvestRadius / 15.0
        ) {
            @Override
            protected void updateMessage() {
                // The cast truncates, so a slider value of 0.99 shows 14, and only a value of
                // exactly 1.0 reaches 15.
                this.setMessage(Component.literal("Crop Harvest Radius: " + (int)(value * 15)));
            }

            @Override
            protected void applyValue() {
                // Changes only the object in memory; the file is written when Apply or Reset is
                // pressed.
                ServerConfigHolder.serverConfig.CropHarvestRadius = (int)(value * 15);
            }
        };
        addRenderableWidget(cropSlider);

        AbstractSliderButton grassSlider = new AbstractSliderButton(
                leftX,
                startY + spacing,
                200,
                20,
                Component.literal("Grass Radius: " + ServerConfigHolder.serverConfig.GrassRadius),
                ServerConfigHolder.serverConfig.GrassRadius / 15.0
        ) {
            @Override
            protected void updateMessage() {
                this.setMessage(Component.literal("Grass Radius: " + (int)(value * 15)));
            }

            @Override
            protected void applyValue() {
                ServerConfigHolder.serverConfig.GrassRadius = (int)(value * 15);
            }
        };
        addRenderableWidget(grassSlider);

        // Moves startY from 40 to 90, so with extraSpacing the hand toggle sits at 100 and the hoe
        // toggle at 125.
        startY += spacing * 2;

        CycleButton<Boolean> handHarvestButton = CycleButton.onOffBuilder(ServerConfigHolder.serverConfig.HandHarvestEnabled)
                .create(
                        leftX, startY + extraSpacing,
                        200, 20,
                        Component.literal("Hand Harvest Enabled"),
                        (btn, val) -> ServerConfigHolder.serverConfig.HandHarvestEnabled = val
                );
        addRenderableWidget(handHarvestButton);


        CycleButton<Boolean> hoeHarvestButton = CycleButton.onOffBuilder(ServerConfigHolder.serverConfig.HoeHarvestEnabled)
                .create(
                        leftX, startY + spacing + extraSpacing,
                        200, 20,
                        Component.literal("Hoe Harvest Enabled"),
                        (btn, val) -> ServerConfigHolder.serverConfig.HoeHarvestEnabled = val
                );
        addRenderableWidget(hoeHarvestButton);

        // The right column restarts at the same top as the left one.
        final int rightBaseY = 40;

        CycleButton<Boolean> hoeUsesButton = CycleButton.onOffBuilder(ServerConfigHolder.serverConfig.HoeUsesEnabled)
                .create(
                        rightX, rightBaseY,
                        200, 20,
                        Component.literal("Hoe Uses Enabled"),
                        (btn, val) -> ServerConfigHolder.serverConfig.HoeUsesEnabled = val
                );
        addRenderableWidget(hoeUsesButton);

        CycleButton<Boolean> disableFieldBreakOnJumpButton = CycleButton.onOffBuilder(ServerConfigHolder.serverConfig.DisableFieldBreakOnJump)
                .create(
                        rightX, rightBaseY + spacing,
                        200, 20,
                        Component.literal("Disable Field Break On Jump"),
                        (btn, val) -> ServerConfigHolder.serverConfig.DisableFieldBreakOnJump = val
                );
        addRenderableWidget(disableFieldBreakOnJumpButton);

        startY = rightBaseY;
        // 40 + 50 + 10 puts the Disable Normal Harvesting toggle at 100, level with Hand Harvest
        // Enabled.
        startY += spacing * 2;

        CycleButton<Boolean> disableHarvestButton = CycleButton.onOffBuilder(ServerConfigHolder.serverConfig.DisableNormalHarvesting)
                .create(
                        rightX, startY + extraSpacing,
                        200, 20,
                        Component.literal("Disable Normal Harvesting"),
                        (btn, val) -> ServerConfigHolder.serverConfig.DisableNormalHarvesting = val
                );
        addRenderableWidget(disableHarvestButton);

        int buttonWidth = 98;
        int spacingBetwen = 4;

        // Three 98-wide buttons with 4-pixel gaps centred at the bottom: Back at centre-151, Apply
        // at centre-49 and Reset at centre+53. Back writes nothing, so edits that were not applied
        // stay only in memory.
        addRenderableWidget(Button.builder(Component.literal("Back"), button -> minecraft.gui.setScreen(previous))
                .bounds(width / 2 - buttonWidth * 3 / 2 - spacingBetwen, height - 27, buttonWidth, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Apply"), button -> {
            ServerConfigHolder.saveConfig();
            // Reading back right after writing makes the object in memory match the file; if the
            // write failed, this reload brings back the older file contents and drops the edits.
            ServerConfigHolder.reloadConfig();
        }).bounds(width / 2 - buttonWidth / 2, height - 27, buttonWidth, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
            // These values repeat the field initialisers in ServerConfig and have to change along
            // with them.
            ServerConfigHolder.serverConfig.CropHarvestRadius = 2;
            ServerConfigHolder.serverConfig.GrassRadius = 2;
            ServerConfigHolder.serverConfig.HoeUsesEnabled = true;
            ServerConfigHolder.serverConfig.HandHarvestEnabled = true;
            ServerConfigHolder.serverConfig.HoeHarvestEnabled = true;
            ServerConfigHolder.serverConfig.DisableNormalHarvesting = false;
            ServerConfigHolder.serverConfig.DisableFieldBreakOnJump = false;

            // Unlike the other edits, a reset is written to the file immediately.
            ServerConfigHolder.saveConfig();

            if (minecraft.player != null) {
                minecraft.player.sendSystemMessage(Component.literal("§cSimple Harvesting config reset to default values!"));
            }

            // Rebuilds the widgets so that they show the reset values.
            buildScreen();
        }).bounds(width / 2 + buttonWidth / 2 + spacingBetwen, height - 27, buttonWidth, 20).build());
    }
}
