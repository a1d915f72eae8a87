// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

/** What a dimension is like: sky, time of day, water, id. */
public class WorldProvider {
    private World world;
    protected final DimensionType type;

    protected WorldProvider(DimensionType type) { this.type = type; }

    public static WorldProvider create(DimensionType type) { return new WorldProvider(type); }

    public final void func_76558_a(World world) { this.world = world; }

    public int getDimension() { return type.func_186068_a(); }

    public boolean func_76569_d() { return type == DimensionType.OVERWORLD; }

    /** True where water boils away (the Nether). */
    public boolean func_177500_n() { return type == DimensionType.NETHER; }

    public boolean func_191066_m() { return type == DimensionType.OVERWORLD; }

    /** Sun angle in turns: 0 at noon (time 6000), 0.5 at midnight. */
    public float func_76563_a(long worldTime, float partialTicks) {
        if (type != DimensionType.OVERWORLD) return 0.5F;
        int t = (int) (worldTime % 24000L);
        float f = ((float) t + partialTicks) / 24000.0F - 0.25F;
        if (f < 0.0F) ++f;
        if (f > 1.0F) --f;
        float eased = 1.0F - (float) ((Math.cos(f * Math.PI) + 1.0D) / 2.0D);
        return f + (eased - f) / 3.0F;
    }

    public int func_76559_b(long worldTime) { return (int) (worldTime / 24000L % 8L + 8L) % 8; }

    public boolean isDaytime() { return world.func_72967_a(1.0F) < 4; }
}
