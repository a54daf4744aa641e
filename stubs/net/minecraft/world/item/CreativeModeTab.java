// Stand-in for Minecraft's creative tab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

/** A tab of the creative inventory. */
public class CreativeModeTab {
    private final Type type;
    private final List<Item> items;
    private final List<ItemStack> displayItems = new ArrayList<>();

    public CreativeModeTab(Type type, Item... items) {
        this.type = type;
        this.items = List.of(items);
    }

    public Type getType() { return type; }
    public List<ItemStack> getDisplayItems() { return displayItems; }

    /**
     * Refills from the fixed constructor list, with no feature or permission checks.
     */
    void rebuild() {
        displayItems.clear();
        for (Item item : items) displayItems.add(new ItemStack(item, 1));
    }

    public enum Type { CATEGORY, INVENTORY, SEARCH }
}
