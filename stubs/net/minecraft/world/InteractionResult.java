// Stand-in for Minecraft's interaction result.
package net.minecraft.world;

/** The outcome of using something. */
public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS;

    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
