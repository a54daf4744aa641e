// Stand-in for Minecraft's item stack; a custom name is its only component.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.network.chat.Component;

/** A count of one item, possibly with a custom name. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final String customName;
    private int count;

    public ItemStack(Item item, int count) { this(item, count, null); }

    public ItemStack(Item item, int count, String customName) {
        this.item = item;
        this.count = count;
        this.customName = customName;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives null for an empty stack here, while Minecraft's getItem returns the air item.
     */
    public Item getItem() { return isEmpty() ? null : item; }
    public int getCount() { return count; }
    public int getMaxStackSize() { return item.getMaxStackSize(); }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, customName); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, count);
        ItemStack part = new ItemStack(item, taken, customName);
        shrink(taken);
        return part;
    }

    public Component getHoverName() {
        return Component.literal(customName != null ? customName : item.getName());
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && Objects.equals(a.customName, b.customName);
    }

    @Override
    public String toString() {
        return isEmpty() ? "-" : count + " " + item + (customName != null ? " \"" + customName + "\"" : "");
    }
}
