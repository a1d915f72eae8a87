// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util.math;

import java.util.Random;

public class MathHelper {
    private MathHelper() {}

    /**
     * Uses the exact Math.sin (and Math.cos below), while Minecraft reads a 65536-entry lookup
     * table, so its results differ slightly.
     */
    public static float func_76126_a(float a) { return (float) Math.sin(a); }

    public static float func_76134_b(float a) { return (float) Math.cos(a); }

    public static float func_76133_a(double v) { return (float) Math.sqrt(v); }

    public static int func_76141_d(float v) { return (int) Math.floor(v); }

    public static int func_76128_c(double v) { return (int) Math.floor(v); }

    public static int func_76123_f(float v) { return (int) Math.ceil(v); }

    public static int func_76143_f(double v) { return (int) Math.ceil(v); }

    public static int func_76125_a(int v, int min, int max) { return v < min ? min : (v > max ? max : v); }

    public static float func_76131_a(float v, float min, float max) { return v < min ? min : (v > max ? max : v); }

    public static double func_151237_a(double v, double min, double max) { return v < min ? min : (v > max ? max : v); }

    public static float func_76142_g(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static int func_76136_a(Random rand, int min, int max) { return min >= max ? min : rand.nextInt(max - min + 1) + min; }

    /**
     * Uses the exact Math.atan2, while Minecraft's version approximates with a lookup table.
     */
    public static double func_181159_b(double y, double x) { return Math.atan2(y, x); }

    public static float func_188207_b(float a, float b) { return ((a % b) + b) % b; }

    public static double func_191273_b(double a, double b) { return ((a % b) + b) % b; }
}
