// Stand-in for Minecraft's click kinds.
package net.minecraft.world.inventory;

/** How a slot is clicked. */
public enum ContainerInput { PICKUP, QUICK_MOVE }
