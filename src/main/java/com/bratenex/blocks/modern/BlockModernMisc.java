/*
 * Groups several standalone block types as static nested classes of a holder that cannot be
 * instantiated. Each nested class sets its material, sound and strength in its constructor, then
 * overrides block callbacks. Client display ticks spawn particles, state properties are packed
 * into metadata, and drop, collision and placement hooks shape how each block behaves. Target adds
 * its own entry point, hit, which raises its power and schedules a tick that later clears it.
 * ShelfMushroom rechecks its support on neighbour changes, and the light block reads the client
 * player whenever the game asks whether it can be targeted.
 */
package com.bratenex.blocks.modern;

import com.bratenex.BrateNex;
import com.bratenex.blocks.base.BlockPillarBase;
import com.bratenex.blocks.base.BlockSimpleBase;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public final class BlockModernMisc
{
	/**
	 * The outer class serves only as a namespace for the nested blocks.
	 */
	private BlockModernMisc() {}

	public static class CryingObsidian extends BlockSimpleBase
	{
		public CryingObsidian(String name)
		{
			// Hardness 50 and blast resistance 1200, with a level 3 pickaxe needed to harvest; the
			// light level of 0.6666667 equals 10 of 15.
			super(name, Material.field_151576_e, SoundType.field_185851_d, 50.0F, 1200.0F);
			func_149715_a(0.6666667F);
			setHarvestLevel("pickaxe", 3);
		}

		@SideOnly(Side.CLIENT)
		public void func_180655_c(final IBlockState state, final World world, final BlockPos pos, final Random rand)
		{
			// Runs on the client display tick. The one-in-five roll keeps drips sparse, and the
			// face is picked at random so the dripping side varies.
			if (rand.nextInt(5) == 0)
			{
				final EnumFacing face = EnumFacing.func_176741_a(rand);
				// drip only from faces that are not covered and not the top
				if (face != EnumFacing.UP && !world.func_180495_p(pos.func_177972_a(face)).func_185914_p())
				{
					// On the face's own axis the offset is 0.5 plus 0.6 times its direction, which
					// puts the particle just outside the block (east gives x = 1.1, west gives x =
					// -0.1). On the other two axes it is a random spot across the face.
					final double x = face.func_82601_c() == 0 ? rand.nextDouble() : 0.5D + face.func_82601_c() * 0.6D;
					final double y = face.func_96559_d() == 0 ? rand.nextDouble() : 0.5D + face.func_96559_d() * 0.6D;
					final double z = face.func_82599_e() == 0 ? rand.nextDouble() : 0.5D + face.func_82599_e() * 0.6D;
					world.func_175688_a(EnumParticleTypes.DRIP_LAVA, pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z, 0D, 0D, 0D);
				}
			}
		}
	}

	public static class TintedGlass extends BlockSimpleBase
	{
		public TintedGlass(String name)
		{
			super(name, Material.field_151592_s, SoundType.field_185853_f, 0.3F, 0.3F);
			// A light opacity of 0xFF (255) stops light from passing through, while the block
			// stays non-opaque and non-full so that neighbouring faces and the translucent layer
			// still draw.
			func_149713_g(0xFF);
		}

		@Override
		public boolean func_149662_c(final IBlockState state) { return false; }

		@Override
		public boolean func_149686_d(final IBlockState state) { return false; }

		@Override
		@SideOnly(Side.CLIENT)
		public BlockRenderLayer func_180664_k()
		{
			return BlockRenderLayer.TRANSLUCENT;
		}

		@Override
		@SideOnly(Side.CLIENT)
		public boolean func_176225_a(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing side)
		{
			// Hides a face shared with another block of this same type, so a wall of tinted glass
			// shows no inner faces; other sides follow the default rule.
			return world.func_180495_p(pos.func_177972_a(side)).func_177230_c() != this && super.func_176225_a(state, world, pos, side);
		}
	}

	public static class Target extends BlockSimpleBase
	{
		/**
		 * Redstone power from 0 to 15, which fits the four bits of metadata, so meta maps straight
		 * onto it.
		 */
		public static final PropertyInteger POWER = PropertyInteger.func_177719_a("power", 0, 15);

		public Target(String name)
		{
			super(name, Material.field_151577_b, SoundType.field_185850_c, 0.5F, 0.5F);
			func_180632_j(field_176227_L.func_177621_b().func_177226_a(POWER, 0));
		}

		protected BlockStateContainer func_180661_e()
		{
			return new BlockStateContainer(this, POWER);
		}

		@Override
		public IBlockState func_176203_a(final int meta)
		{
			return func_176223_P().func_177226_a(POWER, meta);
		}

		@Override
		public int func_176201_c(final IBlockState state)
		{
			return state.func_177229_b(POWER);
		}

		/**
		 * Marks the block as a power source, so neighbours ask for the power value below.
		 */
		public boolean func_149744_f(final IBlockState state)
		{
			return true;
		}

		/**
		 * Gives the same power on every side, read from the stored state.
		 */
		public int func_180656_a(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing side)
		{
			return state.func_177229_b(POWER);
		}

		// Emits the given power (clamped to 1..15) and resets after a delay, longer for arrows
		public void hit(final World world, final BlockPos pos, final int power, final boolean arrow)
		{
			// Flag 3 updates neighbours and notifies clients, so redstone reacts at once. The
			// power is clamped: 0 becomes 1 and 20 becomes 15, so a hit always emits some signal.
			world.func_180501_a(pos, func_176223_P().func_177226_a(POWER, Math.max(1, Math.min(15, power))), 3);
			// The scheduled tick clears the power, 20 ticks after an arrow hit and 8 after any
			// other hit.
			world.func_175684_a(pos, this, arrow ? 20 : 8);
		}

		/**
		 * The tick scheduled by hit returns the block to its default state with power 0. It skips
		 * the write when the block is already unpowered, which avoids a needless neighbour update.
		 */
		public void func_180650_b(final World world, final BlockPos pos, final IBlockState state, final Random rand)
		{
			if (state.func_177229_b(POWER) != 0)
				world.func_180501_a(pos, func_176223_P(), 3);
		}

		/**
		 * The dropped item always has meta 0, so a powered target drops the same item as an
		 * unpowered one.
		 */
		public int func_180651_a(final IBlockState state)
		{
			return 0;
		}
	}

	public static class InfestedPillar extends BlockPillarBase
	{
		public InfestedPillar(String name)
		{
			super(name, Material.field_151571_B, SoundType.field_185851_d, 1.5F, 0.75F);
		}

		// Releases a silverfish instead of dropping items
		public void func_180653_a(final World world, final BlockPos pos, final IBlockState state, final float chance, final int fortune)
		{
			// Runs only on the server and only when the doTileDrops game rule is on. That way
			// clients spawn no copies of their own, and the rule can turn off the silverfish just
			// like any other drop.
			if (!world.field_72995_K && world.func_82736_K().func_82766_b("doTileDrops"))
			{
				final EntitySilverfish silverfish = new EntitySilverfish(world);
				// The silverfish is placed at the centre of the block's bottom with zero yaw and
				// pitch; its puff particles start after it joins the world.
				silverfish.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, 0F, 0F);
				world.func_72838_d(silverfish);
				silverfish.func_70656_aK();
			}
		}

		/**
		 * Silk touch is allowed, so a silk-touch break gives the block itself and the silverfish
		 * release above does not run.
		 */
		protected boolean func_149700_E()
		{
			return true;
		}
	}

	public static class Reinforced extends BlockSimpleBase
	{
		public Reinforced(String name)
		{
			super(name, Material.field_151576_e, SoundType.field_185851_d, 55.0F, 1200.0F);
		}

		/**
		 * Returns the item form of air, so breaking this block drops nothing.
		 */
		public Item func_180660_a(final IBlockState state, final Random rand, final int fortune)
		{
			return Item.func_150898_a(Blocks.field_150350_a);
		}
	}

	public static class Sculk extends BlockSimpleBase
	{
		public Sculk(String name)
		{
			super(name, Material.field_151578_c, SoundType.field_185859_l, 0.2F, 0.2F);
			setHarvestLevel("hoe", 0);
		}

		/**
		 * Each break gives one experience point whatever the fortune level, while the item drop
		 * below is empty; silk touch still gives the block.
		 */
		public int getExpDrop(final IBlockState state, final IBlockAccess world, final BlockPos pos, final int fortune)
		{
			return 1;
		}

		public Item func_180660_a(final IBlockState state, final Random rand, final int fortune)
		{
			return Item.func_150898_a(Blocks.field_150350_a);
		}

		protected boolean func_149700_E()
		{
			return true;
		}
	}

	public static class Light extends Block
	{
		/**
		 * Light level from 0 to 15, stored directly as metadata and used as the light the block
		 * emits.
		 */
		public static final PropertyInteger LEVEL = PropertyInteger.func_177719_a("level", 0, 15);

		public Light(String name)
		{
			super(Material.field_151579_a);
			Copper.Named.name(this, name);
			// The air material, unbreakable hardness and a resistance of 3600000 mean that neither
			// mining nor explosions remove this block.
			func_149722_s();
			func_149752_b(3600000.0F);
			func_180632_j(field_176227_L.func_177621_b().func_177226_a(LEVEL, 15));
		}

		protected BlockStateContainer func_180661_e()
		{
			return new BlockStateContainer(this, LEVEL);
		}

		@Override
		public IBlockState func_176203_a(final int meta)
		{
			return func_176223_P().func_177226_a(LEVEL, meta);
		}

		@Override
		public int func_176201_c(final IBlockState state)
		{
			return state.func_177229_b(LEVEL);
		}

		/**
		 * The item places the default state, level 15; a saved level still loads from its meta.
		 */
		@Override
		public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
		{
			return func_176223_P();
		}

		public int getLightValue(final IBlockState state, final IBlockAccess world, final BlockPos pos)
		{
			return state.func_177229_b(LEVEL);
		}

		/**
		 * Nothing is drawn, and the empty collision box below lets entities pass through.
		 */
		public EnumBlockRenderType func_149645_b(final IBlockState state)
		{
			return EnumBlockRenderType.INVISIBLE;
		}

		public AxisAlignedBB func_180646_a(final IBlockState state, final IBlockAccess world, final BlockPos pos)
		{
			return field_185506_k;
		}

		public boolean func_149662_c(final IBlockState state) { return false; }

		public boolean func_149686_d(final IBlockState state) { return false; }

		/**
		 * The block is replaceable, so placing another block into this space overwrites it.
		 */
		@Override
		public boolean func_176200_f(final IBlockAccess world, final BlockPos pos)
		{
			return true;
		}

		// Only targetable while the player holds the light item
		public boolean func_176209_a(final IBlockState state, final boolean hitIfLiquid)
		{
			// Reads the client player through the proxy. When that player is missing, or is not
			// holding this block's item in the main hand, the result is false and the block cannot
			// be selected.
			final EntityPlayer player = BrateNex.proxy.getClientPlayer();
			return player != null && player.func_184614_ca().func_77973_b() == Item.func_150898_a(this);
		}

		public Item func_180660_a(final IBlockState state, final Random rand, final int fortune)
		{
			return Item.func_150898_a(Blocks.field_150350_a);
		}
	}

	public static class SoulTorch extends BlockTorch
	{
		public SoulTorch(String name)
		{
			Copper.Named.name(this, name);
			// A light level of 0.6666667 equals 10 of 15.
			func_149715_a(0.6666667F);
			func_149672_a(SoundType.field_185848_a);
		}

		@SideOnly(Side.CLIENT)
		public void func_180655_c(final IBlockState state, final World world, final BlockPos pos, final Random rand)
		{
			// Starts at the flame of an upright torch, 0.7 above the base. A wall torch moves 0.27
			// towards its wall (the side opposite its facing) and 0.22 higher; for example, facing
			// NORTH shifts z by +0.27.
			final EnumFacing facing = state.func_177229_b(field_176596_a);
			double x = pos.func_177958_n() + 0.5D;
			double y = pos.func_177956_o() + 0.7D;
			double z = pos.func_177952_p() + 0.5D;
			if (facing.func_176740_k().func_176722_c())
			{
				x += 0.27D * facing.func_176734_d().func_82601_c();
				y += 0.22D;
				z += 0.27D * facing.func_176734_d().func_82599_e();
			}
			world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x, y, z, 0D, 0D, 0D);
			// For this particle type the three trailing arguments are read as a colour (red 0.3,
			// green 0.7, blue 1.0), not as a velocity.
			world.func_175688_a(EnumParticleTypes.SPELL_MOB, x, y, z, 0.3D, 0.7D, 1D);
		}
	}

	public static class ShelfMushroom extends Block
	{
		/**
		 * The horizontal facing points away from the supporting block, which sits on the opposite
		 * side.
		 */
		public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
		public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, 1);

		public ShelfMushroom(String name)
		{
			super(Material.field_151585_k);
			Copper.Named.name(this, name);
			func_149672_a(SoundType.field_185850_c);
			func_180632_j(field_176227_L.func_177621_b()
					.func_177226_a(FACING, EnumFacing.NORTH)
					.func_177226_a(AGE, 0));
		}

		protected BlockStateContainer func_180661_e()
		{
			return new BlockStateContainer(this, AGE, FACING);
		}

		@Override
		public IBlockState func_176203_a(final int meta)
		{
			// Meta bits 0 and 1 hold the horizontal facing and bit 2 holds the age. For example,
			// meta 7 gives 7 & 3 = 3 (EAST) and 7 >> 2 & 1 = 1.
			return func_176223_P()
					.func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
					.func_177226_a(AGE, meta >> 2 & 1);
		}

		@Override
		public int func_176201_c(final IBlockState state)
		{
			// Packs the reverse of the decoding above: EAST with age 1 gives 3 | 1 << 2 = 7.
			return state.func_177229_b(FACING).func_176736_b() | state.func_177229_b(AGE) << 2;
		}

		public IBlockState func_180642_a(final World world, final BlockPos pos, final EnumFacing facing, final float hitX, final float hitY, final float hitZ, final int meta, final EntityLivingBase placer)
		{
			// A click on a wall side makes the mushroom face away from that wall. A click on a top
			// or bottom face makes it face back towards the placer, opposite the direction they
			// are looking.
			final EnumFacing f = facing.func_176740_k().func_176722_c() ? facing : placer.func_174811_aO().func_176734_d();
			return func_176223_P().func_177226_a(FACING, f);
		}

		// True if the block behind the mushroom has a solid face towards it
		private static boolean attached(final World world, final BlockPos pos, final EnumFacing facing)
		{
			final BlockPos support = pos.func_177972_a(facing.func_176734_d());
			return world.func_180495_p(support).func_193401_d(world, support, facing) == BlockFaceShape.SOLID;
		}

		@Override
		public boolean func_176198_a(final World world, final BlockPos pos, final EnumFacing side)
		{
			// Besides the default check, the clicked side must be horizontal and the block behind
			// must offer a solid face; this is the same rule that neighbour updates enforce.
			return super.func_176198_a(world, pos, side)
					&& side.func_176740_k().func_176722_c()
					&& attached(world, pos, side);
		}

		public void func_189540_a(final IBlockState state, final World world, final BlockPos pos, final Block block, final BlockPos from)
		{
			// Every neighbour change rechecks the support and breaks the block, with drops, once
			// the support is gone.
			if (!attached(world, pos, state.func_177229_b(FACING)))
				world.func_175655_b(pos, true);
		}

		public AxisAlignedBB func_180646_a(final IBlockState state, final IBlockAccess world, final BlockPos pos)
		{
			return field_185506_k;
		}

		public boolean func_149662_c(final IBlockState state) { return false; }

		public boolean func_149686_d(final IBlockState state) { return false; }

		/**
		 * An undefined face shape stops other blocks from treating the mushroom as a solid surface
		 * to attach to.
		 */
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
}
