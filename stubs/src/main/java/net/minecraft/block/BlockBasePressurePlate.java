// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Pressure plate base that reads power from the block state, recomputes it when an entity touches
 * an unpowered plate and on each scheduled tick while powered, then stores the new state and
 * notifies its own position and the block below.
 */
public abstract class BlockBasePressurePlate extends Block {
    protected static final AxisAlignedBB field_185509_a = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.03125D, 0.9375D);
    protected static final AxisAlignedBB field_185510_b = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.0625D, 0.9375D);
    protected static final AxisAlignedBB field_185511_c = new AxisAlignedBB(0.125D, 0.0D, 0.125D, 0.875D, 0.25D, 0.875D);

    protected BlockBasePressurePlate(Material material) { this(material, material.func_151565_r()); }
    protected BlockBasePressurePlate(Material material, MapColor color) {
        super(material, color);
        func_149675_a(true);
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return func_176576_e(state) > 0 ? field_185509_a : field_185510_b;
    }
    public int func_149738_a(World world) { return 20; }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) { return true; }
    public boolean func_176196_c(World world, BlockPos pos) { return canSitOn(world, pos.func_177977_b()); }
    private boolean canSitOn(World world, BlockPos below) {
        IBlockState s = world.func_180495_p(below);
        return s.func_185896_q() || s.func_177230_c() instanceof BlockFence;
    }
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        if (!canSitOn(world, pos.func_177977_b())) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (!world.field_72995_K && func_176576_e(state) > 0) update(world, pos, state, func_176576_e(state));
    }
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        if (!world.field_72995_K && func_176576_e(state) == 0) update(world, pos, state, 0);
    }
    protected void update(World world, BlockPos pos, IBlockState state, int oldPower) {
        int power = func_180669_e(world, pos);
        if (oldPower != power) {
            // Unlike Minecraft, a power change here plays no click sound and marks no render
            // update.
            world.func_180501_a(pos, func_176575_a(state, power), 2);
            world.func_175685_c(pos, this, false);
            world.func_175685_c(pos.func_177977_b(), this, false);
        }
        if (power > 0) world.func_175684_a(pos, this, func_149738_a(world));
    }
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (func_176576_e(state) > 0) {
            world.func_175685_c(pos, this, false);
            world.func_175685_c(pos.func_177977_b(), this, false);
        }
        super.func_180663_b(world, pos, state);
    }
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return func_176576_e(state); }
    public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return side == EnumFacing.UP ? func_176576_e(state) : 0; }
    public boolean func_149744_f(IBlockState state) { return true; }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }

    protected abstract int func_180669_e(World world, BlockPos pos);
    protected abstract int func_176576_e(IBlockState state);
    protected abstract IBlockState func_176575_a(IBlockState state, int strength);
}
