// Stand-in for the Fabric API screen events.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Screen events: one global init event, the others per screen. */
public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, w, h) -> {
        for (AfterInit listener : listeners) listener.afterInit(client, screen, w, h);
    });


    public static Event<Remove> remove(Screen screen) { return screen.removeEvent; }
    public static Event<AfterTick> afterTick(Screen screen) { return screen.afterTickEvent; }

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    public interface Remove {
        void onRemove(Screen screen);
    }

    public interface AfterTick {
        void afterTick(Screen screen);
    }
}
