// Stand-in for Minecraft's shulker box block.
package net.minecraft.world.level.block;

import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

/** A shulker box that stores items and opens their menu. */
public class ShulkerBoxBlock extends Block {
    public ShulkerBoxBlock() {
        super("minecraft:shulker_box", () -> new BaseContainerBlockEntity(27), ShulkerBoxMenu::new);
    }
}
