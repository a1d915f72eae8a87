// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

public class WorldType {
    public static final WorldType field_77137_b = new WorldType("default");

    private final String name;

    private WorldType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
