/*
 * Draws a painting entity in two textured batches. The first is a front quad sized from the
 * entity's pixel dimensions and showing the variant's art. The second holds the back face and four
 * rim faces, all using one shared back texture. The panel is centred on the entity position,
 * turned by the yaw, and lit with a single packed light value. That value is read at the block
 * position derived from the entity's coordinates. The panel is 1/16 block deep.
 */
package com.bratenex.client;

import com.bratenex.entity.EntityModernPainting;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws a Modern Painting: a front quad with the variant texture, sized to the
 * painting, plus back and rim faces using the shared "back" texture.
 */
@SideOnly(Side.CLIENT)
public class RenderModernPainting extends Render<EntityModernPainting> {

    /**
     * Used by the back face and all four rim faces, and also returned from func_110775_a.
     */
    private static final ResourceLocation BACK =
            new ResourceLocation("bratenex", "textures/painting/back.png");

    public RenderModernPainting(RenderManager manager) {
        super(manager);
    }

    @Override
    public void func_76986_a(EntityModernPainting entity, double x, double y, double z, float yaw, float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179114_b(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        // This call is paired with func_179101_C just before the matrix pop at the end, so the
        // state it sets does not leak into later drawing.
        GlStateManager.func_179091_B();

        // Sizes come in pixels, 16 per block. A 32x16 painting gives w 2.0 and h 1.0, so the quad
        // spans x -1..1 and y -0.5..0.5.
        float w = entity.func_82329_d() / 16.0F; // pixels -> blocks
        float h = entity.func_82330_g() / 16.0F;
        // Light is sampled at one block position rather than per face, so a large painting gets
        // one uniform light level.
        int light = lightAt(entity);
        // The packed light holds two 16-bit halves: % 65536 takes the low half and / 65536 the
        // high half. Example: 15728880 = 240*65536 + 240 gives 240 and 240.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, light % 65536, light / 65536);
        // Colour is reset to opaque white so a tint left by earlier drawing does not colour the
        // painting.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buf = tessellator.func_178180_c();
        float x0 = -w / 2.0F, x1 = w / 2.0F;
        float y0 = -h / 2.0F, y1 = h / 2.0F;
        // Front and back lie 1/32 block either side of the origin, which makes the panel 1/16
        // block thick.
        float front = -0.03125F, back = 0.03125F;

        // Front with the variant art (faces the -Z normal).
        func_110776_a(new ResourceLocation("bratenex",
                "textures/painting/" + entity.getVariantName() + ".png"));
        // Mode 7 builds quads from each group of four vertices. Every vertex supplies position,
        // texture coordinate and normal in the order of the chained calls.
        buf.func_181668_a(7, DefaultVertexFormats.field_181710_j);
        // U runs from 0 at x1 to 1 at x0, so the art reads the right way round when seen from the
        // -Z side. V 1 sits at the bottom edge y0.
        buf.func_181662_b(x1, y0, front).func_187315_a(0.0, 1.0).func_181663_c(0.0F, 0.0F, -1.0F).func_181675_d();
        buf.func_181662_b(x0, y0, front).func_187315_a(1.0, 1.0).func_181663_c(0.0F, 0.0F, -1.0F).func_181675_d();
        buf.func_181662_b(x0, y1, front).func_187315_a(1.0, 0.0).func_181663_c(0.0F, 0.0F, -1.0F).func_181675_d();
        buf.func_181662_b(x1, y1, front).func_187315_a(0.0, 0.0).func_181663_c(0.0F, 0.0F, -1.0F).func_181675_d();
        // The buffer must be flushed here, because the back texture is bound next and any vertices
        // still buffered would be drawn with it.
        tessellator.func_78381_a();

        // Back face + side rim, both textured with back.png.
        func_110776_a(BACK);
        buf.func_181668_a(7, DefaultVertexFormats.field_181710_j);
        // The back face's U and V grow with the painting's size in blocks, e.g. 0..2 by 0..1 for a
        // 2x1 painting, rather than stretching one image across the whole face.
        buf.func_181662_b(x1, y1, back).func_187315_a(0.0, 0.0).func_181663_c(0.0F, 0.0F, 1.0F).func_181675_d();
        buf.func_181662_b(x0, y1, back).func_187315_a(w, 0.0).func_181663_c(0.0F, 0.0F, 1.0F).func_181675_d();
        buf.func_181662_b(x0, y0, back).func_187315_a(w, h).func_181663_c(0.0F, 0.0F, 1.0F).func_181675_d();
        buf.func_181662_b(x1, y0, back).func_187315_a(0.0, h).func_181663_c(0.0F, 0.0F, 1.0F).func_181675_d();
        // Each rim face takes a strip from the back texture: w or h long along the edge, and e
        // deep across the panel's thickness.
        float e = 0.0625F; // rim width in texture coordinates
        // The four rim quads follow in order: top (+Y), bottom (-Y), the +X side and the -X side.
        // Each one joins the front and back planes along one edge.
        buf.func_181662_b(x1, y1, front).func_187315_a(0.0, 0.0).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x0, y1, front).func_187315_a(w, 0.0).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x0, y1, back).func_187315_a(w, e).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x1, y1, back).func_187315_a(0.0, e).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x1, y0, back).func_187315_a(0.0, 0.0).func_181663_c(0.0F, -1.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x0, y0, back).func_187315_a(w, 0.0).func_181663_c(0.0F, -1.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x0, y0, front).func_187315_a(w, e).func_181663_c(0.0F, -1.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x1, y0, front).func_187315_a(0.0, e).func_181663_c(0.0F, -1.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x1, y1, back).func_187315_a(0.0, 0.0).func_181663_c(1.0F, 0.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x1, y0, back).func_187315_a(0.0, h).func_181663_c(1.0F, 0.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x1, y0, front).func_187315_a(e, h).func_181663_c(1.0F, 0.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x1, y1, front).func_187315_a(e, 0.0).func_181663_c(1.0F, 0.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x0, y1, front).func_187315_a(0.0, 0.0).func_181663_c(-1.0F, 0.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x0, y0, front).func_187315_a(0.0, h).func_181663_c(-1.0F, 0.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x0, y0, back).func_187315_a(e, h).func_181663_c(-1.0F, 0.0F, 0.0F).func_181675_d();
        buf.func_181662_b(x0, y1, back).func_187315_a(e, 0.0).func_181663_c(-1.0F, 0.0F, 0.0F).func_181675_d();
        // A single draw covers the back face and the whole rim, since all of them use BACK.
        tessellator.func_78381_a();

        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, yaw, partialTicks);
    }

    private static int lightAt(EntityModernPainting entity) {
        BlockPos pos = new BlockPos(MathHelper.func_76128_c(entity.field_70165_t),
                MathHelper.func_76128_c(entity.field_70163_u), MathHelper.func_76128_c(entity.field_70161_v));
        return entity.field_70170_p.func_175626_b(pos, 0);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityModernPainting entity) {
        return BACK; // the faces bind their own textures
    }
}
