// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A fence post with four connection flags worked out from its neighbours. Unlike the game's fence,
 * right-clicking does nothing, so leads cannot be tied to it.
 */
public class BlockFence extends Block {
    public static final PropertyBool field_176526_a = PropertyBool.func_177716_a("north");
    public static final PropertyBool field_176525_b = PropertyBool.func_177716_a("east");
    public static final PropertyBool field_176527_M = PropertyBool.func_177716_a("south");
    public static final PropertyBool field_176528_N = PropertyBool.func_177716_a("west");

    public BlockFence(Material material, MapColor color) {
        super(material, color);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176526_a, false).func_177226_a(field_176525_b, false)
                .func_177226_a(field_176527_M, false).func_177226_a(field_176528_N, false));
    }

    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, @Nullable Entity entity, boolean isActualState) {
        if (!isActualState) state = state.func_185899_b(world, pos);
        func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0.375D, 0.0D, 0.375D, 0.625D, 1.5D, 0.625D));
        if (state.func_177229_b(field_176526_a)) func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0.375D, 0.0D, 0.0D, 0.625D, 1.5D, 0.375D));
        if (state.func_177229_b(field_176525_b)) func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0.625D, 0.0D, 0.375D, 1.0D, 1.5D, 0.625D));
        if (state.func_177229_b(field_176527_M)) func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0.375D, 0.0D, 0.625D, 0.625D, 1.5D, 1.0D));
        if (state.func_177229_b(field_176528_N)) func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0.0D, 0.0D, 0.375D, 0.375D, 1.5D, 0.625D));
    }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        state = func_176221_a(state, source, pos);
        return new AxisAlignedBB(state.func_177229_b(field_176528_N) ? 0.0D : 0.375D, 0.0D, state.func_177229_b(field_176526_a) ? 0.0D : 0.375D,
                state.func_177229_b(field_176525_b) ? 1.0D : 0.625D, 1.0D, state.func_177229_b(field_176527_M) ? 1.0D : 0.625D);
    }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) { return false; }
    public boolean func_176524_e(IBlockAccess world, BlockPos pos, EnumFacing facing) {
        IBlockState state = world.func_180495_p(pos);
        BlockFaceShape shape = state.func_193401_d(world, pos, facing);
        Block block = state.func_177230_c();
        // On solid faces, only leaves are refused here. The game's fence also refuses other listed
        // blocks, such as glass, shulker boxes and pistons. For pole faces, this version requires
        // a BlockFence of the same material, where the game compares material only.
        return shape == BlockFaceShape.MIDDLE_POLE && (block instanceof BlockFence && block.field_149764_J == field_149764_J || block instanceof BlockFenceGate)
                || shape == BlockFaceShape.SOLID && !(block instanceof BlockLeaves);
    }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_177226_a(field_176526_a, func_176524_e(world, pos.func_177972_a(EnumFacing.NORTH), EnumFacing.SOUTH))
                .func_177226_a(field_176525_b, func_176524_e(world, pos.func_177972_a(EnumFacing.EAST), EnumFacing.WEST))
                .func_177226_a(field_176527_M, func_176524_e(world, pos.func_177972_a(EnumFacing.SOUTH), EnumFacing.NORTH))
                .func_177226_a(field_176528_N, func_176524_e(world, pos.func_177972_a(EnumFacing.WEST), EnumFacing.EAST));
    }
    public int func_176201_c(IBlockState state) { return 0; }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return face != EnumFacing.UP && face != EnumFacing.DOWN ? BlockFaceShape.MIDDLE_POLE : BlockFaceShape.CENTER;
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176526_a, field_176525_b, field_176528_N, field_176527_M); }
}
