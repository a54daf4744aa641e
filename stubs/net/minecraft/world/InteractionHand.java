// Stand-in for Minecraft's hands.
package net.minecraft.world;

/** The hand an action uses. */
public enum InteractionHand { MAIN_HAND, OFF_HAND }
