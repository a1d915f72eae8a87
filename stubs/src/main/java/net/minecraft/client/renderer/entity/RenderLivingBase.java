// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

/** A living entity's renderer: its model is posed and drawn, then its layers. */
public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase field_77045_g;
    protected List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public boolean func_177094_a(LayerRenderer<T> layer) {
        return field_177097_h.add(layer);
    }

    public ModelBase func_177087_b() {
        return field_77045_g;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // The angles and swing amount use current values here, where Minecraft interpolates them
        // from the previous tick by partialTicks; its GL positioning and scaling are also left
        // out.
        float swing = entity.field_184619_aG - entity.field_70721_aZ * (1.0F - partialTicks);
        float amount = Math.min(1.0F, entity.field_70721_aZ);
        float age = entity.field_70173_aa + partialTicks;
        float yaw = entity.field_70759_as - entity.field_70761_aq;
        float pitch = entity.field_70125_A;
        func_77041_b(entity, partialTicks);
        if (field_77045_g != null) {
            func_180548_c(entity);
            field_77045_g.func_78088_a(entity, swing, amount, age, yaw, pitch, 0.0625F);
        }
        for (LayerRenderer<T> layer : field_177097_h) {
            layer.func_177141_a(entity, swing, amount, partialTicks, age, yaw, pitch, 0.0625F);
        }
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    protected void func_77041_b(T entity, float partialTickTime) {
    }
}
