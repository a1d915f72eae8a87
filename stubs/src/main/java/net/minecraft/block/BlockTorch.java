// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * This stub does not override rotation or mirroring, while Minecraft's torch turns or mirrors its
 * facing along with the block.
 */
public class BlockTorch extends Block {
    public static final PropertyDirection field_176596_a = PropertyDirection.func_177712_a("facing", f -> f != EnumFacing.DOWN);

    /**
     * No creative tab is set here, unlike Minecraft's torch constructor.
     */
    protected BlockTorch() {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176596_a, EnumFacing.UP));
        func_149675_a(true);
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        switch (state.func_177229_b(field_176596_a)) {
            case EAST: return new AxisAlignedBB(0.0D, 0.2D, 0.35D, 0.3D, 0.8D, 0.65D);
            case WEST: return new AxisAlignedBB(0.7D, 0.2D, 0.35D, 1.0D, 0.8D, 0.65D);
            case SOUTH: return new AxisAlignedBB(0.35D, 0.2D, 0.0D, 0.65D, 0.8D, 0.3D);
            case NORTH: return new AxisAlignedBB(0.35D, 0.2D, 0.7D, 0.65D, 0.8D, 1.0D);
            default: return new AxisAlignedBB(0.4D, 0.0D, 0.4D, 0.6D, 0.6D, 0.6D);
        }
    }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
    private boolean canPlaceAt(World world, BlockPos pos, EnumFacing facing) {
        BlockPos on = pos.func_177972_a(facing.func_176734_d());
        IBlockState state = world.func_180495_p(on);
        BlockFaceShape shape = state.func_193401_d(world, on, facing);
        if (facing == EnumFacing.UP) return state.func_185896_q() || shape == BlockFaceShape.SOLID || shape == BlockFaceShape.CENTER
                || shape == BlockFaceShape.CENTER_BIG || shape == BlockFaceShape.CENTER_SMALL;
        // A side mount needs only a solid face in this stub. Minecraft also refuses certain
        // blocks, such as glass and leaves, even when their face is solid.
        return facing != EnumFacing.DOWN && shape == BlockFaceShape.SOLID;
    }
    public boolean func_176196_c(World world, BlockPos pos) {
        for (EnumFacing f : field_176596_a.func_177700_c()) if (canPlaceAt(world, pos, f)) return true;
        return false;
    }
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        if (facing != EnumFacing.DOWN && canPlaceAt(world, pos, facing)) return func_176223_P().func_177226_a(field_176596_a, facing);
        for (EnumFacing f : EnumFacing.field_176754_o) {
            if (canPlaceAt(world, pos, f)) return func_176223_P().func_177226_a(field_176596_a, f);
        }
        return func_176223_P();
    }
    public void func_176213_c(World world, BlockPos pos, IBlockState state) { checkStays(world, pos, state); }
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) { checkStays(world, pos, state); }
    private void checkStays(World world, BlockPos pos, IBlockState state) {
        if (world.func_180495_p(pos).func_177230_c() == this && !canPlaceAt(world, pos, state.func_177229_b(field_176596_a))) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }
    public IBlockState func_176203_a(int meta) {
        switch (meta) {
            case 1: return func_176223_P().func_177226_a(field_176596_a, EnumFacing.EAST);
            case 2: return func_176223_P().func_177226_a(field_176596_a, EnumFacing.WEST);
            case 3: return func_176223_P().func_177226_a(field_176596_a, EnumFacing.SOUTH);
            case 4: return func_176223_P().func_177226_a(field_176596_a, EnumFacing.NORTH);
            default: return func_176223_P();
        }
    }
    public int func_176201_c(IBlockState state) {
        switch (state.func_177229_b(field_176596_a)) {
            case EAST: return 1;
            case WEST: return 2;
            case SOUTH: return 3;
            case NORTH: return 4;
            default: return 5;
        }
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176596_a); }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
}
