// Stand-in for the Fabric API screen helpers.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

/** Access to a screen's parts. */
public final class Screens {

    public static List<AbstractWidget> getWidgets(Screen screen) { return screen.widgets; }
}
