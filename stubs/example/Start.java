// Example start on the stand-in host: does the game's part, to try the mod from the command line.
package example;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.phys.Vec3;

/**
 * Loads the mod, puts the first argument's stacks (item:count,...) in the main rows and the
 * second's in a chest two blocks away, then sorts and quick stacks with the mod's buttons.
 */
public final class Start {
    public static void main(String[] args) {
        List<ItemStack> mine;
        List<ItemStack> chestItems;
        try {
            if (args.length != 2) throw new IllegalArgumentException("give two arguments: <main rows> <chest>");
            mine = parse(args[0]);
            chestItems = parse(args[1]);
        } catch (IllegalArgumentException e) {
            System.out.println("Input error: " + e.getMessage());
            System.exit(2);
            return;
        }
        loadMod();
        ClientLevel level = new ClientLevel();
        BlockPos chestPos = new BlockPos(2, 0, 0);
        level.setBlockAndUpdate(chestPos, new ChestBlock().defaultBlockState());
        Container chest = (Container) level.getBlockEntity(chestPos);
        for (int i = 0; i < chestItems.size(); i++) chest.setItem(i, chestItems.get(i));
        Minecraft client = new Minecraft();
        client.joinWorld(level, new Vec3(0.5, 0, 0.5), true);
        Container inventory = client.player.getInventory();
        for (int i = 0; i < mine.size(); i++) inventory.setItem(9 + i, mine.get(i));

        client.gui.setScreen(new InventoryScreen(client.player));
        press(client, "cylerex.sort_inventory");
        // The clicks go out a few a tick; a tick that changes nothing means all are sent.
        String before;
        do {
            before = rows(inventory, 9);
            client.tick();
        } while (!before.equals(rows(inventory, 9)));
        System.out.print("Main rows after sorting:\n" + rows(inventory, 9));
        press(client, "cylerex.quick_stack");
        client.tick();
        System.out.print("Chest after quick stack:\n" + rows(chest, 0));
        System.out.print("Main rows after quick stack:\n" + rows(inventory, 9));
        System.out.println("Overlay: " + client.gui.overlayMessage());
    }

    /** Reads the client entrypoint from fabric.mod.json, creates it and starts it, as the game does. */
    public static void loadMod() {
        try (InputStream in = Start.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            Matcher entry = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            entry.find();
            ((ClientModInitializer) Class.forName(entry.group(1)).getConstructor().newInstance()).onInitializeClient();
        } catch (Exception e) {
            throw new IllegalStateException("Could not start the mod", e);
        }
    }

    /** Clicks the open screen's button whose tooltip is the key's text. */
    private static void press(Minecraft client, String key) {
        String text = Component.translatable(key).getString();
        for (AbstractWidget button : client.gui.screen().widgets) {
            if (button.getTooltip() != null && button.getTooltip().message().getString().equals(text)) {
                System.out.println("Pressing \"" + text + "\"");
                client.gui.screen().mouseClicked(button.getX() + 5, button.getY() + 5, 0);
            }
        }
    }

    private static List<ItemStack> parse(String text) {
        List<ItemStack> stacks = new ArrayList<>();
        for (String part : text.split(",")) {
            String[] idCount = part.trim().split(":");
            Item item = Items.BY_NAME.get(idCount[0]);
            if (item == null) throw new IllegalArgumentException("unknown item '" + idCount[0] + "', known: " + Items.BY_NAME.keySet());
            int count = idCount.length == 2 && idCount[1].matches("\\d{1,3}") ? Integer.parseInt(idCount[1]) : 0;
            if (count < 1 || count > item.getMaxStackSize()) {
                throw new IllegalArgumentException("'" + part.trim() + "' needs a count from 1 to " + item.getMaxStackSize());
            }
            stacks.add(new ItemStack(item, count));
        }
        if (stacks.size() > 27) throw new IllegalArgumentException("more than 27 stacks in '" + text + "'");
        return stacks;
    }

    /** 27 slots from the first as three rows of nine, "-" for empty. */
    private static String rows(Container container, int first) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 27; i++) {
            ItemStack stack = container.getItem(first + i);
            out.append(i % 9 == 0 ? "  " : " | ").append(stack.isEmpty() ? "-" : stack.toString().replace("minecraft:", ""));
            if (i % 9 == 8) out.append('\n');
        }
        return out.toString();
    }
}
