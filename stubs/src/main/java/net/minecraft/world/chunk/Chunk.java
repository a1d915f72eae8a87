// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.chunk;

public class Chunk {
    public enum EnumCreateEntityType { IMMEDIATE, QUEUED, CHECK }
}
