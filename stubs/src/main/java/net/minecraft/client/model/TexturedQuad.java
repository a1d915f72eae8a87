// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.model;

import net.minecraft.client.renderer.BufferBuilder;

/** Four textured vertices. */
public class TexturedQuad {
    public PositionTextureVertex[] field_78239_a;

    public TexturedQuad(PositionTextureVertex[] vertices) {
        this.field_78239_a = vertices;
    }

    /** Sets the vertices' texture coordinates from the rectangle (u1, v1)-(u2, v2) of a texture of the given size. */
    public TexturedQuad(PositionTextureVertex[] vertices, int u1, int v1, int u2, int v2, float textureWidth, float textureHeight) {
        this(vertices);
        vertices[0] = vertices[0].func_78240_a(u2 / textureWidth, v1 / textureHeight);
        vertices[1] = vertices[1].func_78240_a(u1 / textureWidth, v1 / textureHeight);
        vertices[2] = vertices[2].func_78240_a(u1 / textureWidth, v2 / textureHeight);
        vertices[3] = vertices[3].func_78240_a(u2 / textureWidth, v2 / textureHeight);
    }

    /** Reverses the vertex order, turning the face around. */
    public void func_78235_a() {
        PositionTextureVertex[] flipped = new PositionTextureVertex[field_78239_a.length];
        for (int i = 0; i < field_78239_a.length; ++i) flipped[i] = field_78239_a[field_78239_a.length - i - 1];
        this.field_78239_a = flipped;
    }

    /** Draws the quad: nothing in the stand-in. */
    public void func_178765_a(BufferBuilder buffer, float scale) {
    }
}
