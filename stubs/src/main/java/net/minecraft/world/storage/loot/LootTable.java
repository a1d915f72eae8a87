// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * A loot table in the 1.12 format: pools with rolls and weighted entries (item, empty, loot_table),
 * the set_count and set_data functions, and random_chance / killed_by_player conditions.
 */
public class LootTable {
    public static final LootTable field_186464_a = new LootTable(new ArrayList<>());

    private final List<Pool> pools;

    private LootTable(List<Pool> pools) { this.pools = pools; }

    public List<ItemStack> func_186462_a(Random rand, LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        // Minecraft guards against a table that draws on itself through loot_table entries, but
        // this stub has no such check, so such a cycle recurses without end.
        for (Pool pool : pools) pool.roll(out, rand, context);
        return out;
    }

    static LootTable fromJson(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) for (JsonElement p : json.getAsJsonArray("pools")) pools.add(new Pool(p.getAsJsonObject()));
        return new LootTable(pools);
    }

    /** A number or a {min, max} range. */
    private static final class Range {
        final float min, max;

        Range(JsonElement e) {
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                min = o.has("min") ? o.get("min").getAsFloat() : 0.0F;
                max = o.has("max") ? o.get("max").getAsFloat() : min;
            } else {
                min = max = e.getAsFloat();
            }
        }

        int roll(Random rand) {
            // Rounds the bounds, so a range of 1.5 to 3.5 picks 2 to 4, whereas Minecraft floors
            // them and picks 1 to 3.
            int lo = Math.round(min), hi = Math.round(max);
            return hi <= lo ? lo : lo + rand.nextInt(hi - lo + 1);
        }

        float rollFloat(Random rand) { return max <= min ? min : min + rand.nextFloat() * (max - min); }
    }

    private static boolean conditionsPass(JsonObject json, Random rand, LootContext context) {
        if (!json.has("conditions")) return true;
        for (JsonElement c : json.getAsJsonArray("conditions")) {
            JsonObject o = c.getAsJsonObject();
            String kind = o.get("condition").getAsString().replace("minecraft:", "");
            boolean ok;
            switch (kind) {
                case "random_chance":
                // Unlike Minecraft's random_chance_with_looting, this stub adds no looting bonus
                // to the chance.
                case "random_chance_with_looting": ok = rand.nextFloat() < o.get("chance").getAsFloat(); break;
                case "killed_by_player": ok = (context.player != null) != (o.has("inverse") && o.get("inverse").getAsBoolean()); break;
                // Any other condition passes in this stub, whereas Minecraft knows more kinds and
                // rejects an unknown one when the table is read.
                default: ok = true;
            }
            if (!ok) return false;
        }
        return true;
    }

    private static final class Pool {
        final JsonObject json;
        final Range rolls, bonusRolls;
        final List<JsonObject> entries = new ArrayList<>();

        Pool(JsonObject json) {
            this.json = json;
            this.rolls = new Range(json.get("rolls"));
            this.bonusRolls = json.has("bonus_rolls") ? new Range(json.get("bonus_rolls")) : null;
            if (json.has("entries")) for (JsonElement e : json.getAsJsonArray("entries")) entries.add(e.getAsJsonObject());
        }

        void roll(List<ItemStack> out, Random rand, LootContext context) {
            if (!conditionsPass(json, rand, context)) return;
            int n = rolls.roll(rand);
            if (bonusRolls != null) n += (int) Math.floor(bonusRolls.rollFloat(rand) * context.luck);
            for (int i = 0; i < n; i++) rollOnce(out, rand, context);
        }

        private void rollOnce(List<ItemStack> out, Random rand, LootContext context) {
            List<JsonObject> usable = new ArrayList<>();
            List<Integer> weights = new ArrayList<>();
            int total = 0;
            for (JsonObject e : entries) {
                if (!conditionsPass(e, rand, context)) continue;
                int weight = e.has("weight") ? e.get("weight").getAsInt() : 1;
                int quality = e.has("quality") ? e.get("quality").getAsInt() : 0;
                int w = Math.max(0, (int) Math.floor(weight + quality * context.luck));
                if (w <= 0) continue;
                usable.add(e);
                weights.add(w);
                total += w;
            }
            if (total <= 0) return;
            int pick = rand.nextInt(total);
            for (int i = 0; i < usable.size(); i++) {
                pick -= weights.get(i);
                if (pick < 0) { produce(usable.get(i), out, rand, context); return; }
            }
        }

        private void produce(JsonObject entry, List<ItemStack> out, Random rand, LootContext context) {
            String type = entry.get("type").getAsString().replace("minecraft:", "");
            if (type.equals("loot_table")) {
                LootTable t = context.manager.func_186521_a(new ResourceLocation(entry.get("name").getAsString()));
                out.addAll(t.func_186462_a(rand, context));
                return;
            }
            if (!type.equals("item")) return;
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
            if (item == null) return;
            int count = 1, meta = 0;
            if (entry.has("functions")) {
                for (JsonElement f : entry.getAsJsonArray("functions")) {
                    JsonObject fo = f.getAsJsonObject();
                    if (!conditionsPass(fo, rand, context)) continue;
                    String fn = fo.get("function").getAsString().replace("minecraft:", "");
                    // This stub ignores other functions, whereas Minecraft applies many more
                    // kinds.
                    if (fn.equals("set_count")) count = new Range(fo.get("count")).roll(rand);
                    else if (fn.equals("set_data")) meta = new Range(fo.get("data")).roll(rand);
                }
            }
            if (count <= 0) return;
            int max = Math.max(1, new ItemStack(item).func_77976_d());
            while (count > 0) {
                int n = Math.min(count, max);
                out.add(new ItemStack(item, n, meta));
                count -= n;
            }
        }
    }
}
