// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.gen;

/** Makes the terrain of new chunks; the stand-in world is filled by hand, so nothing is asked of it. */
public interface IChunkGenerator {
}
