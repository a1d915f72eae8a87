/*
 * Defines a fence block built from a material and a map colour, named in the mod's namespace and
 * shown in its creative tab. createItemBlock supplies its ItemBlock under the same registry name.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.BlockFence;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public class BlockFenceBase extends BlockFence
{
    public BlockFenceBase(String name, Material material, MapColor mapColor, SoundType sound, float hardness, float resistance)
    {
        super(material, mapColor);

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149672_a(sound);
        this.func_149711_c(hardness);
        this.func_149752_b(resistance);

        this.func_149647_a(ModCreativeTab.INSTANCE);
    }

    /**
     * Defaults are SoundType.field_185848_a, hardness 2.0F and resistance 3.0F.
     */
    public BlockFenceBase(String name, Material material, MapColor mapColor)
    {
        this(name, material, mapColor, SoundType.field_185848_a, 2.0F, 3.0F);
    }

    /**
     * Call this after construction, so the registry name copied here is already set.
     */
    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }
}
