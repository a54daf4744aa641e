// Stand-in for Minecraft's client-side world.
package net.minecraft.client.multiplayer;

import java.util.HashMap;

import net.minecraft.world.level.Level;

/** The world as the client sees it. */
public class ClientLevel extends Level {
    public ClientLevel() { super(new HashMap<>(), new HashMap<>(), true); }
}
