// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTPrimitive {
    private final double data;

    public NBTTagDouble(double data) { this.data = data; }

    @Override public byte func_74732_a() { return 6; }

    @Override public NBTTagDouble func_74737_b() { return new NBTTagDouble(data); }

    /**
     * This truncates, where Minecraft floors: -1.5 gives -1 here and -2 in the game.
     */
    @Override public long func_150291_c() { return (long) data; }

    @Override public int func_150287_d() { return (int) Math.floor(data); }

    @Override public byte func_150290_f() { return (byte) (int) Math.floor(data); }

    @Override public double func_150286_g() { return data; }

    @Override public float func_150288_h() { return (float) data; }

    @Override public boolean equals(Object o) { return super.equals(o) && ((NBTTagDouble) o).data == data; }

    @Override public int hashCode() { return super.hashCode() ^ Double.hashCode(data); }

    @Override public String toString() { return String.valueOf(data) + "d"; }
}
