// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.nbt;

public class NBTTagShort extends NBTPrimitive {
    private final short data;

    public NBTTagShort(short data) { this.data = data; }

    @Override public byte func_74732_a() { return 2; }

    @Override public NBTTagShort func_74737_b() { return new NBTTagShort(data); }

    @Override public long func_150291_c() { return (long) data; }

    @Override public int func_150287_d() { return data; }

    @Override public byte func_150290_f() { return (byte) data; }

    @Override public double func_150286_g() { return data; }

    @Override public float func_150288_h() { return data; }

    @Override public boolean equals(Object o) { return super.equals(o) && ((NBTTagShort) o).data == data; }

    @Override public int hashCode() { return super.hashCode() ^ data; }

    @Override public String toString() { return String.valueOf(data) + "s"; }
}
