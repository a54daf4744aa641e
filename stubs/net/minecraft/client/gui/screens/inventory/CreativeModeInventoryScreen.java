// Stand-in for Minecraft's creative inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;

/** The creative inventory: item tabs and the player's inventory tab. */
public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    private CreativeModeTab selectedTab;

    /**
     * The player argument is ignored, unlike Minecraft, whose item picker menu is built for that
     * player.
     */
    public CreativeModeInventoryScreen(LocalPlayer player) { super(new ItemPickerMenu(), 195, 136); }
    public void selectTab(CreativeModeTab tab) { selectedTab = tab; }

    public boolean isInventoryOpen() {
        return selectedTab != null && selectedTab.getType() == CreativeModeTab.Type.INVENTORY;
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public ItemPickerMenu() { super(0); }
    }
}
