// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.gui;

/** Drawing helpers; drawing itself does nothing in the stand-in. */
public class Gui {
    public float field_73735_i;

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
    }

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
    }
}
