// Stand-in for Minecraft's integrated (singleplayer) server.
package net.minecraft.client.server;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/** The server inside the client in singleplayer. */
public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(ServerLevel level, LocalPlayer host) { super(level, host); }
}
