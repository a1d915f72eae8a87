/*
 * Defines a button block in the mod's namespace and creative tab, where one flag chooses its sound
 * type and the sound events its two overrides play. The flag goes to the superclass and is also
 * kept in isWooden, because both sound methods read it again later.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import javax.annotation.Nullable;

import net.minecraft.block.BlockButton;
import net.minecraft.block.SoundType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockButtonBase extends BlockButton
{
    private final boolean isWooden;

    public BlockButtonBase(String name, boolean isWooden)
    {
        super(isWooden);

        this.isWooden = isWooden;

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149711_c(0.5F);
        this.func_149672_a(isWooden ? SoundType.field_185848_a : SoundType.field_185851_d);

        this.func_149647_a(ModCreativeTab.INSTANCE);
    }

    @Override
    protected void func_185615_a(@Nullable EntityPlayer player, World world, BlockPos pos)
    {
        world.func_184133_a(
            player,
            pos,
            this.isWooden ? SoundEvents.field_187885_gS : SoundEvents.field_187839_fV,
            SoundCategory.BLOCKS, 0.3F, 0.6F
        );
    }

    /**
     * Unlike func_185615_a, this passes null instead of a player, uses the other pair of sound
     * events, and ends with 0.5F instead of 0.6F.
     */
    @Override
    protected void func_185617_b(World world, BlockPos pos)
    {
        world.func_184133_a(
            null,
            pos,
            this.isWooden ? SoundEvents.field_187883_gR : SoundEvents.field_187837_fU,
            SoundCategory.BLOCKS, 0.3F, 0.5F
        );
    }

    /**
     * Wraps this block in an ItemBlock under the same registry name, so it must be called after
     * the constructor has set that name.
     */
    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }
}
