// Stand-in for Minecraft's key event.
package net.minecraft.client.input;

/** A pressed key: GLFW key code, scancode and GLFW modifier bits. */
public record KeyEvent(int key, int scancode, int modifiers) {
}
