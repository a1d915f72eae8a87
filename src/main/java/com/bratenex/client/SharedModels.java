package com.bratenex.client;

import com.bratenex.init.ModBlocks;
import com.bratenex.init.ModelShape;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registers the models of blocks <em>and items</em> driven by {@link ModelShape}.
 * <p>
 * Each block's properties are compiled into a variant key on the shape's shared model
 * file. Items get an explicit variant of the same file ({@link #itemVariant}), or the
 * shared flat item model when the shape has none.
 */
@SideOnly(Side.CLIENT)
public final class SharedModels {

    /** The shared flat item and tool models, one variant per {@code type=}. */
    public static final String ITEM_FILE = "shared_item";
    public static final String TOOL_FILE = "shared_tool";

    private SharedModels() {}

    /** Points {@code block}'s variants (and its item) at the shape's shared model,
     *  deriving both variant keys from the block's property table. */
    public static void register(Block block, ModelShape shape, String type) {
        // Every block of a shape points at the same file under "bratenex". Only the variant
        // string differs.
        ResourceLocation file = new ResourceLocation("bratenex", shape.file());

        // Block: the variant key is fully determined by the exposed property table
        ModelLoader.setCustomStateMapper(block, new StateMapperBase() {
            @Override protected ModelResourceLocation func_178132_a(IBlockState state) {
                return new ModelResourceLocation(file, variant(shape, state, type));
            }
        });

        // Doors have a separate item; every other shape uses the block's own item.
        Item item = shape == ModelShape.DOOR
                ? ModBlocks.getDoorItem(block)
                : Item.func_150898_a(block);
        // A block with no item, whether null or air, gets only the block mapping.
        if (item != null && item != Items.field_190931_a) {
            String itemVariant = itemVariant(shape, type);
            if (itemVariant != null)
                ModelLoader.setCustomModelResourceLocation(item, 0,
                        new ModelResourceLocation(file, itemVariant));
            else
                // shapes without an item variant use the shared flat item model
                registerFlatItem(item, shape == ModelShape.DOOR ? type + "_door" : type);
        }
    }

    /** A flat item registered against the shared item model under its type variant. */
    public static void registerFlatItem(Item item, String type) {
        ModelLoader.setCustomModelResourceLocation(item, 0,
                new ModelResourceLocation(new ResourceLocation("bratenex", ITEM_FILE), "type=" + type));
    }

    /** A tool item registered against the shared tool model under its type variant. */
    public static void registerToolItem(Item item, String type) {
        ModelLoader.setCustomModelResourceLocation(item, 0,
                new ModelResourceLocation(new ResourceLocation("bratenex", TOOL_FILE), "type=" + type));
    }

    // -- variant keys ---------------------------------------------------------------

    /** Builds the key=value body of a shape's block model from the current state. */
    static String variant(ModelShape shape, IBlockState state, String type) {
        // A TreeMap sorts the keys alphabetically, so the built string has the same key order as
        // the variant names in the model file.
        Map<String, String> keys = new TreeMap<>();
        switch (shape) {
            // Cube and leaves variants differ only by type, e.g. "type=oak".
            case CUBE: case LEAVES:
                break;
            case PILLAR:
                keys.put("axis", value(state, "axis"));
                break;
            case STAIRS:
                // For example, an east-facing bottom straight stair of type "oak" gives
                // "stair=east_bottom_straight,type=oak".
                keys.put("stair", value(state, "facing") + "_" + value(state, "half")
                        + "_" + value(state, "shape"));
                break;
            case SLAB:
                // A double slab always reports "half=double", whatever its half property holds.
                // The cast requires every SLAB-shaped block to be a BlockSlab.
                keys.put("half", ((BlockSlab) state.func_177230_c()).func_176552_j()
                        ? "double" : value(state, "half"));
                break;
            case VERTICAL_SLAB:
            case WALL_SIGN:
            case WALL_HANGING_SIGN:
                keys.put("facing", value(state, "facing"));
                break;
            case WALL:
                for (String side : new String[]{"up", "north", "south", "east", "west"})
                    keys.put(side, value(state, side));
                break;
            case FENCE:
                for (String side : new String[]{"north", "south", "east", "west"})
                    keys.put(side, value(state, side));
                // Placed fences always use post=true; only the item variant uses post=inventory.
                keys.put("post", "true");
                break;
            case FENCE_GATE:
                keys.put("facing", value(state, "facing"));
                keys.put("gate", value(state, "in_wall") + "_" + value(state, "open"));
                break;
            case DOOR:
                keys.put("door", value(state, "facing") + "_" + value(state, "half") + "_"
                        + value(state, "hinge") + "_" + value(state, "open"));
                break;
            case TRAPDOOR:
                keys.put("trap", value(state, "facing") + "_" + value(state, "half") + "_"
                        + value(state, "open"));
                break;
            case BUTTON:
                keys.put("button", value(state, "facing") + "_" + value(state, "powered"));
                break;
            case PRESSURE_PLATE:
                keys.put("powered", value(state, "powered"));
                break;
            case SIGN:
                keys.put("rotation", value(state, "rotation"));
                break;
            case HANGING_SIGN:
                keys.put("hang", value(state, "facing") + "_" + value(state, "attached"));
                break;
            default:
                break;
        }
        // type is put last but sorts among the other keys, e.g. before "up" and "west" in a wall
        // key.
        keys.put("type", type);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : keys.entrySet()) {
            if (sb.length() > 0) sb.append(',');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /**
     * The item-model variant of the shape's shared model file for a shaped block's item,
     * or null to use the shared flat item model.
     */
    static String itemVariant(ModelShape shape, String type) {
        switch (shape) {
            case CUBE:
            case LEAVES:
                return "type=" + type;
            case PILLAR:
                return "axis=y,type=" + type;
            case STAIRS:
                return "stair=east_bottom_straight,type=" + type;
            case SLAB:
                return "half=bottom,type=" + type;
            case VERTICAL_SLAB:
                return "facing=north,type=" + type;
            case WALL:
                // These literals must keep the same alphabetical key order that variant()
                // produces, e.g. type between south and up.
                return "east=false,north=false,south=false,type=" + type + ",up=inventory,west=false";
            case FENCE:
                return "east=false,north=false,post=inventory,south=false,type=" + type + ",west=false";
            case FENCE_GATE:
                return "facing=south,gate=false_false,type=" + type;
            case TRAPDOOR:
                return "trap=north_bottom_false,type=" + type;
            case BUTTON:
                return "button=inventory,type=" + type;
            case PRESSURE_PLATE:
                return "powered=false,type=" + type;
            default:
                // Null sends the item to the shared flat item model. This covers doors, signs and
                // every other shape not listed above.
                return null;
        }
    }

    /**
     * Properties are matched by name, so the shape must fit the block. A missing property throws
     * when a state is mapped, not when register runs.
     */
    private static String value(IBlockState state, String name) {
        for (Map.Entry<IProperty<?>, Comparable<?>> e : state.func_177228_b().entrySet())
            if (e.getKey().func_177701_a().equals(name))
                return nameOf(e.getKey(), e.getValue());
        throw new IllegalArgumentException("No property '" + name + "' in " + state);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String nameOf(IProperty<T> property, Comparable<?> value) {
        // The cast holds because the value was read from this same property's entry. The result is
        // the property's own value name, e.g. "bottom".
        return property.func_177702_a((T) value);
    }
}
