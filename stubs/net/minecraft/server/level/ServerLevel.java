// Stand-in for Minecraft's server world.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

/** The server's copy of a world; here it holds the same blocks as the client's. */
public class ServerLevel extends Level {
    public ServerLevel(Level shared) { super(shared, false); }
}
