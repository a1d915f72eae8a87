/*
 * Defines a trapdoor base that sets its names, sound, hardness, resistance and creative tab at
 * construction. The short constructor fills in hardness 3.0, resistance 3.0 and a fixed sound
 * type. createItemBlock returns an unregistered item under the same registry name.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public class BlockTrapdoorBase extends BlockTrapDoor
{
	public BlockTrapdoorBase(String name, Material material, SoundType sound, float hardness, float resistance)
	{
		super(material);
		this.func_149663_c("bratenex." + name);
		this.setRegistryName("bratenex", name);
		this.func_149672_a(sound);
		this.func_149711_c(hardness);
		this.func_149752_b(resistance);
		this.func_149647_a(ModCreativeTab.INSTANCE);
	}

	public BlockTrapdoorBase(String name, Material material)
	{
		this(name, material, SoundType.field_185848_a, 3.0f, 3.0f);
	}

	public ItemBlock createItemBlock()
	{
		ItemBlock item = new ItemBlock(this);
		item.setRegistryName(this.getRegistryName());
		return item;
	}
}
