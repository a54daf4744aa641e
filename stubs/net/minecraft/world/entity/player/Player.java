// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A player standing in a level, with an inventory and an open menu. */
public abstract class Player {
    private final Level level;
    private final UUID uuid;
    private final Inventory inventory;
    private final Vec3 position;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, UUID uuid, Inventory inventory, Vec3 position) {
        this.level = level;
        this.uuid = uuid;
        this.inventory = inventory;
        this.position = position;
        inventoryMenu = new InventoryMenu(inventory);
        containerMenu = inventoryMenu;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Inventory getInventory() { return inventory; }
    public Vec3 position() { return position; }
    /**
     * The eye height is fixed at the standing height here, while Minecraft uses the eye height of
     * the player's current pose.
     */
    public Vec3 getEyePosition() { return position.add(0, 1.62, 0); }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()),
                (int) Math.floor(position.z()));
    }

    /**
     * Fixed here, while Minecraft reads the player's block interaction range attribute.
     */
    public double blockInteractionRange() { return 4.5; }

    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
        Vec3 eye = getEyePosition();
        double dx = Math.max(Math.max(pos.x() - eye.x(), eye.x() - pos.x() - 1), 0);
        double dy = Math.max(Math.max(pos.y() - eye.y(), eye.y() - pos.y() - 1), 0);
        double dz = Math.max(Math.max(pos.z() - eye.z(), eye.z() - pos.z() - 1), 0);
        double reach = blockInteractionRange() + buffer;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
