// Stand-in for Minecraft's creative tab list, with a few tabs over the host's items.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;

/** The creative tabs in screen order. */
public final class CreativeModeTabs {
    public static final CreativeModeTab BUILDING_BLOCKS = new CreativeModeTab(CreativeModeTab.Type.CATEGORY,
            Items.OAK_LOG, Items.STONE, Items.COBBLESTONE);
    public static final CreativeModeTab NATURAL_BLOCKS = new CreativeModeTab(CreativeModeTab.Type.CATEGORY,
            Items.DIRT, Items.OAK_LOG);
    public static final CreativeModeTab SEARCH = new CreativeModeTab(CreativeModeTab.Type.SEARCH,
            Items.COAL, Items.DIAMOND, Items.DIRT, Items.STONE);
    public static final CreativeModeTab TOOLS = new CreativeModeTab(CreativeModeTab.Type.CATEGORY,
            Items.TORCH, Items.ENDER_PEARL);
    public static final CreativeModeTab INGREDIENTS = new CreativeModeTab(CreativeModeTab.Type.CATEGORY,
            Items.COAL, Items.IRON_INGOT, Items.DIAMOND);
    public static final CreativeModeTab INVENTORY = new CreativeModeTab(CreativeModeTab.Type.INVENTORY);
    private static final List<CreativeModeTab> ALL =
            List.of(BUILDING_BLOCKS, NATURAL_BLOCKS, SEARCH, TOOLS, INGREDIENTS, INVENTORY);


    public static List<CreativeModeTab> allTabs() { return ALL; }

    /**
     * Ignores its arguments and always rebuilds and returns true, while Minecraft rebuilds only
     * when these inputs changed since the last build.
     */
    public static boolean tryRebuildTabContents(FeatureFlagSet features, boolean hasPermissions, RegistryAccess registries) {
        for (CreativeModeTab tab : ALL) tab.rebuild();
        return true;
    }
}
