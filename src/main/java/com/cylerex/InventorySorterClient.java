/*
 * Adds sorting and quick stacking to container screens on the client, driven by buttons and a
 * rebindable key. A sort snapshots a slot region and plans cursor clicks on the copy with plan. It
 * queues them in the shared queue, and tick sends up to three per tick against queuedContainerId.
 * Quick stack either runs on the integrated server (quickStackDirect) or, on a remote server, is
 * driven by stackTick. That state machine opens each nearby container through a simulated use,
 * queues shift clicks, closes it and moves on. Both features refuse to start while the queue holds
 * clicks, and chestMemory lets quick stack skip containers remembered to hold none of the player's
 * items.
 */
package com.cylerex;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The Inventory Sorter client. */
public class InventorySorterClient implements ClientModInitializer {

    /**
     * Sort regions, plan sizes and quick stack targets are logged at info level; read failures are
     * logged as warnings or errors.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("cylerex");

    /** Clicks sent per tick while sorting. */
    private static final int CLICKS_PER_TICK = 3;

    /** The keybind, rebindable and visible in the controls menu. Default R. */
    private static KeyMapping sortKey;

    /**
     * A single click to perform.
     */
    private record Click(int slotId, boolean quick) {
        /**
         * A plain click, sent as PICKUP by tick; quick clicks are sent as QUICK_MOVE instead.
         */
        Click(int slotId) {
            this(slotId, false);
        }
    }

    /**
     * Pending clicks shared by sorting and quick stack. tick drains it, screen removal clears it,
     * and while it is non-empty neither startSort nor startQuickStack begins.
     */
    private static final ArrayDeque<Click> queue = new ArrayDeque<>();
    /**
     * Menu id every queued click is sent against, set whenever clicks are queued; it stays -1
     * until the first queue fill.
     */
    private static int queuedContainerId = -1;

    /** Width of a sort button. */
    private static final int BTN_W = 11;

