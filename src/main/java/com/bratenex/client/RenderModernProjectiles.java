/*
 * Draws the thrown trident entity with a small model built in code. The model has one pole part
 * that carries the base and three prong parts as children, so drawing the pole draws them all. The
 * render method resets the colour and turns the model to the entity's interpolated yaw and pitch.
 * It then draws through ModelTrident.render, pops the matrix, and hands over to the base class.
 */
package com.bratenex.client;

import com.bratenex.entity.EntityThrownTrident;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** Renders {@link EntityThrownTrident} with the trident model. */
public class RenderModernProjectiles extends Render<EntityThrownTrident> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bratenex", "textures/entity/trident.png");

    /**
     * One model instance serves every trident this renderer draws; it holds no per-entity pose.
     */
    private final ModelTrident model = new ModelTrident();

    public RenderModernProjectiles(RenderManager manager) {
        super(manager);
    }

    @Override
    public void func_76986_a(EntityThrownTrident entity, double x, double y, double z, float yaw, float partialTicks) {
        func_180548_c(entity);
        // Colour is reset to opaque white so a tint from earlier drawing does not carry over to
        // the trident.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179140_f();
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        // Each angle is interpolated between two stored values by partialTicks, e.g. 10 and 20 at
        // 0.5 give 15. The yaw is then offset by -90 degrees about Y and the pitch by +90 degrees
        // about Z, which lines the pole up with those angles.
        GlStateManager.func_179114_b(entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks + 90.0F, 0.0F, 0.0F, 1.0F);
        this.model.render();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, yaw, partialTicks);
    }

    @Override
    @Nullable
    protected ResourceLocation func_110775_a(EntityThrownTrident entity) {
        return TEXTURE;
    }

    /** Trident model: a pole with a base and three prongs. */
    static class ModelTrident extends ModelBase {
        private final ModelRenderer pole;

        ModelTrident() {
            // The texture is 32 by 32 texels, and the offsets given to each part below index into
            // it.
            this.field_78090_t = 32;
            this.field_78089_u = 32;
            this.pole = new ModelRenderer(this, 0, 6);
            // The pole occupies y 2 to 27. The base fills y 0 to 2 and the prongs rise to y -3 or
            // -4. All of them are added as children, so they follow the pole's transform.
            this.pole.func_78790_a(-0.5F, 2.0F, -0.5F, 1, 25, 1, 0.0F);
            ModelRenderer base = new ModelRenderer(this, 4, 0);
            base.func_78789_a(-1.5F, 0.0F, -0.5F, 3, 2, 1);
            this.pole.func_78792_a(base);
            ModelRenderer left = new ModelRenderer(this, 4, 3);
            left.func_78789_a(-2.5F, -3.0F, -0.5F, 1, 4, 1);
            this.pole.func_78792_a(left);
            ModelRenderer middle = new ModelRenderer(this, 0, 0);
            middle.func_78790_a(-0.5F, -4.0F, -0.5F, 1, 4, 1, 0.0F);
            this.pole.func_78792_a(middle);
            ModelRenderer right = new ModelRenderer(this, 4, 3);
            // The right prong reuses the left prong's texture offset with mirroring set, so one
            // strip of the texture serves both outer prongs.
            right.field_78809_i = true;
            right.func_78789_a(1.5F, -3.0F, -0.5F, 1, 4, 1);
            this.pole.func_78792_a(right);
        }

        void render() {
            // A scale of 0.0625 makes 16 model units equal one block.
            this.pole.func_78785_a(0.0625F);
        }

        @Override
        public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                float netHeadYaw, float headPitch, float scale) {
            // Draws the same part tree as render, but with the scale the caller passes instead of
            // the fixed 0.0625.
            this.pole.func_78785_a(scale);
        }
    }
}
