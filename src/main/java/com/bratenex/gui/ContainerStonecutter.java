/*
 * Drives a one-slot workstation whose result is one entry from StonecutterRecipes.getOutputs for
 * the current input, chosen by id through func_75140_a. updateResult keeps a copy of the input so
 * it can spot changes, and rebuilds the list and clears the selection only when the input differs.
 * Taking the result uses up one input item and plays a sound on the server.
 */
package com.bratenex.gui;

import com.bratenex.init.ModFunctionalBlocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Stonecutter: pick one of several stone cuttings for the input block. */
public class ContainerStonecutter extends ContainerWorkstation
{
    private List<ItemStack> outputs = Collections.emptyList();
    private int selected = -1;
    /**
     * Holds a copy, not the slot's own stack, so later changes to the slot cannot alter what it is
     * compared against.
     */
    private ItemStack lastInput = ItemStack.field_190927_a;

    public ContainerStonecutter(InventoryPlayer playerInv, World world, BlockPos pos)
    {
        super(playerInv, world, pos, ModFunctionalBlocks.STONECUTTER,
                new int[][] { { 20, 33 } }, 143, 33);
    }

    public List<ItemStack> getOutputs()
    {
        return outputs;
    }

    public int getSelected()
    {
        return selected;
    }

    @Override
    public boolean func_75140_a(EntityPlayer playerIn, int id)
    {
        // An id outside the current outputs is rejected and leaves the selection unchanged. A
        // valid id re-runs updateResult at once.
        if (id >= 0 && id < outputs.size())
        {
            selected = id;
            updateResult();
            return true;
        }
        return false;
    }

    @Override
    protected void updateResult()
    {
        ItemStack input = getInput(0);
        // When func_179545_c reports a difference, the list is rebuilt and the selection reset to
        // -1, so a choice lasts only while the same input stays.
        if (!ItemStack.func_179545_c(input, lastInput))
        {
            lastInput = input.func_77946_l();
            outputs = StonecutterRecipes.getOutputs(input);
            selected = -1;
        }
        // An empty input clears the result even when a stale selection is still in range.
        if (input.func_190926_b() || selected < 0 || selected >= outputs.size())
            setResult(ItemStack.field_190927_a);
        else
            setResult(outputs.get(selected).func_77946_l());
    }

    @Override
    protected void onTakeResult(EntityPlayer taker, ItemStack stack)
    {
        inputs.func_70298_a(0, 1);
        if (!world.field_72995_K)
            world.func_184133_a(null, pos, ModFunctionalBlocks.STONECUTTER_TAKE_RESULT,
                    SoundCategory.BLOCKS, 1, 1);
    }
}
