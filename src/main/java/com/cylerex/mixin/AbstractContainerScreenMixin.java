package com.cylerex.mixin;

import com.cylerex.InventorySorterClient;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the containers that a remote quick stack opens and closes one after another off the
 * screen, so the player sees no flicker of chest screens while it runs.
 */
@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {

    /** The menu of the screen being drawn. */
    @Shadow
    @Final
    protected AbstractContainerMenu menu;

    /**
     * Skips drawing while a quick stack runs and the menu is one it opens; every other screen, and
     * every screen once the run ends, draws as before.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    void cylerex$hideStackScreens(GuiGraphics graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (InventorySorterClient.hideChestScreens() && InventorySorterClient.isStackMenu(menu)) ci.cancel();
    }
}
