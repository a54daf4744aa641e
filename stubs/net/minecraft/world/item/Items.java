// Stand-in for Minecraft's item registry, with a few of the game's items.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

/** The items this host knows. */
public final class Items {
    /**
     * Minecraft's Items has no such map, since items there are looked up through the item
     * registry.
     */
    public static final Map<String, Item> BY_NAME = new LinkedHashMap<>();
    public static final Item STONE = register("stone", 64);
    public static final Item COBBLESTONE = register("cobblestone", 64);
    public static final Item OAK_LOG = register("oak_log", 64);
    public static final Item DIRT = register("dirt", 64);
    public static final Item TORCH = register("torch", 64);
    public static final Item COAL = register("coal", 64);
    public static final Item IRON_INGOT = register("iron_ingot", 64);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);


    private static Item register(String name, int maxStackSize) {
        Item item = new Item("minecraft:" + name, maxStackSize);
        BY_NAME.put(name, item);
        return item;
    }
}
