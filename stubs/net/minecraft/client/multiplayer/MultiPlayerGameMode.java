// Stand-in for Minecraft's client game mode; it answers block uses and clicks as a server would.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Sends the player's actions. */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private int lastContainerId;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    /**
     * Unlike Minecraft, which sends the use to the server, this opens the block's menu itself and
     * shows a ContainerScreen.
     */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, minecraft.level, hand, hit);
        if (result != InteractionResult.PASS) return result;
        BlockPos pos = hit.getBlockPos();
        BlockState state = minecraft.level.getBlockState(pos);
        int id = lastContainerId % 100 + 1;
        AbstractContainerMenu menu = state.getBlock().createMenu(id, player.getInventory(), minecraft.level, pos, state);
        if (menu == null) return InteractionResult.PASS;
        lastContainerId = id;
        player.containerMenu = menu;
        minecraft.gui.setScreen(new ContainerScreen(menu));
        return InteractionResult.SUCCESS;
    }

    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, Player player) {
        if (player.containerMenu.containerId == containerId) {
            player.containerMenu.clicked(slotId, button, input, player);
        }
    }
}
