/*
 * Backs the crafter block's screen: nine grid slots from the tile, the player's 36 inventory slots
 * and a result slot that only shows what the grid's current recipe would yield. On the server the
 * preview is recomputed whenever a grid stack changes. Each grid slot's disabled flag and the
 * tile's triggered flag are mirrored into a ten-entry data array, and only changed entries are
 * sent to listeners. With the world flag set, reads come from that array instead of the tile. The
 * screen flips flags locally through setSlotStateClient and asks for the real change with button
 * ids 0-17, which func_75140_a applies to the tile.
 */
package com.bratenex.gui;

import com.bratenex.blocks.modern.BlockCrafter;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerCrafter extends Container {
    /**
     * Index of the triggered flag in data; indices 0-8 hold the grid slots' disabled flags, so the
     * array has 10 entries.
     */
    public static final int DATA_TRIGGERED = 9;

    private final BlockCrafter.Tile tile;
    private final EntityPlayer player;
    private final InventoryCraftResult result = new InventoryCraftResult();
    /**
     * Each entry is 1 for true and 0 for false: the last value sent on the server, or the last
     * value received on the client.
     */
    private final int[] data = new int[DATA_TRIGGERED + 1];
    /**
     * Copies of the grid stacks seen by the previous refreshResult; the null entries make the
     * first call treat every slot as changed.
     */
    private final ItemStack[] lastInputs = new ItemStack[9];

    public ContainerCrafter(InventoryPlayer playerInv, BlockCrafter.Tile tile) {
        this.tile = tile;
        this.player = playerInv.field_70458_d;
        Arrays.fill(data, -1); // -1 forces the first sync to the client

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                // Grid slots in three rows of three, 18 pixels apart; each container index equals
                // its tile index, 0-8.
                func_75146_a(new CrafterSlot(x + y * 3, 26 + x * 18, 17 + y * 18));
            }
        }
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // Player slots 9-35 become container slots 9-35 and the hotbar fills 36-44, so the
                // result slot lands at RESULT_SLOT, 45.
                func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
            }
        }
        for (int x = 0; x < 9; x++) {
            func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
        }
        // Preview only: it accepts no stack and can never be taken, so nothing is crafted through
        // this slot.
        func_75146_a(new Slot(result, 0, 134, 35) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }

            @Override
            public boolean func_82869_a(EntityPlayer playerIn) {
                return false;
            }
        });

        // When the world flag is set there is no tile state to compare against, so the array
        // starts at 0 until synced values arrive; otherwise the preview is built at once.
        if (player.field_70170_p.field_72995_K) {
            Arrays.fill(data, 0);
        } else {
            refreshResult();
        }
    }

    public BlockCrafter.Tile getTile() {
        return tile;
    }

    public boolean isSlotDisabled(int slot) {
        if (slot < 0 || slot >= 9) {
            return false;
        }
        // Indices outside 0-8 are never disabled; with the world flag set the answer comes from
        // synced data, otherwise from the tile.
        return player.field_70170_p.field_72995_K ? data[slot] == 1 : tile.isSlotDisabled(slot);
    }

    public boolean isPowered() {
        return player.field_70170_p.field_72995_K ? data[DATA_TRIGGERED] == 1 : tile.isTriggered();
    }

    /**
     * Client-only optimistic update so the click handler can flip a slot's colour
     * without waiting for the server's next sync.
     */
    @SideOnly(Side.CLIENT)
    public void setSlotStateClient(int slot, boolean enabled) {
        if (slot >= 0 && slot < 9) {
            data[slot] = enabled ? 0 : 1;
        }
    }

    @Override
    public boolean func_75140_a(EntityPlayer playerIn, int id) {
        // Ids 0-8 pass false and ids 9-17 pass true for slot id % 9; for example, id 13 calls
        // setSlotState(4, true). Any other id is refused.
        if (id < 0 || id >= 18) {
            return false;
        }
        tile.setSlotState(id % 9, id >= 9);
        return true;
    }

    private int currentData(int id) {
        if (id == DATA_TRIGGERED) {
            return tile.isTriggered() ? 1 : 0;
        }
        return tile.isSlotDisabled(id) ? 1 : 0;
    }

    @Override
    public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener);
        // A newly added listener gets every entry at once, whatever data currently holds.
        for (int i = 0; i < data.length; i++) {
            listener.func_71112_a(this, i, currentData(i));
        }
    }

    @Override
    public void func_75142_b() {
        // The preview is refreshed before the base sync, so a changed result goes out in the same
        // pass.
        refreshResult();
        super.func_75142_b();
        for (int i = 0; i < data.length; i++) {
            int value = currentData(i);
            // Only values that differ from the last sent one are pushed; the initial -1 makes
            // every entry differ on the first pass.
            if (value != data[i]) {
                data[i] = value;
                for (IContainerListener listener : field_75149_d) {
                    listener.func_71112_a(this, i, value);
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    public void func_75137_b(int id, int value) {
        // Ids outside the ten-entry array are ignored.
        if (id >= 0 && id < data.length) {
            data[id] = value;
        }
    }

    private void refreshResult() {
        if (player.field_70170_p.field_72995_K) {
            return;
        }
        boolean changed = false;
        for (int i = 0; i < 9; i++) {
            ItemStack now = tile.func_70301_a(i);
            // A slot counts as changed when func_77989_b rejects the stored copy; a copy is kept
            // so later edits to the tile's stack cannot move the baseline.
            if (lastInputs[i] == null || !ItemStack.func_77989_b(lastInputs[i], now)) {
                lastInputs[i] = now.func_77946_l();
                changed = true;
            }
        }
        // The recipe lookup runs only after a change, and no match sets the preview to the empty
        // stack.
        if (changed) {
            InventoryCrafting input = tile.asCraftInput();
            IRecipe recipe = CraftingManager.func_192413_b(input, player.field_70170_p);
            result.func_70299_a(0, recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(input));
        }
    }

    public boolean func_75145_c(EntityPlayer playerIn) {
        return tile.func_70300_a(playerIn);
    }

    @Override
    public boolean func_94530_a(ItemStack stack, Slot slotIn) {
        // Slots backed by the result inventory are excluded before the base rule is consulted.
        return slotIn.field_75224_c != result && super.func_94530_a(stack, slotIn);
    }

    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        // Only the result slot sits at index 45 or above.
        if (index >= RESULT_SLOT) {
            return ItemStack.field_190927_a; // the result slot is display-only
        }
        ItemStack copy = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            copy = stack.func_77946_l();

            // Grid stacks move into inventory slots 9-44, filled from the end; inventory stacks
            // move into grid slots 0-8 from the start, where CrafterSlot refuses disabled slots.
            if (index < 9) {
                if (!func_75135_a(stack, 9, RESULT_SLOT, true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!func_75135_a(stack, 0, 9, false)) {
                return ItemStack.field_190927_a;
            }

            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
            // If the count did not change, nothing moved, so an empty stack is returned.
            if (stack.func_190916_E() == copy.func_190916_E()) {
                return ItemStack.field_190927_a;
            }
            slot.func_190901_a(playerIn, stack);
        }
        return copy;
    }

    public class CrafterSlot extends Slot {
        CrafterSlot(int index, int x, int y) {
            super(tile, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // A disabled grid slot rejects every insert.
            return !isSlotDisabled(getSlotIndex());
        }
    }

    /**
     * 9 grid slots, 27 main slots and 9 hotbar slots come before the result.
     */
    public static final int RESULT_SLOT = 45;
}