    /**
     * Registers the key, the screen hooks, the block-use hook, the world-join reset and the two
     * tick handlers that send clicks and advance quick stack.
     */
    @Override
    public void onInitializeClient() {
        // The key only acts inside container screens, through the per-screen key listener below,
        // never as a global key.
        sortKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.cylerex.sort",
                InputConstants.Type.KEYBOARD,
                GLFW.GLFW_KEY_R,
                KeyMapping.Category.INVENTORY));

        // A container screen opened: add buttons and listen for the key.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Screens that are not container screens get no buttons, no key listener and no
            // removal hook.
            if (screen instanceof AbstractContainerScreen<?> containerScreen) {
                // Adds nothing for menus that are not chests, shulker boxes or the player
                // inventory, though the key listener is still attached.
                addButtons(client, containerScreen);

                // Drop any unfinished sort so it can't fire in the wrong screen.
                ScreenEvents.remove(screen).register(removed -> {
                    queue.clear();
                    // For every menu quick stack can use, the contents seen at close are stored
                    // under openedChest, so containers opened by hand also fill the memory.
                    if (isStackMenu(containerScreen.getMenu())) {
                        rememberChest(client, containerScreen.getMenu());
                        // Keep the chest we came from only while a quick stack
                        // is still running.
                        if (phase == Phase.IDLE) openedChest = null;
                    }
                });

                // The listener is registered per screen, so it goes away with that screen.
                ScreenKeyboardEvents.afterKeyPress(screen).register((s, keyEvent) -> {
                    // A focused text field, such as the recipe book search, takes the key as text.
                    if (sortKey.matches(keyEvent) && !(s.getFocused() instanceof EditBox)) {
                        LOGGER.info("Sort key pressed in {}",
                                containerScreen.getMenu().getClass().getSimpleName());
                        // Shift picks the player inventory region; without it a chest or shulker
                        // box sorts its own slots. In a plain inventory menu the inventory is
                        // sorted either way.
                        boolean shift = (keyEvent.modifiers() & GLFW.GLFW_MOD_SHIFT) != 0;
                        // startSort itself rejects menus it cannot sort, so pressing the key in a
                        // furnace does nothing.
                        startSort(client, containerScreen.getMenu(), shift);
                    }
                });
            }
        });

        // Remember which block was opened, for the chest memory.
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // normalizeChest gives null for blocks that are not containers, which clears the
            // remembered position. For a double chest both halves give the same position, so the
            // memory has one entry per double chest.
            if (world.isClientSide()) openedChest = normalizeChest(world, hit.getBlockPos());
            // PASS lets the normal interaction go ahead, so the container still opens.
            return InteractionResult.PASS;
        });

        // Forget remembered chests when joining a world.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> chestMemory.clear());

        // Sends queued clicks each tick, for both sorts and quick stack transfers.
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
        // Advances the quick stack state machine; it returns at once while phase is IDLE.
        ClientTickEvents.END_CLIENT_TICK.register(InventorySorterClient::stackTick);
        LOGGER.info("Inventory Sorter loaded (client-side).");
    }

    // AbstractContainerScreen keeps this position private, so reach it once.
    private static final Field LEFT = field("leftPos");
    /**
     * Each of these is null if its lookup failed, and button setup checks for that before placing
     * anything.
     */
    private static final Field TOP = field("topPos");
    private static final Field IMG_W = field("imageWidth");
    private static final Field IMG_H = field("imageHeight");

    /**
     * Looks up a declared field of AbstractContainerScreen and makes it readable; on failure it
     * logs and returns null instead of throwing.
     */
    private static Field field(String name) {
        try {
            Field f = AbstractContainerScreen.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (ReflectiveOperationException e) {
            LOGGER.error("Could not access AbstractContainerScreen.{}", name, e);
            return null;
        }
    }

    /**
     * Any failure, including a null field, makes the read give 0 instead of throwing, so a
     * placement lambda never breaks the screen tick.
     */
    private static int get(Field f, Object o) {
        try {
            return f.getInt(o);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Adds our buttons to a sortable inventory/container screen. */
    private void addButtons(Minecraft client, AbstractContainerScreen<?> screen) {
        // The creative inventory gets its own buttons.
        if (screen instanceof CreativeModeInventoryScreen creative) {
            // The creative screen is handled separately because its buttons must hide when another
            // tab is selected.
            addCreativeButtons(client, creative);
            return;
        }
        AbstractContainerMenu menu = screen.getMenu();
        // Only chest and shulker box menus get the container sort button.
        boolean hasContainer = menu instanceof ChestMenu || menu instanceof ShulkerBoxMenu;
        // Besides chests and shulker boxes, only the player inventory menu gets buttons.
        if (!hasContainer && !(menu instanceof InventoryMenu)) return; // crafting, anvil, etc.
        // Without all four bounds the buttons could not be placed, so none are added.
        if (LEFT == null || TOP == null || IMG_W == null || IMG_H == null) return;

        // Sorts the main inventory rows in every screen that gets buttons, whether or not a
        // container is open.
        SortIconButton invButton = new SortIconButton(
                SortIconButton.Icon.SORT,
                Component.translatable("cylerex.sort_inventory"),
                () -> startSort(client, menu, true));

        // Container sort button at the top right, only on containers.
        SortIconButton chestButton = null;
        if (hasContainer) {
            // Sorts only the non-player slots of the open chest or shulker box.
            chestButton = new SortIconButton(
                    SortIconButton.Icon.SORT,
                    Component.translatable("cylerex.sort_container"),
                    () -> startSort(client, menu, false));
            Screens.getWidgets(screen).add(chestButton);
        }

        Screens.getWidgets(screen).add(invButton);

        // Quick stack button, sends stackable items from our inventory into
        // nearby containers. Only in the normal inventory, not in chests.
        SortIconButton stackButton = null;
        // Creative quick stack is added in addCreativeButtons; container screens never get it.
        if (screen instanceof InventoryScreen) {
            stackButton = new SortIconButton(
                    SortIconButton.Icon.QUICK_STACK,
                    Component.translatable("cylerex.quick_stack"),
                    () -> startQuickStack(client));
            Screens.getWidgets(screen).add(stackButton);
        }

        // Copies into locals that never change, because the variables above are reassigned and so
        // cannot be captured by the lambda.
        SortIconButton stackBtn = stackButton;
        SortIconButton chestBtn = chestButton;

        // Positions the buttons from the screen's current bounds.
        Runnable place = () -> {
            int left = get(LEFT, screen);
            int top = get(TOP, screen);
            int w = get(IMG_W, screen);
            int h = get(IMG_H, screen);
            // Right-aligns an 11 px button 4 px inside the panel edge: with leftPos 100 and
            // imageWidth 176, x = 100 + 176 - 11 - 4 = 261, so it ends at 272.
            int x = left + w - BTN_W - 4;
            if (chestBtn != null) chestBtn.setPosition(x, top + 4);
            // The quick stack button sits one button width plus a 2 px gap left of the inventory
            // sort button, on the same row.
            if (stackBtn != null) stackBtn.setPosition(x - BTN_W - 2, top + 68);
            if (screen instanceof InventoryScreen) {
                // On the inventory screen the sort button sits 68 px below the panel top, beside
                // the quick stack button.
                invButton.setPosition(x, top + 68);
            } else {
                // In containers the button sits just above the player inventory.
                invButton.setPosition(x, top + h - 96);
            }
        };
        // Runs once now so the buttons have a position before the first screen tick.
        place.run();

        // Reposition every tick in case the screen moves.
        ScreenEvents.afterTick(screen).register(s -> place.run());
    }

    /**
     * Sort and quick stack buttons for the creative inventory, visible only
     * while the player inventory tab is open.
     */
    private void addCreativeButtons(Minecraft client, CreativeModeInventoryScreen screen) {
        // The creative layout uses only the top edge, so the image height is not needed here.
        if (LEFT == null || TOP == null || IMG_W == null) return;
        SortIconButton sortBtn = new SortIconButton(
                SortIconButton.Icon.SORT,
                Component.translatable("cylerex.sort_inventory"),
                () -> {
                    // The creative screen's own menu is not the player inventory menu, so the sort
                    // is started on client.player.inventoryMenu instead.
                    if (client.player != null) startSort(client, client.player.inventoryMenu, true);
                });
        SortIconButton stackBtn = new SortIconButton(
                SortIconButton.Icon.QUICK_STACK,
                Component.translatable("cylerex.quick_stack"),
                () -> startQuickStack(client));
        Screens.getWidgets(screen).add(sortBtn);
        Screens.getWidgets(screen).add(stackBtn);

        Runnable place = () -> {
            // Checked again every tick, so switching creative tabs shows or hides both buttons,
            // and hidden buttons are also inactive so they cannot be clicked.
            boolean show = screen.isInventoryOpen();
            sortBtn.visible = show;
            sortBtn.active = show;
            stackBtn.visible = show;
            stackBtn.active = show;
            // Right-aligned 6 px inside the panel edge, on a row 6 px below the panel top.
            int x = get(LEFT, screen) + get(IMG_W, screen) - BTN_W - 6;
            int y = get(TOP, screen) + 6;
            sortBtn.setPosition(x, y);
            stackBtn.setPosition(x - BTN_W - 2, y);
        };
        place.run();
        ScreenEvents.afterTick(screen).register(s -> place.run());
    }

    // ---- quick stack ----

    /**
     * What we know about every container we have opened, per world. Dimension
     * and block position => items that were in it the last time we looked.
     * Quick stack skips containers that held none of our items.
     */
    private static final Map<String, Set<Item>> chestMemory = new HashMap<>();

    /** The container we just opened by right clicking. */
    private static BlockPos openedChest;

    /** Scan radius around the eyes for the singleplayer shortcut. */
    private static final double DIRECT_RADIUS = 10.0;

    /** Extra distance allowed past the interaction range when scanning on a server. */
    private static final double SERVER_REACH_BUFFER = 0.4;

    /** Scan radius when quick stacking on a server. */
    private static final double SERVER_SCAN_RADIUS = 7.0;

    /**
     * These are the menus WAIT_OPEN accepts as an opened target and the menus whose contents go
     * into the memory when their screen closes.
     */
    public static boolean isStackMenu(AbstractContainerMenu menu) {
        return menu instanceof ChestMenu || menu instanceof ShulkerBoxMenu
                || menu instanceof AbstractFurnaceMenu || menu instanceof BrewingStandMenu
                || menu instanceof HopperMenu || menu instanceof DispenserMenu;
    }

    /** Blocks that open a menu quick stack can put items into. */
    private static boolean isStackBlock(BlockState state) {
        // Decides which blocks findContainers returns and which positions normalizeChest keeps.
        Block b = state.getBlock();
        return b instanceof ChestBlock || b instanceof BarrelBlock
                || b instanceof ShulkerBoxBlock || b instanceof AbstractFurnaceBlock
                || b instanceof BrewingStandBlock || b instanceof HopperBlock
                || b instanceof DispenserBlock;
    }

    /**
     * Furnaces, brewing stands and hoppers. Their contents are not kept in
     * the chest memory.
     */
    private static boolean isMachine(BlockState state) {
        // rememberChest skips these positions, so they never get a memory entry and the memory
        // filter never drops them.
        Block b = state.getBlock();
        return b instanceof AbstractFurnaceBlock || b instanceof BrewingStandBlock
                || b instanceof HopperBlock;
    }

    /** Maps a block to the position of its openable container, or null. */
    private static BlockPos normalizeChest(Level level, BlockPos pos) {
        // Returns an immutable position, so callers can store it even when the input is a mutable
        // cursor position.
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof ChestBlock) {
            ChestType type = state.getValue(ChestBlock.TYPE);
            // A right half maps to its neighbour in the connected direction, so both halves of a
            // double chest resolve to the same position. Left and single chests keep their own
            // position.
            if (type == ChestType.RIGHT) return pos.relative(ChestBlock.getConnectedDirection(state)).immutable();
            return pos.immutable();
        }
        return isStackBlock(state) ? pos.immutable() : null;
    }

    private static String memoryKey(Level level, BlockPos pos) {
        // Joins the dimension key and the packed block position, so equal coordinates in different
        // dimensions get separate entries.
        return level.dimension() + "@" + pos.asLong();
    }

    /** Writes the currently open container's contents into the memory. */
    private static void rememberChest(Minecraft client, AbstractContainerMenu menu) {
        // Uses the position from the last block use or from quick stack's NEXT phase; with none
        // recorded, nothing is stored.
        BlockPos pos = openedChest;
        if (pos == null || client.level == null || client.player == null) return;
        // Machines are not remembered.
        if (isMachine(client.level.getBlockState(pos))) return;
        Set<Item> items = new HashSet<>();
        for (Slot slot : menu.slots) {
            // Player inventory slots are skipped, so only the container's own items are recorded.
            if (slot.container == client.player.getInventory()) continue;
            ItemStack st = slot.getItem();
            if (!st.isEmpty()) items.add(st.getItem());
        }
        // Replaces any earlier set. An empty container stores an empty set, which is disjoint from
        // anything, so quick stack skips it until it is seen holding items.
        chestMemory.put(memoryKey(client.level, pos), items);
    }

    /** True while a quick stack is opening and closing containers. */
    public static boolean hideChestScreens() {
        // True in every phase but IDLE, including the gaps between containers.
        return phase != Phase.IDLE;
    }

    /**
     * NEXT opens the next target, WAIT_OPEN waits for its menu and queues clicks, TRANSFER waits
     * for the clicks, and WAIT_CLOSE pauses before NEXT.
     */
    private enum Phase { IDLE, NEXT, WAIT_OPEN, TRANSFER, WAIT_CLOSE }

    private static Phase phase = Phase.IDLE;
    /**
     * Ticks spent in the current phase; every phase change resets it to 0.
     */
    private static int phaseTicks;
    /**
     * Positions still to visit, nearest first; NEXT polls one at a time.
     */
    private static final ArrayDeque<BlockPos> stackTargets = new ArrayDeque<>();
    /**
     * Shift clicks queued over the whole run, shown in the final message.
     */
    private static int movedStacks;
    /**
     * Containers that got at least one queued click during this run.
     */
    private static int chestsUsed;
    /**
     * The creative screen to reopen when the run ends; null means a new InventoryScreen is opened.
     */
    private static Screen returnScreen;

    // ---- quick stack server side shortcut ----

    /** Blocks around the player that can hold our items, nearest first. */
    private static List<BlockPos> findContainers(Level level, Player player, boolean direct) {
        // Distances are measured from the eyes, but the scan box is centred on the player's block
        // position.
        Vec3 eye = player.getEyePosition();
        double radius = direct ? DIRECT_RADIUS : SERVER_SCAN_RADIUS;
        // The box reaches one block past the rounded-up radius each way. For radius 10 that is
        // -11..+11, so 23 blocks per side and 12167 positions.
        int r = (int) Math.ceil(radius);
        BlockPos origin = player.blockPosition();
        List<BlockPos> found = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-r - 1, -r - 1, -r - 1),
                origin.offset(r + 1, r + 1, r + 1))) {
            BlockState state = level.getBlockState(pos);
            boolean ok = isStackBlock(state);
            if (ok && state.getBlock() instanceof ChestBlock) {
                // One menu for the whole double chest, both halves are the same.
                ok = state.getValue(ChestBlock.TYPE) != ChestType.RIGHT;
            }
            if (!ok) continue;
            // The direct path uses a sphere of radius 10 around the eyes; the server path uses the
            // player's interaction range plus 0.4, so there the 7-block radius only bounds the
            // scan box.
            boolean inRange = direct
                    ? pos.distToCenterSqr(eye) <= radius * radius
                    : player.isWithinBlockInteractionRange(pos, SERVER_REACH_BUFFER);
            if (inRange) found.add(pos.immutable());
        }
        // Sorted by squared distance from the eyes, so nearer containers are filled first.
        found.sort(Comparator.comparingDouble(p -> p.distToCenterSqr(eye)));
        return found;
    }

    /** Moves the player's stackable stacks into every container in range. */
    private static void quickStackDirect(MinecraftServer server, UUID id) {
        // Runs on the server thread; if the player has left by then, nothing happens.
        ServerPlayer sp = server.getPlayerList().getPlayer(id);
        if (sp == null) return;
        ServerLevel level = sp.level();
        Inventory inv = sp.getInventory();

        int stacks = 0;
        int chests = 0;
        // Visits containers nearest first, so a stack goes to the closest container that already
        // holds its item.
        for (BlockPos pos : findContainers(level, sp, true)) {
            BlockState state = level.getBlockState(pos);
            Container box;
            if (state.getBlock() instanceof ChestBlock cb) {
                // Joins a double chest into one container, the menu does the same.
                box = ChestBlock.getContainer(cb, state, level, pos, true);
            } else {
                // Any other block whose block entity is a Container is used as it is; a missing
                // block entity skips the position.
                box = level.getBlockEntity(pos) instanceof Container c ? c : null;
            }
            if (box == null) continue;

            boolean used = false;
            // Main rows only: no hotbar, no worn armor and no offhand.
            for (int i = 9; i <= 35; i++) {
                // The ItemStack from the inventory is changed in place by insert, so the inventory
                // sees the result without a setItem call.
                ItemStack mine = inv.getItem(i);
                // containsItem ignores components, but insert merges only with matching
                // components, so a stack can still end up in an empty slot of a container that
                // holds a different variant of the item.
                if (mine.isEmpty() || !containsItem(box, mine)) continue;
                int before = mine.getCount();
                insert(box, mine);
                // Counts every stack that moved, fully or partly, and marks the container as used.
                if (mine.getCount() != before) {
                    stacks++;
                    used = true;
                }
            }
            if (used) {
                // Marks the container changed only when something went in.
                box.setChanged();
                chests++;
            }
        }
        // Sends the changed inventory slots to the client.
        sp.inventoryMenu.broadcastChanges();

        // Reports moved stacks and used containers, or a nothing-stacked message when no stack
        // moved.
        sp.sendOverlayMessage(stacks == 0
                ? Component.translatable("cylerex.nothing_stacked")
                : Component.translatable("cylerex.stacked", stacks, chests));
    }

    /**
     * True if any slot holds the same item, components ignored, and accepts the stack. Empty slots
     * never match.
     */
    private static boolean containsItem(Container box, ItemStack stack) {
        for (int i = 0; i < box.getContainerSize(); i++) {
            if (ItemStack.isSameItem(box.getItem(i), stack) && box.canPlaceItem(i, stack)) return true;
        }
        return false;
    }

    /** Furnaces and brewing stands only get existing stacks topped up. */
    private static boolean mergeOnly(Container box) {
        // One pass only for these two, so items never go into their empty slots.
        return box instanceof AbstractFurnaceBlockEntity || box instanceof BrewingStandBlockEntity;
    }

    /** Merges the stack into existing stacks first, then onto empty slots. */
    private static void insert(Container box, ItemStack stack) {
        // Pass 0 tops up matching stacks, pass 1 fills empty slots, and both stop once the stack
        // is used up. For example 40 cobblestone against a slot holding 50 and one empty slot,
        // limit 64: pass 0 moves 14, pass 1 puts the remaining 26 into the empty slot.
        for (int pass = 0; pass < (mergeOnly(box) ? 1 : 2) && !stack.isEmpty(); pass++) {
            for (int i = 0; i < box.getContainerSize() && !stack.isEmpty(); i++) {
                ItemStack there = box.getItem(i);
                // A slot that refuses the stack is skipped in both passes.
                if (!box.canPlaceItem(i, stack)) continue;
                if (pass == 0) {
                    if (there.isEmpty() || !ItemStack.isSameItemSameComponents(there, stack)) continue;
                    // Room is the box's limit for the stack already there, minus its count.
                    int room = box.getMaxStackSize(there) - there.getCount();
                    int move = Math.min(room, stack.getCount());
                    if (move > 0) {
                        there.grow(move);
                        stack.shrink(move);
                    }
                } else if (there.isEmpty()) {
                    // split takes the moved items off the player's stack and returns them as a new
                    // stack for the slot.
                    int move = Math.min(box.getMaxStackSize(stack), stack.getCount());
                    box.setItem(i, stack.split(move));
                }
            }
        }
    }

    /** Starts a quick stack into the containers around the player. */
    private static void startQuickStack(Minecraft client) {
        // Needs a player, a level and game mode; otherwise the call does nothing.
        LocalPlayer player = client.player;
        ClientLevel level = client.level;
        if (player == null || level == null || client.gameMode == null) return;
        // Refuses while a run is in progress or a sort still has clicks queued, since both use the
        // same queue.
        if (phase != Phase.IDLE || !queue.isEmpty()) return; // already running
        // An item on the cursor would be disturbed by the shift clicks, so nothing starts.
        if (!player.containerMenu.getCarried().isEmpty()) return;

        // Singleplayer: the integrated server moves the items directly.
        IntegratedServer server = client.getSingleplayerServer();
        if (server != null) {
            UUID id = player.getUUID();
            // Only the player's id is passed, and the server looks the player up again when the
            // task runs on its thread.
            server.execute(() -> quickStackDirect(server, id));
            return;
        }

        // With the main rows empty there is nothing to stack, so no containers are opened.
        boolean hasItems = false;
        for (int i = 9; i <= 35; i++) {
            if (!player.getInventory().getItem(i).isEmpty()) hasItems = true;
        }
        if (!hasItems) return;

        // Server mode, so containers must be within interaction reach to be usable.
        List<BlockPos> found = findContainers(level, player, false);

        // Item types in the main rows, used to test the memory entries.
        Set<Item> mine = new HashSet<>();
        for (int i = 9; i <= 35; i++) {
            ItemStack st = player.getInventory().getItem(i);
            if (!st.isEmpty()) {
                mine.add(st.getItem());
            }
        }
        // The count before filtering decides the message: no containers at all, or only ones
        // remembered as useless.
        int inRange = found.size();
        // A container remembered to hold none of our items gets skipped.
        // Unknown containers get looked at.
        found.removeIf(p -> {
            Set<Item> known = chestMemory.get(memoryKey(level, p));
            // Skipped only when a memory entry exists and shares no item with the main rows; a
            // container without an entry is still visited.
            return known != null && Collections.disjoint(known, mine);
        });

        LOGGER.info("Quick stack: {} chests in range", found.size());
        if (found.isEmpty()) {
            player.sendOverlayMessage(Component.translatable(
                    inRange == 0 ? "cylerex.no_chests" : "cylerex.none_remembered"));
            return;
        }

        stackTargets.clear();
        stackTargets.addAll(found);
        movedStacks = 0;
        chestsUsed = 0;
        // Come back to the creative inventory afterwards if that is where we started.
        Screen current = client.gui.screen();
        // Any other screen is not kept; finishQuickStack then opens a fresh InventoryScreen.
        returnScreen = current instanceof CreativeModeInventoryScreen ? current : null;
        // stackTick picks this up from the next client tick on.
        phase = Phase.NEXT;
        phaseTicks = 0;
    }

    /** Wraps up a quick stack and puts the inventory back on screen. */
    private static void finishQuickStack(Minecraft client) {
        // The phase goes IDLE before the screen opens, so hideChestScreens no longer hides screens
        // by then.
        phase = Phase.IDLE;
        stackTargets.clear();
        if (client.player != null) {
            client.player.sendOverlayMessage(movedStacks == 0
                    ? Component.translatable("cylerex.nothing_stacked")
                    : Component.translatable("cylerex.stacked", movedStacks, chestsUsed));
            // Return to the creative inventory if we came from there.
            client.gui.setScreen(returnScreen != null
                    ? returnScreen
                    : new InventoryScreen(client.player));
            returnScreen = null;
        }
    }

    /** The quick stack state machine: open container, move stacks, next. */
    private static void stackTick(Minecraft client) {
        // Nothing runs while IDLE, so the handler costs one check per tick.
        if (phase == Phase.IDLE) return;
        LocalPlayer player = client.player;
        // Losing the player, level or game mode, for example on disconnect, stops the run and
        // drops every queued click.
        if (player == null || client.gameMode == null || client.level == null) {
            phase = Phase.IDLE;
            stackTargets.clear();
            queue.clear();
            return;
        }
        // Counted before the switch, so the first tick after a phase change sees 1.
        phaseTicks++;

        switch (phase) {
            case NEXT -> {
                // Wait until no other menu is open. A container that opened after WAIT_OPEN gave
                // up has its screen hidden, so it is closed here.
                if (player.containerMenu != player.inventoryMenu) {
                    if (isStackMenu(player.containerMenu)) player.closeContainer();
                    return;
                }
                BlockPos pos = stackTargets.poll();
                // An empty target list ends the run.
                if (pos == null) {
                    finishQuickStack(client);
                    return;
                }
                Vec3 center = Vec3.atCenterOf(pos);
                // Aims at the face pointing towards the eyes: a player east of the block gets
                // EAST, and the hit point sits 0.5 past the centre on that face.
                Direction dir = Direction.getApproximateNearest(player.getEyePosition().subtract(center));
                BlockHitResult hit = new BlockHitResult(
                        center.add(dir.getStepX() * 0.5, dir.getStepY() * 0.5, dir.getStepZ() * 0.5),
                        dir, pos, false);
                // Remember which container is being opened.
                openedChest = pos;
                // Sends the same block use as a right click with the main hand, so the server
                // opens the menu as usual.
                InteractionResult result = client.gameMode.useItemOn(player, InteractionHand.MAIN_HAND, hit);
                // If the use is not consumed, the phase stays NEXT and the next tick moves on to
                // the next target, so this one is skipped.
                if (result.consumesAction()) {
                    phase = Phase.WAIT_OPEN;
                    phaseTicks = 0;
                }
            }
            case WAIT_OPEN -> {
                // Wait for the container menu to open and sync, give up after 15 ticks.
                if (!isStackMenu(player.containerMenu)) {
                    if (phaseTicks > 15) {
                        phase = Phase.NEXT;
                        phaseTicks = 0;
                    }
                    return;
                }
                AbstractContainerMenu menu = player.containerMenu;
                // Waits until the second tick in this phase so the container contents have arrived
                // before they are read.
                if (phaseTicks < 2) return;

                Inventory inv = player.getInventory();
                // Take the synced contents for the memory.
                rememberChest(client, menu);
                int moved = 0;
                for (int i = 0; i < menu.slots.size(); i++) {
                    Slot slot = menu.slots.get(i);
                    // Main rows only: no hotbar, no worn armor and no offhand.
                    if (slot.container != inv || slot.getContainerSlot() < 9 || slot.getContainerSlot() > 35) continue;
                    ItemStack mine = slot.getItem();
                    if (mine.isEmpty()) continue;
                    // Like containsItem, but on menu slots: same item with components ignored, and
                    // the slot must accept it.
                    boolean chestHasIt = false;
                    for (Slot there : menu.slots) {
                        if (there.container == inv) continue;
                        if (ItemStack.isSameItem(there.getItem(), mine) && there.mayPlace(mine)) {
                            chestHasIt = true;
                            break;
                        }
                    }
                    // Only move items the container already holds.
                    if (chestHasIt) {
                        queue.add(new Click(i, true)); // shift click, server does the moving
                        moved++;
                    }
                }
                // The shift clicks use menu slot indices, so they are bound to this menu's id.
                queuedContainerId = menu.containerId;
                movedStacks += moved;
                // These count queued clicks, not confirmed moves; the server decides how much
                // actually goes in.
                if (moved > 0) chestsUsed++;
                // tick starts sending the clicks on this same client tick, since the handlers
                // share the event.
                phase = Phase.TRANSFER;
                phaseTicks = 0;
            }
            case TRANSFER -> {
                // Wait for the queued clicks, at most 100 ticks.
                if (!queue.isEmpty() && phaseTicks <= 100) return;
                // Drops any clicks left after a timeout so they are not sent once the menu is
                // closed.
                queue.clear();
                // Closing sets containerMenu back to the inventory menu, which NEXT waits for.
                player.closeContainer();
                phase = Phase.WAIT_CLOSE;
                phaseTicks = 0;
            }
            case WAIT_CLOSE -> {
                // Pauses two ticks between containers.
                if (phaseTicks >= 2) {
                    phase = Phase.NEXT;
                    phaseTicks = 0;
                }
            }
        }
    }

    /**
     * Sends at most CLICKS_PER_TICK clicks each tick, oldest first, until the queue is empty.
     */
    private void tick(Minecraft client) {
        if (queue.isEmpty()) return;
        // Without a player or game mode the pending clicks are dropped instead of kept.
        if (client.player == null || client.gameMode == null) {
            queue.clear();
            return;
        }
        for (int i = 0; i < CLICKS_PER_TICK && !queue.isEmpty(); i++) {
            Click c = queue.poll();
            // Quick clicks are shift clicks; the others are plain pickup clicks.
            ContainerInput type = c.quick() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP;
            // Button 0 is the left button; every click goes to queuedContainerId, not to whatever
            // menu is open now.
            client.gameMode.handleContainerInput(
                    queuedContainerId, c.slotId(), 0, type, client.player);
        }
    }

    // ---- Sorting ----

    private static void startSort(Minecraft client, AbstractContainerMenu menu, boolean playerInventory) {
        // Silently does nothing without a player or game mode.
        if (client.player == null || client.gameMode == null) return;
        // Only one click sequence can be queued at a time, so a second press during a sort is
        // ignored.
        if (!queue.isEmpty()) return; // already sorting
        // The plan assumes an empty cursor, since its clicks pick stacks up and put them down.
        if (!menu.getCarried().isEmpty()) {
            LOGGER.info("Not sorting: item on cursor");
            return; // don't touch a held cursor item
        }

        // Same menu check as addButtons, so the key cannot sort a menu that has no buttons.
        boolean hasContainer = menu instanceof ChestMenu || menu instanceof ShulkerBoxMenu;
        boolean isInventoryOnly = menu instanceof InventoryMenu;
        // Only chests, shulker boxes and the player inventory are sorted.
        if (!hasContainer && !isInventoryOnly) return;
        Inventory inv = client.player.getInventory();

        // Collect the region. In the inventory: main rows only, no hotbar, no
        // worn armor and no offhand. In containers: the container part, minus
        // the player inventory.
        List<Integer> region = new ArrayList<>();
        // An inventory-only menu always sorts the inventory, whatever the flag says.
        boolean wantInventory = playerInventory || !hasContainer;
        for (int i = 0; i < menu.slots.size(); i++) {
            Slot slot = menu.slots.get(i);
            boolean isPlayerSlot = slot.container == inv;
            if (wantInventory) {
                // Inventory slots 9 to 35 are the three main rows.
                if (isPlayerSlot && slot.getContainerSlot() >= 9 && slot.getContainerSlot() <= 35) {
                    region.add(i);
                }
            } else {
                // The container part is every slot that does not belong to the player inventory.
                if (!isPlayerSlot) {
                    region.add(i);
                }
            }
        }
        LOGGER.info("Sort region has {} slots (inventory={})", region.size(), wantInventory);
        // An empty region has nothing to sort.
        if (region.isEmpty()) return;

        // Snapshot the current region.
        ItemStack[] stacks = new ItemStack[region.size()];
        for (int i = 0; i < stacks.length; i++) {
            // Copies, so planning changes the snapshot and never the live stacks.
            stacks[i] = menu.slots.get(region.get(i)).getItem().copy();
        }

        // Load the target order from the creative tabs on the first sort.
        buildCreativeOrder(client);

        // Plan the clicks on the snapshot.
        List<Click> plan = plan(stacks, region);
        LOGGER.info("Sort plan: {} clicks", plan.size());
        // An already sorted region yields no clicks, and nothing is queued.
        if (plan.isEmpty()) return;

        // The clicks are bound to this menu, so the tick sends them to it even if another menu
        // opens later.
        queuedContainerId = menu.containerId;
        queue.addAll(plan);
    }

    /** Plans the clicks that sort the region. */
    private static List<Click> plan(ItemStack[] cur, List<Integer> region) {
        // Works on cur as a model of the slots, changing it click by click. Clicks name menu slots
        // through region, while array indices are region positions.
        List<Click> out = new ArrayList<>();
        int n = cur.length;

        // Stack up every half filled stack before ordering.
        for (int i = 0; i < n; i++) {
            // Merge step: each stack that is not full pulls from later stacks of the same item and
            // components.
            if (cur[i].isEmpty() || cur[i].getCount() >= cur[i].getMaxStackSize()) continue;
            // Stops pulling once the stack is full or the region ends.
            for (int j = i + 1; j < n && cur[i].getCount() < cur[i].getMaxStackSize(); j++) {
                if (cur[j].isEmpty() || !ItemStack.isSameItemSameComponents(cur[i], cur[j])) continue;
                // For example 50 and 30 of an item stacking to 64: 14 move, leaving 64 and 16.
                int move = Math.min(cur[i].getMaxStackSize() - cur[i].getCount(), cur[j].getCount());
                // Pick up stack j, drop as much as fits onto i, then click j again to put any rest
                // back.
                out.add(new Click(region.get(j)));
                out.add(new Click(region.get(i)));
                cur[i].grow(move);
                cur[j].shrink(move);
                if (!cur[j].isEmpty()) out.add(new Click(region.get(j)));
                else cur[j] = ItemStack.EMPTY;
            }
        }

        // Target = the same stacks, in sort order.
        List<ItemStack> target = new ArrayList<>();
        for (ItemStack s : cur) {
            // Copies, so changes to cur below do not affect the targets.
            if (!s.isEmpty()) target.add(s.copy());
        }
        target.sort(STACK_ORDER);

        // Selection step: position i receives the i-th target stack, taken from somewhere after i.
        // Earlier positions are already final.
        for (int i = 0; i < target.size(); i++) {
            ItemStack want = target.get(i);
            // A stack of the right item already in place is kept even if its count differs from
            // the target.
            if (!cur[i].isEmpty() && ItemStack.isSameItemSameComponents(cur[i], want)) continue;
            // Prefer a stack that already has the right size.
            int j = -1;
            // An exact count match is taken first.
            for (int k = i + 1; k < n && j < 0; k++) {
                if (!cur[k].isEmpty() && ItemStack.isSameItemSameComponents(cur[k], want)
                        && cur[k].getCount() == want.getCount()) {
                    j = k;
                }
            }
            // Otherwise any stack of the same item and components is used.
            for (int k = i + 1; k < n && j < 0; k++) { // last resort
                if (!cur[k].isEmpty() && ItemStack.isSameItemSameComponents(cur[k], want)) j = k;
            }
            // No matching stack after i means this position is left as it is.
            if (j < 0) continue; // no matching stack further on
            // Example with dirt at 0 and stone at 1, stone sorting first: position 0 holds dirt,
            // so the three-click swap runs and the region becomes stone, dirt.
            if (cur[i].isEmpty()) {
                // Pick up + place = 2 clicks.
                out.add(new Click(region.get(j)));
                out.add(new Click(region.get(i)));
            } else {
                // Swap via cursor = 3 clicks.
                out.add(new Click(region.get(i)));
                out.add(new Click(region.get(j)));
                out.add(new Click(region.get(i)));
            }
            // Mirrors the clicks in the model so later steps see the new layout.
            ItemStack tmp = cur[i];
            cur[i] = cur[j];
            cur[j] = tmp;
        }
        return out;
    }

    // ---- Ordering ----

    /**
     * Creative category tab position of every item, the order we sort in.
     * Built from the creative tabs on first use.
     */
    private static Map<Item, Integer> creativeOrder = null;

    /** Loads the creative tab order on first use. */
    private static void buildCreativeOrder(Minecraft client) {
        // Once a non-empty order is stored, later calls return at once.
        if (creativeOrder != null) return; // built once, and only a non-empty list is kept
        Map<Item, Integer> order = new HashMap<>();
        try {
            ClientPacketListener conn = client.getConnection();
            if (conn != null) {
                // Without a connection the tabs are read as they stand, without a rebuild.
                CreativeModeTabs.tryRebuildTabContents(
                        conn.enabledFeatures(), false, conn.registryAccess());
            }
            int index = 0;
            for (CreativeModeTab tab : CreativeModeTabs.allTabs()) {
                // Only category tabs count; other tab types are skipped.
                if (tab.getType() != CreativeModeTab.Type.CATEGORY) continue;
                for (ItemStack stack : tab.getDisplayItems()) {
                    // The first tab an item appears in decides its place. The index grows for
                    // every listed stack, so the numbers have gaps but keep the tab order.
                    order.putIfAbsent(stack.getItem(), index++);
                }
            }
        } catch (Throwable t) {
            // Entries collected before the failure stay in the map.
            LOGGER.warn("Could not read creative tab order, falling back to name order", t);
        }
        LOGGER.info("Smart sort order built for {} items", order.size());
        // An empty order is not cached, the next sort tries again.
        if (!order.isEmpty()) creativeOrder = order;
    }

    private static int orderOf(ItemStack s) {
        // With no order at all every item ties here, so the comparator falls back to the item id.
        if (creativeOrder == null) return Integer.MAX_VALUE;
        // Items missing from the tabs get MAX_VALUE - 1, so they sort after every listed item.
        return creativeOrder.getOrDefault(s.getItem(), Integer.MAX_VALUE - 1); // unknown items to the end
    }

    /**
     * Smart order: creative tab order, then item id, then display name, then
     * bigger stacks first.
     */
    private static final Comparator<ItemStack> STACK_ORDER =
            Comparator.<ItemStack>comparingInt(InventorySorterClient::orderOf)
                    .thenComparing(s -> s.getItem().toString())
                    .thenComparing(s -> s.getHoverName().getString().toLowerCase())
                    .thenComparing(Comparator.comparingInt(ItemStack::getCount).reversed());
}
