// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.block.model;

import javax.annotation.Nullable;

import org.lwjgl.util.vector.Vector3f;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;

/** Bakes a box face into a quad: the four corners of the face (in blocks) with the sprite's UVs. */
public class FaceBakery {
    /**
     * Here the model rotation, the element rotation, the uvLocked flag and the face's UV rotation
     * are all ignored and only the box corners are baked, unlike Minecraft, which applies them to
     * the positions and UVs.
     */
    public BakedQuad func_178414_a(Vector3f from, Vector3f to, BlockPartFace face, TextureAtlasSprite sprite, EnumFacing facing,
            ModelRotation rotation, @Nullable BlockPartRotation partRotation, boolean uvLocked, boolean shade) {
        float x0 = from.x / 16, y0 = from.y / 16, z0 = from.z / 16, x1 = to.x / 16, y1 = to.y / 16, z1 = to.z / 16;
        float[][] corners;
        switch (facing) {
            case DOWN: corners = new float[][] {{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}}; break;
            case UP: corners = new float[][] {{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}}; break;
            case NORTH: corners = new float[][] {{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}}; break;
            case SOUTH: corners = new float[][] {{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}}; break;
            case WEST: corners = new float[][] {{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}}; break;
            default: corners = new float[][] {{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}}; break;
        }
        float[] uv = face.field_178243_e.field_178351_a;
        float[][] uvs = {{uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}, {uv[2], uv[1]}};
        int[] data = new int[28];
        for (int i = 0; i < 4; i++) {
            data[i * 7] = Float.floatToRawIntBits(corners[i][0]);
            data[i * 7 + 1] = Float.floatToRawIntBits(corners[i][1]);
            data[i * 7 + 2] = Float.floatToRawIntBits(corners[i][2]);
            data[i * 7 + 3] = -1;
            data[i * 7 + 4] = Float.floatToRawIntBits(sprite == null ? uvs[i][0] / 16 : sprite.func_94214_a(uvs[i][0]));
            data[i * 7 + 5] = Float.floatToRawIntBits(sprite == null ? uvs[i][1] / 16 : sprite.func_94207_b(uvs[i][1]));
        }
        return new BakedQuad(data, face.field_178245_c, facing, sprite, shade, DefaultVertexFormats.field_176600_a);
    }
}
