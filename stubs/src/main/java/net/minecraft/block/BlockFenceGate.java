// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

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
 * A gate that opens and closes on its facing axis. Unlike the game's gate, it has no
 * neighbour-change handler, so redstone never opens or closes a gate once placed: open and powered
 * follow power only at placement, and after that only right-clicking toggles it. It also lacks the
 * game's check that the block below is solid before placing.
 */
public class BlockFenceGate extends BlockHorizontal {
    public static final PropertyBool field_176466_a = PropertyBool.func_177716_a("open");
    public static final PropertyBool field_176465_b = PropertyBool.func_177716_a("powered");
    public static final PropertyBool field_176467_M = PropertyBool.func_177716_a("in_wall");

    public BlockFenceGate(BlockPlanks.EnumType type) {
        super(Material.field_151575_d, type.func_181070_c());
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176466_a, false).func_177226_a(field_176465_b, false).func_177226_a(field_176467_M, false));
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        state = func_176221_a(state, source, pos);
        double h = state.func_177229_b(field_176467_M) ? 0.8125D : 1.0D;
        return state.func_177229_b(field_185512_D).func_176740_k() == EnumFacing.Axis.X
                ? new AxisAlignedBB(0.375D, 0.0D, 0.0D, 0.625D, h, 1.0D) : new AxisAlignedBB(0.0D, 0.0D, 0.375D, 1.0D, h, 0.625D);
    }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state.func_177229_b(field_176466_a)) return field_185506_k;
        return state.func_177229_b(field_185512_D).func_176740_k() == EnumFacing.Axis.Z
                ? new AxisAlignedBB(0.0D, 0.0D, 0.375D, 1.0D, 1.5D, 0.625D) : new AxisAlignedBB(0.375D, 0.0D, 0.0D, 0.625D, 1.5D, 1.0D);
    }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        EnumFacing.Axis axis = state.func_177229_b(field_185512_D).func_176740_k();
        boolean inWall = axis == EnumFacing.Axis.Z && (isWall(world, pos.func_177972_a(EnumFacing.WEST)) || isWall(world, pos.func_177972_a(EnumFacing.EAST)))
                || axis == EnumFacing.Axis.X && (isWall(world, pos.func_177972_a(EnumFacing.NORTH)) || isWall(world, pos.func_177972_a(EnumFacing.SOUTH)));
        return state.func_177226_a(field_176467_M, inWall);
    }
    private static boolean isWall(IBlockAccess world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c() instanceof BlockWall; }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) { return world.func_180495_p(pos).func_177229_b(field_176466_a); }
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        boolean powered = world.func_175640_z(pos);
        return func_176223_P().func_177226_a(field_185512_D, placer.func_174811_aO()).func_177226_a(field_176466_a, powered)
                .func_177226_a(field_176465_b, powered).func_177226_a(field_176467_M, false);
    }
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (state.func_177229_b(field_176466_a)) {
            state = state.func_177226_a(field_176466_a, false);
        } else {
            EnumFacing look = player.func_174811_aO();
            if (state.func_177229_b(field_185512_D) == look.func_176734_d()) state = state.func_177226_a(field_185512_D, look);
            state = state.func_177226_a(field_176466_a, true);
        }
        world.func_180501_a(pos, state, 10);
        world.func_180498_a(player, state.func_177229_b(field_176466_a) ? 1008 : 1014, pos, 0);
        return true;
    }
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_185512_D, EnumFacing.func_176731_b(meta)).func_177226_a(field_176466_a, (meta & 4) != 0)
                .func_177226_a(field_176465_b, (meta & 8) != 0);
    }
    public int func_176201_c(IBlockState state) {
        int meta = state.func_177229_b(field_185512_D).func_176736_b();
        if (state.func_177229_b(field_176465_b)) meta |= 8;
        if (state.func_177229_b(field_176466_a)) meta |= 4;
        return meta;
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_185512_D, field_176466_a, field_176465_b, field_176467_M); }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        if (face == EnumFacing.UP || face == EnumFacing.DOWN) return BlockFaceShape.UNDEFINED;
        return state.func_177229_b(field_185512_D).func_176740_k() == face.func_176746_e().func_176740_k() ? BlockFaceShape.MIDDLE_POLE : BlockFaceShape.UNDEFINED;
    }
}
