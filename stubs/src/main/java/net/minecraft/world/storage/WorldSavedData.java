// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.storage;

/** Named data a world keeps (maps and the like). */
public abstract class WorldSavedData {
    private final String name;

    public WorldSavedData(String name) { this.name = name; }
}
