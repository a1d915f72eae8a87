/*
 * Thin covering block that clings to solid neighbouring faces. Nothing is stored in metadata;
 * whenever the state is requested, the six face flags are recomputed from the neighbours. The
 * shared solid check also drives placement, the break-on-update rule and the selection box.
 * Placement needs at least one solid neighbour, and a neighbour change that leaves none breaks the
 * block.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockMultiface extends Block
{
	/**
	 * One boolean property per direction, indexed by the direction's index and named after that
	 * direction.
	 */
	public static final PropertyBool[] FACES = new PropertyBool[6];

	static
	{
		for (final EnumFacing f : EnumFacing.values()) FACES[f.func_176745_a()] = PropertyBool.func_177716_a(f.func_176610_l());
	}

	public BlockMultiface(final String name, final SoundType sound, final int light)
	{
		super(Material.field_151582_l);

		// The translation key and registry name both use the bratenex prefix, and the light level
		// is given as 0-15 and scaled to 0-1.
		func_149663_c("bratenex." + name);
		setRegistryName("bratenex", name);
		func_149672_a(sound);
		func_149711_c(0.2F);
		func_149715_a(light / 15F);
		func_149647_a(ModCreativeTab.MAIN);

		// The default state clears every face flag, which matches a block with no support before
		// its actual state is computed.
		IBlockState state = field_176227_L.func_177621_b();
		for (final PropertyBool face : FACES) state = state.func_177226_a(face, false);
		func_180632_j(state);
	}

	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, FACES);
	}

	/**
	 * Meta is always 0 because the face flags are derived from neighbours rather than saved.
	 */
	@Override
	public int func_176201_c(final IBlockState state) { return 0; }

	// True if the neighbour on the given side has a solid face towards this block
	private static boolean solid(final IBlockAccess world, final BlockPos pos, final EnumFacing face)
	{
		final BlockPos other = pos.func_177972_a(face);
		// Checks the neighbour's face that points back at this block, which is why the opposite
		// direction is used.
		return world.func_180495_p(other).func_193401_d(world, other, face.func_176734_d()) == BlockFaceShape.SOLID;
	}

	public IBlockState func_176221_a(IBlockState state, final IBlockAccess world, final BlockPos pos)
	{
		// Fills each flag from the current neighbours, so the model follows the present support.
		for (final EnumFacing f : EnumFacing.values()) state = state.func_177226_a(FACES[f.func_176745_a()], solid(world, pos, f));
		return state;
	}

	private static boolean hasSupport(final IBlockAccess world, final BlockPos pos)
	{
		for (final EnumFacing f : EnumFacing.values()) if (solid(world, pos, f)) return true;
		return false;
	}

	@Override
	public boolean func_176196_c(final World world, final BlockPos pos)
	{
		return super.func_176196_c(world, pos) && hasSupport(world, pos);
	}

	public void func_189540_a(final IBlockState state, final World world, final BlockPos pos, final Block block, final BlockPos from)
	{
		// Breaks the block, with drops, once no side has support; a single solid neighbour is
		// enough for it to stay.
		if (!hasSupport(world, pos))
			world.func_175655_b(pos, true);
	}

	// Union of the thin slabs lying against every supported face
	public AxisAlignedBB func_185496_a(final IBlockState state, final IBlockAccess source, final BlockPos pos)
	{
		// The bounds start inverted (minimum 1, maximum 0), so the first supported slab sets them.
		double x1 = 1D;
		double y1 = 1D;
		double z1 = 1D;
		double x2 = 0D;
		double y2 = 0D;
		double z2 = 0D;
		boolean any = false;

		for (final EnumFacing f : EnumFacing.values())
		{
			if (solid(source, pos, f))
			{
				any = true;

				final AxisAlignedBB b;
				switch (f)
				{
				case DOWN:  b = new AxisAlignedBB(0D, 0D, 0D, 1D, T, 1D); break;
				case UP:    b = new AxisAlignedBB(0D, 1-T, 0D, 1D, 1D, 1D); break;
				case NORTH: b = new AxisAlignedBB(0D, 0D, 0D, 1D, 1D, T); break;
				case SOUTH: b = new AxisAlignedBB(0D, 0D, 1-T, 1D, 1D, 1D); break;
				case WEST:  b = new AxisAlignedBB(0D, 0D, 0D, T, 1D, 1D); break;
				default:    b = new AxisAlignedBB(1-T, 0D, 0D, 1D, 1D, 1D); break;
				}

				x1 = Math.min(x1, b.field_72340_a);
				y1 = Math.min(y1, b.field_72338_b);
				z1 = Math.min(z1, b.field_72339_c);
				x2 = Math.max(x2, b.field_72336_d);
				y2 = Math.max(y2, b.field_72337_e);
				z2 = Math.max(z2, b.field_72334_f);
			}
		}

		// The result is the box enclosing all the slabs. DOWN alone gives y from 0 to 1/16, while
		// DOWN plus NORTH already spans the full cube; with no support, the full block box is
		// returned.
		return any ? new AxisAlignedBB(x1, y1, z1, x2, y2, z2) : field_185505_j;
	}

	@Nullable
	public AxisAlignedBB func_180646_a(final IBlockState state, final IBlockAccess world, final BlockPos pos)
	{
		// No collision box, so entities walk through the block.
		return field_185506_k;
	}

	@Override
	public boolean func_176200_f(final IBlockAccess world, final BlockPos pos)
	{
		// Always replaceable, so placing another block here overwrites it.
		return true;
	}

	/**
	 * Slab thickness of one sixteenth of a block.
	 */
	private static final double T = 1/16D;

	public boolean func_149662_c(final IBlockState state) { return false; }
	public boolean func_149686_d(final IBlockState state) { return false; }

	public BlockFaceShape func_193383_a(final IBlockAccess world, final IBlockState state, final BlockPos pos, final EnumFacing face)
	{
		return BlockFaceShape.UNDEFINED;
	}

	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k()
	{
		return BlockRenderLayer.CUTOUT;
	}
}
