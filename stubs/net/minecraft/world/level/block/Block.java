// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block; a plain one stores nothing and opens nothing. */
public class Block {
    private final String id;
    private final Supplier<BaseContainerBlockEntity> storage;
    private final MenuFactory menu;

    public Block(String id) { this(id, () -> null, null); }

    protected Block(String id, Supplier<BaseContainerBlockEntity> storage, MenuFactory menu) {
        this.id = id;
        this.storage = storage;
        this.menu = menu;
    }

    public BlockState defaultBlockState() { return new BlockState(this, Map.of()); }
    /**
     * Takes no position or state, unlike Minecraft's newBlockEntity(BlockPos, BlockState) on
     * EntityBlock, and a plain block gives null.
     */
    public BlockEntity newBlockEntity() { return storage.get(); }

    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Level level, BlockPos pos, BlockState state) {
        return menu == null ? null : menu.create(containerId, inventory, (Container) level.getBlockEntity(pos));
    }

    @Override
    public String toString() {
        return id;
    }

    protected interface MenuFactory {
        AbstractContainerMenu create(int containerId, Inventory inventory, Container container);
    }
}
