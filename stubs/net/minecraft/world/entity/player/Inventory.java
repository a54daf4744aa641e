// Stand-in for Minecraft's player inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

/** Slots 0-8 hotbar, 9-35 main rows, 36-39 armor, 40 offhand. */
public class Inventory extends SimpleContainer {
    public Inventory() { super(41); }
}
