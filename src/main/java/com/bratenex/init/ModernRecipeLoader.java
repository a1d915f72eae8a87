/*
 * Reads recipe JSON files named in an index resource during the IRecipe registry event and
 * registers matching shaped, shapeless, transmute and smelting recipes, or hands stonecutting
 * inputs to StonecutterRecipes. onRecipeRegister walks the index and calls load once per file.
 * load converts the output with result and each input with ingredient, which expands item ids and
 * '#'-prefixed tags into ItemStack lists through stacks and tag. Tag files are read recursively
 * and kept in a static cache shared by all later lookups. Conversion failures surface as
 * RuntimeExceptions, which onRecipeRegister counts as skipped instead of letting them end the
 * event.
 */
package com.bratenex.init;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bratenex.BrateNex;
import com.bratenex.gui.StonecutterRecipes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Converts the 26.3-format recipe JSON into real Forge recipes.
 *
 * <p>Every ingredient is reduced to the 1.12 items and tags it can be matched
 * against; anything that cannot be converted is skipped.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModernRecipeLoader {

    /**
     * Classpath resource prefixes: RECIPES holds _index.txt plus one <name>.json per index line,
     * and TAGS holds <tag>.json files that each carry a values array.
     */
    private static final String RECIPES = "/assets/bratenex/modern_recipes/";
    private static final String TAGS = "/assets/bratenex/modern_tags/";
    /**
     * Maps a tag name, stripped of '#' and 'minecraft:', to its resolved stacks. tag fills it and
     * nothing here clears it, so only the first lookup of a name reads the file, and every later
     * caller gets the same list object.
     */
    private static final Map<String, List<ItemStack>> TAG_CACHE = new HashMap<>();

    private ModernRecipeLoader() {
    }

    /** Runs after the other recipe registrations. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRecipeRegister(RegistryEvent.Register<IRecipe> event) {
        IForgeRegistry<IRecipe> registry = event.getRegistry();
        // Results that already have a crafting recipe; shaped and shapeless
        // recipes for these are not added again.
        Set<String> crafted = new HashSet<>();
        // Keys come from key(), so two outputs count as equal when item and metadata match; count
        // and NBT are ignored.
        for (IRecipe recipe : registry) {
            crafted.add(key(recipe.func_77571_b()));
        }
        int added = 0;
        int skipped = 0;
        // A missing index gives an empty list, so nothing loads and the log reports 0. A missing
        // or unparsable recipe file is skipped without being counted, because readJson has already
        // logged it.
        for (String name : readLines(RECIPES + "_index.txt")) {
            JsonObject json = readJson(RECIPES + name + ".json");
            if (json == null) {
                continue;
            }
            // A false return (unknown type, output from another namespace, result already
            // craftable) counts as neither added nor skipped; only a thrown RuntimeException
            // counts as skipped.
            try {
                if (load(name, json, registry, crafted)) {
                    added++;
                }
            } catch (RuntimeException e) {
                skipped++;
                BrateNex.LOGGER.debug("Recipe {} not loaded: {}", name, e.getMessage());
            }
        }
        BrateNex.LOGGER.info("Loaded {} recipes from the 26.3 data ({} could not be converted)",
                added, skipped);
    }

    /**
     * Returns true when something was registered or queued. A JSON without a type field throws
     * NullPointerException here, which the caller counts as skipped.
     */
    private static boolean load(String name, JsonObject json, IForgeRegistry<IRecipe> registry,
            Set<String> crafted) {
        // Stripping the namespace lets "minecraft:smelting" and "smelting" reach the same case.
        String type = json.get("type").getAsString().replace("minecraft:", "");
        if (!json.has("result")) {
            return false;
        }
        ItemStack result = result(json.get("result"));
        // result is null when the id cannot be resolved; otherwise the namespace of the output
        // item's registry name is compared.
        if (result == null || !"bratenex".equals(result.func_77973_b().getRegistryName().func_110624_b())) {
            // Only recipes that produce this mod's items are loaded.
            return false;
        }
        // For example, the name "foo" gives the id bratenex:modern/foo.
        ResourceLocation id = new ResourceLocation("bratenex", "modern/" + name);
        switch (type) {
            case "crafting_shaped" -> {
                // crafted is built once before the loop and is not updated by registrations made
                // here, so it only reflects recipes present when this handler ran.
                if (crafted.contains(key(result))) {
                    return false;
                }
                // Builds the varargs list ShapedOreRecipe takes: each pattern row as a String,
                // then char/Ingredient pairs. For pattern ["AB"] with keys A and B this gives
                // ["AB", 'A', ingA, 'B', ingB].
                List<Object> params = new ArrayList<>();
                JsonArray pattern = json.getAsJsonArray("pattern");
                for (JsonElement row : pattern) {
                    params.add(row.getAsString());
                }
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("key").entrySet()) {
                    // Only the first character of each key is used.
                    params.add(Character.valueOf(e.getKey().charAt(0)));
                    params.add(ingredient(e.getValue()));
                }
                registry.register(new ShapedOreRecipe(null, result, params.toArray())
                        .setRegistryName(id));
                return true;
            }
            case "crafting_shapeless" -> {
                if (crafted.contains(key(result))) {
                    return false;
                }
                // An input that converts to nothing throws, so a shapeless recipe is registered
                // with all of its inputs or not at all.
                NonNullList<Ingredient> inputs = NonNullList.func_191196_a();
                for (JsonElement e : json.getAsJsonArray("ingredients")) {
                    inputs.add(ingredient(e));
                }
                registry.register(new ShapelessOreRecipe(null, inputs, result).setRegistryName(id));
                return true;
            }
            case "smelting" -> {
                // One registration per accepted input that has no smelting
                // result yet.
                Ingredient input = ingredient(json.get("ingredient"));
                // Experience defaults to 0.1 when the JSON omits it.
                float xp = json.has("experience") ? json.get("experience").getAsFloat() : 0.1f;
                boolean any = false;
                // An input is registered only when FurnaceRecipes returns an empty stack for it,
                // so existing smelting results are left as they are; if every input already had
                // one, load returns false.
                for (ItemStack in : input.func_193365_a()) {
                    if (FurnaceRecipes.func_77602_a()
                            .func_151395_a(in).func_190926_b()) {
                        FurnaceRecipes.func_77602_a()
                                .func_151394_a(in, result, xp);
                        any = true;
                    }
                }
                return any;
            }
            case "crafting_transmute" -> {
                // Shapeless, except that the result keeps the NBT of the input.
                Ingredient source = ingredient(json.get("input"));
                NonNullList<Ingredient> inputs = NonNullList.func_191196_a();
                inputs.add(source);
                inputs.add(ingredient(json.get("material")));
                registry.register(new ShapelessOreRecipe(null, inputs, result) {
                    @Override
                    public ItemStack func_77572_b(InventoryCrafting inv) {
                        // Each slot matching source that has NBT copies its tag onto the output,
                        // so when several slots match, the last one scanned wins; with no such
                        // slot the output stays as super built it.
                        ItemStack out = super.func_77572_b(inv);
                        for (int i = 0; i < inv.func_70302_i_(); i++) {
                            ItemStack s = inv.func_70301_a(i);
                            if (source.apply(s) && s.func_77942_o()) {
                                out.func_77982_d(s.func_77978_p().func_74737_b());
                            }
                        }
                        return out;
                    }
                }.setRegistryName(id));
                return true;
            }
            case "stonecutting" -> {
                // Each accepted input becomes an extra stonecutter recipe.
                for (ItemStack in : ingredient(json.get("ingredient")).func_193365_a()) {
                    // The crafted set is not consulted here; ingredient has already thrown if the
                    // input expanded to nothing, so reaching this loop always ends in true.
                    StonecutterRecipes.addExtra(in, result);
                }
                return true;
            }
            default -> {
                // Unknown recipe types are ignored and not counted as skipped.
                return false;
            }
        }
    }

    @Nullable
    private static ItemStack result(JsonElement json) {
        JsonObject obj = json.getAsJsonObject();
        ItemStack stack = Flattening.resolve(obj.get("id").getAsString());
        if (stack == null) {
            return null;
        }
        if (obj.has("count")) {
            stack.func_190920_e(obj.get("count").getAsInt());
        }
        return stack;
    }

    /**
     * Accepts four JSON shapes: an array of ids and #tags, {"item": id}, {"tag": name}, or a bare
     * id or #tag string. Throws IllegalArgumentException when nothing resolves, and that
     * propagates out of load.
     */
    private static Ingredient ingredient(JsonElement json) {
        List<ItemStack> stacks = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                // Inside an array an unresolvable plain id is dropped, whereas stacks() would
                // throw for it, so ["a", "b"] with only b resolvable still yields b.
                ItemStack stack = e.getAsString().startsWith("#") ? null
                        : Flattening.resolve(e.getAsString());
                if (stack != null) {
                    stacks.add(stack);
                } else if (e.getAsString().startsWith("#")) {
                    stacks.addAll(stacks(e.getAsString()));
                }
            }
        } else if (json.isJsonObject() && json.getAsJsonObject().has("item")) {
            stacks.addAll(stacks(json.getAsJsonObject().get("item").getAsString()));
        } else if (json.isJsonObject() && json.getAsJsonObject().has("tag")) {
            // The tag field carries no '#', so one is added to send it down the tag branch of
            // stacks.
            stacks.addAll(stacks("#" + json.getAsJsonObject().get("tag").getAsString()));
        } else {
            stacks.addAll(stacks(json.getAsString()));
        }
        if (stacks.isEmpty()) {
            throw new IllegalArgumentException("no 1.12 item for " + json);
        }
        return Ingredient.func_193369_a(stacks.toArray(new ItemStack[0]));
    }

    /** An item or a tag, as the matching 1.12 items. */
    private static List<ItemStack> stacks(String id) {
        // Tag names are normalised the same way as during tag recursion, so "#minecraft:logs" and
        // "#logs" share one cache entry.
        if (id.startsWith("#")) {
            return tag(id.substring(1).replace("minecraft:", ""));
        }
        ItemStack stack = Flattening.resolve(id);
        if (stack == null) {
            throw new IllegalArgumentException("no 1.12 item for " + id);
        }
        List<ItemStack> list = new ArrayList<>();
        list.add(stack);
        return list;
    }

    /**
     * Returns a tag's own entries plus those of nested tags, without duplicate keys, in file
     * order. A missing tag file yields an empty list, and ingredient only rejects it when nothing
     * else in the ingredient resolved.
     */
    private static List<ItemStack> tag(String name) {
        List<ItemStack> cached = TAG_CACHE.get(name);
        if (cached != null) {
            return cached;
        }
        Set<String> seen = new LinkedHashSet<>();
        List<ItemStack> result = new ArrayList<>();
        // With a cycle a→b→a, the inner lookup of a returns this still-partial list, so the
        // recursion stops and b gets only what a had gathered up to that point.
        TAG_CACHE.put(name, result); // before recursing, in case of cycles
        JsonObject json = readJson(TAGS + name + ".json");
        if (json != null) {
            for (JsonElement e : json.getAsJsonArray("values")) {
                // Entries may be plain strings or objects carrying an id field.
                String value = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString()
                        : e.getAsString();
                if (value.startsWith("#")) {
                    for (ItemStack s : tag(value.substring(1).replace("minecraft:", ""))) {
                        // seen belongs to this call, so deduplication applies only to this tag's
                        // list; nested lists come from the cache and are not changed.
                        if (seen.add(key(s))) {
                            result.add(s);
                        }
                    }
                } else {
                    ItemStack s = Flattening.resolve(value);
                    if (s != null && seen.add(key(s))) {
                        result.add(s);
                    }
                }
            }
        }
        return result;
    }

    private static String key(ItemStack stack) {
        // Identity as registry name plus metadata, for example minecraft:stone@1; count and NBT do
        // not take part.
        return stack.func_190926_b() ? "" : stack.func_77973_b().getRegistryName() + "@"
                + stack.func_77960_j();
    }

    /**
     * Returns the trimmed, non-blank lines of a classpath resource; a missing resource gives an
     * empty list without logging.
     */
    private static List<String> readLines(String path) {
        List<String> lines = new ArrayList<>();
        try (InputStream in = ModernRecipeLoader.class.getResourceAsStream(path)) {
            if (in == null) {
                return lines;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        } catch (IOException e) {
            BrateNex.LOGGER.error("Could not read {}", path, e);
        }
        return lines;
    }

    @Nullable
    private static JsonObject readJson(String path) {
        try (InputStream in = ModernRecipeLoader.class.getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            BrateNex.LOGGER.error("Could not read {}", path, e);
            return null;
        }
    }
}
