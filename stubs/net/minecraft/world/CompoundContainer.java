// Stand-in for Minecraft's joined container (a double chest).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Two containers seen as one: the first's slots, then the second's. */
public class CompoundContainer implements Container {
    /**
     * Unlike Minecraft's CompoundContainer, this stub does not override setChanged, so marking the
     * joined container changed does nothing for either half.
     */
    private final Container first;
    private final Container second;

    public CompoundContainer(Container first, Container second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int getContainerSize() {
        return first.getContainerSize() + second.getContainerSize();
    }

    @Override
    public ItemStack getItem(int slot) {
        int n = first.getContainerSize();
        return slot < n ? first.getItem(slot) : second.getItem(slot - n);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        int n = first.getContainerSize();
        if (slot < n) first.setItem(slot, stack);
        else second.setItem(slot - n, stack);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        int n = first.getContainerSize();
        return slot < n ? first.canPlaceItem(slot, stack) : second.canPlaceItem(slot - n, stack);
    }
}
