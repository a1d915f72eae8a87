/*
 * Translates item ids, with or without a namespace, into ItemStacks of the matching registered
 * item. A static initializer fills one table that maps flattened id paths to an old item name and
 * a metadata value, packed as "name@meta" strings. resolve strips the namespace, looks the path
 * up, and unpacks the entry into a registry lookup plus a stack that carries the metadata. Ids
 * absent from the table are looked up by their path under the minecraft namespace, then under
 * bratenex. The table is written only during class initialization and is only read afterwards.
 */
package com.bratenex.init;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Translation from modern (flattened) identifiers to the old items, with the metadata that
 * selects the variant.
 */
public final class Flattening {

    /**
     * Order matters: each color's index is the metadata written for wool, carpet, glass, panes,
     * terracotta, concrete and beds, and, reversed, for banners and dyes.
     */
    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};
    /**
     * Each wood's index is its planks, sapling and slab metadata; for logs and leaves it also
     * picks the block and, masked to two bits, the metadata.
     */
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"};

    /**
     * Keys are id paths without a namespace; values are "oldName@meta", where oldName may carry
     * its own namespace.
     */
    private static final Map<String, String> TABLE = new HashMap<>();

    private Flattening() {
    }

    private static void put(String modern, String old, int meta) {
        // A later put with the same key replaces the earlier entry, because the map keeps one
        // value per key; e.g. put("charcoal", "coal", 1) stores "coal@1".
        TABLE.put(modern, old + "@" + meta);
    }

    static {
        for (int i = 0; i < 16; i++) {
            String c = COLORS[i];
            put(c + "_wool", "wool", i);
            put(c + "_carpet", "carpet", i);
            put(c + "_stained_glass", "stained_glass", i);
            put(c + "_stained_glass_pane", "stained_glass_pane", i);
            put(c + "_terracotta", "stained_hardened_clay", i);
            put(c + "_concrete", "concrete", i);
            put(c + "_concrete_powder", "concrete_powder", i);
            put(c + "_bed", "bed", i);
            // Banners and dyes count colors the other way: white (i = 0) gets meta 15 and black (i
            // = 15) gets meta 0.
            put(c + "_banner", "banner", 15 - i);
            put(c + "_dye", "dye", 15 - i);
            // Glazed terracotta and shulker boxes keep one item per color with meta 0, named after
            // the color except that light_gray becomes silver, so light_gray_shulker_box maps to
            // silver_shulker_box.
            String old = c.equals("light_gray") ? "silver" : c;
            put(c + "_glazed_terracotta", old + "_glazed_terracotta", 0);
            put(c + "_shulker_box", old + "_shulker_box", 0);
        }
        put("bone_meal", "dye", 15);
        put("ink_sac", "dye", 0);
        put("lapis_lazuli", "dye", 4);
        put("cocoa_beans", "dye", 3);
        put("terracotta", "hardened_clay", 0);
        for (int i = 0; i < 6; i++) {
            String w = WOODS[i];
            put(w + "_planks", "planks", i);
            // The first four woods use log and leaves; acacia (i = 4) and dark_oak (i = 5) use
            // log2 and leaves2, with i & 3 giving meta 0 and 1.
            put(w + "_log", i < 4 ? "log" : "log2", i & 3);
            put(w + "_leaves", i < 4 ? "leaves" : "leaves2", i & 3);
            put(w + "_sapling", "sapling", i);
            put(w + "_slab", "wooden_slab", i);
        }
        put("oak_fence", "fence", 0);
        put("oak_fence_gate", "fence_gate", 0);
        put("oak_door", "wooden_door", 0);
        put("oak_trapdoor", "trapdoor", 0);
        put("oak_pressure_plate", "wooden_pressure_plate", 0);
        put("oak_button", "wooden_button", 0);
        put("oak_boat", "boat", 0);
        put("oak_sign", "sign", 0);
        // Stone family: separate modern ids, old variants carried by metadata.
        put("stone", "stone", 0);
        put("granite", "stone", 1);
        put("polished_granite", "stone", 2);
        put("diorite", "stone", 3);
        put("polished_diorite", "stone", 4);
        put("andesite", "stone", 5);
        put("polished_andesite", "stone", 6);
        put("stone_bricks", "stonebrick", 0);
        put("mossy_stone_bricks", "stonebrick", 1);
        put("cracked_stone_bricks", "stonebrick", 2);
        put("chiseled_stone_bricks", "stonebrick", 3);
        put("sandstone", "sandstone", 0);
        put("chiseled_sandstone", "sandstone", 1);
        put("red_sandstone", "red_sandstone", 0);
        put("chiseled_red_sandstone", "red_sandstone", 1);
        put("chiseled_quartz_block", "quartz_block", 1);
        put("quartz_pillar", "quartz_block", 2);
        put("prismarine", "prismarine", 0);
        put("prismarine_bricks", "prismarine", 1);
        put("dark_prismarine", "prismarine", 2);
        put("nether_bricks", "nether_brick", 0);
        // nether_bricks and nether_brick are separate keys that map to different old names.
        put("nether_brick", "netherbrick", 0);
        put("red_nether_bricks", "red_nether_brick", 0);
        put("end_stone_bricks", "end_bricks", 0);
        put("bricks", "brick_block", 0);
        put("smooth_stone_slab", "stone_slab", 0);
        put("sandstone_slab", "stone_slab", 1);
        put("cobblestone_slab", "stone_slab", 3);
        put("brick_slab", "stone_slab", 4);
        put("stone_brick_slab", "stone_slab", 5);
        put("nether_brick_slab", "stone_slab", 6);
        put("quartz_slab", "stone_slab", 7);
        put("red_sandstone_slab", "stone_slab2", 0);
        put("cobblestone_wall", "cobblestone_wall", 0);
        put("mossy_cobblestone_wall", "cobblestone_wall", 1);
        put("sand", "sand", 0);
        put("red_sand", "sand", 1);
        put("dirt", "dirt", 0);
        put("coarse_dirt", "dirt", 1);
        put("podzol", "dirt", 2);
        put("grass_block", "grass", 0);
        put("snow_block", "snow", 0);
        put("snow", "snow_layer", 0);
        put("magma_block", "magma", 0);
        put("nether_quartz_ore", "quartz_ore", 0);
        put("slime_block", "slime", 0);
        put("note_block", "noteblock", 0);
        put("powered_rail", "golden_rail", 0);
        put("jack_o_lantern", "lit_pumpkin", 0);
        put("carved_pumpkin", "pumpkin", 0);
        put("melon", "melon_block", 0);
        put("melon_slice", "melon", 0);
        put("glistering_melon_slice", "speckled_melon", 0);
        put("cod", "fish", 0);
        put("salmon", "fish", 1);
        put("tropical_fish", "fish", 2);
        put("pufferfish", "fish", 3);
        put("cooked_cod", "cooked_fish", 0);
        put("cooked_salmon", "cooked_fish", 1);
        put("charcoal", "coal", 1);
        put("enchanted_golden_apple", "golden_apple", 1);
        put("poppy", "red_flower", 0);
        put("blue_orchid", "red_flower", 1);
        put("allium", "red_flower", 2);
        put("azure_bluet", "red_flower", 3);
        put("red_tulip", "red_flower", 4);
        put("orange_tulip", "red_flower", 5);
        put("white_tulip", "red_flower", 6);
        put("pink_tulip", "red_flower", 7);
        put("oxeye_daisy", "red_flower", 8);
        put("dandelion", "yellow_flower", 0);
        put("sunflower", "double_plant", 0);
        put("lilac", "double_plant", 1);
        put("tall_grass", "double_plant", 2);
        put("large_fern", "double_plant", 3);
        put("rose_bush", "double_plant", 4);
        put("peony", "double_plant", 5);
        put("short_grass", "tallgrass", 1);
        put("fern", "tallgrass", 2);
        put("dead_bush", "deadbush", 0);
        put("lily_pad", "waterlily", 0);
        put("cobweb", "web", 0);
        put("sugar_cane", "reeds", 0);
        put("popped_chorus_fruit", "chorus_fruit_popped", 0);
        put("firework_rocket", "fireworks", 0);
        put("firework_star", "firework_charge", 0);
        put("skeleton_skull", "skull", 0);
        put("wither_skeleton_skull", "skull", 1);
        put("zombie_head", "skull", 2);
        put("player_head", "skull", 3);
        put("creeper_head", "skull", 4);
        put("dragon_head", "skull", 5);
        put("experience_bottle", "experience_bottle", 0);
        // Ids whose counterpart has another name or is provided by this mod.
        put("cobblestone_stairs", "stone_stairs", 0);
        // These target names contain a namespace, so resolve uses them as given instead of
        // prefixing minecraft:.
        put("stone_stairs", "bratenex:stone_stairs", 0);
        put("iron_chain", "bratenex:chain", 0);
        put("scute", "bratenex:turtle_scute", 0);
    }

    /**
     * Maps a (possibly flattened) id to a stack of the matching item, or null if no such item
     * is registered.
     */
    @Nullable
    public static ItemStack resolve(String id) {
        // Only the text after the first colon is kept, so "minecraft:white_wool" and "white_wool"
        // both become "white_wool".
        String path = id.contains(":") ? id.substring(id.indexOf(':') + 1) : id;
        String mapped = TABLE.get(path);
        if (mapped != null) {
            // Every value was written by put, so it contains '@' followed by a decimal int; e.g.
            // "wool@0" gives the name "wool" and meta 0.
            String name = mapped.substring(0, mapped.indexOf('@'));
            int meta = Integer.parseInt(mapped.substring(mapped.indexOf('@') + 1));
            Item item = item(name.contains(":") ? name : "minecraft:" + name);
            // A table hit whose item is not registered yields null and does not fall back to the
            // unchanged lookup below.
            return item == null ? null : new ItemStack(item, 1, meta);
        }
        // An id not in the table is looked up unchanged, first under minecraft and then under
        // bratenex, and the stack has no metadata.
        Item item = item("minecraft:" + path);
        if (item == null) item = item("bratenex:" + path);
        // new ItemStack(item) gives a count of 1 and metadata 0.
        return item == null ? null : new ItemStack(item);
    }

    /**
     * Looks up a full "namespace:path" name in the Forge item registry and returns null when
     * nothing is found.
     */
    @Nullable
    private static Item item(String name) {
        ResourceLocation key = new ResourceLocation(name);
        Item item = ForgeRegistries.ITEMS.getValue(key);
        // The item is returned only if its registry name equals the requested key, so an entry
        // registered under a different name counts as absent.
        return item != null && key.equals(item.getRegistryName()) ? item : null;
    }
}
