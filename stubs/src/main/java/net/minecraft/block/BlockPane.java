// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockPane extends Block {
    public static final PropertyBool field_176241_b = PropertyBool.func_177716_a("north");
    public static final PropertyBool field_176242_M = PropertyBool.func_177716_a("east");
    public static final PropertyBool field_176243_N = PropertyBool.func_177716_a("south");
    public static final PropertyBool field_176244_O = PropertyBool.func_177716_a("west");
    private final boolean field_150099_b;

    protected BlockPane(Material material, boolean canDrop) {
        super(material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176241_b, false).func_177226_a(field_176242_M, false)
                .func_177226_a(field_176243_N, false).func_177226_a(field_176244_O, false));
        this.field_150099_b = canDrop;
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        state = func_176221_a(state, source, pos);
        return new AxisAlignedBB(state.func_177229_b(field_176244_O) ? 0.0D : 0.4375D, 0.0D, state.func_177229_b(field_176241_b) ? 0.0D : 0.4375D,
                state.func_177229_b(field_176242_M) ? 1.0D : 0.5625D, 1.0D, state.func_177229_b(field_176243_N) ? 1.0D : 0.5625D);
    }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_177226_a(field_176241_b, attaches(world, pos.func_177972_a(EnumFacing.NORTH), EnumFacing.SOUTH))
                .func_177226_a(field_176243_N, attaches(world, pos.func_177972_a(EnumFacing.SOUTH), EnumFacing.NORTH))
                .func_177226_a(field_176244_O, attaches(world, pos.func_177972_a(EnumFacing.WEST), EnumFacing.EAST))
                .func_177226_a(field_176242_M, attaches(world, pos.func_177972_a(EnumFacing.EAST), EnumFacing.WEST));
    }
    private static boolean attaches(IBlockAccess world, BlockPos pos, EnumFacing facing) {
        IBlockState state = world.func_180495_p(pos);
        BlockFaceShape shape = state.func_193401_d(world, pos, facing);
        // Leaves are the only solid-faced block refused here, whereas Minecraft's pane also
        // refuses some others, such as shulker boxes and pistons.
        return shape == BlockFaceShape.SOLID && !(state.func_177230_c() instanceof BlockLeaves) || shape == BlockFaceShape.MIDDLE_POLE_THIN;
    }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public int func_149745_a(java.util.Random random) { return field_150099_b ? 1 : 0; }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT_MIPPED; }
    public int func_176201_c(IBlockState state) { return 0; }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176241_b, field_176242_M, field_176244_O, field_176243_N); }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return face != EnumFacing.UP && face != EnumFacing.DOWN ? BlockFaceShape.MIDDLE_POLE_THIN : BlockFaceShape.CENTER_SMALL;
    }
}
