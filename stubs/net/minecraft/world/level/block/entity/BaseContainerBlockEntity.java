// Stand-in for Minecraft's block entity with item slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.SimpleContainer;

/** A block's storage: a fixed number of slots, empty at first. */
public class BaseContainerBlockEntity extends SimpleContainer implements BlockEntity {
    public BaseContainerBlockEntity(int size) { super(size); }
}
