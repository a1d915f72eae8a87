/*
 * Defines a rotated pillar block whose axis lives in the inherited field_176298_M property, stored
 * as metadata 0, 4 or 8 for Y, X and Z. The Forge hooks canSustainLeaves and isWood answer true
 * only when the block was built with Material.field_151575_d.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockPillarBase extends BlockRotatedPillar
{
    public BlockPillarBase(String name, Material material, SoundType sound, float hardness, float resistance)
    {
        super(material);

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149672_a(sound);
        this.func_149711_c(hardness);
        this.func_149752_b(resistance);

        this.func_149647_a(ModCreativeTab.INSTANCE);

        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(field_176298_M, EnumFacing.Axis.Y));
    }

    /**
     * Defaults are SoundType.field_185851_d, hardness 1.5F and resistance 6.0F.
     */
    public BlockPillarBase(String name, Material material)
    {
        this(name, material, SoundType.field_185851_d, 1.5F, 6.0F);
    }

    @Override
    public boolean canSustainLeaves(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        // Compares the material given to the constructor, so a pillar of any other material
        // returns false.
        return this.field_149764_J == Material.field_151575_d;
    }

    @Override
    public boolean isWood(IBlockAccess world, BlockPos pos)
    {
        return this.field_149764_J == Material.field_151575_d;
    }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        EnumFacing.Axis axis;

        // Only bits 4 and 8 count: 4 gives X, 8 gives Z, and 0 or 12 both give Y. For example,
        // meta 13 & 12 = 12 falls to the default.
        switch (meta & 12)
        {
            case 4:
                axis = EnumFacing.Axis.X;
                break;
            case 8:
                axis = EnumFacing.Axis.Z;
                break;
            default:
                axis = EnumFacing.Axis.Y;
                break;
        }

        return this.func_176223_P().func_177226_a(field_176298_M, axis);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        EnumFacing.Axis axis = state.func_177229_b(field_176298_M);
        int meta;

        // This is the inverse of func_176203_a, so X, Y and Z round-trip through 4, 0 and 8, and
        // the two low bits stay 0.
        switch (axis)
        {
            case X:
                meta = 4;
                break;
            case Z:
                meta = 8;
                break;
            default:
                meta = 0;
        }

        return meta;
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] { field_176298_M });
    }

    /**
     * Copies the registry name set in the constructor, so call this only after construction.
     */
    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }
}
