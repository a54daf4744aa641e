// Stand-in for Minecraft's block container screens (chest, shulker box, furnace, ...), one class for all.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;

/** The screen of a block's menu; chest panels grow with their rows. */
public class ContainerScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public ContainerScreen(AbstractContainerMenu menu) {
        super(menu, 176, menu instanceof ChestMenu chest ? 114 + chest.getRowCount() * 18 : 166);
    }
}
