/*
 * Drives each job the mod offers through Host, with a fresh world per test. Each test opens a
 * screen, presses a button by its tooltip text or types R, and ticks so queued clicks go out. It
 * then compares slots, Host.clicks and the overlay text as strings. Host.clicks counts only clicks
 * that reach the game mode, so a refusal shows as a count that does not move. Hosts built with
 * false make quick stack open containers over several ticks, so those tests tick far more than the
 * singleplayer ones.
 */
package com.cylerex;

import static com.cylerex.Host.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.ChestBlock;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test for each job the mod offers, started from its entrypoint. */
class JobsTest {
    /**
     * Two blocks from the player at 0, 0, 0, close enough for quick stack to reach; several tests
     * place a new chest or a furnace here.
     */
    static final BlockPos CHEST = new BlockPos(2, 0, 0);

    @Test
    void loadRegistersTheSortKeyAndLogs() {
        // LOAD_LOG holds only what went to standard error while Start.loadMod ran, once for the
        // whole test class.
        assertTrue(Host.LOAD_LOG.contains("Inventory Sorter loaded (client-side)."), Host.LOAD_LOG);
        assertTrue(KeyMappingHelper.REGISTERED.contains(new KeyMapping("key.cylerex.sort",
                com.mojang.blaze3d.platform.InputConstants.Type.KEYBOARD, GLFW.GLFW_KEY_R, KeyMapping.Category.INVENTORY)));
    }

    /**
     * Render order gives the button order: sort first, quick stack second, which is why
     * widgets.get(1) is the quick stack button.
     */
    @Test
    void buttonsShowTooltipAndIconAndFollowTheScreen() throws Exception {
        Host host = new Host(true);
        Screen inventory = host.open(new InventoryScreen(host.client.player));
        assertEquals(List.of("Sort inventory", "Quick stack to nearby containers"), host.buttons());
        GuiGraphics graphics = new GuiGraphics();
        inventory.render(graphics, 0, 0, 0);
        assertEquals(List.of("cylerex:textures/gui/sort.png", "cylerex:textures/gui/quick_stack.png"),
                graphics.drawn.stream().map(Identifier::toString).toList());
        // The texture must also exist as a resource on the test classpath, not only be named in
        // the draw call.
        assertNotNull(getClass().getResource("/assets/cylerex/textures/gui/quick_stack.png"));
        int x = inventory.widgets.get(1).getX();
        // leftPos is protected, so reflection shifts the screen 7 pixels right; one tick must move
        // the button by the same 7.
        Field left = AbstractContainerScreen.class.getDeclaredField("leftPos");
        left.setAccessible(true);
        left.setInt(inventory, left.getInt(inventory) + 7);
        host.tick(1);
        assertEquals(x + 7, inventory.widgets.get(1).getX());

        host.place(CHEST, new ChestBlock().defaultBlockState());
        host.use(CHEST);
        // Over an open chest the buttons become sort container then sort inventory, with no quick
        // stack.
        assertEquals(List.of("Sort container", "Sort inventory"), host.buttons());
        host.client.player.closeContainer();
        host.place(CHEST, new AbstractFurnaceBlock().defaultBlockState());
        host.use(CHEST);
        // A furnace menu gets no buttons at all.
        assertEquals(List.of(), host.buttons());
        host.client.player.closeContainer();
    }

    @Test
    void sortInventoryMergesAndOrders() {
        Host host = new Host(true);
        // 10 and 3 dirt merge to 13, and 40 and 30 stone to 64 plus 6, so six stacks become five.
        host.main(stack(Items.DIRT, 10), stack(Items.STONE, 40), stack(Items.TORCH, 5), stack(Items.STONE, 30),
                stack(Items.OAK_LOG, 12), stack(Items.DIRT, 3));
        // The click at 1, 1 presses no mod button; the assertion message below names where the
        // typed R goes instead, and the key must send no click.
        host.open(new InventoryScreen(host.client.player)).mouseClicked(1, 1, 0);
        host.key(0);
        host.tick(10);
        assertEquals(0, host.clicks, "R typed into the recipe book search");
        host.press("cylerex.sort_inventory");
        host.tick(10);
        assertEquals("12 oak_log, 64 stone, 6 stone, 13 dirt, 5 torch", host.mainRows());
    }

    @Test
    void sortContainer() {
        Host host = new Host(true);
        // 5 and 7 dirt merge to 12 and stone sorts ahead of it in the 27 chest slots.
        Container chest = host.place(CHEST, new ChestBlock().defaultBlockState(),
                stack(Items.DIRT, 5), stack(Items.STONE, 10), stack(Items.DIRT, 7));
        host.use(CHEST);
        host.press("cylerex.sort_container");
        host.tick(5);
        assertEquals("10 stone, 12 dirt", Host.slots(chest, 0, 27));
        host.client.player.closeContainer();
    }

