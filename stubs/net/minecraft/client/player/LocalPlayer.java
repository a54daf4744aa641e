// Stand-in for Minecraft's client player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** The player this client controls. */
public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, Vec3 position) {
        super(level, UUID.randomUUID(), new Inventory(), position);
        this.minecraft = minecraft;
    }

    /**
     * Sends no close packet, unlike Minecraft; it only resets the menu and closes the screen.
     */
    public void closeContainer() {
        containerMenu = inventoryMenu;
        minecraft.gui.setScreen(null);
    }

    public void sendOverlayMessage(Component message) { minecraft.gui.setOverlayMessage(message); }
}
