// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.block.model;

/** A face's texture rectangle (u1, v1, u2, v2 in 0..16) and its rotation. */
public class BlockFaceUV {
    public float[] field_178351_a;
    public final int field_178350_b;

    public BlockFaceUV(float[] uvs, int rotation) {
        this.field_178351_a = uvs;
        this.field_178350_b = rotation;
    }
}
