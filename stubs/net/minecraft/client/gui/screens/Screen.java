// Stand-in for Minecraft's screen, with the per-screen Fabric events it carries.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;

/** A full-window screen with widgets. */
public abstract class Screen {
    public final List<AbstractWidget> widgets = new ArrayList<>();
    public Event<ScreenEvents.Remove> removeEvent;
    public Event<ScreenEvents.AfterTick> afterTickEvent;
    public Event<ScreenKeyboardEvents.AfterKeyPress> afterKeyPressEvent;
    protected int width;
    protected int height;
    private AbstractWidget focused;

    public final void init(Minecraft client, int width, int height) {
        this.width = width;
        this.height = height;
        widgets.clear();
        focused = null;
        removeEvent = new Event<>(ls -> s -> ls.forEach(l -> l.onRemove(s)));
        afterTickEvent = new Event<>(ls -> s -> ls.forEach(l -> l.afterTick(s)));
        afterKeyPressEvent = new Event<>(ls -> (s, key) -> ls.forEach(l -> l.afterKeyPress(s, key)));
        init();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    protected void init() {
    }

    public void tick() { afterTickEvent.invoker().afterTick(this); }
    public void removed() { removeEvent.invoker().onRemove(this); }

    /**
     * Unlike Minecraft, which closes the screen on Escape here, this only fires the
     * after-key-press listeners and always returns false.
     */
    public boolean keyPressed(KeyEvent event) {
        afterKeyPressEvent.invoker().afterKeyPress(this, event);
        return false;
    }

    /** The widget clicked last, which takes typed keys. */
    public AbstractWidget getFocused() { return focused; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                focused = widget;
                return true;
            }
        }
        return false;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.render(graphics, mouseX, mouseY, partialTick);
    }
}
