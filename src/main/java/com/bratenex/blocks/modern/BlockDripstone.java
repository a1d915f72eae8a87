/*
 * Pointed dripstone, where one block type serves as both stalagmite and stalactite and the
 * metadata keeps only which way it points. Thickness is recomputed on every state read by looking
 * along the column, and both the bounding box and the dripping read that derived value. Placement
 * picks a direction from the clicked face, every neighbour change re-checks support, and the block
 * breaks once its support is gone.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Pointed dripstone spike. Stalactites and stalagmites are both made of
 * this block; the {@link Direction} in the state tells which way the tip
 * points: UP rests on the block below, DOWN hangs from the block above.
 */
public class BlockDripstone extends Block {

	public enum Direction implements IStringSerializable {
		UP, DOWN;

		@Override
		public String func_176610_l() {
			return name().toLowerCase();
		}

		EnumFacing facing() {
			// The returned facing is the way the tip points; support is always on the opposite
			// side.
			return this == UP ? EnumFacing.UP : EnumFacing.DOWN;
		}
	}

	public enum Thickness implements IStringSerializable {
		/**
		 * Never written to metadata; thickness() always recomputes it from the column.
		 */
		TIP_MERGE, TIP, FRUSTUM, MIDDLE, BASE;

		@Override
		public String func_176610_l() {
			return name().toLowerCase();
		}
	}

	public static final PropertyEnum<Direction> VERTICAL_DIRECTION =
			PropertyEnum.func_177709_a("vertical_direction", Direction.class);
	public static final PropertyEnum<Thickness> THICKNESS =
			PropertyEnum.func_177709_a("thickness", Thickness.class);

	/**
	 * Narrow 6/16-wide box for tips; WIDE, 10/16 wide, covers every other section.
	 */
	private static final AxisAlignedBB TIP = new AxisAlignedBB(
			5.0 / 16.0, 0.0, 5.0 / 16.0, 11.0 / 16.0, 1.0, 11.0 / 16.0);
	private static final AxisAlignedBB WIDE = new AxisAlignedBB(
			3.0 / 16.0, 0.0, 3.0 / 16.0, 13.0 / 16.0, 1.0, 13.0 / 16.0);

	public BlockDripstone(String name) {
		super(Material.field_151576_e);
		func_149663_c("bratenex." + name);
		setRegistryName("bratenex", name);
		func_149672_a(SoundType.field_185851_d);
		func_149711_c(1.5F);
		func_149752_b(3.0F);
		func_149647_a(ModCreativeTab.MAIN);
		func_180632_j(field_176227_L.func_177621_b()
				.func_177226_a(VERTICAL_DIRECTION, Direction.UP)
				.func_177226_a(THICKNESS, Thickness.TIP));
	}

	@Override
	protected BlockStateContainer func_180661_e() {
		return new BlockStateContainer(this, THICKNESS, VERTICAL_DIRECTION);
	}

	@Override
	public IBlockState func_176203_a(int meta) {
		// Only bit 0 is used, 0 for UP and 1 for DOWN; thickness stays at its default until the
		// actual state is worked out.
		return func_176223_P().func_177226_a(VERTICAL_DIRECTION,
				(meta & 1) == 0 ? Direction.UP : Direction.DOWN);
	}

	@Override
	public int func_176201_c(IBlockState state) {
		return state.func_177229_b(VERTICAL_DIRECTION) == Direction.UP ? 0 : 1;
	}

	// ---------------------------------------------------------------------
	// Thickness derivation
	// ---------------------------------------------------------------------

	private boolean isSame(IBlockAccess world, BlockPos pos, Direction direction) {
		// True only for this block pointing the same way; a dripstone pointing the other way
		// counts as different.
		IBlockState state = world.func_180495_p(pos);
		return state.func_177230_c() == this
				&& state.func_177229_b(VERTICAL_DIRECTION) == direction;
	}

