// Stand-in for Minecraft's block entity.
package net.minecraft.world.level.block.entity;

/** Extra data a block keeps in the world. */
public interface BlockEntity {
}
