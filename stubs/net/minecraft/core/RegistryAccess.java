// Stand-in for Minecraft's registry access; the items live in Items here.
package net.minecraft.core;

/** The registries a server sends. */
public final class RegistryAccess {
}
