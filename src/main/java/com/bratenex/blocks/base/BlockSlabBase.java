/*
 * Builds slab blocks in Half and Double forms from one abstract base, with Double's registry name
 * ending in "_double" and both sharing one translation key. BlockSlab requires a variant property,
 * so a single-value VARIANT is used and never changes. Half slabs store top or bottom in metadata
 * bit 8; double slabs store nothing. A Double finds its half slab by registry name and drops that
 * item.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSlab;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class BlockSlabBase extends BlockSlab
{
	/**
	 * Has one value, so every state and every item stack maps to DEFAULT.
	 */
	public static final PropertyEnum<Variant> VARIANT = PropertyEnum.func_177709_a("variant", Variant.class);

	public BlockSlabBase(String name, Material material, SoundType sound, float hardness, float resistance, boolean isDouble)
	{
		super(material);
		// Only the registry name gets the suffix; the translation key below uses name unchanged
		// for both forms.
		String regName = isDouble ? name + "_double" : name;
		this.func_149663_c("bratenex." + name);
		this.setRegistryName("bratenex", regName);
		this.func_149672_a(sound);
		this.func_149711_c(hardness);
		this.func_149752_b(resistance);
		IBlockState state = this.field_176227_L.func_177621_b();
		// Half slabs start as the bottom half and are the only form placed in the creative tab.
		if (!isDouble)
		{
			state = state.func_177226_a(field_176554_a, BlockSlab.EnumBlockHalf.BOTTOM);
			this.func_149647_a(ModCreativeTab.INSTANCE);
		}
		state = state.func_177226_a(VARIANT, Variant.DEFAULT);
		this.func_180632_j(state);
		// True for the half slab and false for the double.
		this.field_149783_u = !isDouble;
	}

	public BlockSlabBase(String name, Material material, boolean isDouble)
	{
		this(name, material, SoundType.field_185851_d, 1.5f, 6.0f, isDouble);
	}

	public String func_150002_b(int meta)
	{
		// The same key for every meta.
		return this.func_149739_a();
	}

	@Override
	public abstract boolean func_176552_j();

	@Override
	public IProperty<?> func_176551_l()
	{
		return VARIANT;
	}

	@Override
	public Comparable<?> func_185674_a(ItemStack stack)
	{
		return Variant.DEFAULT;
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		IBlockState state = this.func_176223_P().func_177226_a(VARIANT, Variant.DEFAULT);
		if (!this.func_176552_j())
		{
			// Bit 8 selects the half: meta 8 or 9 gives TOP and meta 0 gives BOTTOM; all other
			// bits are ignored.
			state = state.func_177226_a(field_176554_a, (meta & 0x8) == 0 ? BlockSlab.EnumBlockHalf.BOTTOM : BlockSlab.EnumBlockHalf.TOP);
		}
		return state;
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		// Half slabs give 0 or 8; double slabs always give 0.
		int meta = 0;
		if (!this.func_176552_j() && state.func_177229_b(field_176554_a) == BlockSlab.EnumBlockHalf.TOP)
		{
			meta |= 0x8;
		}
		return meta;
	}

	protected BlockStateContainer func_180661_e()
	{
		// The state container already exists when the constructor body reads its base state, so
		// the double-or-half answer must come from the overridden constant method, not from the
		// constructor argument.
		if (this.func_176552_j())
		{
			return new BlockStateContainer(this, new IProperty[] { VARIANT });
		}
		return new BlockStateContainer(this, new IProperty[] { field_176554_a, VARIANT });
	}

	public ItemSlab createItemBlock(BlockSlabBase halfSlab, BlockSlabBase doubleSlab)
	{
		// Links both slab blocks to one item named after this block, so it is meant to be called
		// on the half slab.
		ItemSlab item = new ItemSlab(this, halfSlab, doubleSlab);
		item.setRegistryName(this.getRegistryName());
		return item;
	}

	public enum Variant implements IStringSerializable
	{
		DEFAULT;

		public String func_176610_l()
		{
			// Serialized name used for every slab state.
			return "default";
		}
	}

	public static class Double extends BlockSlabBase
	{
		public Double(String name, Material material, SoundType sound, float hardness, float resistance)
		{
			super(name, material, sound, hardness, resistance, true);
		}

		@Override
		public boolean func_176552_j()
		{
			return true;
		}

		// The half slab is registered under the same name without the "_double" suffix
		private Item halfItem()
		{
			// "stone_slab_double" becomes "stone_slab"; the Double constructor always adds the
			// suffix, so the cut stays in range.
			String path = this.getRegistryName().func_110623_a();
			Block half = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("bratenex", path.substring(0, path.length() - "_double".length())));
			// When the lookup gives null, a fallback item from Items is used instead.
			return (half != null) ? Item.func_150898_a(half) : Items.field_190931_a;
		}

		public Item func_180660_a(IBlockState state, Random rand, int fortune)
		{
			// Breaking a double slab drops the half slab's item rather than this block's.
			return this.halfItem();
		}

		public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state)
		{
			// The block-picking stack also uses the half slab's item.
			return new ItemStack(this.halfItem());
		}
	}

	public static class Half extends BlockSlabBase
	{
		public Half(String name, Material material, SoundType sound, float hardness, float resistance)
		{
			super(name, material, sound, hardness, resistance, false);
		}

		@Override
		public boolean func_176552_j()
		{
			return false;
		}
	}
}
