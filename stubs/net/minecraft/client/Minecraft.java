// Stand-in for the Minecraft client: holds the world, player and screen, and runs client ticks.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/** The game client. */
public class Minecraft {
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public final Gui gui = new Gui(this);
    private IntegratedServer server;
    private ClientPacketListener connection;

    public void joinWorld(ClientLevel level, Vec3 position, boolean singleplayer) {
        this.level = level;
        player = new LocalPlayer(this, level, position);
        gameMode = new MultiPlayerGameMode(this);
        connection = new ClientPacketListener();
        server = singleplayer ? new IntegratedServer(new ServerLevel(level), player) : null;
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, new PacketSender() { }, this);
    }

    public void tick() {
        // The end-tick listeners run here before the open screen ticks, whereas in Minecraft they
        // run after the screen's tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        Screen screen = gui.screen();
        if (screen != null) screen.tick();
    }

    public IntegratedServer getSingleplayerServer() { return server; }
    public ClientPacketListener getConnection() { return connection; }
}
