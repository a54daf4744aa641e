// Stand-in for Minecraft's input constants.
package com.mojang.blaze3d.platform;

/** Input kinds. */
public final class InputConstants {

    public enum Type { KEYBOARD }
}
