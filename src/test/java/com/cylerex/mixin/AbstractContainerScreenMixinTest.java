/*
 * Calls the render hook directly on an anonymous mixin instance with a chosen menu and reports
 * whether it cancelled. It checks a chest opened by hand, a chest a remote quick stack opened, and
 * the player's own inventory menu, both during and after the run.
 */
package com.cylerex.mixin;

import static com.cylerex.Host.stack;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylerex.Host;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ChestBlock;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The render hook hides a container's screen only while a quick stack opens it. */
class AbstractContainerScreenMixinTest {
    static boolean hidden(AbstractContainerMenu menu) {
        AbstractContainerScreenMixin mixin = new AbstractContainerScreenMixin() { };
        mixin.menu = menu;
        // The callback is built cancellable, so a cancel from the hook is recorded and read by
        // isCancelled.
        CallbackInfo ci = new CallbackInfo("render", true);
        // A null graphics is passed because the hook only reads the menu and the client's run
        // state.
        mixin.cylerex$hideStackScreens(null, 0, 0, 0, ci);
        return ci.isCancelled();
    }

    @Test
    void hidesAStackMenuOnlyWhileAQuickStackRuns() {
        Host host = new Host(false);
        BlockPos pos = new BlockPos(2, 0, 0);
        host.place(pos, new ChestBlock().defaultBlockState(), stack(Items.STONE, 1));
        host.main(stack(Items.STONE, 5));
        host.use(pos);
        ChestMenu byHand = assertInstanceOf(ChestMenu.class, host.client.player.containerMenu);
        assertFalse(hidden(byHand));
        host.client.player.closeContainer();

        host.open(new InventoryScreen(host.client.player));
        host.press("cylerex.quick_stack");
        host.tick(3);
        // Three ticks into the run the chest menu it opened is hidden, but the player's inventory
        // menu still draws.
        assertTrue(hidden(assertInstanceOf(ChestMenu.class, host.client.player.containerMenu)));
        assertFalse(hidden(host.client.player.inventoryMenu));
        // Forty ticks end the run, and from then on the hand-opened chest menu draws again.
        host.tick(40);
        assertFalse(hidden(byHand));
    }
}
