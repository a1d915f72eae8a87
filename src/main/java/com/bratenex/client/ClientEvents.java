package com.bratenex.client;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Client-side events. Per-block model registration lives in {@link SharedModels}; this
 * class only substitutes the custom Mixed Slab model.
 */
@Mod.EventBusSubscriber(modid = "bratenex", value = Side.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onModelBake(ModelBakeEvent event) {
        // Wrap the baked placeholder so the slab draws the models of its two stored parts.
        ModelResourceLocation mixed = new ModelResourceLocation("bratenex:mixed_slab", "normal");
        // The lookup and replacement run at bake time, so the wrapper can keep the baked
        // placeholder as its fallback for items, particles and camera transforms.
        IBakedModel placeholder = event.getModelRegistry().func_82594_a(mixed);
        // If nothing was baked under this location, nothing is substituted.
        if (placeholder != null) {
            event.getModelRegistry().func_82595_a(mixed, new MixedSlabModel(placeholder));
        }
    }
}
