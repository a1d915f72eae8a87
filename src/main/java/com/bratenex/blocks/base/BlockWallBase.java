package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.Block;
import net.minecraft.block.BlockWall;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Wraps the library wall built from a model block under bratenex names and the mod creative tab.
 */
public class BlockWallBase extends BlockWall
{
	public BlockWallBase(String name, Block modelBlock)
	{
		super(modelBlock);
		this.func_149663_c("bratenex." + name);
		this.setRegistryName("bratenex", name);
		this.func_149647_a(ModCreativeTab.INSTANCE);
	}

	public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items)
	{
		// Adds exactly one stack with meta 0 and ignores the tab argument, so only one wall item
		// is listed in place of the inherited list.
		items.add(new ItemStack(this, 1, 0));
	}

	public ItemBlock createItemBlock()
	{
		ItemBlock item = new ItemBlock(this);
		item.setRegistryName(this.getRegistryName());
		return item;
	}
}
