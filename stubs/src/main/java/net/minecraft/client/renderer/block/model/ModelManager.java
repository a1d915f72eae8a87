// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.block.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.statemap.DefaultStateMapper;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistrySimple;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Bakes the models on each resource reload: every model location named by a block state (through its state
 * mapper) or an item registration gets a baked (empty) model, ModelBakeEvent may replace them, then each
 * block state gets the model of its location.
 */
public class ModelManager implements IResourceManagerReloadListener {
    private final BlockModelShapes shapes;

    public ModelManager(BlockModelShapes shapes) {
        this.shapes = shapes;
    }

    @Override
    public void func_110549_a(IResourceManager manager) {
        RegistrySimple<ModelResourceLocation, IBakedModel> baked = new RegistrySimple<>();
        Map<IBlockState, ModelResourceLocation> stateLocations = new HashMap<>();
        IStateMapper defaultMapper = new DefaultStateMapper();
        for (Block block : ForgeRegistries.BLOCKS) {
            IStateMapper mapper = ModelLoader.getCustomStateMapper(block);
            Map<IBlockState, ModelResourceLocation> locations = (mapper != null ? mapper : defaultMapper).func_178130_a(block);
            stateLocations.putAll(locations);
        }
        // Each location gets an empty model here, unlike Minecraft, which loads the model files
        // and bakes their quads.
        for (ModelResourceLocation location : stateLocations.values()) baked.func_82595_a(location, new SimpleBakedModel());
        for (ModelResourceLocation location : ModelLoader.getCustomModelLocations()) baked.func_82595_a(location, new SimpleBakedModel());
        for (Map.Entry<Item, List<ResourceLocation>> e : ModelBakery.itemVariants().entrySet()) {
            for (ResourceLocation name : e.getValue()) {
                ModelResourceLocation location = name instanceof ModelResourceLocation ? (ModelResourceLocation) name : new ModelResourceLocation(name, "inventory");
                baked.func_82595_a(location, new SimpleBakedModel());
            }
        }
        MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(this, baked));
        Map<IBlockState, IBakedModel> models = new HashMap<>();
        for (Map.Entry<IBlockState, ModelResourceLocation> e : stateLocations.entrySet()) {
            IBakedModel model = baked.func_82594_a(e.getValue());
            // A state whose location has no model after the event gets none here, whereas
            // Minecraft falls back to its missing model.
            if (model != null) models.put(e.getKey(), model);
        }
        shapes.setModels(models);
    }
}
