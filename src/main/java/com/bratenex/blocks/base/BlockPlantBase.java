/*
 * Defines a bush-type plant block with one fixed box for every state and a cutout render layer,
 * named in the mod's namespace and shown in its creative tab.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.BlockBush;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockPlantBase extends BlockBush
{
    /**
     * The box is centred, 0.4 wide in x and z and 0.6 tall from the ground. func_185496_a returns
     * it regardless of state or position.
     */
    protected static final AxisAlignedBB PLANT_AABB = new AxisAlignedBB(0.3D, 0.0D, 0.3D, 0.7D, 0.6D, 0.7D);

    public BlockPlantBase(String name)
    {
        super(Material.field_151585_k);

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149672_a(SoundType.field_185850_c);

        this.func_149647_a(ModCreativeTab.INSTANCE);
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return PLANT_AABB;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    /**
     * Gives the plant an ItemBlock under its own registry name, which must already be set.
     */
    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }
}
