// Stand-in for Minecraft's brewing stand block entity.
package net.minecraft.world.level.block.entity;

/** Slots 0-2 bottles, 3 ingredient, 4 fuel. */
public class BrewingStandBlockEntity extends BaseContainerBlockEntity {
    public BrewingStandBlockEntity() { super(5); }
}
