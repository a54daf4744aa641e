/*
 * Checks what a sort keeps to: its order with made-up items, which slots R and shift R sort while
 * a container is open, and the creative screen showing buttons only on its inventory tab. Each
 * test fills the main rows, triggers a sort, ticks until the clicks are out and compares the rows
 * as text.
 */
package com.cylerex;

import static com.cylerex.Host.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ShulkerBoxBlock;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The rules a sort rests on: its order, its region and the creative buttons. */
class SortRulesTest {
    @Test
    void ordersByCreativeTabThenIdThenNameThenBiggerCount() {
        Host host = new Host(true);
        Item apple = new Item("minecraft:apple", 64);
        Item zebra = new Item("minecraft:zebra", 64);
        // Tabbed items come first in tab order: oak log, stone, dirt, torch. The untabbed apple
        // and zebra follow, by id. Among stone the named stack leads, then 20 and 50 merge to 64
        // and 6, bigger first, and the empty slot closes up.
        host.main(stack(zebra, 1), stack(Items.STONE, 20), stack(apple, 1), ItemStack.EMPTY,
                new ItemStack(Items.STONE, 3, "Alpha"), stack(Items.DIRT, 2), stack(Items.STONE, 50),
                stack(Items.OAK_LOG, 1), stack(Items.TORCH, 1));
        host.open(new InventoryScreen(host.client.player));
        host.key(0);
        host.tick(20);
        assertEquals("1 oak_log, 3 stone \"Alpha\", 64 stone, 6 stone, 2 dirt, 1 torch, 1 apple, 1 zebra",
                host.mainRows());
    }

    @Test
    void shiftRSortsTheInventoryAndRTheContainer() {
        Host host = new Host(true);
        BlockPos pos = new BlockPos(1, 0, 1);
        Container box = host.place(pos, new ShulkerBoxBlock().defaultBlockState(),
                stack(Items.DIRT, 1), stack(Items.STONE, 1));
        host.main(stack(Items.DIRT, 1), stack(Items.STONE, 1));
        // With the shulker box open, shift R sorts only the main rows, dirt and stone becoming
        // stone and dirt, and leaves the box. Plain R then sorts the box the same way.
        host.use(pos);
        host.key(GLFW.GLFW_MOD_SHIFT);
        host.tick(2);
        assertEquals("1 stone, 1 dirt", host.mainRows());
        assertEquals("1 dirt, 1 stone", Host.slots(box, 0, 27));
        host.key(0);
        host.tick(2);
        assertEquals("1 stone, 1 dirt", Host.slots(box, 0, 27));
        host.client.player.closeContainer();
    }

    @Test
    void creativeButtonsWorkOnlyOnTheInventoryTab() {
        Host host = new Host(true);
        host.main(stack(Items.DIRT, 1), stack(Items.STONE, 1));
        CreativeModeInventoryScreen creative = new CreativeModeInventoryScreen(host.client.player);
        creative.selectTab(CreativeModeTabs.BUILDING_BLOCKS);
        host.open(creative);
        // On a building blocks tab no button shows and press finds no widget, so it returns false.
        // After one tick on the inventory tab both buttons are back and work.
        assertEquals(List.of(), host.buttons());
        assertFalse(host.press("cylerex.sort_inventory"));
        creative.selectTab(CreativeModeTabs.INVENTORY);
        host.tick(1);
        assertEquals(List.of("Sort inventory", "Quick stack to nearby containers"), host.buttons());
        host.press("cylerex.sort_inventory");
        host.tick(2);
        assertEquals("1 stone, 1 dirt", host.mainRows());
    }
}
