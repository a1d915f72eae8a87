/*
 * Defines a thin block that lies along one of three axes, stored in the AXIS property. The axis is
 * chosen from the clicked face at placement and selects one of three shape boxes. It is saved to
 * metadata as its enum ordinal and read back modulo 3.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockChainBase extends Block
{
    public static final PropertyEnum<EnumAxis> AXIS = PropertyEnum.func_177709_a("axis", EnumAxis.class);
    /**
     * Each box is 3/16 of a block wide and centred, from 0.40625 to 0.59375 on the two short
     * sides. It spans the full block along its own axis: Y_AABB runs 0 to 1 in y, X_AABB in x and
     * Z_AABB in z.
     */
    protected static final AxisAlignedBB Y_AABB = new AxisAlignedBB(0.40625D, 0.0D, 0.40625D, 0.59375D, 1.0D, 0.59375D);
    protected static final AxisAlignedBB X_AABB = new AxisAlignedBB(0.0D, 0.40625D, 0.40625D, 1.0D, 0.59375D, 0.59375D);
    protected static final AxisAlignedBB Z_AABB = new AxisAlignedBB(0.40625D, 0.40625D, 0.0D, 0.59375D, 0.59375D, 1.0D);

    public BlockChainBase(String name)
    {
        super(Material.field_151573_f);

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149672_a(SoundType.field_185852_e);
        this.func_149711_c(5.0F);
        this.func_149752_b(6.0F);

        this.func_149647_a(ModCreativeTab.INSTANCE);

        // AXIS must be in the container built by func_180661_e, otherwise setting it on the base
        // state here fails; Y is the default.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(AXIS, EnumAxis.Y));
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
    {
        switch (state.func_177229_b(AXIS))
        {
            case X: return X_AABB;
            case Z: return Z_AABB;
            default: return Y_AABB;
        }
    }

    @Override
    public boolean func_149662_c(IBlockState state)
    {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state)
    {
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
    {
        // Uses the axis of the face passed in, so an east or west face gives X, north or south
        // gives Z, and up or down gives Y.
        return this.func_176223_P().func_177226_a(AXIS, EnumAxis.fromFacing(facing));
    }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Metadata is taken modulo 3, so any non-negative value maps to an axis; for example, meta
        // 4 gives 4 % 3 = 1, which is Y.
        return this.func_176223_P().func_177226_a(AXIS, EnumAxis.values()[meta % 3]);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        // Writes X, Y and Z as 0, 1 and 2 in declaration order, so reordering the enum constants
        // would change the axis of saved blocks.
        return state.func_177229_b(AXIS).ordinal();
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] { AXIS });
    }

    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }

    public static enum EnumAxis implements IStringSerializable
    {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        private EnumAxis(String name)
        {
            this.name = name;
        }

        @Override
        public String func_176610_l()
        {
            return this.name;
        }

        /**
         * Any facing whose axis is neither X nor Z falls through to Y.
         */
        public static EnumAxis fromFacing(EnumFacing facing)
        {
            switch (facing.func_176740_k())
            {
                case X: return EnumAxis.X;
                case Z: return EnumAxis.Z;
                default: return EnumAxis.Y;
            }
        }
    }
}
