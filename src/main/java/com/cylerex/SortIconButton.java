package com.cylerex;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A small square icon button whose tooltip says what it does. */
public class SortIconButton extends AbstractButton {

    /** Width and height of the button, in pixels. */
    public static final int BTN_W = 11;

    /** The icons, each drawn from its own texture. */
    public enum Icon {
        SORT("sort"),
        QUICK_STACK("quick_stack");

        /** The texture drawn for this icon. */
        private final Identifier texture;

        Icon(String name) {
            texture = Identifier.fromNamespaceAndPath("cylerex", "textures/gui/" + name + ".png");
        }
    }

    private final Icon icon;
    private final Runnable action;

    /**
     * Creates the button at 0, 0; the screen hooks place it. The message is shown as its tooltip,
     * since the button has room for the icon only.
     */
    public SortIconButton(Icon icon, Component message, Runnable action) {
        super(0, 0, BTN_W, BTN_W, message);
        this.icon = icon;
        this.action = action;
        setTooltip(Tooltip.create(message));
    }

    /** Runs the action; clicks reach it only while the button is visible and active. */
    @Override
    public void onPress() {
        action.run();
    }

    /** Draws the icon over the whole button. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(icon.texture, getX(), getY(), BTN_W, BTN_W);
    }
}
