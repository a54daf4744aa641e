// Stand-in for the Fabric loader's client entrypoint type.
package net.fabricmc.api;

/** A mod's client entrypoint, named under "client" in fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
