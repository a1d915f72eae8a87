// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    private final long data;

    public NBTTagLong(long data) { this.data = data; }

    @Override public byte func_74732_a() { return 4; }

    @Override public NBTTagLong func_74737_b() { return new NBTTagLong(data); }

    @Override public long func_150291_c() { return (long) data; }

    @Override public int func_150287_d() { return (int) data; }

    @Override public byte func_150290_f() { return (byte) (int) data; }

    @Override public double func_150286_g() { return data; }

    @Override public float func_150288_h() { return data; }

    @Override public boolean equals(Object o) { return super.equals(o) && ((NBTTagLong) o).data == data; }

    @Override public int hashCode() { return super.hashCode() ^ Long.hashCode(data); }

    @Override public String toString() { return String.valueOf(data) + "L"; }
}
