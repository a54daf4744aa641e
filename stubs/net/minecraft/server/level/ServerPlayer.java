// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** The server side of a player; here it shares the client player's inventory and place. */
public class ServerPlayer extends Player {
    private final LocalPlayer client;

    public ServerPlayer(ServerLevel level, LocalPlayer client) {
        super(level, client.getUUID(), client.getInventory(), client.position());
        this.client = client;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public void sendOverlayMessage(Component message) { client.sendOverlayMessage(message); }
}