    @Test
    void refusalsSendNoClick() {
        Host host = new Host(true);
        host.place(CHEST, new ChestBlock().defaultBlockState(), stack(Items.STONE, 1));
        host.main(stack(Items.DIRT, 1), stack(Items.STONE, 1));
        Screen inventory = host.open(new InventoryScreen(host.client.player));
        // An item on the cursor blocks the sort: three ticks pass with no click.
        host.client.player.inventoryMenu.setCarried(stack(Items.COAL, 1));
        host.press("cylerex.sort_inventory");
        host.tick(3);
        assertEquals(0, host.clicks, "item on the cursor");
        host.client.player.inventoryMenu.setCarried(ItemStack.EMPTY);

        // Dirt and stone in slots 9 and 10 need one swap. The second press comes while the first
        // sort's clicks are queued, so the count ends at 3. The quick stack pressed in that tick
        // sets no overlay.
        host.press("cylerex.sort_inventory");
        host.press("cylerex.sort_inventory");
        host.press("cylerex.quick_stack");
        assertNull(host.overlay(), "quick stack while clicks are queued");
        host.tick(3);
        assertEquals(3, host.clicks, "a second sort while clicks are queued");
        // The rows are already in order, so a further sort sends nothing.
        host.press("cylerex.sort_inventory");
        host.tick(3);
        assertEquals(3, host.clicks, "already sorted");

        // Neither R in a furnace menu nor R over an empty chest may add to the three clicks.
        host.place(CHEST, new AbstractFurnaceBlock().defaultBlockState(), stack(Items.COAL, 2), stack(Items.COAL, 3));
        host.use(CHEST);
        host.key(0);
        host.tick(3);
        host.client.player.closeContainer();
        host.place(CHEST, new ChestBlock().defaultBlockState());
        host.use(CHEST);
        host.key(0);
        host.tick(3);
        host.client.player.closeContainer();
        assertEquals(3, host.clicks, "a furnace menu, then an empty chest");
    }

    @Test
    void quickStackSingleplayer() {
        Host host = new Host(true);
        Container chest = host.place(CHEST, new ChestBlock().defaultBlockState(), stack(Items.STONE, 1));
        host.main(stack(Items.STONE, 30), stack(Items.DIRT, 4));
        host.open(new InventoryScreen(host.client.player));
        // In singleplayer the result is there right after the press: 30 stone joins the chest's 1
        // for 31, the dirt stays and slot 9 shows as empty.
        host.press("cylerex.quick_stack");
        assertEquals("31 stone", Host.slots(chest, 0, 27));
        assertEquals("-, 4 dirt", host.mainRows());
        assertEquals("Quick stacked 1 stacks into 1 containers", host.overlay());
    }

    @Test
    void quickStackRemoteOpensEachContainer() {
        Host host = new Host(false);
        Container chest = host.place(CHEST, new ChestBlock().defaultBlockState(), stack(Items.STONE, 1));
        host.main(stack(Items.STONE, 30), stack(Items.DIRT, 4));
        host.open(new InventoryScreen(host.client.player));
        host.press("cylerex.quick_stack");
        // The remote run fills the chest over ticks and leaves the inventory screen open again
        // afterwards.
        host.tick(30);
        assertEquals("31 stone", Host.slots(chest, 0, 27));
        assertEquals("-, 4 dirt", host.mainRows());
        assertEquals("Quick stacked 1 stacks into 1 containers", host.overlay());
        assertInstanceOf(InventoryScreen.class, host.client.gui.screen());

        host.main(stack(Items.STONE, 5));
        // While lagging, useItemOn returns success without opening a menu. The test expects the
        // run to give up on the chest within 17 ticks, so a chest opened by hand after that gets
        // nothing, and the overlay reads Nothing to quick stack.
        host.lagging = true;
        host.press("cylerex.quick_stack");
        host.tick(17);
        host.lagging = false;
        host.use(CHEST);
        host.tick(5);
        assertEquals("Nothing to quick stack", host.overlay(), "a container that opened after the wait");
    }

    @Test
    void memorySkipsContainersWithNoneOfTheItemsUntilRejoin() {
        Host host = new Host(false);
        Container chest = host.place(CHEST, new ChestBlock().defaultBlockState());
        // The chest is opened by hand while empty, and stone is put in afterwards without opening
        // it. The test expects quick stack to skip it until joinWorld runs again, after which the
        // stone merges to 31.
        host.use(CHEST);
        host.client.player.closeContainer();
        chest.setItem(0, stack(Items.STONE, 1));
        host.main(stack(Items.STONE, 30));
        host.open(new InventoryScreen(host.client.player));
        host.press("cylerex.quick_stack");
        assertEquals("No container in reach holds any of your items", host.overlay());

        host.client.joinWorld(host.level, host.client.player.position(), false);
        host.main(stack(Items.STONE, 30));
        host.open(new InventoryScreen(host.client.player));
        host.press("cylerex.quick_stack");
        host.tick(30);
        assertEquals("31 stone", Host.slots(chest, 0, 27));
    }

    @Test
    void closingTheScreenDropsQueuedClicks() {
        Host host = new Host(true);
        // Four single items in a new order need more clicks than the three one tick sends. Closing
        // the screen with open(null) must drop the rest, so five more ticks add none.
        host.main(stack(Items.DIRT, 1), stack(Items.STONE, 1), stack(Items.TORCH, 1), stack(Items.OAK_LOG, 1));
        host.open(new InventoryScreen(host.client.player));
        host.press("cylerex.sort_inventory");
        host.tick(1);
        assertEquals(3, host.clicks, "three clicks a tick");
        host.open(null);
        host.tick(5);
        assertEquals(3, host.clicks);
    }
}
