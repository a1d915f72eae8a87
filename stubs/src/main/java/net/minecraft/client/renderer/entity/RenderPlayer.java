// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.util.ResourceLocation;

/** The player renderer (normal or slim arms), with its armour layer. */
public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer> {
    private final boolean smallArms;

    public RenderPlayer(RenderManager renderManager, boolean useSmallArms) {
        super(renderManager, new ModelPlayer(0.0F, useSmallArms), 0.5F);
        this.smallArms = useSmallArms;
        func_177094_a((net.minecraft.client.renderer.entity.layers.LayerRenderer) new LayerBipedArmor(this));
    }

    @Override
    protected ResourceLocation func_110775_a(AbstractClientPlayer entity) {
        return new ResourceLocation(smallArms ? "textures/entity/alex.png" : "textures/entity/steve.png");
    }
}
