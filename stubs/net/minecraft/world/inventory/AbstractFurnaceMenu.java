// Stand-in for Minecraft's furnace menu base, concrete here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** The block's slots over the player's inventory. */
public class AbstractFurnaceMenu extends AbstractContainerMenu {
    public AbstractFurnaceMenu(int containerId, Inventory inventory, Container container) {
        super(containerId);
        addSlots(container, inventory);
    }
}
