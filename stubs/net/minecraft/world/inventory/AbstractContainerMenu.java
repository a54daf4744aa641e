// Stand-in for Minecraft's menu: slots, the cursor stack and the click rules.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The slots a screen shows, and what clicks on them do. */
public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;
    private int playerStart = -1;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    protected void addSlots(Container container, Inventory inventory) {
        for (int i = 0; i < container.getContainerSize(); i++) slots.add(new Slot(container, i));
        playerStart = slots.size();
        for (int i = 9; i < 36; i++) slots.add(new Slot(inventory, i));
        for (int i = 0; i < 9; i++) slots.add(new Slot(inventory, i));
    }

    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /**
     * Does nothing in this stub, while Minecraft sends the changed slots and the carried stack to
     * the menu's listeners.
     */
    public void broadcastChanges() {
    }

    /**
     * The button is ignored here, so every pickup takes or places the whole stack, while a right
     * click in Minecraft takes half or places one item.
     */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        Slot slot = slots.get(slotId);
        ItemStack here = slot.getItem();
        if (input == ContainerInput.QUICK_MOVE) {
            quickMove(slotId, here);
        } else if (carried.isEmpty()) {
            carried = here;
            slot.set(ItemStack.EMPTY);
        } else if (!slot.mayPlace(carried)) { return; } else if (here.isEmpty()) {
            slot.set(carried.split(slot.getMaxStackSize(carried)));
        } else if (ItemStack.isSameItemSameComponents(here, carried)) {
            int move = Math.min(slot.getMaxStackSize(here) - here.getCount(), carried.getCount());
            here.grow(Math.max(move, 0));
            carried.shrink(Math.max(move, 0));
        } else {
            slot.set(carried);
            carried = here;
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    private void quickMove(int slotId, ItemStack stack) {
        if (playerStart < 0 || stack.isEmpty()) return;
        boolean fromPlayer = slotId >= playerStart;
        int from = fromPlayer ? 0 : playerStart;
        int to = fromPlayer ? playerStart : slots.size();
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = from; i < to && !stack.isEmpty(); i++) {
                Slot target = slots.get(i);
                ItemStack there = target.getItem();
                if (!target.mayPlace(stack)) continue;
                if (pass == 0 && ItemStack.isSameItemSameComponents(there, stack)) {
                    int move = Math.max(Math.min(target.getMaxStackSize(there) - there.getCount(), stack.getCount()), 0);
                    there.grow(move);
                    stack.shrink(move);
                } else if (pass == 1 && there.isEmpty()) {
                    target.set(stack.split(target.getMaxStackSize(stack)));
                }
            }
        }
        if (stack.isEmpty()) slots.get(slotId).set(ItemStack.EMPTY);
    }
}
