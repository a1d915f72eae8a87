/*
 * Maps nine Items entries to ModItems counterparts and drives a three-slot workstation from that
 * table. Slot 0 accepts nothing, slot 1 accepts only table keys, and slot 2 accepts only
 * ModItems.NETHERITE_INGOT. updateResult builds the mapped item, carrying over a copy of the
 * base's tag and its func_77952_i value. onTakeResult consumes one item each from slots 1 and 2
 * and plays a sound on the server.
 */
package com.bratenex.gui;

import com.bratenex.init.ModFunctionalBlocks;
import com.bratenex.init.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Smithing Table: netherite upgrading of diamond tools/armour. */
public class ContainerSmithing extends ContainerWorkstation
{
    /**
     * A base whose item is not a key here gets no result.
     */
    private static final Map<Item, Item> UPGRADES = new HashMap<Item, Item>();
    static
    {
        UPGRADES.put(Items.field_151048_u, ModItems.NETHERITE_SWORD);
        UPGRADES.put(Items.field_151046_w, ModItems.NETHERITE_PICKAXE);
        UPGRADES.put(Items.field_151056_x, ModItems.NETHERITE_AXE);
        UPGRADES.put(Items.field_151047_v, ModItems.NETHERITE_SHOVEL);
        UPGRADES.put(Items.field_151012_L, ModItems.NETHERITE_HOE);
        UPGRADES.put(Items.field_151161_ac, ModItems.NETHERITE_HELMET);
        UPGRADES.put(Items.field_151163_ad, ModItems.NETHERITE_CHESTPLATE);
        UPGRADES.put(Items.field_151173_ae, ModItems.NETHERITE_LEGGINGS);
        UPGRADES.put(Items.field_151175_af, ModItems.NETHERITE_BOOTS);
    }

    public ContainerSmithing(InventoryPlayer playerInv, World world, BlockPos pos)
    {
        super(playerInv, world, pos, ModFunctionalBlocks.SMITHING_TABLE,
                new int[][] { { 8, 48 }, { 26, 48 }, { 44, 48 } }, 98, 48);
    }

    @Override
    protected Slot createInputSlot(int index, int x, int y)
    {
        return new Slot(inputs, index, x, y)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                // Slot 0 never accepts an item, so only slots 1 and 2 take part in crafting.
                if (getSlotIndex() == 0)
                    return false;
                return getSlotIndex() == 1 ? UPGRADES.containsKey(stack.func_77973_b())
                        : stack.func_77973_b() == ModItems.NETHERITE_INGOT;
            }
        };
    }

    @Override
    protected void updateResult()
    {
        ItemStack base = getInput(1);
        ItemStack addition = getInput(2);
        Item upgraded = UPGRADES.get(base.func_77973_b());
        // A missing mapping and a wrong slot-2 item both clear the result, and slot 2's count is
        // not checked beyond its item.
        if (upgraded == null || addition.func_77973_b() != ModItems.NETHERITE_INGOT)
        {
            setResult(ItemStack.field_190927_a);
            return;
        }
        ItemStack out = new ItemStack(upgraded);
        if (base.func_77942_o())
            out.func_77982_d(base.func_77978_p().func_74737_b());
        // The raw damage number carries over unchanged: a base with 100 damage gives an output
        // with 100 damage, whatever the new item's maximum.
        out.func_77964_b(base.func_77952_i());
        setResult(out);
    }

    @Override
    protected void onTakeResult(EntityPlayer taker, ItemStack stack)
    {
        // Slot 0 is never touched, since it cannot hold anything.
        inputs.func_70298_a(1, 1);
        inputs.func_70298_a(2, 1);
        if (!world.field_72995_K)
            world.func_184133_a(null, pos, ModFunctionalBlocks.SMITHING_TABLE_USE,
                    SoundCategory.BLOCKS, 1, 1);
    }
}
