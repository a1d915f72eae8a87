/*
 * Defines a block that either stands on the block below or hangs from the block above, tracked by
 * the boolean HANGING. Placement picks HANGING from the clicked face or, for side faces, from
 * which neighbours are solid. On the server, each neighbour change rechecks the one support the
 * current state depends on and removes the block when that face is not solid. HANGING also picks
 * the shape box and is stored as metadata bit 1.
 */
package com.bratenex.blocks.base;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockLanternBase extends Block
{
    public static final PropertyBool HANGING = PropertyBool.func_177716_a("hanging");
    protected static final AxisAlignedBB STANDING_AABB = new AxisAlignedBB(0.3125D, 0.0D, 0.3125D, 0.6875D, 0.5625D, 0.6875D);
    /**
     * Both boxes cover x and z from 5/16 to 11/16. The standing one runs 0 to 9/16 in y, and the
     * hanging one is raised by 1/16, to 1/16 through 10/16.
     */
    protected static final AxisAlignedBB HANGING_AABB = new AxisAlignedBB(0.3125D, 0.0625D, 0.3125D, 0.6875D, 0.625D, 0.6875D);

    public BlockLanternBase(String name, int lightLevel)
    {
        super(Material.field_151573_f);

        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);

        this.func_149672_a(SoundType.field_185852_e);
        this.func_149711_c(3.5F);
        this.func_149752_b(3.5F);
        // Scales a 0–15 level into 0–1 with float division: 15 gives 1.0F and 9 gives 0.6F.
        // Integer division would give 0 for every level under 15.
        this.func_149715_a(lightLevel / 15.0F);

        this.func_149647_a(ModCreativeTab.INSTANCE);

        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(HANGING, false));
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return state.func_177229_b(HANGING) ? HANGING_AABB : STANDING_AABB;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
    {
        if (facing == EnumFacing.DOWN)
        {
            return this.func_176223_P().func_177226_a(HANGING, true);
        }
        else if (facing == EnumFacing.UP)
        {
            return this.func_176223_P().func_177226_a(HANGING, false);
        }

        // For a side face, the block hangs only when the block above has a solid bottom face and
        // the block below has no solid top face. With both solid, or neither, it stands.
        boolean blockAbove = world.func_180495_p(pos.func_177984_a()).isSideSolid(world, pos.func_177984_a(), EnumFacing.DOWN);
        boolean blockBelow = world.func_180495_p(pos.func_177977_b()).isSideSolid(world, pos.func_177977_b(), EnumFacing.UP);

        if (blockAbove && !blockBelow)
        {
            return this.func_176223_P().func_177226_a(HANGING, true);
        }
        else
        {
            return this.func_176223_P().func_177226_a(HANGING, false);
        }
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos)
    {
        // Runs only when world.field_72995_K is false. A hanging lantern checks the bottom face of
        // the block above, and a standing one checks the top face of the block below.
        if (!world.field_72995_K)
        {
            boolean hanging = state.func_177229_b(HANGING);
            boolean place = false;

            if (hanging)
            {
                if (!world.func_180495_p(pos.func_177984_a()).isSideSolid(world, pos.func_177984_a(), EnumFacing.DOWN))
                {
                    place = true;
                }
            }
            else
            {
                if (!world.func_180495_p(pos.func_177977_b()).isSideSolid(world, pos.func_177977_b(), EnumFacing.UP))
                {
                    place = true;
                }
            }

            if (place)
            {
                // func_176226_b receives the state before func_175698_g changes the position, so
                // these two calls must stay in this order.
                this.func_176226_b(world, pos, state, 0);
                world.func_175698_g(pos);
            }
        }
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Returns the inherited field_185506_k for every state, rather than HANGING_AABB or
        // STANDING_AABB.
        return field_185506_k;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only bit 1 counts: meta 3 gives hanging and meta 2 gives standing.
        return this.func_176223_P().func_177226_a(HANGING, (meta & 0x1) == 1);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(HANGING) ? 1 : 0;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] {HANGING});
    }

    public ItemBlock createItemBlock()
    {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        return item;
    }
}
