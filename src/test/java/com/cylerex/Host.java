package com.cylerex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import example.Start;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.glfw.GLFW;

/** The mod started once as the game starts it, and a fresh world with a player at 0, 0, 0 per test. */
public final class Host {
    /** What the mod logged while it was started. */
    public static final String LOAD_LOG;

    static {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Start.loadMod();
        } finally {
            System.setErr(err);
        }
        LOAD_LOG = log.toString();
    }

    public final Minecraft client = new Minecraft();
    public final ClientLevel level = new ClientLevel();
    /** Clicks that reached the game mode. */
    public int clicks;
    /** Block uses open no menu yet, as on a lagging server. */
    public boolean lagging;

    public Host(boolean singleplayer) {
        client.joinWorld(level, new Vec3(0.5, 0, 0.5), singleplayer);
        client.gameMode = new MultiPlayerGameMode(client) {
            @Override
            public void handleContainerInput(int id, int slot, int button, ContainerInput input, Player player) {
                clicks++;
                super.handleContainerInput(id, slot, button, input, player);
            }

            @Override
            public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
                return lagging ? InteractionResult.SUCCESS : super.useItemOn(player, hand, hit);
            }
        };
    }

    public static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    /** Places the block and fills its first slots. */
    public Container place(BlockPos pos, BlockState state, ItemStack... items) {
        level.setBlockAndUpdate(pos, state);
        Container box = (Container) level.getBlockEntity(pos);
        for (int i = 0; i < items.length; i++) box.setItem(i, items[i]);
        return box;
    }

    /** Fills the main rows from slot 9 on. */
    public void main(ItemStack... items) {
        for (int i = 0; i < items.length; i++) client.player.getInventory().setItem(9 + i, items[i]);
    }

    /** Slots as "count id", "-" for empty, trailing empties left out. */
    public static String slots(Container box, int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < to; i++) out.add(box.getItem(i).toString().replace("minecraft:", ""));
        while (!out.isEmpty() && out.get(out.size() - 1).equals("-")) out.remove(out.size() - 1);
        return String.join(", ", out);
    }

    public String mainRows() {
        return slots(client.player.getInventory(), 9, 36);
    }

    public Screen open(Screen screen) {
        client.gui.setScreen(screen);
        return screen;
    }

    /** Uses the block as a right click does. */
    public void use(BlockPos pos) {
        client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /** Tooltip texts of the open screen's visible buttons. */
    public List<String> buttons() {
        List<String> out = new ArrayList<>();
        for (AbstractWidget w : client.gui.screen().widgets) {
            if (w.visible && w.getTooltip() != null) out.add(w.getTooltip().message().getString());
        }
        return out;
    }

    /** Clicks the middle of the button whose tooltip is the key's text; false if none took it. */
    public boolean press(String key) {
        String text = Component.translatable(key).getString();
        for (AbstractWidget w : client.gui.screen().widgets) {
            if (w.getTooltip() != null && w.getTooltip().message().getString().equals(text)) {
                return client.gui.screen().mouseClicked(w.getX() + 5, w.getY() + 5, 0);
            }
        }
        return false;
    }

    public void key(int modifiers) {
        client.gui.screen().keyPressed(new KeyEvent(GLFW.GLFW_KEY_R, 0, modifiers));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client.tick();
    }

    public String overlay() {
        Component message = client.gui.overlayMessage();
        return message == null ? null : message.getString();
    }
}
