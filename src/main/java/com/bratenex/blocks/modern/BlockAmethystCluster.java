package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Amethyst cluster or bud attached to a solid face and growing toward open space.
 */
public class BlockAmethystCluster extends Block {

	/** Direction the crystal grows toward (the block it grows out of is behind). */
	public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");

	/**
	 * Indexed by EnumFacing.ordinal(). The constructor fills all six slots, so the outline lookup
	 * below always finds a box.
	 */
	private final AxisAlignedBB[] boxes = new AxisAlignedBB[6];
	@Nullable
	private final Supplier<Item> shard;
	@Nullable
	private Block next;

	/**
	 * @param name    registry name
	 * @param height  bounding-box length along the growth axis, in 1/16ths
	 * @param inset   bounding-box inset from the other two axes, in 1/16ths
	 * @param light   light level emitted (0 for none)
	 * @param shard   shard Item to drop; {@code null} drops nothing
	 */
	public BlockAmethystCluster(String name, int height, int inset, int light, @Nullable Supplier<Item> shard) {
		super(Material.field_151592_s);
		this.shard = shard;
		func_149663_c("bratenex." + name);
		setRegistryName("bratenex", name);
		func_149672_a(SoundType.field_185853_f);
		func_149711_c(1.5F);
		// The light level in 0..15 is scaled to a 0..1 fraction. For example, light 4 gives 4/15,
		// about 0.27.
		func_149715_a(light / 15.0F);
		func_149647_a(ModCreativeTab.MAIN);
		func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.UP));

		// Sizes are in 1/16ths. For example, height 7 and inset 3 make the upward box span
		// 0.1875..0.8125 across and 0..0.4375 tall.
		double h = height / 16.0;
		double i = inset / 16.0;
		// Sitting on a floor, pointing up.
		boxes[EnumFacing.UP.ordinal()]    = new AxisAlignedBB(i, 0, i, 1 - i, h, 1 - i);
		// Hanging from a ceiling, pointing down.
		boxes[EnumFacing.DOWN.ordinal()]  = new AxisAlignedBB(i, 1 - h, i, 1 - i, 1, 1 - i);
		// Clung to the south wall, pointing north.
		boxes[EnumFacing.NORTH.ordinal()] = new AxisAlignedBB(i, i, 1 - h, 1 - i, 1 - i, 1);
		// Clung to the north wall, pointing south.
		boxes[EnumFacing.SOUTH.ordinal()] = new AxisAlignedBB(i, i, 0, 1 - i, 1 - i, h);
		// Clung to the west wall, pointing east.
		boxes[EnumFacing.EAST.ordinal()]  = new AxisAlignedBB(0, i, i, h, 1 - i, 1 - i);
		// Clung to the east wall, pointing west.
		boxes[EnumFacing.WEST.ordinal()]  = new AxisAlignedBB(1 - h, i, i, 1, 1 - i, 1 - i);
	}

	/** Next stage up ({@code null} for the terminal stage). */
	public BlockAmethystCluster setNext(Block next) {
		this.next = next;
		return this;
	}

	@Nullable
	public Block getNext() {
		return next;
	}

	@Override
	protected BlockStateContainer func_180661_e() {
		return new BlockStateContainer(this, FACING);
	}

	@SuppressWarnings("deprecation")
	@Override
	public IBlockState func_176203_a(int meta) {
		// Meta holds only the facing index, matching the state-to-meta method below.
		return func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta));
	}

	@Override
	public int func_176201_c(IBlockState state) {
		return state.func_177229_b(FACING).func_176745_a();
	}

	@Override
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
		// Crystal grows away from the wall it is placed on.
		return func_176223_P().func_177226_a(FACING, facing);
	}

	private static boolean isAttached(World world, BlockPos pos, EnumFacing facing) {
		// The support is the block behind the crystal, opposite the growth direction. Its face
		// toward the crystal must be SOLID.
		BlockPos support = pos.func_177972_a(facing.func_176734_d());
		return world.func_180495_p(support).func_193401_d(world, support, facing) == BlockFaceShape.SOLID;
	}

	@Override
	public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) {
		// Placement is refused against any face that cannot hold the crystal, so a placed cluster
		// always starts attached.
		return super.func_176198_a(world, pos, side) && isAttached(world, pos, side);
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
		// Pop off if the supporting face is no longer solid.
		if (!isAttached(world, pos, state.func_177229_b(FACING))) {
			// Drops go out first, with fortune 0, and the block is cleared afterwards.
			func_176226_b(world, pos, state, 0);
			world.func_175698_g(pos);
		}
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		return shard == null ? Items.field_190931_a : shard.get();
	}

	@Override
	public int quantityDropped(IBlockState state, int fortune, Random random) {
		// Stages with a shard drop multiples of 4. With fortune n, the multiplier is a random
		// 0..n+1 raised to at least 1, so fortune 3 gives 4, 8, 12 or 16.
		return shard == null ? 0 : 4 * (fortune > 0 ? Math.max(1, random.nextInt(fortune + 2)) : 1);
	}

	// Silk touch drops the block itself.
	@Override
	protected boolean func_149700_E() {
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
		return boxes[state.func_177229_b(FACING).ordinal()];
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean func_149686_d(IBlockState state) {
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean func_149662_c(IBlockState state) {
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
		// Clusters never report a SOLID face, so isAttached never lets one cluster hold another.
		return BlockFaceShape.UNDEFINED;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public BlockRenderLayer func_180664_k() {
		return BlockRenderLayer.CUTOUT;
	}
}
