/*
 * Defines a sapling block that grows in two stages and then replaces itself with a tree from the
 * supplied generator. Server-side random ticks and direct growth calls both go through the same
 * grow method: a stage 0 sapling only advances to stage 1, and a stage 1 sapling runs
 * generateTree. Tree generation clears the sapling, or a 2x2 square of them when needs2x2 is set,
 * to air, runs the generator and puts the saplings back if it fails. The stage is the only state
 * property and is stored directly as metadata 0 or 1.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.BlockBush;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;
import net.minecraftforge.event.terraingen.TerrainGen;

public class BlockSaplingBase extends BlockBush implements IGrowable
{
	/**
	 * Two values only, so two growth steps are needed before a tree can appear.
	 */
	public static final PropertyInteger STAGE = PropertyInteger.func_177719_a("stage", 0, 1);
	/**
	 * Box inset by 0.1 on each horizontal side and 0.8 tall, returned for every state and
	 * position.
	 */
	private static final AxisAlignedBB SAPLING_AABB = new AxisAlignedBB(0.1, 0.0, 0.1, 0.9, 0.8, 0.9);
	/**
	 * Supplied rather than held, so a fresh generator is fetched on every tree attempt.
	 */
	private final Supplier<WorldGenAbstractTree> tree;
	private final boolean needs2x2;

	public BlockSaplingBase(String name, Supplier<WorldGenAbstractTree> tree, boolean needs2x2)
	{
		this.tree = tree;
		this.needs2x2 = needs2x2;
		this.func_149663_c("bratenex." + name);
		this.setRegistryName("bratenex", name);
		this.func_149711_c(0.0f);
		this.func_149672_a(SoundType.field_185850_c);
		this.func_149647_a(ModCreativeTab.INSTANCE);
		// New saplings start at stage 0.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a((IProperty)STAGE, 0));
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
	{
		return SAPLING_AABB;
	}

	@Override
	protected boolean func_185514_i(IBlockState state)
	{
		Material material = state.func_185904_a();
		// Adds three more materials on top of whatever the inherited check accepts.
		return super.func_185514_i(state) || material == Material.field_151578_c || material == Material.field_151577_b || material == Material.field_151571_B;
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// Growth runs only when this flag is false; otherwise the tick does nothing at all.
		if (!world.field_72995_K)
		{
			super.func_180650_b(world, pos, state, rand);
			// Both world checks must pass, the value read one block above must be at least 9, and
			// then there is a one in seven chance per tick.
			if (world.func_175697_a(pos, 1) && world.func_175671_l(pos.func_177984_a()) >= 9 && rand.nextInt(7) == 0)
			{
				this.func_176474_b(world, rand, pos, state);
			}
		}
	}

	@Override
	public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state)
	{
		// First call moves 0 to 1 by cycling the property; only a call on a stage 1 sapling
		// reaches tree generation.
		if (((Integer)state.func_177229_b((IProperty)STAGE)).intValue() == 0)
		{
			world.func_180501_a(pos, state.func_177231_a((IProperty)STAGE), 4);
		}
		else
		{
			this.generateTree(world, pos, state, rand);
		}
	}

	private void generateTree(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// Stops before touching any block when the Forge sapling growth check returns false.
		if (!TerrainGen.saplingGrowTree(world, rand, pos))
		{
			return;
		}
		IBlockState air = Blocks.field_150350_a.func_176223_P();
		if (!this.needs2x2)
		{
			// The sapling is cleared first so the generator can build at its position; the
			// original state, stage included, is restored on failure.
			world.func_180501_a(pos, air, 4);
			if (!this.tree.get().func_180709_b(world, rand, pos))
			{
				world.func_180501_a(pos, state, 4);
			}
		}
		else
		{
			// Look for a 2x2 square of this sapling that contains pos
			for (int i = 0; i >= -1; --i)
			{
				for (int j = 0; j >= -1; --j)
				{
					BlockPos corner = pos.func_177982_a(i, 0, j);
					// Each of the four positions must hold this block, at either stage.
					if (this.isSame(world, corner) && this.isSame(world, corner.func_177974_f()) && this.isSame(world, corner.func_177968_d()) && this.isSame(world, corner.func_177968_d().func_177974_f()))
					{
						BlockPos[] quad = { corner, corner.func_177974_f(), corner.func_177968_d(), corner.func_177968_d().func_177974_f() };
						for (BlockPos p : quad)
						{
							world.func_180501_a(p, air, 4);
						}
						// The tree is generated from the corner, not from pos; on failure all four
						// saplings come back with the state of the one that grew.
						if (!this.tree.get().func_180709_b(world, rand, corner))
						{
							for (BlockPos p : quad)
							{
								world.func_180501_a(p, state, 4);
							}
						}
						return;
					}
				}
			}
		}
	}

	private boolean isSame(World world, BlockPos pos)
	{
		// Compares the block only, so stage 0 and stage 1 saplings both match.
		return world.func_180495_p(pos).func_177230_c() == this;
	}

	@Override
	public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient)
	{
		// Reports true for every state and side.
		return true;
	}

	@Override
	public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state)
	{
		// 45 percent chance, drawn from the world's own random source rather than the rand
		// argument.
		return world.field_73012_v.nextFloat() < 0.45;
	}

	@Override
	public int func_180651_a(IBlockState state)
	{
		// Returns 0 for every state, so the stage never carries into this value.
		return 0;
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Only the low bit is used: meta 3 gives stage 1, meta 2 gives stage 0.
		return this.func_176223_P().func_177226_a((IProperty)STAGE, meta & 1);
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return (Integer)state.func_177229_b((IProperty)STAGE);
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { (IProperty)STAGE });
	}

	public ItemBlock createItemBlock()
	{
		ItemBlock item = new ItemBlock(this);
		// The item shares the block's registry name and still has to be registered by the caller.
		item.setRegistryName(this.getRegistryName());
		return item;
	}
}
