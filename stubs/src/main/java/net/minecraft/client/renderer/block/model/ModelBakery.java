// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/** Model loading; here it keeps the extra item model variants registered per item. */
public class ModelBakery {
    private static final Map<Item, List<ResourceLocation>> ITEM_VARIANTS = new LinkedHashMap<>();

    /** Forge: the item's models to load in addition to its own. */
    public static void registerItemVariants(Item item, ResourceLocation... names) {
        ITEM_VARIANTS.computeIfAbsent(item, k -> new ArrayList<>()).addAll(Arrays.asList(names));
    }

    /** The extra variants registered for the item. */
    public static List<ResourceLocation> getItemVariants(Item item) {
        List<ResourceLocation> names = ITEM_VARIANTS.get(item);
        return names == null ? Collections.emptyList() : Collections.unmodifiableList(names);
    }

    protected static Map<Item, List<ResourceLocation>> itemVariants() {
        return ITEM_VARIANTS;
    }
}
