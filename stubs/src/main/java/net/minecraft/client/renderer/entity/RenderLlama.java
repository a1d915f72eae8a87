// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.util.ResourceLocation;

/** The llama renderer: texture by the llama's variant. */
public class RenderLlama extends RenderLiving<EntityLlama> {
    private static final String[] VARIANTS = {"creamy", "white", "brown", "gray"};

    public RenderLlama(RenderManager renderManager) {
        super(renderManager, new ModelBase() {}, 0.7F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityLlama entity) {
        int variant = Math.floorMod(entity.func_190719_dM(), VARIANTS.length);
        return new ResourceLocation("textures/entity/llama/llama_" + VARIANTS[variant] + ".png");
    }
}
