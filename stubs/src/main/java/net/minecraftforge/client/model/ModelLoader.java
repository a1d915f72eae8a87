// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;

/** Forge's model registrations: item models per metadata, mesh definitions and block state mappers, readable back. */
public final class ModelLoader extends ModelBakery {
    /**
     * The stub only keeps these registrations in static maps to be read back; unlike Forge's
     * ModelLoader, it loads and bakes no model from them.
     */
    private static final Map<Item, Map<Integer, ModelResourceLocation>> CUSTOM_MODELS = new LinkedHashMap<>();
    private static final Map<Item, ItemMeshDefinition> MESH_DEFINITIONS = new HashMap<>();
    private static final Map<Block, IStateMapper> STATE_MAPPERS = new HashMap<>();

    private ModelLoader() {
    }

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        CUSTOM_MODELS.computeIfAbsent(item, k -> new LinkedHashMap<>()).put(metadata, model);
    }

    public static void setCustomMeshDefinition(Item item, ItemMeshDefinition mesh) {
        MESH_DEFINITIONS.put(item, mesh);
    }

    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
        STATE_MAPPERS.put(block, mapper);
    }

    /** The model set for the item and metadata, or null. */
    public static ModelResourceLocation getCustomModel(Item item, int metadata) {
        Map<Integer, ModelResourceLocation> models = CUSTOM_MODELS.get(item);
        return models == null ? null : models.get(metadata);
    }

    public static ItemMeshDefinition getCustomMeshDefinition(Item item) {
        return MESH_DEFINITIONS.get(item);
    }

    public static IStateMapper getCustomStateMapper(Block block) {
        return STATE_MAPPERS.get(block);
    }

    /** Every item model location set so far. */
    public static List<ModelResourceLocation> getCustomModelLocations() {
        List<ModelResourceLocation> all = new ArrayList<>();
        for (Map<Integer, ModelResourceLocation> models : CUSTOM_MODELS.values()) all.addAll(models.values());
        return all;
    }
}
