// Stand-in for Minecraft's brewing stand block.
package net.minecraft.world.level.block;

import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

/** A brewing stand that stores items and opens their menu. */
public class BrewingStandBlock extends Block {
    public BrewingStandBlock() {
        super("minecraft:brewing_stand", BrewingStandBlockEntity::new, BrewingStandMenu::new);
    }
}
