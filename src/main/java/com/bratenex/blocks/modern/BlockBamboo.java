package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Bamboo: a {@code bamboo} stalk plus a {@code bamboo_sapling} shoot that
 * matures into a 2-tall stalk. Stalks carry a {@link Leaves} state
 * (NONE/SMALL/LARGE) computed from the stalks above and below.
 */
public class BlockBamboo extends Block implements IGrowable {

	/**
	 * Leaves are never saved in meta. They are recomputed from neighbouring stalks each time the
	 * state is read.
	 */
	public enum Leaves implements IStringSerializable {
		NONE, SMALL, LARGE;
		@Override
		public String func_176610_l() {
			return name().toLowerCase();
		}
	}

	/**
	 * AGE 1 marks a thick stalk. STAGE 1 marks a stalk that will not grow further.
	 */
	public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, 1);
	public static final PropertyEnum<Leaves> LEAVES = PropertyEnum.func_177709_a("leaves", Leaves.class);
	public static final PropertyInteger STAGE = PropertyInteger.func_177719_a("stage", 0, 1);

	/**
	 * Sizes in 1/16ths: THIN is 3 wide, THICK is 6 wide, and SHOOT is 8 wide and 12 tall.
	 */
	private static final AxisAlignedBB THIN = new AxisAlignedBB(0.40625, 0, 0.40625, 0.59375, 1, 0.59375);
	private static final AxisAlignedBB THICK = new AxisAlignedBB(0.3125, 0, 0.3125, 0.6875, 1, 0.6875);
	private static final AxisAlignedBB SHOOT = new AxisAlignedBB(0.25, 0, 0.25, 0.75, 0.75, 0.75);

	private final boolean shoot;
	/** Sibling in the same stalk/shoot pair (set after both are constructed). */
	private Block other;

	/** Build the stalk and its sapling. */
	public static BlockBamboo[] create() {
		BlockBamboo stalk = new BlockBamboo("bamboo", false);
		BlockBamboo sapling = new BlockBamboo("bamboo_sapling", true);
		// Both links must be set before use: the shoot turns into, drops and picks as the stalk
		// through other, and the item reads the shoot from it.
		stalk.other = sapling;
		sapling.other = stalk;
		return new BlockBamboo[] {stalk, sapling};
	}

	private BlockBamboo(String name, boolean shoot) {
		super(Material.field_151575_d);
		this.shoot = shoot;
		func_149663_c("bratenex." + name);
		setRegistryName("bratenex", name);
		func_149672_a(SoundType.field_185848_a);
		func_149711_c(1.0F);
		func_149675_a(true);
		if (!shoot) { // only the stalk appears in the creative tab
			func_149647_a(ModCreativeTab.MAIN);
			func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, 0).func_177226_a(LEAVES, Leaves.NONE).func_177226_a(STAGE, 0));
		}
	}

	@Override
	protected BlockStateContainer func_180661_e() {
		return new BlockStateContainer(this, AGE, LEAVES, STAGE);
	}

	@SuppressWarnings("deprecation")
	@Override
	public IBlockState func_176203_a(int meta) {
		// Bit 0 holds AGE and bit 1 holds STAGE. For example, AGE 1 with STAGE 1 is meta 3.
		return func_176223_P().func_177226_a(AGE, meta & 1).func_177226_a(STAGE, meta >> 1 & 1);
	}

	@Override
	public int func_176201_c(IBlockState state) {
		return state.func_177229_b(AGE) | state.func_177229_b(STAGE) << 1;
	}

	private static boolean isStalk(IBlockAccess world, BlockPos pos, Block block) {
		return world.func_180495_p(pos).func_177230_c() == block;
	}

	/** Leaf size is computed from the stalks above and below. */
	@SuppressWarnings("deprecation")
	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
		if (shoot) {
			return state;
		}
		Leaves leaves = Leaves.NONE;
		// Only stalks of this block count, not the shoot. A 3-tall stack reads LARGE, SMALL, NONE
		// from the top, a lone stalk reads SMALL, and a 2-tall stack reads LARGE over NONE.
		if (!isStalk(world, pos.func_177984_a(), this)) {               // top of stack, or single stalk
			leaves = isStalk(world, pos.func_177977_b(), this) ? Leaves.LARGE : Leaves.SMALL;
		} else if (!isStalk(world, pos.func_177981_b(2), this)) {       // second from top
			leaves = isStalk(world, pos.func_177977_b(), this) ? Leaves.SMALL : Leaves.NONE;
		}
		return state.func_177226_a(LEAVES, leaves);
	}

	private boolean canStay(World world, BlockPos pos) {
		IBlockState below = world.func_180495_p(pos.func_177977_b());
		Block b = below.func_177230_c();
		// Rides on another stalk (same or shoot), dry soil, or gravel.
		return b == this || b == this.other || Soils.DRY.test(below) || b == Blocks.field_150351_n;
	}

	@Override
	public boolean func_176196_c(World world, BlockPos pos) {
		return super.func_176196_c(world, pos) && canStay(world, pos);
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
		if (!canStay(world, pos)) world.func_175655_b(pos, true);
	}

	/**
	 * Counts this block plus the unbroken stalks beneath it, capped at 17.
	 */
	private int height(World world, BlockPos pos) {
		int n = 1;
		while (n < 17 && isStalk(world, pos.func_177979_c(n), this)) n++;
		return n;
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
		// Two thirds of ticks do nothing. Growth also needs air above, with light of at least 9
		// there.
		if (rand.nextInt(3) != 0 || !world.func_175623_d(pos.func_177984_a()) || world.func_175671_l(pos.func_177984_a()) < 9) return;
		if (shoot) { // mature: sapling becomes a 2-tall stalk
			world.func_180501_a(pos, other.func_176223_P(), 3);
			world.func_180501_a(pos.func_177984_a(), other.func_176223_P(), 3);
		} else if (state.func_177229_b(STAGE) == 0) {
			growStalk(world, pos, rand);
		}
	}

	/** Adds one stalk above the top; from four tall on, the whole stem thickens. */
	private void growStalk(World world, BlockPos top, Random rand) {
		int height = height(world, top);
		// floorMod keeps negative coordinates in 0..4. For example, x=1, z=2 gives 65 mod 5 = 0,
		// so the max is 12.
		int max = 12 + Math.floorMod(top.func_177958_n() * 31 + top.func_177952_p() * 17, 5); // 12..16, column-deterministic
		IBlockState grown = func_176223_P()
				.func_177226_a(AGE, height >= 4 ? 1 : 0)
				.func_177226_a(STAGE, height + 1 >= max ? 1 : 0);
		world.func_180501_a(top.func_177984_a(), grown, 3);
		// The loop starts at the old top and covers height blocks. Flag 2 resends those blocks to
		// clients without neighbour updates.
		if (height >= 4) { // existing thin stalks thicken as the stem grows
			for (int i = 0; i < height; i++) {
				IBlockState s = world.func_180495_p(top.func_177979_c(i));
				if (s.func_177230_c() == this && s.func_177229_b(AGE) == 0) {
					world.func_180501_a(top.func_177979_c(i), s.func_177226_a(AGE, 1), 2);
				}
			}
		}
	}

	@Override
	public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
		BlockPos top = pos;
		while (isStalk(world, top.func_177984_a(), this)) top = top.func_177984_a();
		// Bonemeal is accepted only with air above the top and, for stalks, only while the top is
		// still STAGE 0.
		return world.func_175623_d(top.func_177984_a()) && (shoot || world.func_180495_p(top).func_177229_b(STAGE) == 0);
	}

	@Override
	public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
		return true;
	}

	@Override
	public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
		if (shoot) {
			// Bonemeal on a shoot can fail, because it reuses the random-tick roll.
			func_180650_b(world, pos, state, rand); // same chance and light checks as a random tick
			return;
		}
		BlockPos top = pos;
		while (isStalk(world, top.func_177984_a(), this)) top = top.func_177984_a();
		// The bound is re-rolled on each pass. The first block always grows, a second grows half
		// the time, and growth stops early without air above or once the top is final.
		for (int i = 0; i < 1 + rand.nextInt(2) && world.func_175623_d(top.func_177984_a()) && world.func_180495_p(top).func_177229_b(STAGE) == 0; i++, top = top.func_177984_a()) {
			growStalk(world, top, rand);
		}
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		return Item.func_150898_a(shoot ? other : this); // sapling drops the stalk item
	}

	@Override
	public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
		return new ItemStack(shoot ? other : this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
		return shoot ? SHOOT : state.func_177229_b(AGE) == 1 ? THICK : THIN;
	}

	/** The shoot has no collision box; stalks collide with their outline. */
	@SuppressWarnings("deprecation")
	@Override
	public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess source, BlockPos pos) {
		return shoot ? field_185506_k : func_185496_a(state, source, pos);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean func_149662_c(IBlockState state) {
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean func_149686_d(IBlockState state) {
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
		return BlockFaceShape.UNDEFINED;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public BlockRenderLayer func_180664_k() {
		return BlockRenderLayer.CUTOUT;
	}

	/**
	 * Bamboo item: stacks another stalk when used on a bamboo stack, otherwise
	 * plants a shoot.
	 */
	public static class ItemBamboo extends ItemBlock {
		private final BlockBamboo shootBlock;

		public ItemBamboo(BlockBamboo stalk) {
			super(stalk);
			// stalk.other must already be set by create(), or the shoot is null.
			this.shootBlock = (BlockBamboo) stalk.other;
			this.setRegistryName(stalk.getRegistryName());
		}

		@Override
		public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
			ItemStack stack = player.func_184586_b(hand);
			BlockPos target;
			IBlockState placed;
			Block clicked = world.func_180495_p(pos).func_177230_c();
			// Clicking a stalk or a shoot adds to the column of stalks that starts at pos.
			if (clicked == field_150939_a || clicked == shootBlock) {
				// Clicked this bamboo stack: stack another stalk on the top block.
				target = pos;
				while (world.func_180495_p(target.func_177984_a()).func_177230_c() == field_150939_a) target = target.func_177984_a();
				// The target is the first block above the topmost stalk.
				target = target.func_177984_a();
				placed = field_150939_a.func_176223_P();
			} else {
				// Plant a shoot in the clicked block if replaceable, else against the clicked face.
				target = world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos) ? pos : pos.func_177972_a(facing);
				placed = shootBlock.func_176223_P();
			}
			// The target must be air or replaceable, editable by the player, and above a block the
			// placed bamboo can stand on.
			if ((world.func_175623_d(target) || world.func_180495_p(target).func_177230_c().func_176200_f(world, target))
					&& player.func_175151_a(target, facing, stack)
					&& ((BlockBamboo) placed.func_177230_c()).canStay(world, target)) {
				if (!world.field_72995_K) {
					// Flag 11 updates neighbours, sends the change to clients and re-renders on
					// the main thread.
					world.func_180501_a(target, placed, 11);
					if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
				}
				SoundType sound = SoundType.field_185848_a;
				// Runs on both sides. The server copy skips the acting player, who hears the
				// client copy instead.
				world.func_184133_a(player, target, sound.func_185841_e(), SoundCategory.BLOCKS, 1.0F, 0.8F);
				return EnumActionResult.SUCCESS;
			}
			return EnumActionResult.FAIL;
		}
	}

	/**
	 * Must list the same properties as the state container.
	 */
	static IProperty<?>[] properties() {
		return new IProperty<?>[] {AGE, LEAVES, STAGE};
	}
}
