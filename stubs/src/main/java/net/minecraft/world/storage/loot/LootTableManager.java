// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/** Loads loot tables from assets/<namespace>/loot_tables/<path>.json on the classpath; a missing one is empty. */
public class LootTableManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable func_186521_a(ResourceLocation id) {
        // Reads only from the classpath, whereas Minecraft first looks in the world's data folder.
        return tables.computeIfAbsent(id, LootTableManager::load);
    }

    private static LootTable load(ResourceLocation id) {
        String path = "assets/" + id.func_110624_b() + "/loot_tables/" + id.func_110623_a() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = LootTableManager.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return LootTable.field_186464_a;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonElement json = new JsonParser().parse(reader);
                return LootTable.fromJson(json.getAsJsonObject());
            }
        } catch (Exception e) {
            // Minecraft logs a bad table and uses the empty one, but this stub throws instead.
            throw new IllegalStateException("Couldn't load loot table " + id + " from " + path, e);
        }
    }
}
