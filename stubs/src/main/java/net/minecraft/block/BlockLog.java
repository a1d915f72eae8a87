// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockLog extends BlockRotatedPillar {
    public static final PropertyEnum<EnumAxis> field_176299_a = PropertyEnum.func_177709_a("axis", EnumAxis.class);

    public BlockLog() {
        super(Material.field_151575_d);
        func_149711_c(2.0F);
        func_149672_a(SoundType.field_185848_a);
    }

    /**
     * This stub marks leaves out to five blocks and skips any loaded-area check, whereas
     * Minecraft's BlockLog marks them only out to four blocks, and only when the area out to five
     * is loaded.
     */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        for (BlockPos p : BlockPos.func_177980_a(pos.func_177982_a(-5, -5, -5), pos.func_177982_a(5, 5, 5))) {
            IBlockState s = world.func_180495_p(p);
            if (s.func_177230_c().isLeaves(s, world, p)) s.func_177230_c().beginLeavesDecay(s, world, p);
        }
    }
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176203_a(meta).func_177226_a(field_176299_a, EnumAxis.func_176870_a(facing.func_176740_k()));
    }
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        if (rot == Rotation.COUNTERCLOCKWISE_90 || rot == Rotation.CLOCKWISE_90) {
            EnumAxis axis = state.func_177229_b(field_176299_a);
            if (axis == EnumAxis.X) return state.func_177226_a(field_176299_a, EnumAxis.Z);
            if (axis == EnumAxis.Z) return state.func_177226_a(field_176299_a, EnumAxis.X);
        }
        return state;
    }
    public boolean canSustainLeaves(IBlockState state, IBlockAccess world, BlockPos pos) { return true; }
    public boolean isWood(IBlockAccess world, BlockPos pos) { return true; }

    /** Axis bits of the log meta (4 = x, 8 = z, 12 = bark all round). */
    static EnumAxis axisOf(int meta) {
        switch (meta & 12) {
            case 0: return EnumAxis.Y;
            case 4: return EnumAxis.X;
            case 8: return EnumAxis.Z;
            default: return EnumAxis.NONE;
        }
    }
    static int axisMeta(EnumAxis axis) { return axis == EnumAxis.X ? 4 : axis == EnumAxis.Z ? 8 : axis == EnumAxis.NONE ? 12 : 0; }

    public static enum EnumAxis implements net.minecraft.util.IStringSerializable {
        X("x"), Y("y"), Z("z"), NONE("none");
        private final String name;
        EnumAxis(String name) { this.name = name; }
        public String toString() { return name; }
        public static EnumAxis func_176870_a(EnumFacing.Axis axis) {
            switch (axis) {
                case X: return X;
                case Y: return Y;
                case Z: return Z;
                default: return NONE;
            }
        }
        public String func_176610_l() { return name; }
    }
}
