/*
 * Defines a fence gate built on the oak variant but with its own map colour, named in the mod's
 * namespace and shown in its creative tab.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockFenceGateBase extends BlockFenceGate
{
    /**
     * Returned by func_180659_g for every state and position, so the oak variant passed to the
     * superclass does not decide the colour.
     */
    private final MapColor mapColor;

    public BlockFenceGateBase(String name, MapColor mapColor)
    {
        super(BlockPlanks.EnumType.OAK);

        this.mapColor = mapColor;

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149711_c(2.0F);
        this.func_149752_b(5.0F);
        this.func_149672_a(SoundType.field_185848_a);

        this.func_149647_a(ModCreativeTab.INSTANCE);
    }

    @Override
    public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        return this.mapColor;
    }

    /**
     * The item copies the registry name set in the constructor, so call this only after
     * construction.
     */
    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }
}
