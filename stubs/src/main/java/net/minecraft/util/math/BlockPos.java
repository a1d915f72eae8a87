// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util.math;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    // 26 bits for x and z, 12 for y, as the host packs positions into a long.
    private static final int XZ_BITS = 26, Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1L, Y_MASK = (1L << Y_BITS) - 1L;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(double x, double y, double z) { super(x, y, z); }

    public BlockPos(Entity entity) { this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v); }

    public BlockPos(Vec3d v) { this(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public BlockPos(Vec3i v) { this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }

    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    public BlockPos func_177984_a() { return func_177981_b(1); }

    public BlockPos func_177981_b(int n) { return func_177967_a(EnumFacing.UP, n); }

    public BlockPos func_177977_b() { return func_177979_c(1); }

    public BlockPos func_177979_c(int n) { return func_177967_a(EnumFacing.DOWN, n); }

    public BlockPos func_177968_d() { return func_177967_a(EnumFacing.SOUTH, 1); }

    public BlockPos func_177974_f() { return func_177967_a(EnumFacing.EAST, 1); }

    public BlockPos func_177972_a(EnumFacing facing) { return func_177967_a(facing, 1); }

    public BlockPos func_177967_a(EnumFacing facing, int n) {
        if (n == 0) return this;
        return new BlockPos(func_177958_n() + facing.func_82601_c() * n, func_177956_o() + facing.func_96559_d() * n,
                func_177952_p() + facing.func_82599_e() * n);
    }

    public long func_177986_g() {
        return ((long) func_177958_n() & XZ_MASK) << (Y_BITS + XZ_BITS) | ((long) func_177956_o() & Y_MASK) << XZ_BITS
                | ((long) func_177952_p() & XZ_MASK);
    }

    public static BlockPos func_177969_a(long packed) {
        int x = (int) (packed << (64 - XZ_BITS - Y_BITS - XZ_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - Y_BITS));
        int z = (int) (packed << (64 - XZ_BITS) >> (64 - XZ_BITS));
        return new BlockPos(x, y, z);
    }

    public BlockPos func_185334_h() { return this; }

    /** Every position in the box spanned by the two corners (inclusive), each a fresh BlockPos. */
    public static Iterable<BlockPos> func_177980_a(BlockPos from, BlockPos to) {
        final Iterable<MutableBlockPos> inner = func_177975_b(from, to);
        return () -> {
            final Iterator<MutableBlockPos> it = inner.iterator();
            return new Iterator<BlockPos>() {
                @Override public boolean hasNext() { return it.hasNext(); }
                @Override public BlockPos next() { return it.next().func_185334_h(); }
            };
        };
    }

    /** Every position in the box spanned by the two corners (inclusive), one reused mutable position. */
    public static Iterable<MutableBlockPos> func_177975_b(BlockPos from, BlockPos to) {
        final int x0 = Math.min(from.func_177958_n(), to.func_177958_n()), x1 = Math.max(from.func_177958_n(), to.func_177958_n());
        final int y0 = Math.min(from.func_177956_o(), to.func_177956_o()), y1 = Math.max(from.func_177956_o(), to.func_177956_o());
        final int z0 = Math.min(from.func_177952_p(), to.func_177952_p()), z1 = Math.max(from.func_177952_p(), to.func_177952_p());
        return () -> new Iterator<MutableBlockPos>() {
            private MutableBlockPos cur;

            @Override public boolean hasNext() {
                return cur == null || cur.x != x1 || cur.y != y1 || cur.z != z1;
            }

            @Override public MutableBlockPos next() {
                if (!hasNext()) throw new NoSuchElementException();
                if (cur == null) { cur = new MutableBlockPos(x0, y0, z0); return cur; }
                if (cur.x < x1) cur.x++;
                else if (cur.y < y1) { cur.x = x0; cur.y++; }
                else { cur.x = x0; cur.y = y0; cur.z++; }
                return cur;
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        protected int x;
        protected int y;
        protected int z;

        public MutableBlockPos(int x, int y, int z) {
            super(0, 0, 0);
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override public int func_177958_n() { return x; }

        @Override public int func_177956_o() { return y; }

        @Override public int func_177952_p() { return z; }

        @Override public BlockPos func_185334_h() { return new BlockPos(this); }
    }
}
