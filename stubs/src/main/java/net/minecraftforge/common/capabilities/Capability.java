// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.common.capabilities;

/** A key for an optional interface a tile entity (or item, entity) offers per side. */
public class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    public String getName() { return name; }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) { return (R) instance; }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
