// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Button base: use sets the powered flag and schedules its clearing after 20 ticks, or 30 if
 * wooden, notifying its own and the attached position at each change; facing and the flag pack
 * into metadata as 0–5 plus 8.
 */
public abstract class BlockButton extends BlockDirectional {
    public static final PropertyBool field_176584_b = PropertyBool.func_177716_a("powered");
    private final boolean field_150047_a;

    protected BlockButton(boolean wooden) {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176387_N, EnumFacing.NORTH).func_177226_a(field_176584_b, false));
        func_149675_a(true);
        this.field_150047_a = wooden;
    }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    public int func_149738_a(World world) { return field_150047_a ? 30 : 20; }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) {
        BlockPos behind = pos.func_177972_a(side.func_176734_d());
        // Unlike Minecraft, only a solid face is checked; the real game also rejects some blocks
        // such as pistons and allows a hopper below an upward button.
        return world.func_180495_p(behind).func_193401_d(world, behind, side) == BlockFaceShape.SOLID;
    }
    public boolean func_176196_c(World world, BlockPos pos) {
        for (EnumFacing f : EnumFacing.values()) if (func_176198_a(world, pos, f)) return true;
        return false;
    }
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176198_a(world, pos, facing) ? func_176223_P().func_177226_a(field_176387_N, facing).func_177226_a(field_176584_b, false)
                : func_176223_P().func_177226_a(field_176387_N, EnumFacing.DOWN).func_177226_a(field_176584_b, false);
    }
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        if (!func_176198_a(world, pos, state.func_177229_b(field_176387_N))) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        double d = state.func_177229_b(field_176584_b) ? 0.0625D : 0.125D;
        switch (state.func_177229_b(field_176387_N)) {
            case EAST: return new AxisAlignedBB(0.0D, 0.375D, 0.3125D, d, 0.625D, 0.6875D);
            case WEST: return new AxisAlignedBB(1.0D - d, 0.375D, 0.3125D, 1.0D, 0.625D, 0.6875D);
            case SOUTH: return new AxisAlignedBB(0.3125D, 0.375D, 0.0D, 0.6875D, 0.625D, d);
            case NORTH: return new AxisAlignedBB(0.3125D, 0.375D, 1.0D - d, 0.6875D, 0.625D, 1.0D);
            case UP: return new AxisAlignedBB(0.3125D, 0.0D, 0.375D, 0.6875D, d, 0.625D);
            default: return new AxisAlignedBB(0.3125D, 1.0D - d, 0.375D, 0.6875D, 1.0D, 0.625D);
        }
    }
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (state.func_177229_b(field_176584_b)) return true;
        world.func_180501_a(pos, state.func_177226_a(field_176584_b, true), 3);
        world.func_175704_b(pos, pos);
        func_185615_a(player, world, pos);
        notifyNeighbors(world, pos, state.func_177229_b(field_176387_N));
        world.func_175684_a(pos, this, func_149738_a(world));
        return true;
    }
    protected abstract void func_185615_a(@Nullable EntityPlayer player, World world, BlockPos pos);
    protected abstract void func_185617_b(World world, BlockPos pos);

    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (state.func_177229_b(field_176584_b)) notifyNeighbors(world, pos, state.func_177229_b(field_176387_N));
        super.func_180663_b(world, pos, state);
    }
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return state.func_177229_b(field_176584_b) ? 15 : 0; }
    public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return state.func_177229_b(field_176584_b) && state.func_177229_b(field_176387_N) == side ? 15 : 0;
    }
    public boolean func_149744_f(IBlockState state) { return true; }
    /**
     * Unlike Minecraft, wooden buttons release on this tick like stone ones; the real game keeps
     * them pressed while an arrow rests in them and lets arrows press them.
     */
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (world.field_72995_K || !state.func_177229_b(field_176584_b)) return;
        world.func_175656_a(pos, state.func_177226_a(field_176584_b, false));
        notifyNeighbors(world, pos, state.func_177229_b(field_176387_N));
        func_185617_b(world, pos);
        world.func_175704_b(pos, pos);
    }
    private void notifyNeighbors(World world, BlockPos pos, EnumFacing facing) {
        world.func_175685_c(pos, this, false);
        world.func_175685_c(pos.func_177972_a(facing.func_176734_d()), this, false);
    }
    public IBlockState func_176203_a(int meta) {
        EnumFacing facing;
        switch (meta & 7) {
            case 0: facing = EnumFacing.DOWN; break;
            case 1: facing = EnumFacing.EAST; break;
            case 2: facing = EnumFacing.WEST; break;
            case 3: facing = EnumFacing.SOUTH; break;
            case 4: facing = EnumFacing.NORTH; break;
            default: facing = EnumFacing.UP; break;
        }
        return func_176223_P().func_177226_a(field_176387_N, facing).func_177226_a(field_176584_b, (meta & 8) > 0);
    }
    public int func_176201_c(IBlockState state) {
        int meta;
        switch (state.func_177229_b(field_176387_N)) {
            case EAST: meta = 1; break;
            case WEST: meta = 2; break;
            case SOUTH: meta = 3; break;
            case NORTH: meta = 4; break;
            case UP: meta = 5; break;
            default: meta = 0; break;
        }
        return state.func_177229_b(field_176584_b) ? meta | 8 : meta;
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176387_N, field_176584_b); }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
}
