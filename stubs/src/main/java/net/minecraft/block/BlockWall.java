// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockWall extends Block {
    public static final PropertyBool field_176256_a = PropertyBool.func_177716_a("up");
    public static final PropertyBool field_176254_b = PropertyBool.func_177716_a("north");
    public static final PropertyBool field_176257_M = PropertyBool.func_177716_a("east");
    public static final PropertyBool field_176258_N = PropertyBool.func_177716_a("south");
    public static final PropertyBool field_176259_O = PropertyBool.func_177716_a("west");
    public static final PropertyEnum<EnumType> field_176255_P = PropertyEnum.func_177709_a("variant", EnumType.class);

    /**
     * No creative tab is set here, unlike Minecraft's wall constructor.
     */
    public BlockWall(Block modelBlock) {
        super(modelBlock.field_149764_J);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176256_a, false).func_177226_a(field_176254_b, false)
                .func_177226_a(field_176257_M, false).func_177226_a(field_176258_N, false).func_177226_a(field_176259_O, false)
                .func_177226_a(field_176255_P, EnumType.NORMAL));
        func_149711_c(modelBlock.field_149782_v);
        func_149752_b(modelBlock.field_149781_w / 3.0F);
        func_149672_a(modelBlock.field_149762_H);
    }

    /**
     * Every box here uses a quarter-block inset and full height. Minecraft gives a wall joined
     * only north–south or only east–west a narrower, lower box.
     */
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        state = func_176221_a(state, source, pos);
        return new AxisAlignedBB(state.func_177229_b(field_176259_O) ? 0.0D : 0.25D, 0.0D, state.func_177229_b(field_176254_b) ? 0.0D : 0.25D,
                state.func_177229_b(field_176257_M) ? 1.0D : 0.75D, 1.0D, state.func_177229_b(field_176258_N) ? 1.0D : 0.75D);
    }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        AxisAlignedBB box = func_185496_a(state, world, pos);
        return new AxisAlignedBB(box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, 1.5D, box.field_72334_f);
    }
    public boolean func_149686_d(IBlockState state) { return false; }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) { return false; }
    private boolean connects(IBlockAccess world, BlockPos pos, EnumFacing facing) {
        IBlockState state = world.func_180495_p(pos);
        BlockFaceShape shape = state.func_193401_d(world, pos, facing);
        Block block = state.func_177230_c();
        // Only leaves are kept from joining on a solid face in this stub. Minecraft excludes a
        // longer list of blocks, among them glass, ice, pumpkins and barriers.
        return shape == BlockFaceShape.MIDDLE_POLE_THICK || shape == BlockFaceShape.MIDDLE_POLE && block instanceof BlockFenceGate
                || shape == BlockFaceShape.SOLID && !(block instanceof BlockLeaves);
    }
    public int func_180651_a(IBlockState state) { return state.func_177229_b(field_176255_P).ordinal(); }
    /**
     * Masking to the low bit maps meta 3 to MOSSY, whereas Minecraft's variant lookup turns any
     * meta beyond the known variants into NORMAL.
     */
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176255_P, EnumType.values()[(meta & 1)]); }
    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176255_P).ordinal(); }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        boolean n = connects(world, pos.func_177972_a(EnumFacing.NORTH), EnumFacing.SOUTH);
        boolean e = connects(world, pos.func_177972_a(EnumFacing.EAST), EnumFacing.WEST);
        boolean s = connects(world, pos.func_177972_a(EnumFacing.SOUTH), EnumFacing.NORTH);
        boolean w = connects(world, pos.func_177972_a(EnumFacing.WEST), EnumFacing.EAST);
        boolean straight = n && !e && s && !w || !n && e && !s && w;
        return state.func_177226_a(field_176256_a, !straight || !world.func_175623_d(pos.func_177984_a()))
                .func_177226_a(field_176254_b, n).func_177226_a(field_176257_M, e).func_177226_a(field_176258_N, s).func_177226_a(field_176259_O, w);
    }
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176256_a, field_176254_b, field_176257_M, field_176259_O, field_176258_N, field_176255_P);
    }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return face != EnumFacing.UP && face != EnumFacing.DOWN ? BlockFaceShape.MIDDLE_POLE_THICK : BlockFaceShape.CENTER_BIG;
    }

    public static enum EnumType implements net.minecraft.util.IStringSerializable {
        NORMAL("cobblestone"), MOSSY("mossy_cobblestone");
        private final String name;
        EnumType(String name) { this.name = name; }
        public String toString() { return name; }
        public String func_176610_l() { return name; }
    }
}
