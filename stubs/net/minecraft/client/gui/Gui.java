// Stand-in for Minecraft's in-game GUI: the open screen and the overlay message.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The open screen and the action bar text. */
public class Gui {
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;
    private final Minecraft minecraft;
    private Screen screen;
    private Component overlayMessage;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }
    public Screen screen() { return screen; }

    public void setScreen(Screen next) {
        Screen old = screen;
        screen = next;
        if (old != null) old.removed();
        if (next != null) next.init(minecraft, WIDTH, HEIGHT);
    }

    public void setOverlayMessage(Component message) { overlayMessage = message; }
    public Component overlayMessage() { return overlayMessage; }
}
