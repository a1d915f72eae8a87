// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

import java.util.Map;
import java.util.TreeMap;

/** Named rules stored as strings, read as booleans or ints. */
public class GameRules {
    private final Map<String, String> rules = new TreeMap<>();

    /**
     * Lacks some rules Minecraft defines, such as maxCommandChainLength, so reading those gives
     * false or 0 here.
     */
    public GameRules() {
        for (String r : new String[] {"doFireTick", "mobGriefing", "doMobSpawning", "doMobLoot", "doTileDrops",
                "doEntityDrops", "naturalRegeneration", "doDaylightCycle", "doWeatherCycle", "commandBlockOutput",
                "logAdminCommands", "showDeathMessages", "sendCommandFeedback", "announceAdvancements"}) rules.put(r, "true");
        rules.put("keepInventory", "false");
        rules.put("doLimitedCrafting", "false");
        rules.put("reducedDebugInfo", "false");
        rules.put("spectatorsGenerateChunks", "true");
        rules.put("randomTickSpeed", "3");
        rules.put("spawnRadius", "10");
        rules.put("maxEntityCramming", "24");
    }

    public void func_82764_b(String name, String value) { rules.put(name, value); }

    public boolean func_82766_b(String name) { return Boolean.parseBoolean(rules.get(name)); }

    public int func_180263_c(String name) {
        try {
            return Integer.parseInt(rules.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
