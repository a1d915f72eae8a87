/*
 * Shared base for small workstation screens: an input inventory with slot positions chosen by the
 * caller, one result slot, and the player's 36 inventory slots after it. Whenever the input
 * inventory reports a change, it calls func_75130_a, which asks the subclass to recompute the
 * result through updateResult and then runs func_75142_b. Subclasses gate taking the output with
 * canTakeResult and react to it in onTakeResult, which the result slot calls both on a normal take
 * and on a shift-click. Closing the screen clears the result and, when the world flag is not set,
 * hands the inputs back to the player.
 */
package com.bratenex.gui;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Base container for workstations with a few input slots and one result slot.
 * Subclasses define the slot layout and the recipe.
 */
public abstract class ContainerWorkstation extends Container {
    protected final World world;
    protected final BlockPos pos;
    protected final Block block;
    protected final EntityPlayer player;
    /**
     * Exists only as long as this container; its contents go back to the player on close.
     */
    protected final InventoryBasic inputs;
    protected final InventoryCraftResult result = new InventoryCraftResult();
    protected final int inputCount;
    protected final int resultSlot; // container slot index of the output slot

    protected ContainerWorkstation(InventoryPlayer playerInv, World world, BlockPos pos,
            Block block, int[][] inputPositions, int resultX, int resultY) {
        this.world = world;
        this.pos = pos;
        this.block = block;
        this.player = playerInv.field_70458_d;
        // One input slot is made for each {x, y} pair.
        this.inputCount = inputPositions.length;

        // The overridden change hook sends every input change into func_75130_a, so the result
        // always follows the inputs.
        inputs = new InventoryBasic("inputs", false, inputCount) {
            @Override
            public void func_70296_d() {
                super.func_70296_d();
                ContainerWorkstation.this.func_75130_a(this);
            }
        };

        for (int i = 0; i < inputCount; i++) {
            // This runs inside the constructor, so an override executes before the subclass's own
            // fields are assigned.
            func_75146_a(createInputSlot(i, inputPositions[i][0], inputPositions[i][1]));
        }
        // Inputs fill indices 0 to inputCount-1 and the result takes the next index; for example,
        // two inputs put the result at 2 and the inventory at 3-38.
        resultSlot = inputCount;
        // The result slot rejects inserts, leaves taking to canTakeResult, and calls onTakeResult
        // before the base take handling.
        func_75146_a(new Slot(result, 0, resultX, resultY) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }

            @Override
            public boolean func_82869_a(EntityPlayer playerIn) {
                return canTakeResult(playerIn);
            }

            @Override
            public ItemStack func_190901_a(EntityPlayer taker, ItemStack stack) {
                ContainerWorkstation.this.onTakeResult(taker, stack);
                return super.func_190901_a(taker, stack);
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player slots 9-35 come first, then the hotbar 0-8, filling the range invStart to
                // invEnd used by the shift-click logic.
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    protected Slot createInputSlot(int index, int x, int y) {
        return new Slot(inputs, index, x, y);
    }

    /** Re-compute the output slot from the input slots. */
    protected abstract void updateResult();

    /** Called when the output is taken. */
    protected abstract void onTakeResult(EntityPlayer player, ItemStack taken);

    /** Whether the output may currently be taken. */
    protected boolean canTakeResult(EntityPlayer player) {
        return true;
    }

    public void func_75130_a(IInventory inventory) {
        // Only input changes trigger a recompute; changes to the result inventory are ignored
        // here.
        if (inventory == inputs) {
            updateResult();
            func_75142_b();
        }
    }

    public boolean func_75145_c(EntityPlayer playerIn) {
        // The container stays valid while the block at pos is still this block and the player's
        // func_70092_e value to the block centre is at most 64.0.
        return world.func_180495_p(pos).func_177230_c() == block
                && playerIn.func_70092_e(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5,
                        pos.func_177952_p() + 0.5) <= 64.0;
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);
        // The result is derived from the inputs, so it is discarded rather than returned.
        result.func_174888_l();
        if (!world.field_72995_K) {
            func_193327_a(playerIn, world, inputs); // give inputs back
        }
    }

    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            ItemStack original = stack.func_77946_l();
            int invStart = resultSlot + 1;
            // 27 main slots plus 9 hotbar slots.
            int invEnd = invStart + 36;
            if (index == resultSlot) {
                if (!canTakeResult(playerIn)) {
                    return ItemStack.field_190927_a;
                }
                // Made before it moves, as the workbench does: onTake below only sees the emptied
                // stack, so an item's onCreated (a map's zoom) must run on it here.
                stack.func_77973_b().func_77622_d(stack, world, playerIn);
                // The output is merged into the inventory starting from the end.
                if (!func_75135_a(stack, invStart, invEnd, true)) {
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(stack, original);
            } else if (index < inputCount) {
                // A stack in an input slot goes back to the inventory from the start.
                if (!func_75135_a(stack, invStart, invEnd, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!mergeIntoInputs(stack)) {
                return ItemStack.field_190927_a;
            }
            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
            // If the count did not change, nothing moved, so no take callback runs.
            if (stack.func_190916_E() == original.func_190916_E()) {
                return ItemStack.field_190927_a;
            }
            // For the result slot this call reaches onTakeResult.
            slot.func_190901_a(playerIn, stack);
            return original;
        }
        return ItemStack.field_190927_a;
    }

    private boolean mergeIntoInputs(ItemStack stack) {
        // Input slots are tried in order, and the first one that accepts the stack and absorbs
        // some of it ends the search; slots whose validity check refuses, including restricted
        // slots from createInputSlot, are skipped.
        for (int i = 0; i < inputCount; i++) {
            if (func_75139_a(i).func_75214_a(stack) && func_75135_a(stack, i, i + 1, false)) {
                return true;
            }
        }
        return false;
    }

    public ItemStack getInput(int index) {
        return inputs.func_70301_a(index);
    }

    protected void setResult(ItemStack stack) {
        // Slot 0 is the result inventory's only slot used by this container.
        result.func_70299_a(0, stack);
    }
}
