// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockStairs extends Block {
    public static final PropertyDirection field_176309_a = BlockHorizontal.field_185512_D;
    public static final PropertyEnum<EnumHalf> field_176308_b = PropertyEnum.func_177709_a("half", EnumHalf.class);
    public static final PropertyEnum<EnumShape> field_176310_M = PropertyEnum.func_177709_a("shape", EnumShape.class);
    private final Block field_150149_b;
    private final IBlockState field_150151_M;

    /**
     * No creative tab is set in this stub, whereas Minecraft's stairs constructor assigns one.
     */
    protected BlockStairs(IBlockState modelState) {
        super(modelState.func_177230_c().field_149764_J);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176309_a, EnumFacing.NORTH)
                .func_177226_a(field_176308_b, EnumHalf.BOTTOM).func_177226_a(field_176310_M, EnumShape.STRAIGHT));
        this.field_150149_b = modelState.func_177230_c();
        this.field_150151_M = modelState;
        func_149711_c(field_150149_b.field_149782_v);
        func_149752_b(field_150149_b.field_149781_w / 3.0F);
        func_149672_a(field_150149_b.field_149762_H);
        func_149713_g(255);
    }

    /**
     * Here the step box depends only on facing and half, and the shape property and isActualState
     * are ignored. Minecraft first resolves the actual state and builds quarter and eighth boxes,
     * so corner stairs collide along their real outline.
     */
    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, @Nullable Entity entity, boolean isActualState) {
        boolean top = state.func_177229_b(field_176308_b) == EnumHalf.TOP;
        func_185492_a(pos, entityBox, boxes, top ? new AxisAlignedBB(0, 0.5D, 0, 1, 1, 1) : new AxisAlignedBB(0, 0, 0, 1, 0.5D, 1));
        double y0 = top ? 0.0D : 0.5D, y1 = top ? 0.5D : 1.0D;
        switch (state.func_177229_b(field_176309_a)) {
            case NORTH: func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0, y0, 0.5D, 1, y1, 1)); break;
            case SOUTH: func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0, y0, 0, 1, y1, 0.5D)); break;
            case WEST: func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0.5D, y0, 0, 1, y1, 1)); break;
            default: func_185492_a(pos, entityBox, boxes, new AxisAlignedBB(0, y0, 0, 0.5D, y1, 1)); break;
        }
    }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        state = func_176221_a(state, world, pos);
        if (face.func_176740_k() == EnumFacing.Axis.Y) {
            return (face == EnumFacing.UP) == (state.func_177229_b(field_176308_b) == EnumHalf.TOP) ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
        }
        EnumShape shape = state.func_177229_b(field_176310_M);
        if (shape == EnumShape.OUTER_LEFT || shape == EnumShape.OUTER_RIGHT) return BlockFaceShape.UNDEFINED;
        EnumFacing facing = state.func_177229_b(field_176309_a);
        switch (shape) {
            case INNER_RIGHT: return facing != face && facing != face.func_176735_f() ? BlockFaceShape.UNDEFINED : BlockFaceShape.SOLID;
            case INNER_LEFT: return facing != face && facing != face.func_176746_e() ? BlockFaceShape.UNDEFINED : BlockFaceShape.SOLID;
            default: return facing == face ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
        }
    }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    /**
     * Explosion resistance is the only behaviour this stub passes on to the model block;
     * Minecraft's stairs also forward ticks, clicks, activation, walking and destruction to it.
     */
    public float func_149638_a(Entity exploder) { return field_150149_b.func_149638_a(exploder); }
    public boolean func_185481_k(IBlockState state) { return state.func_177229_b(field_176308_b) == EnumHalf.TOP; }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        IBlockState state = super.func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer)
                .func_177226_a(field_176309_a, placer.func_174811_aO()).func_177226_a(field_176310_M, EnumShape.STRAIGHT);
        return facing != EnumFacing.DOWN && (facing == EnumFacing.UP || hitY <= 0.5D)
                ? state.func_177226_a(field_176308_b, EnumHalf.BOTTOM) : state.func_177226_a(field_176308_b, EnumHalf.TOP);
    }
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176308_b, (meta & 4) > 0 ? EnumHalf.TOP : EnumHalf.BOTTOM)
                .func_177226_a(field_176309_a, EnumFacing.func_82600_a(5 - (meta & 3)));
    }
    public int func_176201_c(IBlockState state) {
        int meta = state.func_177229_b(field_176308_b) == EnumHalf.TOP ? 4 : 0;
        return meta | (5 - state.func_177229_b(field_176309_a).func_176745_a());
    }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_177226_a(field_176310_M, shapeAt(state, world, pos));
    }
    private static boolean isStairs(IBlockState state) { return state.func_177230_c() instanceof BlockStairs; }
    private static EnumShape shapeAt(IBlockState state, IBlockAccess world, BlockPos pos) {
        EnumFacing facing = state.func_177229_b(field_176309_a);
        IBlockState behind = world.func_180495_p(pos.func_177972_a(facing));
        if (isStairs(behind) && behind.func_177229_b(field_176308_b) == state.func_177229_b(field_176308_b)) {
            EnumFacing f = behind.func_177229_b(field_176309_a);
            if (f.func_176740_k() != facing.func_176740_k() && differentStairs(state, world, pos, f.func_176734_d())) {
                return f == facing.func_176735_f() ? EnumShape.OUTER_LEFT : EnumShape.OUTER_RIGHT;
            }
        }
        IBlockState front = world.func_180495_p(pos.func_177972_a(facing.func_176734_d()));
        if (isStairs(front) && front.func_177229_b(field_176308_b) == state.func_177229_b(field_176308_b)) {
            EnumFacing f = front.func_177229_b(field_176309_a);
            if (f.func_176740_k() != facing.func_176740_k() && differentStairs(state, world, pos, f)) {
                return f == facing.func_176735_f() ? EnumShape.INNER_LEFT : EnumShape.INNER_RIGHT;
            }
        }
        return EnumShape.STRAIGHT;
    }
    private static boolean differentStairs(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        IBlockState other = world.func_180495_p(pos.func_177972_a(side));
        return !isStairs(other) || other.func_177229_b(field_176309_a) != state.func_177229_b(field_176309_a)
                || other.func_177229_b(field_176308_b) != state.func_177229_b(field_176308_b);
    }
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        return state.func_177226_a(field_176309_a, rot.func_185831_a(state.func_177229_b(field_176309_a)));
    }
    /**
     * Only the facing is mirrored and the shape is kept as it is, while Minecraft's stairs also
     * swap the left and right corner shapes when mirroring.
     */
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(field_176309_a)));
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176309_a, field_176308_b, field_176310_M); }

    public static enum EnumHalf implements net.minecraft.util.IStringSerializable {
        TOP("top"), BOTTOM("bottom");
        private final String name;
        EnumHalf(String name) { this.name = name; }
        public String toString() { return name; }
        public String func_176610_l() { return name; }
    }

    public static enum EnumShape implements net.minecraft.util.IStringSerializable {
        STRAIGHT("straight"), INNER_LEFT("inner_left"), INNER_RIGHT("inner_right"), OUTER_LEFT("outer_left"), OUTER_RIGHT("outer_right");
        private final String name;
        EnumShape(String name) { this.name = name; }
        public String toString() { return name; }
        public String func_176610_l() { return name; }
    }
}
