// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.chunk;

/** Holds a world's chunks; the stand-in world keeps its blocks itself. */
public interface IChunkProvider {
}
