/*
 * Furnace-style container block with a facing and a lit flag, built in two variants chosen by the
 * blast flag. Each block creates a TileEntitySpecialFurnace with the same flag, and the static
 * setLit lets code in this package switch the lit state knowing only world and position.
 * Right-clicking on the server hands the tile entity to the player; breaking drops its contents
 * before the parent class runs. While lit, the block emits light and client-side smoke, flame and
 * sound effects placed on its front face. Metadata packs facing in two bits and lit in bit value
 * 4.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockSpecialFurnace extends BlockContainer
{
	public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
	public static final PropertyBool LIT = PropertyBool.func_177716_a("lit");
	/**
	 * Passed to every new tile entity and chooses front flames over chimney smoke in the client
	 * effects.
	 */
	private final boolean blast;

	public BlockSpecialFurnace(String name, boolean blast)
	{
		super(Material.field_151576_e);
		this.blast = blast;
		func_149663_c("bratenex." + name);
		setRegistryName("bratenex", name);
		func_149672_a(SoundType.field_185851_d);
		func_149711_c(3.5f);
		func_149647_a(ModCreativeTab.DECORATION);
		func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH)
					  .func_177226_a(LIT, false));
	}

	/**
	 * Writes only when the block is still this furnace and the flag actually differs, so repeated
	 * calls with the same value cause no block updates.
	 */
	static void setLit(World world, BlockPos pos, boolean lit)
	{
		IBlockState state = world.func_180495_p(pos);
		if (state.func_177230_c() instanceof BlockSpecialFurnace && state.func_177229_b(LIT) != lit)
		{
			world.func_180501_a(pos, state.func_177226_a(LIT, lit), 3);
		}
	}

	@Override
	public TileEntity func_149915_a(World world, int meta)
	{
		return new TileEntitySpecialFurnace(blast);
	}

	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state)
	{
		return EnumBlockRenderType.MODEL;
	}

	@Override
	public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		// Light level 13 while lit, none otherwise.
		return state.func_177229_b(LIT) ? 13 : 0;
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
								 EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		if (!world.field_72995_K)
		{
			TileEntity te = world.func_175625_s(pos);
			// The interaction is reported as handled on both sides, while only the server passes
			// the tile entity to the player.
			if (te instanceof TileEntitySpecialFurnace) player.func_71007_a((TileEntitySpecialFurnace) te);
		}
		return true;
	}

	@Override
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
									 int meta, EntityLivingBase placer)
	{
		// The front is set to the opposite of the direction returned for the placer.
		return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack)
	{
		if (stack.func_82837_s())
		{
			TileEntity te = world.func_175625_s(pos);
			if (te instanceof TileEntitySpecialFurnace) ((TileEntitySpecialFurnace) te).func_145951_a(stack.func_82833_r());
		}
	}

	@Override
	public void func_180663_b(World world, BlockPos pos, IBlockState state)
	{
		TileEntity te = world.func_175625_s(pos);
		if (te instanceof TileEntitySpecialFurnace)
		{
			// Contents are dropped before calling super, since the container block's break
			// handling removes the tile entity.
			InventoryHelper.func_180175_a(world, pos, (TileEntitySpecialFurnace) te);
			world.func_175666_e(pos, this);
		}

		super.func_180663_b(world, pos, state);
	}

	@Override
	public boolean func_149740_M(IBlockState state)
	{
		return true;
	}

	@Override
	public int func_180641_l(IBlockState state, World world, BlockPos pos)
	{
		// The analog output is computed from the tile entity's inventory by Container's helper.
		return Container.func_178144_a(world.func_175625_s(pos));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand)
	{
		if (!state.func_177229_b(LIT)) return;
		double x = pos.func_177958_n() + 0.5;
		// Effects rise from the lower six sixteenths of the block.
		double y = pos.func_177956_o() + rand.nextDouble() * 6.0 / 16.0;
		double z = pos.func_177952_p() + 0.5;

		// A 10% chance per call plays the sound.
		if (rand.nextDouble() < 0.1)
		{
			world.func_184134_a(x, y, z, SoundEvents.field_187652_bv, SoundCategory.BLOCKS, 1.0f, 1.0f, false);
		}

		// Particles spawn just in front of the facing side, spread along it
		EnumFacing facing = state.func_177229_b(FACING);
		// Spread along the face lies in [-0.3, 0.3).
		double side = rand.nextDouble() * 0.6 - 0.3;
		// Offset 0.52 puts particles just past the face; the spread goes along the other
		// horizontal axis, e.g. facing with x offset +1 gives dx 0.52 and dz equal to the spread.
		double dx = facing.func_82601_c() * 0.52 + (facing.func_176740_k() == EnumFacing.Axis.Z ? side : 0);
		double dz = facing.func_82599_e() * 0.52 + (facing.func_176740_k() == EnumFacing.Axis.X ? side : 0);
		world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x + dx, y, z + dz, 0.0, 0.0, 0.0, new int[0]);

		// The blast variant adds a flame at the front; the other one puffs smoke above the top at
		// y + 1.1.
		if (blast) world.func_175688_a(EnumParticleTypes.FLAME, x + dx, y, z + dz, 0.0, 0.0, 0.0, new int[0]);
		else world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x, pos.func_177956_o() + 1.1, z, 0.0, 0.0, 0.0, new int[0]);
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Bits 0 to 1 give the horizontal facing index and bit value 4 gives lit, e.g. index 2 and
		// lit pack to 6.
		return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
			   .func_177226_a(LIT, (meta & 4) != 0);
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(LIT) ? 4 : 0);
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { FACING, LIT });
	}

	public ItemBlock createItemBlock()
	{
		// Creates an item for this block under the same registry name.
		ItemBlock item = new ItemBlock(this);
		item.setRegistryName(getRegistryName());
		return item;
	}
}