	/**
	 * Depth-limited lookahead that decides where this dripstone sits in its
	 * column.
	 */
	private Thickness thickness(IBlockAccess world, BlockPos pos, Direction direction, int depth) {
		// Example, a 3-high stalagmite on stone: the top sees air ahead and is TIP; the middle
		// sees a TIP ahead and is FRUSTUM; the bottom asks the middle block, which at depth 0
		// stops looking and answers MIDDLE, so the bottom, with stone behind it, is BASE.
		EnumFacing toward = direction.facing();
		BlockPos ahead = pos.func_177972_a(toward);
		IBlockState aheadState = world.func_180495_p(ahead);
		if (aheadState.func_177230_c() == this && aheadState.func_177229_b(VERTICAL_DIRECTION) != direction) {
			return Thickness.TIP_MERGE;
		}
		if (!isSame(world, ahead, direction)) {
			return Thickness.TIP;
		}
		// There is something beyond us in the tip's direction; find out whether
		// that section ends soon (frustum) or continues (middle) ...
		Thickness next = depth > 0 ? thickness(world, ahead, direction, depth - 1) : Thickness.MIDDLE;
		if (next == Thickness.TIP || next == Thickness.TIP_MERGE) {
			return Thickness.FRUSTUM;
		}
		// ... then whether the support behind us ends soon (base) or not (middle).
		return isSame(world, pos.func_177972_a(toward.func_176734_d()), direction)
				? Thickness.MIDDLE : Thickness.BASE;
	}

	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
		Direction direction = state.func_177229_b(VERTICAL_DIRECTION);
		// Depth 1 lets a block look at most two blocks ahead, enough to tell TIP, FRUSTUM and the
		// sections behind them apart.
		return state.func_177226_a(THICKNESS, thickness(world, pos, direction, 1));
	}

	// ---------------------------------------------------------------------
	// Placement
	// ---------------------------------------------------------------------

	@Override
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
			float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
		// Support is taken from the click face: clicking a ceiling plants a
		// stalactite, anything else a stalagmite; if that cannot stay, the
		// other direction is used.
		Direction direction = facing == EnumFacing.DOWN ? Direction.DOWN : Direction.UP;
		// The flip relies on the placement check, which admits a position only when at least one
		// direction has support.
		if (!canStay(world, pos, direction)) {
			direction = direction == Direction.UP ? Direction.DOWN : Direction.UP;
		}
		return func_176223_P().func_177226_a(VERTICAL_DIRECTION, direction);
	}

	private boolean canStay(World world, BlockPos pos, Direction direction) {
		// Support sits opposite the tip: either a same-direction dripstone that extends the
		// column, or a block whose face toward this one is solid, e.g. for UP the top face of the
		// block below.
		BlockPos support = pos.func_177972_a(direction.facing().func_176734_d());
		return isSame(world, support, direction) || world.func_180495_p(support)
				.func_193401_d(world, support, direction.facing()) == BlockFaceShape.SOLID;
	}

	@Override
	public boolean func_176196_c(World world, BlockPos pos) {
		return super.func_176196_c(world, pos)
				&& (canStay(world, pos, Direction.UP) || canStay(world, pos, Direction.DOWN));
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
		// Breaks with drops once support is lost; the break notifies neighbours, so the dripstone
		// resting on it from that side falls in turn, one block after another.
		if (!canStay(world, pos, state.func_177229_b(VERTICAL_DIRECTION))) {
			world.func_175655_b(pos, true);
		}
	}

	// ---------------------------------------------------------------------
	// Shape and rendering
	// ---------------------------------------------------------------------

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
		// Thickness is recomputed here because the passed state may still hold the default TIP
		// rather than the derived value.
		Thickness t = func_176221_a(state, source, pos).func_177229_b(THICKNESS);
		return t == Thickness.TIP || t == Thickness.TIP_MERGE ? TIP : WIDE;
	}

	@Override
	public boolean func_149662_c(IBlockState state) {
		return false;
	}

	@Override
	public boolean func_149686_d(IBlockState state) {
		return false;
	}

	@Override
	public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
		return BlockFaceShape.UNDEFINED;
	}

	public boolean isStalagmiteTip(IBlockAccess world, BlockPos pos, IBlockState state) {
		// Counts only a plain TIP, not TIP_MERGE, so a stalagmite that meets a stalactite is not
		// reported.
		return state.func_177229_b(VERTICAL_DIRECTION) == Direction.UP
				&& func_176221_a(state, world, pos).func_177229_b(THICKNESS) == Thickness.TIP;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public BlockRenderLayer func_180664_k() {
		return BlockRenderLayer.CUTOUT;
	}

	// ---------------------------------------------------------------------
	// Dripping
	// ---------------------------------------------------------------------

	@SideOnly(Side.CLIENT)
	@Override
	public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
		// Client only, about one call in ten, and only at a hanging TIP that does not meet an
		// upward dripstone; the drop appears at the cell's centre, 0.05 above its bottom, with no
		// velocity.
		if (state.func_177229_b(VERTICAL_DIRECTION) == Direction.DOWN && rand.nextInt(10) == 0
				&& func_176221_a(state, world, pos).func_177229_b(THICKNESS) == Thickness.TIP) {
			world.func_175688_a(EnumParticleTypes.DRIP_WATER, pos.func_177958_n() + 0.5,
					pos.func_177956_o() + 0.05, pos.func_177952_p() + 0.5, 0.0, 0.0, 0.0);
		}
	}
}
