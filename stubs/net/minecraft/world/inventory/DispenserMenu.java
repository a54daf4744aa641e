// Stand-in for Minecraft's dispenser and dropper menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** The block's slots over the player's inventory. */
public class DispenserMenu extends AbstractContainerMenu {
    public DispenserMenu(int containerId, Inventory inventory, Container container) {
        super(containerId);
        addSlots(container, inventory);
    }
}
