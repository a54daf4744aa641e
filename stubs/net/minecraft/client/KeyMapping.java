// Stand-in for Minecraft's key mapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.input.KeyEvent;

/** A named key binding shown in the controls menu. */
public record KeyMapping(String name, InputConstants.Type type, int key, Category category) {
    public boolean matches(KeyEvent event) { return event.key() == key; }
    public enum Category { INVENTORY }
}
