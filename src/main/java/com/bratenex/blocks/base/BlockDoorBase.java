/*
 * Defines a door block in the mod's namespace and creative tab that finds its item through
 * ModBlocks.getDoorItem instead of owning an ItemBlock. Both item-returning overrides go through
 * doorItem, which falls back to Items.field_190931_a while no item is linked.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;
import com.bratenex.init.ModBlocks;

import java.util.Random;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockDoorBase extends BlockDoor
{
    public BlockDoorBase(String name, Material material, SoundType sound, float hardness, float resistance)
    {
        super(material);

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149672_a(sound);
        this.func_149711_c(hardness);
        this.func_149752_b(resistance);

        this.func_149647_a(ModCreativeTab.INSTANCE);
    }

    /**
     * Defaults are SoundType.field_185848_a, hardness 3.0F and resistance 3.0F.
     */
    public BlockDoorBase(String name, Material material)
    {
        this(name, material, SoundType.field_185848_a, 3.0F, 3.0F);
    }

    private Item doorItem()
    {
        Item item = ModBlocks.getDoorItem(this);
        return item != null ? item : Items.field_190931_a;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune)
    {
        // The UPPER half returns Items.field_190931_a, so only the other half yields the door
        // item; func_185473_a below ignores the half.
        return state.func_177229_b(field_176523_O) == BlockDoor.EnumDoorHalf.UPPER ? Items.field_190931_a : doorItem();
    }

    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state)
    {
        return new ItemStack(doorItem());
    }
}
