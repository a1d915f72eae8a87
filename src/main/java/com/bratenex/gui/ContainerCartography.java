/*
 * Drives a two-input workstation where slot 0 accepts only Items.field_151098_aY and slot 1
 * accepts Items.field_151121_aF or Items.field_151148_bJ. updateResult picks the output from
 * whichever item sits in slot 1: either a stack of two copies, or a single copy tagged with
 * map_scale_direction. Any other combination clears the result. onTakeResult runs func_77622_d on
 * the taken stack, removes one item from each input and plays a sound on the server.
 */
package com.bratenex.gui;

import com.bratenex.init.ModFunctionalBlocks;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

/** Cartography Table: maps can be duplicated and zoomed out. */
public class ContainerCartography extends ContainerWorkstation
{
    /**
     * A field_76197_d of 3 still yields a zoom result, while 4 or more yields none.
     */
    private static final int MAX_SCALE = 4;

    public ContainerCartography(InventoryPlayer playerInv, World world, BlockPos pos)
    {
        super(playerInv, world, pos, ModFunctionalBlocks.CARTOGRAPHY_TABLE,
                new int[][] { { 15, 15 }, { 15, 52 } }, 145, 39);
    }

    @Override
    protected Slot createInputSlot(int index, int x, int y)
    {
        return new Slot(inputs, index, x, y)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                // Slot 0 takes only Items.field_151098_aY, and any other index takes only one of
                // the two slot-1 items.
                return getSlotIndex() == 0 ? stack.func_77973_b() == Items.field_151098_aY
                        : stack.func_77973_b() == Items.field_151121_aF
                                || stack.func_77973_b() == Items.field_151148_bJ;
            }
        };
    }

    @Override
    protected void updateResult()
    {
        ItemStack map = getInput(0);
        ItemStack extra = getInput(1);

        // No result unless slot 0 holds Items.field_151098_aY and slot 1 is non-empty.
        if (map.func_77973_b() != Items.field_151098_aY || extra.func_190926_b())
        {
            setResult(ItemStack.field_190927_a);
            return;
        }

        if (extra.func_77973_b() == Items.field_151148_bJ)
        {
            // Duplicate the map (filled map + empty map -> two copies).
            ItemStack copies = map.func_77946_l();
            // The copies keep the source's tag data, and the count is forced to 2 whatever the
            // input counts are.
            copies.func_190920_e(2);
            setResult(copies);
            return;
        }

        if (extra.func_77973_b() == Items.field_151121_aF)
        {
            // Zoom the map out by one scale level.
            MapData data = Items.field_151098_aY.func_77873_a(map, world);
            // No result when func_77873_a returns null or the scale has already reached MAX_SCALE.
            if (data == null || data.field_76197_d >= MAX_SCALE)
            {
                setResult(ItemStack.field_190927_a);
                return;
            }
            ItemStack zoomed = map.func_77946_l();
            zoomed.func_190920_e(1);
            // A missing tag is created first so that map_scale_direction can always be written.
            if (!zoomed.func_77942_o())
                zoomed.func_77982_d(new NBTTagCompound());
            zoomed.func_77978_p().func_74768_a("map_scale_direction", 1);
            setResult(zoomed);
            return;
        }

        setResult(ItemStack.field_190927_a);
    }

    @Override
    protected void onTakeResult(EntityPlayer taker, ItemStack stack)
    {
        // func_77622_d runs on the result before either input shrinks.
        stack.func_77973_b().func_77622_d(stack, world, taker);
        inputs.func_70298_a(0, 1);
        inputs.func_70298_a(1, 1);
        if (!world.field_72995_K)
            world.func_184133_a(null, pos, ModFunctionalBlocks.CARTOGRAPHY_TAKE_RESULT,
                    SoundCategory.BLOCKS, 1, 1);
    }
}
