// Stand-in for Minecraft's client connection; it carries no packets.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;

/** The client's connection to a server. */
public class ClientPacketListener {
    private final FeatureFlagSet features = new FeatureFlagSet();
    private final RegistryAccess registries = new RegistryAccess();

    public FeatureFlagSet enabledFeatures() { return features; }
    public RegistryAccess registryAccess() { return registries; }
}
