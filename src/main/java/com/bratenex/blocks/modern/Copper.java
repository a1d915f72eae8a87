/*
 * Tracks copper blocks through four oxidation stages and moves them forward over time. link fills
 * shared static maps from each stage block to its next, previous, waxed and unwaxed forms and to
 * its stage index. Each block class below turns on random ticks only when unwaxed and forwards
 * them to age, which surveys nearby copper, rolls a chance and calls setAll to swap in the next
 * stage, with convert carrying matching state properties across. waxed, scraped, isWaxed and stage
 * read the same maps, so they give only default answers until link has run for a block.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;
import com.bratenex.blocks.base.BlockChainBase;
import com.bratenex.blocks.base.BlockDoorBase;
import com.bratenex.blocks.base.BlockLanternBase;
import com.bratenex.blocks.base.BlockSimpleBase;
import com.bratenex.blocks.base.BlockSlabBase;
import com.bratenex.blocks.base.BlockStairsBase;
import com.bratenex.blocks.base.BlockTrapdoorBase;
import com.bratenex.blocks.base.BlockVerticalSlabBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockPane;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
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
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public final class Copper {

	/**
	 * Name prefixes indexed by stage number; the empty prefix belongs to stage 0.
	 */
	public static final String[] STAGES = { "", "exposed_", "weathered_", "oxidized_" };
	/**
	 * Base probability per random tick of advancing a stage; age multiplies it by a
	 * neighbour-based factor of at most 1.
	 */
	private static final float CHANCE = 0.05688889f;

	/**
	 * Shared by every linked family: NEXT and PREVIOUS join neighbouring unwaxed stages, WAXED and
	 * UNWAXED pair each unwaxed block with its waxed twin, and STAGE gives both forms their index.
	 */
	private static final Map<Block, Block> NEXT = new HashMap<>();
	private static final Map<Block, Block> PREVIOUS = new HashMap<>();
	private static final Map<Block, Block> WAXED = new HashMap<>();
	private static final Map<Block, Block> UNWAXED = new HashMap<>();
	private static final Map<Block, Integer> STAGE = new HashMap<>();

	private Copper() {
	}

	/**
	 * Registers one family in stage order. The last stage gets no NEXT entry, so age stops there,
	 * and the first gets no PREVIOUS entry. When waxed is given it must be at least as long as
	 * stages, since it is read at the same index. Waxed blocks share the stage index but never
	 * enter NEXT. Linking a block again overwrites its earlier entries.
	 */
	public static void link(Block[] stages, @Nullable Block[] waxed) {
		for (int i = 0; i < stages.length; i++) {
			STAGE.put(stages[i], i);
			if (i + 1 < stages.length) {
				NEXT.put(stages[i], stages[i + 1]);
				PREVIOUS.put(stages[i + 1], stages[i]);
			}
			if (waxed != null) {
				WAXED.put(stages[i], waxed[i]);
				UNWAXED.put(waxed[i], stages[i]);
				STAGE.put(waxed[i], i);
			}
		}
	}

	/**
	 * Unlinked blocks count as stage 0, so for example a Bulb class that was never linked lights
	 * at 15.
	 */
	public static int stage(Block block) {
		Integer stage = STAGE.get(block);
		return stage == null ? 0 : stage;
	}

	@Nullable
	public static Block waxed(Block block) {
		return WAXED.get(block);
	}

	@Nullable
	public static Block scraped(Block block) {
		Block unwaxed = UNWAXED.get(block);
		return unwaxed != null ? unwaxed : PREVIOUS.get(block);
	}

	/**
	 * Only waxed blocks are keys of UNWAXED, so this is false for unwaxed and unlinked blocks
	 * alike.
	 */
	public static boolean isWaxed(Block block) {
		return UNWAXED.containsKey(block);
	}

	/**
	 * Starts from the target's default state and copies each source property value whose name
	 * matches a target property that allows that value; anything without a match keeps the target
	 * default. Matching is by property name, so different block classes with same-named properties
	 * still carry their values over.
	 */
	public static IBlockState convert(IBlockState from, Block to) {
		IBlockState state = to.func_176223_P();
		for (IProperty property : from.func_177227_a()) {
			for (IProperty target : state.func_177227_a()) {
				if (target.func_177701_a().equals(property.func_177701_a())
						&& target.func_177700_c().contains(from.func_177229_b(property))) {
					state = state.func_177226_a(target, from.func_177229_b(property));
				}
			}
		}
		return state;
	}

	// Advances to the next oxidation stage; any less oxidized unwaxed copper within 4 blocks prevents it,
	// more oxidized neighbours raise the chance.
	public static void age(World world, BlockPos pos, IBlockState state, Random rand) {
		Block next = NEXT.get(state.func_177230_c());
		// Fully oxidized, unlinked and waxed blocks stop here without scanning.
		if (next == null || isWaxed(state.func_177230_c())) return;
		int stage = stage(state.func_177230_c());
		int moreOxidized = 0;
		int sameStage = 0;
		// Scans the 9x9x9 cube, but the distance check keeps only positions within squared
		// distance 16 of the centre, a sphere of radius 4.
		for (BlockPos p : BlockPos.func_177975_b(pos.func_177982_a(-4, -4, -4), pos.func_177982_a(4, 4, 4))) {
			if (p.equals(pos) || p.func_177951_i(pos) > 16) continue;
			Block block = world.func_180495_p(p).func_177230_c();
			// Blocks that are not linked copper, and waxed copper, neither stop aging nor count
			// toward it.
			if (!STAGE.containsKey(block) || isWaxed(block)) continue;
			int s = stage(block);
			if (s < stage)
				return;
			else if (s > stage)
				moreOxidized++;
			else
				sameStage++;
		}
		// The +1 counts this block itself. Example: stage 1 with 2 more oxidized and 1 same-stage
		// neighbour gives ratio 3/4 and chance 0.5625; with no copper around, ratio is 1 and stage
		// 0 gets 0.75.
		float ratio = (float) (moreOxidized + 1) / (moreOxidized + sameStage + 1);
		float chance = ratio * ratio * (stage == 0 ? 0.75f : 1);
		// The final probability is CHANCE times that factor, so it never exceeds CHANCE.
		if (rand.nextFloat() < CHANCE * chance)
			setAll(world, pos, state, next);
	}

	/**
	 * Replaces the block with its counterpart in to, keeping properties through convert. A door is
	 * converted as a pair: whichever half is given, the lower half is found from its half
	 * property, both halves are reread from the world and rewritten, and one render update covers
	 * both, so the halves end up on the same stage.
	 */
	public static void setAll(World world, BlockPos pos, IBlockState state, Block to) {
		if (state.func_177230_c() instanceof BlockDoor) {
			BlockPos lower = state.func_177229_b(BlockDoor.field_176523_O) == BlockDoor.EnumDoorHalf.LOWER ? pos : pos.func_177977_b();
			IBlockState lowerState = world.func_180495_p(lower);
			IBlockState upperState = world.func_180495_p(lower.func_177984_a());
			world.func_180501_a(lower, convert(lowerState, to), 18);
			world.func_180501_a(lower.func_177984_a(), convert(upperState, to), 18);
			world.func_175704_b(lower, lower.func_177984_a());
		} else {
			world.func_180501_a(pos, convert(state, to), 3);
		}
	}

	public static class Cube extends BlockSimpleBase {
		public Cube(String name, boolean waxed) {
			super(name, Material.field_151573_f, SoundType.field_185852_e, 3f, 6f);
			// Waxed variants get no random ticks, so this class never reaches age for them.
			func_149675_a(!waxed);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class Stairs extends BlockStairsBase {
		public Stairs(String name, IBlockState model, boolean waxed) {
			super(name, model);
			func_149675_a(!waxed);
			func_149711_c(3f);
			func_149752_b(6f);
			func_149672_a(SoundType.field_185852_e);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class SlabHalf extends BlockSlabBase.Half {
		public SlabHalf(String name, boolean waxed) {
			super(name, Material.field_151573_f, SoundType.field_185852_e, 3f, 6f);
			func_149675_a(!waxed);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class SlabDouble extends BlockSlabBase.Double {
		public SlabDouble(String name, boolean waxed) {
			super(name, Material.field_151573_f, SoundType.field_185852_e, 3f, 6f);
			func_149675_a(!waxed);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class VerticalSlab extends BlockVerticalSlabBase {
		public VerticalSlab(String name, boolean waxed) {
			super(name, Material.field_151573_f, SoundType.field_185852_e, 3f, 6f);
			func_149675_a(!waxed);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class Door extends BlockDoorBase {
		public Door(String name, boolean waxed) {
			super(name, Material.field_151573_f, SoundType.field_185852_e, 3f, 6f);
			func_149675_a(!waxed);
		}

		@Override
		public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
			// The open flag is flipped on the lower half only, and the click is refused with false
			// when the block below an upper half is not this door. The world event id differs for
			// opening and closing.
			BlockPos lower = state.func_177229_b(field_176523_O) == BlockDoor.EnumDoorHalf.LOWER ? pos : pos.func_177977_b();
			IBlockState lowerState = pos.equals(lower) ? state : world.func_180495_p(lower);
			if (lowerState.func_177230_c() != this) return false;
			lowerState = lowerState.func_177231_a(field_176519_b);
			world.func_180501_a(lower, lowerState, 10);
			world.func_175704_b(lower, pos);
			world.func_180498_a(player, lowerState.func_177229_b(field_176519_b) ? 1005 : 1011, pos, 0);
			return true;
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			// Only the lower half rolls, so a door gets one aging roll per tick on that half, and
			// setAll then converts both halves.
			if (state.func_177229_b(field_176523_O) == BlockDoor.EnumDoorHalf.LOWER)
				age(world, pos, state, rand);
		}
	}

	public static class Trapdoor extends BlockTrapdoorBase {
		public Trapdoor(String name, boolean waxed) {
			super(name, Material.field_151573_f, SoundType.field_185852_e, 3f, 6f);
			func_149675_a(!waxed);
		}

		@Override
		public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
			// Flips open on every activation and always reports the click handled, then plays the
			// base class's sound for the new open value.
			state = state.func_177231_a(field_176283_b);
			world.func_180501_a(pos, state, 2);
			func_185731_a(player, world, pos, state.func_177229_b(field_176283_b));
			return true;
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class Chain extends BlockChainBase {
		public Chain(String name, boolean waxed) {
			super(name);
			func_149675_a(!waxed);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class Lantern extends BlockLanternBase {
		public Lantern(String name, boolean waxed) {
			super(name, 15);
			func_149675_a(!waxed);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class Bars extends BlockPane {
		public Bars(String name, boolean waxed) {
			// Pane with drops enabled; hardness 5 is higher than the 3 used by the other copper
			// blocks here.
			super(Material.field_151573_f, true);
			Named.name(this, name);
			func_149672_a(SoundType.field_185852_e);
			func_149711_c(5f);
			func_149752_b(6f);
			func_149675_a(!waxed);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}

		@SideOnly(Side.CLIENT)
		public BlockRenderLayer func_180664_k() {
			return BlockRenderLayer.CUTOUT_MIPPED;
		}
	}

	public static class Bulb extends Block {
		public static final PropertyBool LIT = PropertyBool.func_177716_a("lit");
		public static final PropertyBool POWERED = PropertyBool.func_177716_a("powered");
		/**
		 * Light level by stage index: stage 0 gives 15, stage 2 gives 8, stage 3 gives 4.
		 */
		private static final int[] LIGHT = { 15, 12, 8, 4 };

		public Bulb(String name, boolean waxed) {
			super(Material.field_151573_f);
			Named.name(this, name);
			func_149672_a(SoundType.field_185852_e);
			func_149711_c(3f);
			func_149752_b(6f);
			func_149675_a(!waxed);
			func_180632_j(field_176227_L.func_177621_b().func_177226_a(LIT, false).func_177226_a(POWERED, false));
		}

		protected BlockStateContainer func_180661_e() {
			return new BlockStateContainer(this, LIT, POWERED);
		}

		@Override
		public IBlockState func_176203_a(int meta) {
			// Bit 1 stores lit and bit 2 powered, matching the meta getter below; meta 3 is lit
			// and powered.
			return func_176223_P().func_177226_a(LIT, (meta & 1) != 0).func_177226_a(POWERED, (meta & 2) != 0);
		}

		@Override
		public int func_176201_c(IBlockState state) {
			return (state.func_177229_b(LIT) ? 1 : 0) | (state.func_177229_b(POWERED) ? 2 : 0);
		}

		public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
			// Brightness comes from the stage of this block class, not from the state, so each
			// stage block has one fixed level when lit.
			return state.func_177229_b(LIT) ? LIGHT[stage(this)] : 0;
		}

		// Toggles the light on each rising redstone edge.
		public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
			// POWERED remembers the last redstone input so only a change is acted on; a falling
			// edge clears POWERED without touching LIT.
			boolean powered = world.func_175640_z(pos);
			if (powered != state.func_177229_b(POWERED)) {
				IBlockState next = state.func_177226_a(POWERED, powered);
				if (powered) next = next.func_177226_a(LIT, !state.func_177229_b(LIT));
				world.func_180501_a(pos, next, 3);
			}
		}

		public boolean func_149740_M(IBlockState state) {
			return true;
		}

		public int func_180641_l(IBlockState state, World world, BlockPos pos) {
			// Comparators read 15 while lit and 0 otherwise.
			return state.func_177229_b(LIT) ? 15 : 0;
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			age(world, pos, state, rand);
		}
	}

	public static class LightningRod extends Block {
		public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");
		public static final PropertyBool POWERED = PropertyBool.func_177716_a("powered");
		/**
		 * Boxes for an upright, a north-south and an east-west rod, picked by the facing's axis in
		 * the bounding box method.
		 */
		private static final AxisAlignedBB[] BOXES = {
				new AxisAlignedBB(0.375, 0, 0.375, 0.625, 1, 0.625),
				new AxisAlignedBB(0.375, 0.375, 0, 0.625, 0.625, 1),
				new AxisAlignedBB(0, 0.375, 0.375, 1, 0.625, 0.625)
		};

		public LightningRod(String name, boolean waxed) {
			super(Material.field_151573_f);
			Named.name(this, name);
			func_149672_a(SoundType.field_185852_e);
			func_149711_c(3f);
			func_149752_b(6f);
			func_149675_a(!waxed);
			func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.UP).func_177226_a(POWERED, false));
		}

		protected BlockStateContainer func_180661_e() {
			return new BlockStateContainer(this, FACING, POWERED);
		}

		@Override
		public IBlockState func_176203_a(int meta) {
			// The low three bits hold the facing index and bit 8 the powered flag, packed the same
			// way by the getter below; east and powered gives 5|8 = 13.
			return func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta & 7)).func_177226_a(POWERED, (meta & 8) != 0);
		}

		@Override
		public int func_176201_c(IBlockState state) {
			return state.func_177229_b(FACING).func_176745_a() | (state.func_177229_b(POWERED) ? 8 : 0);
		}

		public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
			// The rod points along the face that was clicked, with POWERED false from the default
			// state.
			return func_176223_P().func_177226_a(FACING, facing);
		}

		public boolean func_149744_f(IBlockState state) {
			return true;
		}

		public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
			return state.func_177229_b(POWERED) ? 15 : 0;
		}

		/**
		 * Sets POWERED, giving a weak signal of 15, and schedules a tick 8 ticks later that clears
		 * it again.
		 */
		public void strike(World world, BlockPos pos, IBlockState state) {
			world.func_180501_a(pos, state.func_177226_a(POWERED, true), 3);
			world.func_175684_a(pos, this, 8);
		}

		public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
			// A powered rod spends its tick unpowering and does not age on that tick; a random
			// tick arriving while powered also unpowers it early.
			if (state.func_177229_b(POWERED))
				world.func_180501_a(pos, state.func_177226_a(POWERED, false), 3);
			else
				age(world, pos, state, rand);
		}

		public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
			// Axis ordinal 1 is Y, giving the upright box; Z takes the box long in z and X the one
			// long in x.
			return BOXES[state.func_177229_b(FACING).func_176740_k().ordinal() == 1 ? 0 : state.func_177229_b(FACING).func_176740_k() == EnumFacing.Axis.Z ? 1 : 2];
		}

		public boolean func_149662_c(IBlockState state) {
			return false;
		}

		public boolean func_149686_d(IBlockState state) {
			return false;
		}

		public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
			return BlockFaceShape.UNDEFINED;
		}
	}

	public static class Torch extends BlockTorch {
		public Torch(String name) {
			Named.name(this, name);
			// The light value scales 15, so 0.93333334 gives level 14.
			func_149715_a(0.93333334f);
			func_149672_a(SoundType.field_185848_a);
		}

		@SideOnly(Side.CLIENT)
		public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
			EnumFacing facing = state.func_177229_b(field_176596_a);
			double x = pos.func_177958_n() + 0.5;
			double y = pos.func_177956_o() + 0.7;
			double z = pos.func_177952_p() + 0.5;
			// Wall torches move the particles 0.27 toward the wall and 0.22 higher; standing
			// torches keep them centred.
			if (facing.func_176740_k().func_176722_c()) {
				EnumFacing opposite = facing.func_176734_d();
				x += 0.27 * opposite.func_82601_c();
				y += 0.22;
				z += 0.27 * opposite.func_82599_e();
			}
			world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x, y, z, 0, 0, 0);
			world.func_175688_a(EnumParticleTypes.VILLAGER_HAPPY, x, y, z, 0, 0, 0);
		}
	}

	public static final class Named {
		private Named() {
		}

		/**
		 * Gives the block the "bratenex." translation key, the registry name and the creative
		 * tab. Returns the same block so calls can be chained.
		 */
		public static <T extends Block> T name(T block, String name) {
			block.func_149663_c("bratenex." + name);
			block.setRegistryName("bratenex", name);
			block.func_149647_a(ModCreativeTab.MAIN);
			return block;
		}

		/**
		 * Item form reusing the block's registry name, so name must have run on the block first.
		 */
		public static ItemBlock item(Block block) {
			ItemBlock item = new ItemBlock(block);
			item.setRegistryName(block.getRegistryName());
			return item;
		}
	}
}
