// Stand-in for Minecraft's enabled feature set; every item is enabled here.
package net.minecraft.world.flag;

/** The features a server enables. */
public final class FeatureFlagSet {
}
