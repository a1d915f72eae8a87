/*
 * Defines leaves that drop an optional sapling and have no plank variant or extra drop. They copy
 * the func_149662_c result and render layer choice from the vanilla block Blocks.field_150362_t.
 * Both boolean properties inherited from BlockLeaves are packed into metadata bits 4 and 8, and
 * placement sets both to false.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockLeavesBase extends BlockLeaves
{
    /**
     * Stays null until setSapling is called; while null, func_180660_a returns
     * Items.field_190931_a.
     */
    @Nullable private Block sapling;

    public BlockLeavesBase(String name)
    {
        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149647_a(ModCreativeTab.INSTANCE);

        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(field_176236_b, true).func_177226_a(field_176237_a, true));
    }

    /**
     * Returns this so the call can be chained onto the constructor where the block is created.
     */
    public BlockLeavesBase setSapling(@Nullable Block sapling)
    {
        this.sapling = sapling;
        return this;
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] {field_176236_b, field_176237_a});
    }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Bit 4 is stored inverted: meta 12 gives field_176237_a false and field_176236_b true,
        // and func_176201_c turns that state back into 4 | 8 = 12.
        return this.func_176223_P().func_177226_a(field_176237_a, (meta & 4) == 0).func_177226_a(field_176236_b, (meta & 8) > 0);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        int i = 0;

        if (!state.func_177229_b(field_176237_a))
        {
            i |= 4;
        }
        if (state.func_177229_b(field_176236_b))
        {
            i |= 8;
        }

        return i;
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        // Placed leaves start with both properties false, unlike the constructor's default of both
        // true.
        return this.func_176223_P().func_177226_a(field_176237_a, false).func_177226_a(field_176236_b, false);
    }

    @Override
    public BlockPlanks.EnumType func_176233_b(int meta) {
        return BlockPlanks.EnumType.OAK;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune)
    {
        return this.sapling != null ? Item.func_150898_a(this.sapling) : Items.field_190931_a;
    }

    @Override
    public int func_180651_a(IBlockState state)
    {
        return 0;
    }

    @Override
    protected void func_176234_a(World world, BlockPos pos, IBlockState state, int chance) {}

    @Override
    public NonNullList<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune) {
        // Returns one stack of this block, whatever the fortune value.
        return NonNullList.func_191197_a(1, new ItemStack(this));
    }

    private static boolean fancy()
    {
        // Negates the vanilla block's own func_149662_c on its default state, so this class
        // follows whatever that block reports at the moment of each call.
        return !Blocks.field_150362_t.func_149662_c(Blocks.field_150362_t.func_176223_P());
    }

    @Override
    public boolean func_149662_c(IBlockState state)
    {
        return !fancy();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k()
    {
        return fancy() ? BlockRenderLayer.CUTOUT_MIPPED : BlockRenderLayer.SOLID;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side)
    {
        // Copies the current fancy() value into the inherited field_185686_c before delegating, so
        // the superclass reads the up-to-date value.
        this.field_185686_c = fancy();
        return super.func_176225_a(state, world, pos, side);
    }

    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }
}
