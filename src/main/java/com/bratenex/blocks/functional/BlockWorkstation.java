/*
 * Configurable horizontal-facing block used for several workstations. The constructor's guiId
 * decides whether right-clicking opens a mod GUI, and the optional shape turns the block from a
 * full cube into a partial one. That choice affects the bounding box, opacity, full-cube check,
 * render layer and which faces report SOLID. Only the facing is stored, in two metadata bits.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;
import com.bratenex.BrateNex;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockWorkstation extends Block
{
	/**
	 * Shares the standard horizontal facing property, limited to the four horizontal directions.
	 */
	public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

	private final int guiId;
	/**
	 * Null means a full cube; non-null gives the bounding box and makes the block non-opaque.
	 */
	@Nullable private final AxisAlignedBB shape;

	public BlockWorkstation(String name, Material material, SoundType sound, float hardness,
							int guiId, @Nullable AxisAlignedBB shape)
	{
		super(material);
		this.guiId = guiId;
		this.shape = shape;
		// The parent constructor read the opaque-cube answer before the shape was set.
		this.field_149787_q = shape == null;
		// The paired field is 255 for a full cube and 0 for a shaped one.
		this.field_149786_r = shape == null ? 255 : 0;
		func_149663_c("bratenex." + name);
		setRegistryName("bratenex", name);
		func_149672_a(sound);
		func_149711_c(hardness);
		func_149647_a(ModCreativeTab.DECORATION);
		func_180632_j(field_176227_L.func_177621_b().func_177226_a((IProperty) FACING, EnumFacing.NORTH));
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
								 EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// A negative id means the block has no GUI
		if (guiId < 0) return false;
		if (!world.field_72995_K)
		{
			// Only the server opens the GUI, passing the block coordinates so the handler can
			// locate it.
			player.openGui(BrateNex.instance, guiId, world, pos.func_177958_n(), pos.func_177956_o(),
			               pos.func_177952_p());
		}

		// Reported as handled on both sides, so the click is consumed on the client too.
		return true;
	}

	@Override
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
									 int meta, EntityLivingBase placer)
	{
		return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
	{
		// Shapeless blocks fall back to the parent's field_185505_j box.
		return shape != null ? shape : field_185505_j;
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return shape == null;
	}

	@Override
	public boolean func_149686_d(IBlockState state)
	{
		return shape == null;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public BlockRenderLayer func_180664_k()
	{
		// Shaped blocks render in the cutout layer, full cubes in the solid layer.
		return shape != null ? BlockRenderLayer.CUTOUT : BlockRenderLayer.SOLID;
	}

	@Override
	public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face)
	{
		// A full cube is solid on every face; a shaped one only underneath.
		return shape == null || face == EnumFacing.DOWN ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Only the low two bits are read, as that is all func_176201_c writes.
		return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return state.func_177229_b(FACING).func_176736_b();
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, FACING);
	}

	public ItemBlock createItemBlock()
	{
		ItemBlock item = new ItemBlock(this);
		item.setRegistryName(getRegistryName());
		return item;
	}
}
