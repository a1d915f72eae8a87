// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The GUI size: the display divided by the largest scale that keeps at least 320x240. */
public class ScaledResolution {
    private final double width;
    private final double height;

    public ScaledResolution(Minecraft mc) {
        int w = mc.field_71443_c, h = mc.field_71440_d, scale = 1;
        while (w / (scale + 1) >= 320 && h / (scale + 1) >= 240) ++scale;
        this.width = (double) w / scale;
        this.height = (double) h / scale;
    }

    public int func_78326_a() { return (int) Math.ceil(width); }

    public int func_78328_b() { return (int) Math.ceil(height); }

    public double func_78327_c() { return width; }

    public double func_78324_d() { return height; }
}
