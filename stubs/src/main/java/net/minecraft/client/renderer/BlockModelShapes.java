// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;

/** The baked model of each block state; a state without one gets the empty missing model. */
public class BlockModelShapes {
    private final Map<IBlockState, IBakedModel> models = new HashMap<>();
    private final IBakedModel missing = new SimpleBakedModel();

    public IBakedModel func_178125_b(IBlockState state) {
        IBakedModel model = models.get(state);
        return model != null ? model : missing;
    }

    /** Sets the models after a bake. */
    public void setModels(Map<IBlockState, IBakedModel> baked) {
        models.clear();
        models.putAll(baked);
    }
}
