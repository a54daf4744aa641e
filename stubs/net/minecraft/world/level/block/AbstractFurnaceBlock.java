// Stand-in for Minecraft's furnace block base, concrete here.
package net.minecraft.world.level.block;

import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

/** A furnace that stores items and opens their menu. */
public class AbstractFurnaceBlock extends Block {
    public AbstractFurnaceBlock() {
        super("minecraft:furnace", AbstractFurnaceBlockEntity::new, AbstractFurnaceMenu::new);
    }
}
