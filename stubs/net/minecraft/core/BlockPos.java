// Stand-in for Minecraft's block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/** The integer coordinates of a block. */
public record BlockPos(int x, int y, int z) {
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public BlockPos immutable() { return this; }
    public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }

    public double distToCenterSqr(Vec3 point) {
        double dx = x + 0.5 - point.x();
        double dy = y + 0.5 - point.y();
        double dz = z + 0.5 - point.z();
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Yields nothing if from exceeds to on any axis, while Minecraft orders the two corners
     * itself.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        List<BlockPos> all = new ArrayList<>();
        for (int i = from.x; i <= to.x; i++) {
            for (int j = from.y; j <= to.y; j++) {
                for (int k = from.z; k <= to.z; k++) all.add(new BlockPos(i, j, k));
            }
        }
        return all;
    }
}
