/*
 * Makes the vanilla wall sign a mod block: it registers under the bratenex namespace, gives each
 * placed sign a TileEntityModSign, renders via its block model, and both drops and picks as the
 * item passed to setSignItem.
 */
package com.bratenex.blocks.sign;

import java.util.Random;

import net.minecraft.block.BlockWallSign;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Wall sign that uses the mod's tile entity, renders as a model and drops
 * its own sign item.
 */
public class BlockModWallSign extends BlockWallSign {

    /**
     * Returned by the drop and pick-block overrides; it is null until setSignItem is called, so
     * that call must come before the sign is broken.
     */
    private Item signItem;

    public BlockModWallSign(String name) {
        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);
        this.func_149711_c(1.0F);
        this.func_149672_a(SoundType.field_185848_a);
        this.func_149649_H();
    }

    public void setSignItem(Item signItem) {
        this.signItem = signItem;
    }

    /* == Tile entity & rendering == */

    public TileEntity func_149915_a(World world, int meta) {
        // A new instance each time, so wall signs never share text.
        return new TileEntityModSign();
    }

    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    /* == Pickup == */

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return signItem;
    }

    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        // Builds a fresh stack of one on each pick.
        return new ItemStack(signItem);
    }
}
