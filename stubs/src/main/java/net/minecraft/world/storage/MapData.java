// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.storage;

public class MapData extends WorldSavedData {
    public byte field_76197_d;

    public MapData(String name) { super(name); }
}
