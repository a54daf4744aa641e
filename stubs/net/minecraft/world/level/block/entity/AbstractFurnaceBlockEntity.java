// Stand-in for Minecraft's furnace block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;

/** Slot 0 input, 1 fuel, 2 result; nothing can be put into the result. */
public class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    public AbstractFurnaceBlockEntity() { super(3); }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return slot != 2;
    }
}
