/*
 * Defines a pressure plate built from a material and a Sensitivity, named in the mod's namespace
 * and shown in its creative tab. No hardness or resistance is set here.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.BlockPressurePlate;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public class BlockPressurePlateBase extends BlockPressurePlate
{
    public BlockPressurePlateBase(String name, Material material, BlockPressurePlate.Sensitivity sensitivity, SoundType sound)
    {
        super(material, sensitivity);

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149672_a(sound);

        this.func_149647_a(ModCreativeTab.INSTANCE);
    }

    /**
     * Uses SoundType.field_185848_a as the default sound.
     */
    public BlockPressurePlateBase(String name, Material material, BlockPressurePlate.Sensitivity sensitivity)
    {
        this(name, material, sensitivity, SoundType.field_185848_a);
    }

    /**
     * Call this after construction, so the copied registry name is not null.
     */
    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }
}
