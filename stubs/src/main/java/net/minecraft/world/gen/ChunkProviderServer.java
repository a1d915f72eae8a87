// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.gen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

/** The server's chunks: a chunk is made when first asked for and populated then (the world holds the blocks). */
public class ChunkProviderServer implements IChunkProvider {
    public final IChunkGenerator field_186029_c;
    public final WorldServer field_73251_h;
    private final Map<Long, Chunk> loaded = new HashMap<>();

    public ChunkProviderServer(WorldServer world, IChunkGenerator generator) {
        this.field_73251_h = world;
        this.field_186029_c = generator;
    }

    /** Loads the chunk, making and populating it the first time (the generators registered with GameRegistry decorate it). */
    public Chunk func_186025_d(int x, int z) {
        long key = (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
        Chunk chunk = loaded.get(key);
        if (chunk == null) {
            chunk = new Chunk(field_73251_h, x, z);
            loaded.put(key, chunk);
            chunk.func_186030_a(this, field_186029_c);
        }
        return chunk;
    }
}
