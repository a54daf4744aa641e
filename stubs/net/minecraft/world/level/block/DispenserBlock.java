// Stand-in for Minecraft's dispenser block.
package net.minecraft.world.level.block;

import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

/** A dispenser that stores items and opens their menu. */
public class DispenserBlock extends Block {
    public DispenserBlock() {
        super("minecraft:dispenser", () -> new BaseContainerBlockEntity(9), DispenserMenu::new);
    }
}
