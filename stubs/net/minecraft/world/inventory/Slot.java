// Stand-in for Minecraft's menu slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu, over one index of a container. */
public class Slot {
    public final Container container;
    private final int index;

    public Slot(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public int getContainerSlot() { return index; }
    public ItemStack getItem() { return container.getItem(index); }
    public void set(ItemStack stack) { container.setItem(index, stack); }
    public boolean mayPlace(ItemStack stack) { return container.canPlaceItem(index, stack); }
    public int getMaxStackSize(ItemStack stack) { return container.getMaxStackSize(stack); }
}
