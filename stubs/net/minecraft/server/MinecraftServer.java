// Stand-in for Minecraft's server; it runs tasks at once on the caller's thread.
package net.minecraft.server;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

/** A game server with one level. */
public class MinecraftServer {
    private final PlayerList players = new PlayerList();

    protected MinecraftServer(ServerLevel level, LocalPlayer host) {
        players.add(new ServerPlayer(level, host));
    }

    public void execute(Runnable task) { task.run(); }
    public PlayerList getPlayerList() { return players; }
}
