/*
 * Checks the rules quick stack follows: which containers it reaches and in what order, which slots
 * it may fill, how a double chest counts, and what the remote memory keeps. Each test places
 * containers around the player at 0, 0, 0 and runs quickStack. That opens the inventory, presses
 * the button and ticks 40 times, enough for a remote run to finish. It then reads container slots,
 * the main rows and the overlay.
 */
package com.cylerex;

import static com.cylerex.Host.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.properties.ChestType;

import org.junit.jupiter.api.Test;

/** The rules quick stack and the container memory rest on. */
class QuickStackRulesTest {
    /**
     * Neighbouring blocks that doubleChest places with chest types LEFT and RIGHT to form one
     * double chest.
     */
    static final BlockPos LEFT = new BlockPos(2, 0, 0);
    static final BlockPos RIGHT = new BlockPos(3, 0, 0);

    static void doubleChest(Host host) {
        host.place(LEFT, new ChestBlock().defaultBlockState().setValue(ChestBlock.TYPE, ChestType.LEFT));
        host.place(RIGHT, new ChestBlock().defaultBlockState().setValue(ChestBlock.TYPE, ChestType.RIGHT));
    }

    static void quickStack(Host host) {
        host.open(new InventoryScreen(host.client.player));
        host.press("cylerex.quick_stack");
        host.tick(40);
    }

    @Test
    void mergesBeforeEmptySlotsNearestFirstWithinRadius() {
        // The near barrel at distance 2 is served first. Its 60 stone takes 4 of the 10 to reach
        // 64, and the other 6 go to its first empty slot, not onto the far barrel's single stone.
        // The barrel at 12 is out of reach, so the 5 torches stay.
        Host host = new Host(true);
        Container near = host.place(new BlockPos(0, 0, 2), new BarrelBlock().defaultBlockState(),
                stack(Items.DIRT, 1), stack(Items.STONE, 60));
        Container far = host.place(new BlockPos(0, 0, 5), new BarrelBlock().defaultBlockState(), stack(Items.STONE, 1));
        Container beyond = host.place(new BlockPos(0, 0, 12), new BarrelBlock().defaultBlockState(), stack(Items.TORCH, 1));
        host.main(stack(Items.STONE, 10), stack(Items.TORCH, 5));
        quickStack(host);
        assertEquals("1 dirt, 64 stone, 6 stone", Host.slots(near, 0, 27));
        assertEquals("1 stone", Host.slots(far, 0, 27));
        assertEquals("1 torch", Host.slots(beyond, 0, 27));
        assertEquals("-, 5 torch", host.mainRows());
    }

    @Test
    void furnacesAndBrewingStandsOnlyMerge() {
        Host host = new Host(true);
        // Furnace slot 0 stays empty, and coal tops slot 1 from 10 to 64, leaving 6 of 60. The
        // iron stays out though slot 2 holds iron. The stand's 60 diamonds take 4, leaving 6. Two
        // partial moves count as 2 stacks into 2 containers.
        Container furnace = host.place(new BlockPos(1, 0, 0), new AbstractFurnaceBlock().defaultBlockState(),
                ItemStack.EMPTY, stack(Items.COAL, 10), stack(Items.IRON_INGOT, 5));
        Container stand = host.place(new BlockPos(-1, 0, 0), new BrewingStandBlock().defaultBlockState(),
                stack(Items.DIAMOND, 60));
        host.main(stack(Items.COAL, 60), stack(Items.IRON_INGOT, 5), stack(Items.DIAMOND, 10));
        quickStack(host);
        assertEquals("-, 64 coal, 5 iron_ingot", Host.slots(furnace, 0, 3));
        assertEquals("64 diamond", Host.slots(stand, 0, 5));
        assertEquals("6 coal, 5 iron_ingot, 6 diamond", host.mainRows());
        assertEquals("Quick stacked 2 stacks into 2 containers", host.overlay());
    }

    @Test
    void aDoubleChestCountsOnceAndOtherItemsStayOut() {
        Host host = new Host(true);
        // Stone sits only in the right half, yet both stone stacks, 10 and 63, go in. The overlay
        // counts one container for the two halves. Cobblestone matches nothing and the dirt-only
        // chest is left alone.
        doubleChest(host);
        ((Container) host.level.getBlockEntity(RIGHT)).setItem(0, stack(Items.STONE, 1));
        Container dirtOnly = host.place(new BlockPos(0, 0, 2), new ChestBlock().defaultBlockState(), stack(Items.DIRT, 1));
        host.main(stack(Items.STONE, 10), stack(Items.STONE, 63), stack(Items.COBBLESTONE, 5));
        quickStack(host);
        assertEquals("Quick stacked 2 stacks into 1 containers", host.overlay());
        assertEquals("1 dirt", Host.slots(dirtOnly, 0, 27));
        assertEquals("-, -, 5 cobblestone", host.mainRows());

        // A torch matches no container, so the second run reports Nothing to quick stack.
        host.main(stack(Items.TORCH, 1));
        quickStack(host);
        assertEquals("Nothing to quick stack", host.overlay());
    }

    @Test
    void remoteReportsNoChestsAndReturnsToTheCreativeScreen() {
        Host host = new Host(false);
        host.main(stack(Items.STONE, 1));
        // With no container placed, a remote run reports No containers in reach.
        quickStack(host);
        assertEquals("No containers in reach", host.overlay());

        // The chest holds only dirt and the inventory only stone, so nothing moves, and the same
        // creative screen object must be the one shown afterwards.
        host.place(LEFT, new ChestBlock().defaultBlockState(), stack(Items.DIRT, 1));
        CreativeModeInventoryScreen creative = new CreativeModeInventoryScreen(host.client.player);
        creative.selectTab(CreativeModeTabs.INVENTORY);
        host.open(creative);
        host.press("cylerex.quick_stack");
        host.tick(40);
        assertEquals("Nothing to quick stack", host.overlay());
        assertSame(creative, host.client.gui.screen());
    }


    @Test
    void memoryKeysADoubleChestOnceAndSkipsMachines() {
        // Both halves hold stone after the right half and the furnace are opened by hand while
        // empty. Stone then put in the left half is still skipped, so the double chest is
        // remembered once by either half. Coal put in the furnace still gets the 5 coal for 6, so
        // the furnace is not held in memory.
        Host host = new Host(false);
        doubleChest(host);
        BlockPos furnacePos = new BlockPos(-1, 0, 0);
        Container furnace = host.place(furnacePos, new AbstractFurnaceBlock().defaultBlockState());
        for (BlockPos pos : new BlockPos[] {RIGHT, furnacePos}) {
            host.use(pos);
            host.client.player.closeContainer();
        }
        ((Container) host.level.getBlockEntity(LEFT)).setItem(0, stack(Items.STONE, 1));
        furnace.setItem(1, stack(Items.COAL, 1));
        host.main(stack(Items.STONE, 5), stack(Items.COAL, 5));
        quickStack(host);
        assertEquals("1 stone", Host.slots((Container) host.level.getBlockEntity(LEFT), 0, 27));
        assertEquals("-, 6 coal", Host.slots(furnace, 0, 3));
    }
}
