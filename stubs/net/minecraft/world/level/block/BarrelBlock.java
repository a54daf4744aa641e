// Stand-in for Minecraft's barrel block.
package net.minecraft.world.level.block;

import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

/** A barrel that stores items and opens their menu. */
public class BarrelBlock extends Block {
    public BarrelBlock() {
        super("minecraft:barrel", () -> new BaseContainerBlockEntity(27),
                (id, inventory, container) -> new ChestMenu(id, inventory, container, 3));
    }
}
