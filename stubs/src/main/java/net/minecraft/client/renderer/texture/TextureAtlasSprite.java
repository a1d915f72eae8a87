// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.texture;

/** A named sprite of a texture atlas; the stand-in's sprites cover the whole 0..1 UV range. */
public class TextureAtlasSprite {
    private final String field_110984_i;
    protected float field_110979_l = 0.0F;
    protected float field_110980_m = 1.0F;
    protected float field_110977_n = 0.0F;
    protected float field_110978_o = 1.0F;

    protected TextureAtlasSprite(String name) {
        this.field_110984_i = name;
    }

    public String func_94215_i() {
        return field_110984_i;
    }

    /** The atlas U of a U in 0..16 across the sprite. */
    public float func_94214_a(double u) {
        return field_110979_l + (field_110980_m - field_110979_l) * (float) u / 16.0F;
    }

    public float func_94207_b(double v) {
        return field_110977_n + (field_110978_o - field_110977_n) * (float) v / 16.0F;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{" + field_110984_i + "}";
    }
}
