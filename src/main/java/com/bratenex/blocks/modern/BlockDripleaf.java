/*
 * Dripleaf plants: Big is a column of stacked blocks, with stems below and a leaf on top, and
 * Small is a two-high plant that bone meal turns into a Big column. Whether a block is a leaf or a
 * stem is never saved; it is worked out from whether the block above is the same block, so shape,
 * collision and tilting all look at the neighbour above. Tilting runs as a chain: an entity on a
 * flat leaf starts it, and each scheduled tick advances one stage until the leaf is flat again.
 * Small reuses isSoil as its placement rule.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public final class BlockDripleaf {

	/**
	 * Horizontal-only facing for the Big states; each block of a column carries its own value, and
	 * growth copies it upward.
	 */
	public static final PropertyDirection FACING =
			PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

	private BlockDripleaf() {
	}

	/**
	 * Soil test for the block under a Big column's bottom, and the rule Small hands to its parent
	 * for what it may stand on.
	 */
	static boolean isSoil(IBlockState state) {
		return Soils.AZALEA.test(state);
	}

	// ---------------------------------------------------------------------
	// Tilt stages
	// ---------------------------------------------------------------------

	public enum Tilt implements IStringSerializable {
		/**
		 * Declared order matters: the ordinals index DELAY and fill bits 2-3 of the metadata, so
		 * reordering changes saved worlds and tick delays.
		 */
		NONE, UNSTABLE, PARTIAL, FULL;

		@Override
		public String func_176610_l() {
			return name().toLowerCase();
		}
	}

	// ---------------------------------------------------------------------
	// Big dripleaf
	// ---------------------------------------------------------------------

	public static class Big extends Block implements IGrowable {

		public static final PropertyEnum<Tilt> TILT = PropertyEnum.func_177709_a("tilt", Tilt.class);
		/**
		 * Not stored in metadata; it is recomputed from the block above whenever the actual state
		 * is read, so a column that grows updates itself.
		 */
		public static final PropertyBool STEM = PropertyBool.func_177716_a("stem");

		/**
		 * Leaf slab from 11/16 to 15/16 height over the whole cell, used as the selection box and,
		 * while the leaf is untilted, as the standing surface.
		 */
		private static final AxisAlignedBB LEAF = new AxisAlignedBB(
				0.0, 11.0 / 16.0, 0.0, 1.0, 15.0 / 16.0, 1.0);
		private static final AxisAlignedBB STEM_BOX = new AxisAlignedBB(
				5.0 / 16.0, 0.0, 5.0 / 16.0, 11.0 / 16.0, 1.0, 11.0 / 16.0);

		/**
		 * Ticks to wait after entering each stage, indexed by the new tilt's ordinal: UNSTABLE and
		 * PARTIAL wait 10, FULL waits 100; NONE is never scheduled, so its 0 is not read.
		 */
		private static final int[] DELAY = {0, 10, 10, 100};

		public Big(String name) {
			super(Material.field_151585_k);
			func_149663_c("bratenex." + name);
			setRegistryName("bratenex", name);
			func_149672_a(SoundType.field_185850_c);
			func_149711_c(0.1F);
			func_149647_a(ModCreativeTab.MAIN);
			func_180632_j(field_176227_L.func_177621_b()
					.func_177226_a(FACING, EnumFacing.NORTH)
					.func_177226_a(TILT, Tilt.NONE)
					.func_177226_a(STEM, false));
		}

		@Override
		protected BlockStateContainer func_180661_e() {
			return new BlockStateContainer(this, FACING, STEM, TILT);
		}

		@Override
		public IBlockState func_176203_a(int meta) {
			// Bits 0-1 hold the horizontal index and bits 2-3 the tilt ordinal; e.g. metadata 11 =
			// 3 | (2 << 2) decodes to horizontal index 3 with PARTIAL.
			return func_176223_P()
					.func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
					.func_177226_a(TILT, Tilt.values()[(meta >> 2) & 3]);
		}

		@Override
		public int func_176201_c(IBlockState state) {
			return state.func_177229_b(FACING).func_176736_b()
					| (state.func_177229_b(TILT).ordinal() << 2);
		}

		@Override
		public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
			return state.func_177226_a(STEM, world.func_180495_p(pos.func_177984_a()).func_177230_c() == this);
		}

		@Override
		public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
				float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
			// New plants face opposite the placer's look direction, i.e. toward the player; tilt
			// and stem keep their defaults.
			return func_176223_P()
					.func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
		}

		private boolean canStay(World world, BlockPos pos) {
			IBlockState below = world.func_180495_p(pos.func_177977_b());
			// A block may rest on another of its own kind or on soil, so a column of any height
			// needs only one soil block at its bottom.
			return below.func_177230_c() == this || isSoil(below);
		}

		@Override
		public boolean func_176196_c(World world, BlockPos pos) {
			return super.func_176196_c(world, pos) && canStay(world, pos);
		}

		@Override
		public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
			// Any neighbour change re-checks support and breaks the block with drops; each break
			// notifies the block above, which then loses its own support, so removing the bottom
			// clears the whole column.
			if (!canStay(world, pos)) {
				world.func_175655_b(pos, true);
			}
		}

		private boolean isLeaf(IBlockAccess world, BlockPos pos) {
			// Only the top block of a column is a leaf; any block with the same block above it is
			// a stem.
			return world.func_180495_p(pos.func_177984_a()).func_177230_c() != this;
		}

		@Override
		public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
			// Runs only on the server and only for a flat leaf, so repeated contact while tilting
			// does not restart the chain; the entity must be more than 0.6 above the block's base.
			if (!world.field_72995_K && isLeaf(world, pos) && state.func_177229_b(TILT) == Tilt.NONE
					&& entity.field_70163_u > pos.func_177956_o() + 0.6) {
				setTilt(world, pos, state, Tilt.UNSTABLE);
			}
		}

		private void setTilt(World world, BlockPos pos, IBlockState state, Tilt tilt) {
			// Flag 2 sends the change to clients without notifying neighbours; every stage except
			// NONE schedules the next tick, so the chain ends once the leaf is flat.
			world.func_180501_a(pos, state.func_177226_a(TILT, tilt), 2);
			if (tilt != Tilt.NONE) {
				world.func_175684_a(pos, this, DELAY[tilt.ordinal()]);
			}
		}

		@Override
		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			// Each tick moves one stage on: UNSTABLE to PARTIAL after 10 ticks, PARTIAL to FULL
			// after another 10, then FULL to NONE after 100; a tick on a NONE leaf does nothing.
			switch (state.func_177229_b(TILT)) {
				case UNSTABLE:
					setTilt(world, pos, state, Tilt.PARTIAL);
					break;
				case PARTIAL:
					setTilt(world, pos, state, Tilt.FULL);
					break;
				case FULL:
					setTilt(world, pos, state, Tilt.NONE);
					break;
				default:
					break;
			}
		}

		@Override
		public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
			return isLeaf(source, pos) ? LEAF : STEM_BOX;
		}

		@Nullable
		@Override
		public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
			// Stems have no collision, so entities pass through the stalk; a leaf is solid only at
			// NONE or UNSTABLE, so whatever stands on it drops through once it reaches PARTIAL.
			if (!isLeaf(world, pos)) {
				return field_185506_k;
			}
			return state.func_177229_b(TILT) == Tilt.FULL || state.func_177229_b(TILT) == Tilt.PARTIAL
					? field_185506_k : LEAF;
		}

		// ---- Growable ---------------------------------------------------

		@Override
		public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
			// Climbs to the column's top; growth is allowed only when that top has air directly
			// above it.
			BlockPos top = pos;
			while (world.func_180495_p(top.func_177984_a()).func_177230_c() == this) {
				top = top.func_177984_a();
			}
			return world.func_175623_d(top.func_177984_a());
		}

		@Override
		public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
			// Bone meal always succeeds once growth is allowed.
			return true;
		}

		@Override
		public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
			// Adds one block above the top; the old top turns into a stem through the derived
			// STEM, and the new leaf copies the old top's facing while its tilt starts at NONE.
			BlockPos top = pos;
			while (world.func_180495_p(top.func_177984_a()).func_177230_c() == this) {
				top = top.func_177984_a();
			}
			IBlockState leaf = world.func_180495_p(top);
			if (world.func_175623_d(top.func_177984_a())) {
				world.func_175656_a(top.func_177984_a(), func_176223_P()
						.func_177226_a(FACING, leaf.func_177229_b(FACING)));
			}
		}

		// ---- Render -----------------------------------------------------

		@Override
		public boolean func_149662_c(IBlockState state) {
			// Neither opaque nor a full cube, so faces of neighbouring blocks are still drawn
			// around it.
			return false;
		}

		@Override
		public boolean func_149686_d(IBlockState state) {
			return false;
		}

		@Override
		public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
			// UNDEFINED faces give no solid side for other blocks to attach to.
			return BlockFaceShape.UNDEFINED;
		}

		@SideOnly(Side.CLIENT)
		@Override
		public BlockRenderLayer func_180664_k() {
			return BlockRenderLayer.CUTOUT;
		}
	}

	// ---------------------------------------------------------------------
	// Small dripleaf
	// ---------------------------------------------------------------------

	public static class Small extends BlockTallPlant {

		/**
		 * Resolved only at growth time, so the Big block need not exist when this one is
		 * constructed.
		 */
		private final Supplier<Block> big;

		public Small(String name, Supplier<Block> big) {
			super(name, BlockDripleaf::isSoil, true);
			this.big = big;
		}

		@Override
		public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
			// Always reports growable, even without room above; grow places only what fits.
			return true;
		}

		@Override
		public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
			// Growth works from the lower half whichever half was targeted, then overwrites both
			// halves with Big blocks of the same facing.
			BlockPos lower = state.func_177229_b(HALF) == Half.LOWER ? pos : pos.func_177977_b();
			EnumFacing facing = state.func_177229_b(FACING);
			IBlockState leaf = big.get().func_176223_P().func_177226_a(FACING, facing);
			world.func_180501_a(lower, leaf, 2);
			world.func_180501_a(lower.func_177984_a(), leaf, 2);
			// extra is 0 to 2; e.g. extra = 2 tries heights 2 and 3, stopping at the first non-air
			// block, so the new column is 2 to 4 blocks tall.
			int extra = rand.nextInt(3);
			for (int i = 2; i < 2 + extra && world.func_175623_d(lower.func_177981_b(i)); i++) {
				world.func_180501_a(lower.func_177981_b(i), leaf, 2);
			}
		}

		@Override
		public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world,
				BlockPos pos, EntityPlayer player) {
			// Picking yields this block's item whichever half was targeted.
			return new ItemStack(this);
		}
	}
}
