// Stand-in for the Fabric API screen keyboard events.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

/** Key events of one screen. */
public final class ScreenKeyboardEvents {

    public static Event<AfterKeyPress> afterKeyPress(Screen screen) { return screen.afterKeyPressEvent; }

    public interface AfterKeyPress {
        void afterKeyPress(Screen screen, KeyEvent keyEvent);
    }
}
