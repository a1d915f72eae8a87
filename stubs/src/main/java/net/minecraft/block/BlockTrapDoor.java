// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * This stub has no neighbour-change handling and no rotation or mirroring. Minecraft's trapdoor
 * opens and closes as redstone power at its position changes, and it turns its facing with the
 * block.
 */
public class BlockTrapDoor extends Block {
    public static final PropertyDirection field_176284_a = BlockHorizontal.field_185512_D;
    public static final PropertyBool field_176283_b = PropertyBool.func_177716_a("open");
    public static final PropertyEnum<DoorHalf> field_176285_M = PropertyEnum.func_177709_a("half", DoorHalf.class);

    /**
     * No creative tab is set here, unlike Minecraft's trapdoor constructor.
     */
    protected BlockTrapDoor(Material material) {
        super(material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176284_a, EnumFacing.NORTH).func_177226_a(field_176283_b, false).func_177226_a(field_176285_M, DoorHalf.BOTTOM));
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        if (state.func_177229_b(field_176283_b)) {
            switch (state.func_177229_b(field_176284_a)) {
                case NORTH: return new AxisAlignedBB(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D);
                case SOUTH: return new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D);
                case WEST: return new AxisAlignedBB(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
                default: return new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D);
            }
        }
        return state.func_177229_b(field_176285_M) == DoorHalf.TOP
                ? new AxisAlignedBB(0.0D, 0.8125D, 0.0D, 1.0D, 1.0D, 1.0D) : new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.1875D, 1.0D);
    }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) { return !world.func_180495_p(pos).func_177229_b(field_176283_b); }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return (face == EnumFacing.UP && state.func_177229_b(field_176285_M) == DoorHalf.TOP
                || face == EnumFacing.DOWN && state.func_177229_b(field_176285_M) == DoorHalf.BOTTOM) && !state.func_177229_b(field_176283_b)
                ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (field_149764_J == Material.field_151573_f) return false;
        state = state.func_177231_a(field_176283_b);
        world.func_180501_a(pos, state, 2);
        func_185731_a(player, world, pos, state.func_177229_b(field_176283_b));
        return true;
    }
    protected void func_185731_a(EntityPlayer player, World world, BlockPos pos, boolean open) {
        int event = field_149764_J == Material.field_151573_f ? (open ? 1037 : 1036) : (open ? 1007 : 1013);
        world.func_180498_a(player, event, pos, 0);
    }
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        IBlockState state = func_176223_P();
        if (facing.func_176740_k().func_176722_c()) {
            state = state.func_177226_a(field_176284_a, facing).func_177226_a(field_176283_b, false)
                    .func_177226_a(field_176285_M, hitY > 0.5F ? DoorHalf.TOP : DoorHalf.BOTTOM);
        } else {
            state = state.func_177226_a(field_176284_a, placer.func_174811_aO().func_176734_d()).func_177226_a(field_176283_b, false)
                    .func_177226_a(field_176285_M, facing == EnumFacing.UP ? DoorHalf.BOTTOM : DoorHalf.TOP);
        }
        if (world.func_175640_z(pos)) state = state.func_177226_a(field_176283_b, true);
        return state;
    }
    public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) { return true; }
    public IBlockState func_176203_a(int meta) {
        EnumFacing facing;
        switch (meta & 3) {
            case 0: facing = EnumFacing.NORTH; break;
            case 1: facing = EnumFacing.SOUTH; break;
            case 2: facing = EnumFacing.WEST; break;
            default: facing = EnumFacing.EAST; break;
        }
        return func_176223_P().func_177226_a(field_176284_a, facing).func_177226_a(field_176283_b, (meta & 4) != 0)
                .func_177226_a(field_176285_M, (meta & 8) == 0 ? DoorHalf.BOTTOM : DoorHalf.TOP);
    }
    public int func_176201_c(IBlockState state) {
        int meta;
        switch (state.func_177229_b(field_176284_a)) {
            case NORTH: meta = 0; break;
            case SOUTH: meta = 1; break;
            case WEST: meta = 2; break;
            default: meta = 3; break;
        }
        if (state.func_177229_b(field_176283_b)) meta |= 4;
        if (state.func_177229_b(field_176285_M) == DoorHalf.TOP) meta |= 8;
        return meta;
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176284_a, field_176283_b, field_176285_M); }
    public static enum DoorHalf implements net.minecraft.util.IStringSerializable {
        TOP("top"), BOTTOM("bottom");
        private final String name;
        DoorHalf(String name) { this.name = name; }
        public String toString() { return name; }
        public String func_176610_l() { return name; }
    }
}
