// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77476_b = 33985;

    /** Sets the light map coordinates: no drawing in the stand-in. */
    public static void func_77475_a(int target, float x, float y) {}
}
