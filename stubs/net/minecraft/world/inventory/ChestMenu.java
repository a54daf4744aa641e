// Stand-in for Minecraft's chest and barrel menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** Rows of nine container slots over the player's inventory. */
public class ChestMenu extends AbstractContainerMenu {
    private final int rows;

    public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        super(containerId);
        this.rows = rows;
        addSlots(container, inventory);
    }

    public int getRowCount() { return rows; }
}
