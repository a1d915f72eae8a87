// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

public final class WorldSettings {
    private final long seed;
    private final GameType gameType;
    private final WorldType terrainType;

    /**
     * Drops the mapFeatures and hardcore arguments, which Minecraft's WorldSettings keeps.
     */
    public WorldSettings(long seed, GameType gameType, boolean mapFeatures, boolean hardcore, WorldType terrainType) {
        this.seed = seed;
        this.gameType = gameType;
        this.terrainType = terrainType;
    }

    public long func_77160_d() { return seed; }

    public GameType func_77162_e() { return gameType; }
}
