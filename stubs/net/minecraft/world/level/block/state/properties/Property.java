// Stand-in for Minecraft's block state property.
package net.minecraft.world.level.block.state.properties;

/** A named value a block state carries. */
public record Property<T>(String name) {
}
