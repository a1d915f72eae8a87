// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.storage;

import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldSettings;

/** A world's saved settings: seed, times, weather, difficulty. */
public class WorldInfo {
    private long seed;
    private long totalTime, worldTime;
    private boolean raining, thundering;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;

    public WorldInfo() {}

    /**
     * Keeps only the seed, whereas Minecraft's constructor also copies the game type, terrain type
     * and other settings and stores the name.
     */
    public WorldInfo(WorldSettings settings, String name) { this.seed = settings.func_77160_d(); }

    public long func_76063_b() { return seed; }

    public long func_82573_f() { return totalTime; }

    public void func_82572_b(long time) { this.totalTime = time; }

    public long func_76073_f() { return worldTime; }

    public void func_76068_b(long time) { this.worldTime = time; }

    public boolean func_76059_o() { return raining; }

    public void func_76084_b(boolean raining) { this.raining = raining; }

    public boolean func_76061_m() { return thundering; }

    public void func_76069_a(boolean thundering) { this.thundering = thundering; }

    public EnumDifficulty func_176130_y() { return difficulty; }

    public void func_176144_a(EnumDifficulty difficulty) { this.difficulty = difficulty; }
}
