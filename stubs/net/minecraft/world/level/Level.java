// Stand-in for Minecraft's world: block states and block entities by position.
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A world of blocks; unset positions hold air. */
public abstract class Level {
    private static final BlockState AIR = new Block("minecraft:air").defaultBlockState();
    private final Map<BlockPos, BlockState> states;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private final boolean clientSide;

    protected Level(Map<BlockPos, BlockState> states, Map<BlockPos, BlockEntity> blockEntities, boolean clientSide) {
        this.states = states;
        this.blockEntities = blockEntities;
        this.clientSide = clientSide;
    }

    protected Level(Level shared, boolean clientSide) {
        this(shared.states, shared.blockEntities, clientSide);
    }

    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, AIR); }

    /**
     * Always puts a fresh, empty block entity in place, even when the block is unchanged, while
     * Minecraft keeps the existing one when only that block's state changes.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        states.put(pos, state);
        BlockEntity entity = state.getBlock().newBlockEntity();
        if (entity != null) blockEntities.put(pos, entity);
        else blockEntities.remove(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean isClientSide() { return clientSide; }
    public String dimension() { return "minecraft:overworld"; }
}
