// Stand-in for Minecraft's chest block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Property;

/** A chest; a left and a right half side by side make a double chest. */
public class ChestBlock extends Block {
    public static final Property<ChestType> TYPE = new Property<>("type");
    public static final Property<Direction> FACING = new Property<>("facing");

    public ChestBlock() { super("minecraft:chest", () -> new BaseContainerBlockEntity(27), null); }

    @Override
    public BlockState defaultBlockState() {
        return super.defaultBlockState().setValue(TYPE, ChestType.SINGLE).setValue(FACING, Direction.NORTH);
    }

    public static Direction getConnectedDirection(BlockState state) {
        Direction facing = state.getValue(FACING);
        return state.getValue(TYPE) == ChestType.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
    }

    /**
     * The block and ignoreBlocked arguments are unused here, while Minecraft returns null for a
     * blocked chest unless ignoreBlocked is set.
     */
    public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        Container own = (Container) level.getBlockEntity(pos);
        ChestType type = state.getValue(TYPE);
        Container other = type == ChestType.SINGLE ? null
                : (Container) level.getBlockEntity(pos.relative(getConnectedDirection(state)));
        if (other == null) return own;
        return type == ChestType.LEFT ? new CompoundContainer(own, other) : new CompoundContainer(other, own);
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Level level, BlockPos pos, BlockState state) {
        Container container = getContainer(this, state, level, pos, false);
        return new ChestMenu(containerId, inventory, container, container.getContainerSize() / 9);
    }
}
