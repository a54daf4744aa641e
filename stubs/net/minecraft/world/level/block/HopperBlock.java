// Stand-in for Minecraft's hopper block.
package net.minecraft.world.level.block;

import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

/** A hopper that stores items and opens their menu. */
public class HopperBlock extends Block {
    public HopperBlock() {
        super("minecraft:hopper", () -> new BaseContainerBlockEntity(5), HopperMenu::new);
    }
}
