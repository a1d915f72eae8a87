// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

/** Grass colour from temperature and humidity; a smooth blend stands in for the colour map texture. */
public class ColorizerGrass {
    private static final int HOT_DRY = 0xBFB755, COLD = 0x80B497, HOT_WET = 0x47CD33;

    public static int func_77480_a(double temperature, double humidity) {
        double t = Math.max(0, Math.min(1, temperature));
        double h = Math.max(0, Math.min(1, humidity)) * t;
        double wCold = 1 - t, wWet = h, wDry = Math.max(0, t - h);
        double sum = wCold + wWet + wDry;
        int r = (int) ((wCold * (COLD >> 16 & 255) + wWet * (HOT_WET >> 16 & 255) + wDry * (HOT_DRY >> 16 & 255)) / sum);
        int g = (int) ((wCold * (COLD >> 8 & 255) + wWet * (HOT_WET >> 8 & 255) + wDry * (HOT_DRY >> 8 & 255)) / sum);
        int b = (int) ((wCold * (COLD & 255) + wWet * (HOT_WET & 255) + wDry * (HOT_DRY & 255)) / sum);
        return r << 16 | g << 8 | b;
    }
}
