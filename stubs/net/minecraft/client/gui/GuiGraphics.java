// Stand-in for Minecraft's drawing context: it records what is drawn instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** Draws onto the screen. */
public class GuiGraphics {
    public final List<Identifier> drawn = new ArrayList<>();

    public void blit(Identifier texture, int x, int y, int width, int height) { drawn.add(texture); }
}
