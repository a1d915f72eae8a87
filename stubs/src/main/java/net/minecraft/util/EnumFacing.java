// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3i;

public enum EnumFacing implements IStringSerializable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    private static final EnumFacing[] VALUES = values();
    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i directionVec;

    EnumFacing(int index, int opposite, int horizontalIndex, String name, AxisDirection dir, Axis axis, Vec3i vec) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axisDirection = dir;
        this.axis = axis;
        this.directionVec = vec;
    }

    public int func_176745_a() { return index; }

    public int func_176736_b() { return horizontalIndex; }

    public AxisDirection func_176743_c() { return axisDirection; }

    public EnumFacing func_176734_d() { return func_82600_a(opposite); }

    /** Clockwise around Y, seen from above (north to east). */
    public EnumFacing func_176746_e() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Cannot rotate " + this + " around Y");
        }
    }

    public EnumFacing func_176735_f() {
        switch (this) {
            case NORTH: return WEST;
            case WEST: return SOUTH;
            case SOUTH: return EAST;
            case EAST: return NORTH;
            default: throw new IllegalStateException("Cannot rotate " + this + " around Y");
        }
    }

    public int func_82601_c() { return directionVec.func_177958_n(); }

    public int func_96559_d() { return directionVec.func_177956_o(); }

    public int func_82599_e() { return directionVec.func_177952_p(); }

    public Axis func_176740_k() { return axis; }

    public float func_185119_l() { return (float) ((horizontalIndex & 3) * 90); }

    @Override public String func_176610_l() { return name; }

    @Override public String toString() { return name; }

    public static EnumFacing func_82600_a(int index) { return VALUES[Math.abs(index % VALUES.length)]; }

    public static EnumFacing func_176731_b(int horizontalIndex) {
        return field_176754_o[Math.abs(horizontalIndex % field_176754_o.length)];
    }

    public static EnumFacing func_176733_a(double angle) { return func_176731_b(MathHelper.func_76128_c(angle / 90.0D + 0.5D) & 3); }

    public static EnumFacing func_176741_a(Random rand) { return VALUES[rand.nextInt(VALUES.length)]; }

    /** The facing whose direction is closest to the given vector. */
    public static EnumFacing func_176737_a(float x, float y, float z) {
        EnumFacing best = NORTH;
        float max = Float.MIN_VALUE;
        for (EnumFacing f : VALUES) {
            float d = x * f.directionVec.func_177958_n() + y * f.directionVec.func_177956_o() + z * f.directionVec.func_177952_p();
            if (d > max) { max = d; best = f; }
        }
        return best;
    }

    public static EnumFacing func_181076_a(AxisDirection dir, Axis axis) {
        for (EnumFacing f : VALUES) {
            if (f.axisDirection == dir && f.axis == axis) return f;
        }
        throw new IllegalArgumentException("No such direction: " + dir + " " + axis);
    }

    /** Facing of a placed block toward the placer: vertical when the placer is nearly above/below, else its horizontal facing reversed. */
    public static EnumFacing func_190914_a(BlockPos pos, EntityLivingBase placer) {
        if (Math.abs(placer.field_70165_t - (pos.func_177958_n() + 0.5F)) < 2.0D
                && Math.abs(placer.field_70161_v - (pos.func_177952_p() + 0.5F)) < 2.0D) {
            double eyeY = placer.field_70163_u + placer.func_70047_e();
            if (eyeY - pos.func_177956_o() > 2.0D) return UP;
            if (pos.func_177956_o() - eyeY > 0.0D) return DOWN;
        }
        return placer.func_174811_aO().func_176734_d();
    }

    public enum Axis implements com.google.common.base.Predicate<EnumFacing>, IStringSerializable {
        X("x", Plane.HORIZONTAL), Y("y", Plane.VERTICAL), Z("z", Plane.HORIZONTAL);

        private final String name;
        private final Plane plane;

        Axis(String name, Plane plane) {
            this.name = name;
            this.plane = plane;
        }

        public boolean func_176720_b() { return plane == Plane.VERTICAL; }

        public boolean func_176722_c() { return plane == Plane.HORIZONTAL; }

        

        @Override public boolean apply(EnumFacing facing) { return facing != null && facing.func_176740_k() == this; }

        @Override public String func_176610_l() { return name; }

        @Override public String toString() { return name; }
    }

    /**
     * Unlike Minecraft's, these constants carry no +1/-1 offset or description text, and their
     * toString gives the constant name rather than that text.
     */
    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }

    public enum Plane implements com.google.common.base.Predicate<EnumFacing>, Iterable<EnumFacing> {
        HORIZONTAL, VERTICAL;

        public EnumFacing[] func_179516_a() {
            return this == HORIZONTAL ? new EnumFacing[] {NORTH, EAST, SOUTH, WEST} : new EnumFacing[] {UP, DOWN};
        }

        public EnumFacing func_179518_a(Random rand) {
            EnumFacing[] all = func_179516_a();
            return all[rand.nextInt(all.length)];
        }

        @Override public boolean apply(EnumFacing facing) { return facing != null && facing.func_176740_k().plane == this; }

        @Override public Iterator<EnumFacing> iterator() { return java.util.Arrays.asList(func_179516_a()).iterator(); }
    }
}
