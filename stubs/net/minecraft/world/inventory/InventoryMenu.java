// Stand-in for Minecraft's player inventory menu.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** Slots 0-4 crafting, 5-8 armor, 9-35 main rows, 36-44 hotbar, 45 offhand. */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        // These are plain slots here, while in Minecraft slot 0 holds the crafting result and
        // accepts no placed item.
        SimpleContainer crafting = new SimpleContainer(5);
        for (int i = 0; i < 5; i++) slots.add(new Slot(crafting, i));
        for (int i = 39; i >= 36; i--) slots.add(new Slot(inventory, i));
        for (int i = 9; i < 36; i++) slots.add(new Slot(inventory, i));
        for (int i = 0; i < 9; i++) slots.add(new Slot(inventory, i));
        slots.add(new Slot(inventory, 40));
    }
}
