/*
 * Defines a simple block whose box is fixed at construction from coordinates in sixteenths; for
 * example, 0,0,0,16,1,16 becomes a full-width box 1/16 tall. The box decides whether the bottom
 * face counts as solid and whether the top face is always drawn. The carpet factory turns on a
 * support rule, checked at placement and on every neighbor update, that drops the block when the
 * space below is air.
 */
package com.bratenex.blocks.modern;

import com.bratenex.blocks.base.BlockSimpleBase;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

// Simple block with a custom bounding box given in sixteenths of a block.
public class BlockShaped extends BlockSimpleBase {

    private final AxisAlignedBB box;
    /**
     * Not final because only the carpet factory sets it after construction; while it is false,
     * placement and neighbor updates ignore what is below.
     */
    private boolean needsSupport;

    public BlockShaped(String name, Material material, SoundType sound,
                       float hardness, float resistance,
                       double x1, double y1, double z1, double x2, double y2, double z2) {
        super(name, material, sound, hardness, resistance);
        // Each coordinate is divided by 16, turning pixel units into block units.
        this.box = new AxisAlignedBB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
        setCutout();
    }

    /** Carpet-style: thin footprint on the ground, breaks without support. */
    public static BlockShaped carpet(String name, SoundType sound) {
        BlockShaped carpet = new BlockShaped(name, Material.field_151593_r, sound, 0.1F, 0.1F,
                0, 0, 0, 16, 1, 16);
        carpet.needsSupport = true;
        return carpet;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return box;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing facing) {
        // The bottom face counts as solid only when the box touches the block floor; a box with a
        // minimum Y above 0 is UNDEFINED on every side.
        return facing == EnumFacing.DOWN && box.field_72338_b == 0 ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    @Override
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // A top below full height leaves the upper face exposed even with a block above, so it is
        // always drawn in that case; otherwise the normal neighbor test decides.
        return (side == EnumFacing.UP && box.field_72337_e < 1.0) || super.func_176225_a(state, world, pos, side);
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        return super.func_176196_c(world, pos)
                && (!needsSupport || !world.func_175623_d(pos.func_177977_b()));
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        // Once the block below turns to air, the block drops its item and clears itself.
        if (needsSupport && world.func_175623_d(pos.func_177977_b())) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }
}
