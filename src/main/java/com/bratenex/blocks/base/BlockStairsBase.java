/*
 * Creates stairs shaped after the given model state, with names under the bratenex namespace and a
 * place in the creative tab. An inherited value is set to 0 and an inherited flag to true during
 * construction. createItemBlock returns an item under the same registry name.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.BlockStairs;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;

public class BlockStairsBase extends BlockStairs
{
	public BlockStairsBase(String name, IBlockState modelState)
	{
		super(modelState);
		this.func_149713_g(0);
		this.func_149663_c("bratenex." + name);
		this.setRegistryName("bratenex", name);
		this.func_149647_a(ModCreativeTab.INSTANCE);
		this.field_149783_u = true;
	}

	public ItemBlock createItemBlock()
	{
		ItemBlock item = new ItemBlock(this);
		item.setRegistryName(this.getRegistryName());
		return item;
	}
}
