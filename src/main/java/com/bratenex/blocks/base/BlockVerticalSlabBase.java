package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A slab standing on its side. FACING is the half of the cube it fills: a slab facing east fills
 * the east half, so its inner face is the west one. Meta holds the horizontal index of FACING.
 */
public class BlockVerticalSlabBase extends Block
{
	public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

	private static final AxisAlignedBB NORTH_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.5D);
	private static final AxisAlignedBB SOUTH_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.5D, 1.0D, 1.0D, 1.0D);
	private static final AxisAlignedBB WEST_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.5D, 1.0D, 1.0D);
	private static final AxisAlignedBB EAST_AABB = new AxisAlignedBB(0.5D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);

	public BlockVerticalSlabBase(String name, Material material, SoundType sound, float hardness, float resistance)
	{
		super(material);
		this.func_149663_c("bratenex." + name);
		this.setRegistryName("bratenex", name);
		this.func_149672_a(sound);
		this.func_149711_c(hardness);
		this.func_149752_b(resistance);
		this.func_149647_a(ModCreativeTab.INSTANCE);
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
		this.field_149783_u = true;
	}

	/**
	 * Placed against a side face, the slab fills the half toward the clicked block. Placed on a
	 * top or bottom face, it fills the half the placer looks toward.
	 */
	@Override
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
			int meta, EntityLivingBase placer)
	{
		EnumFacing half = facing.func_176740_k().func_176722_c() ? facing.func_176734_d() : placer.func_174811_aO();
		return this.func_176223_P().func_177226_a(FACING, half);
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
	{
		switch (state.func_177229_b(FACING))
		{
			case SOUTH: return SOUTH_AABB;
			case WEST: return WEST_AABB;
			case EAST: return EAST_AABB;
			default: return NORTH_AABB;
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

	@Override
	public IBlockState func_176203_a(int meta)
	{
		return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return state.func_177229_b(FACING).func_176736_b();
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { FACING });
	}

	public ItemBlock createItemBlock()
	{
		// The item takes the block's registry name.
		ItemBlock item = new ItemBlock(this);
		item.setRegistryName(this.getRegistryName());
		return item;
	}
}
