/*
 * Scaffolding block whose state holds a distance from support (0 to 7) and a bottom flag.
 * getDistance and computeState derive both from the block below and the four horizontal
 * neighbours. Placement uses computeState and is refused when the distance would reach the
 * maximum. Placement and neighbour changes schedule a one-tick update on the server, and the tick
 * either writes the recomputed state or spawns a falling-block entity once support is lost, so
 * changes spread one block per tick. Metadata stores distance in the low three bits and the bottom
 * flag in bit value 8.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockScaffolding extends Block
{
	/**
	 * Serves both as the upper end of DISTANCE and as the "unsupported" value; 0 to 7 fits exactly
	 * in three metadata bits.
	 */
	public static final int MAX_DISTANCE = 7;
	public static final PropertyInteger DISTANCE = PropertyInteger.func_177719_a("distance", 0, MAX_DISTANCE);
	public static final PropertyBool BOTTOM = PropertyBool.func_177716_a("bottom");
	/**
	 * Top platform two sixteenths thick, the only collision added for entities standing above the
	 * block.
	 */
	private static final AxisAlignedBB TOP = new AxisAlignedBB(0.0, 0.875, 0.0, 1.0, 1.0, 1.0);
	/**
	 * Floor frame of the same thickness, used only for bottom-flagged pieces.
	 */
	private static final AxisAlignedBB BOTTOM_FRAME = new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 0.125, 1.0);

	public BlockScaffolding(String name)
	{
		super(Material.field_151575_d);
		func_149663_c("bratenex." + name);
		setRegistryName("bratenex", name);
		func_149672_a(SoundType.field_185857_j);
		func_149711_c(0.0f);
		func_149647_a(ModCreativeTab.DECORATION);
		// The default state is unsupported and not bottom; real values come from computeState at
		// placement.
		func_180632_j(field_176227_L.func_177621_b().func_177226_a(DISTANCE, MAX_DISTANCE).func_177226_a(BOTTOM, false));
	}

	// Distance to the nearest supporting block: 0 on solid ground, otherwise taken from the scaffolding below or beside.
	public static int getDistance(IBlockAccess world, BlockPos pos)
	{
		IBlockState below = world.func_180495_p(pos.func_177977_b());
		int distance = MAX_DISTANCE;
		// Scaffolding below passes its distance on unchanged, so a column on solid ground reads 0
		// all the way up; a non-scaffold block with a solid top ends the search at 0.
		if (below.func_177230_c() instanceof BlockScaffolding) distance = below.func_177229_b(DISTANCE);
		else if (below.func_193401_d(world, pos.func_177977_b(), EnumFacing.UP) == BlockFaceShape.SOLID) return 0;
		for (EnumFacing side : EnumFacing.Plane.HORIZONTAL)
		{
			IBlockState neighbor = world.func_180495_p(pos.func_177972_a(side));
			if (!(neighbor.func_177230_c() instanceof BlockScaffolding)) continue;
			// Each sideways step adds one, e.g. a neighbour at 3 gives 4, and the smallest
			// candidate wins.
			distance = Math.min(distance, neighbor.func_177229_b(DISTANCE) + 1);
			// A sideways neighbour can give no less than 1, so further sides cannot improve the
			// result.
			if (distance == 1) break;
		}

		return distance;
	}

	private IBlockState computeState(World world, BlockPos pos)
	{
		int distance = getDistance(world, pos);
		// Bottom marks a piece that is not grounded and has no scaffolding under it, i.e. one held
		// up from the side; distance 0 means it rests on solid ground and needs no frame.
		boolean bottom = distance > 0 && !(world.func_180495_p(pos.func_177977_b()).func_177230_c() instanceof BlockScaffolding);
		return func_176223_P().func_177226_a(DISTANCE, distance).func_177226_a(BOTTOM, bottom);
	}

	@Override
	public boolean func_176196_c(World world, BlockPos pos)
	{
		// A new piece must have support within six steps; a computed distance of 7 refuses
		// placement.
		return super.func_176196_c(world, pos) && getDistance(world, pos) < MAX_DISTANCE;
	}

	@Override
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
	                                 int meta, EntityLivingBase placer)
	{
		return computeState(world, pos);
	}

	@Override
	public void func_176213_c(World world, BlockPos pos, IBlockState state)
	{
		// Only the server schedules the tick, which does the actual recompute.
		if (!world.field_72995_K) world.func_175684_a(pos, this, 1);
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos)
	{
		if (!world.field_72995_K) world.func_175684_a(pos, this, 1);
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
	{
		IBlockState updated = computeState(world, pos);
		// Reaching the maximum means no support was found, so a falling-block entity carrying the
		// recomputed state is spawned centred on the block.
		if (updated.func_177229_b(DISTANCE) >= MAX_DISTANCE)
		{
			EntityFallingBlock falling = new EntityFallingBlock(world, pos.func_177958_n() + 0.5, pos.func_177956_o(),
					pos.func_177952_p() + 0.5, updated);
			falling.field_145813_c = true;
			world.func_72838_d(falling);
		}
		else if (updated != state) world.func_180501_a(pos, updated, 3);
	}

	@Override
	public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity)
	{
		return true;
	}

	@Override
	public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox,
	                          List<AxisAlignedBB> collidingBoxes, @Nullable Entity entity, boolean isActualState)
	{
		// An entity counts as above when its box's field_72338_b coordinate reaches the block top,
		// with 1e-5 of tolerance.
		boolean above = entity != null && entity.func_174813_aQ().field_72338_b > pos.func_177956_o() + 1.0 - 1.0e-5;
		// A null entity always gets the platform; an entity above gets it unless func_70093_af
		// returns true.
		if (entity == null || (above && !entity.func_70093_af())) func_185492_a(pos, entityBox, collidingBoxes, TOP);
		// The floor frame is added under the same func_70093_af condition, for entities above the
		// frame's top.
		if (state.func_177229_b(BOTTOM) && entity != null && entity.func_174813_aQ().field_72338_b > pos.func_177956_o() + 0.125 - 1.0e-5 && !entity.func_70093_af())
		{
			func_185492_a(pos, entityBox, collidingBoxes, BOTTOM_FRAME);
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
	public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face)
	{
		// Only the upper face reports SOLID.
		return face == EnumFacing.UP ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k()
	{
		return BlockRenderLayer.CUTOUT;
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Low three bits give distance and bit value 8 gives bottom, e.g. 13 decodes to distance 5
		// with bottom set.
		return func_176223_P().func_177226_a(DISTANCE, meta & 7).func_177226_a(BOTTOM, (meta & 8) != 0);
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return state.func_177229_b(DISTANCE) | (state.func_177229_b(BOTTOM) ? 8 : 0);
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { DISTANCE, BOTTOM });
	}
}
