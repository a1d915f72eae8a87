// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.model;

import net.minecraft.client.renderer.BufferBuilder;

/** A box of a model part, by its two corners (grown by delta). */
public class ModelBox {
    public final float field_78252_a;
    public final float field_78250_b;
    public final float field_78251_c;
    public final float field_78248_d;
    public final float field_78249_e;
    public final float field_78246_f;
    public String field_78247_g;

    public ModelBox(ModelRenderer renderer, int u, int v, float x, float y, float z, int width, int height, int depth, float delta) {
        this(renderer, u, v, x, y, z, width, height, depth, delta, renderer.field_78809_i);
    }

    public ModelBox(ModelRenderer renderer, int u, int v, float x, float y, float z, int width, int height, int depth, float delta, boolean mirror) {
        this.field_78252_a = x - delta;
        this.field_78250_b = y - delta;
        this.field_78251_c = z - delta;
        this.field_78248_d = x + width + delta;
        this.field_78249_e = y + height + delta;
        this.field_78246_f = z + depth + delta;
    }

    /** Draws the box: nothing in the stand-in. */
    public void func_178780_a(BufferBuilder buffer, float scale) {
    }
}
