// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

/** Local difficulty: grows with world time, time spent in the chunk and the moon phase. */
public class DifficultyInstance {
    private final float additional;

    public DifficultyInstance(EnumDifficulty difficulty, long worldTime, long chunkInhabitedTime, float moonPhaseFactor) {
        this.additional = compute(difficulty, worldTime, chunkInhabitedTime, moonPhaseFactor);
    }

    private static float compute(EnumDifficulty d, long worldTime, long inhabited, float moon) {
        if (d == EnumDifficulty.PEACEFUL) return 0.0F;
        boolean hard = d == EnumDifficulty.HARD;
        float base = 0.75F;
        float timeFactor = Math.max(0.0F, Math.min(1.0F, (worldTime - 72000.0F) / 1440000.0F)) * 0.25F;
        base += timeFactor;
        float chunk = Math.max(0.0F, Math.min(1.0F, inhabited / 3600000.0F)) * (hard ? 1.0F : 0.75F);
        chunk += Math.max(0.0F, Math.min(timeFactor, moon * 0.25F));
        if (d == EnumDifficulty.EASY) chunk *= 0.5F;
        base += chunk;
        return d.func_151525_a() * base;
    }

    public float func_180168_b() { return additional; }

    public float func_180170_c() {
        return additional < 2.0F ? 0.0F : additional > 4.0F ? 1.0F : (additional - 2.0F) / 2.0F;
    }
}
