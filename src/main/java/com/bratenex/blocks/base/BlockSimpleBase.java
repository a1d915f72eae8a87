/*
 * Provides a general block base that sets its names under the bratenex namespace, sound, hardness,
 * resistance and creative tab at construction. An opt-in cutout mode, switched on by setCutout,
 * changes the block's two shape checks and its client render layer together.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockSimpleBase extends Block
{
	/**
	 * Read on every call by the three overrides below, so it can be switched after construction.
	 */
	private boolean cutout = false;

	public BlockSimpleBase(String name, Material material, SoundType sound, float hardness, float resistance)
	{
		super(material);
		this.func_149663_c("bratenex." + name);
		this.setRegistryName("bratenex", name);
		this.func_149672_a(sound);
		this.func_149711_c(hardness);
		this.func_149752_b(resistance);
		this.func_149647_a(ModCreativeTab.INSTANCE);
	}

	public BlockSimpleBase(String name, Material material)
	{
		// Defaults: hardness 1.5, resistance 6.0 and a fixed sound type.
		this(name, material, SoundType.field_185851_d, 1.5f, 6.0f);
	}

	public BlockSimpleBase setCutout()
	{
		// Besides the flag, two inherited values are set to false and 0; this is the only place
		// they change. Returns this so it can be chained onto the constructor.
		this.cutout = true;
		this.field_149787_q = false;
		this.field_149786_r = 0;
		return this;
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		// True only while cutout is off; the next override follows the same rule.
		return !this.cutout;
	}

	@Override
	public boolean func_149686_d(IBlockState state)
	{
		return !this.cutout;
	}

	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k()
	{
		// Client-only: cutout blocks render in CUTOUT, all others in SOLID.
		return this.cutout ? BlockRenderLayer.CUTOUT : BlockRenderLayer.SOLID;
	}

	public ItemBlock createItemBlock()
	{
		ItemBlock item = new ItemBlock(this);
		item.setRegistryName(this.getRegistryName());
		return item;
	}
}
