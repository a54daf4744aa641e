// Stand-in for Minecraft's text field.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A one-line text field. */
public class EditBox extends AbstractWidget {
    public EditBox(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }
}
