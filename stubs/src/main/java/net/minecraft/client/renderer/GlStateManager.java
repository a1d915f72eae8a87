// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer;

/** OpenGL state: nothing is drawn in the stand-in, so every call does nothing. */
public class GlStateManager {
    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179109_b(float x, float y, float z) {}
    public static void func_179137_b(double x, double y, double z) {}
    public static void func_179114_b(float angle, float x, float y, float z) {}
    public static void func_179152_a(float x, float y, float z) {}
    public static void func_179131_c(float red, float green, float blue, float alpha) {}
    public static void func_187432_a(float x, float y, float z) {}
    public static void func_179147_l() {}
    public static void func_179084_k() {}
    public static void func_187401_a(SourceFactor source, DestFactor dest) {}
    public static void func_187428_a(SourceFactor source, DestFactor dest, SourceFactor sourceAlpha, DestFactor destAlpha) {}
    public static void func_179092_a(int func, float ref) {}
    public static void func_179126_j() {}
    public static void func_179097_i() {}
    public static void func_179132_a(boolean flag) {}
    public static void func_179145_e() {}
    public static void func_179140_f() {}
    public static void func_179098_w() {}
    public static void func_179090_x() {}
    public static void func_179089_o() {}
    public static void func_179091_B() {}
    public static void func_179101_C() {}
    public static void func_179142_g() {}
    public static void func_179119_h() {}
    public static void func_187431_e(int color) {}
    public static void func_187417_n() {}
    public static void func_187430_a(FogMode mode) {}

    /**
     * Minecraft's SourceFactor and DestFactor also list the other OpenGL blend factors; this stub
     * keeps only these two each, so code naming any other will not compile against it.
     */
    public enum SourceFactor {
        ONE(1), SRC_ALPHA(770);

        public final int field_187395_p;

        SourceFactor(int factor) { this.field_187395_p = factor; }
    }

    public enum DestFactor {
        ZERO(0), ONE_MINUS_SRC_ALPHA(771);

        public final int field_187345_o;

        DestFactor(int factor) { this.field_187345_o = factor; }
    }

    public enum FogMode {
        LINEAR(9729), EXP(2048), EXP2(2049);

        public final int field_187351_d;

        FogMode(int mode) { this.field_187351_d = mode; }
    }
}
