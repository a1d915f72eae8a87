/*
 * Plant block whose valid soil is given as a predicate; its shape, replaceability, light and
 * firefly particles are set afterwards by chained builder calls. The predicate is checked when the
 * plant is sustained, when it must stay in place and when it is placed.
 */
package com.bratenex.blocks.modern;

import com.bratenex.blocks.base.BlockPlantBase;

import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockModernPlant extends BlockPlantBase
{
	private final Predicate<IBlockState> soil;
	private AxisAlignedBB box = PLANT_AABB;
	private boolean replaceable, fireflies;

	public BlockModernPlant(final String name, final Predicate<IBlockState> soil)
	{
		super(name);
		this.soil = soil;
	}

	// Width and height are given in pixels (sixteenths of a block)
	public BlockModernPlant box(final double width, final double height)
	{
		// Centres the box horizontally. Width 12 and height 13 give an inset of (16 - 12) / 32 =
		// 0.125, so x and z run from 0.125 to 0.875 and y reaches 0.8125.
		final double inset = (16D - width) / 32D;
		box = new AxisAlignedBB(inset, 0D, inset, 1D - inset, height / 16D, 1D - inset);
		return this;
	}

	public BlockModernPlant replaceable()
	{
		replaceable = true;
		return this;
	}

	public BlockModernPlant light(final int level)
	{
		// Converts a 0-15 level to the 0-1 scale the light setter takes; 15 gives 1.0.
		func_149715_a(level / 15F);
		return this;
	}

	public BlockModernPlant fireflies()
	{
		fireflies = true;
		return this;
	}

	@Override
	protected boolean func_185514_i(final IBlockState state)
	{
		return soil.test(state);
	}

	public boolean func_180671_f(final World world, final BlockPos pos, final IBlockState state)
	{
		return soil.test(world.func_180495_p(pos.func_177977_b()));
	}

	@Override
	public boolean func_176196_c(final World world, final BlockPos pos)
	{
		// Placement needs a target space that its current block allows to be replaced, and soil
		// underneath that the predicate accepts.
		return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)
				&& soil.test(world.func_180495_p(pos.func_177977_b()));
	}

	@Override
	public AxisAlignedBB func_185496_a(final IBlockState state, final IBlockAccess source, final BlockPos pos)
	{
		return box;
	}

	@Override
	public boolean func_176200_f(final IBlockAccess world, final BlockPos pos)
	{
		// Returns the builder flag, so plants set up with replaceable() are overwritten by
		// placement.
		return replaceable;
	}

	// Fireflies appear at night or in dark places
	@SideOnly(Side.CLIENT)
	public void func_180655_c(final IBlockState state, final World world, final BlockPos pos, final Random rand)
	{
		// Each display tick has a one-in-four chance, and particles appear only when the time of
		// day is past 12500 of the 24000-tick cycle or the light at the position is below 8. Each
		// firefly appears 0.5 to 2 blocks above the plant and drifts slowly upward.
		if (fireflies && rand.nextInt(4) == 0 && (world.func_72820_D() % 24000L > 12500L || world.func_175699_k(pos) < 8))
			world.func_175688_a(EnumParticleTypes.END_ROD, pos.func_177958_n() + rand.nextDouble(), pos.func_177956_o() + 0.5D + rand.nextDouble() * 1.5D, pos.func_177952_p() + rand.nextDouble(), 0D, 0.005D, 0D);
	}
}
