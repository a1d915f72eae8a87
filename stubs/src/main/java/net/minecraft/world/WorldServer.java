// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.storage.WorldInfo;

/** The server side of a world (isRemote false). */
public class WorldServer extends World {
    public WorldServer(@Nullable MinecraftServer server, WorldInfo info, DimensionType dimension) {
        super(false, info, dimension);
        this.server = server;
    }

    public WorldServer() { this(null, new WorldInfo(), DimensionType.OVERWORLD); }

    private net.minecraft.world.gen.ChunkProviderServer chunkProvider;

    /** Its chunks; the stand-in's terrain is placed by hand, so the generator makes none. */
    public net.minecraft.world.gen.ChunkProviderServer func_72863_F() {
        if (chunkProvider == null) chunkProvider = new net.minecraft.world.gen.ChunkProviderServer(this, new net.minecraft.world.gen.IChunkGenerator() { });
        return chunkProvider;
    }

    @Nullable
    public Entity func_175733_a(UUID id) { return findByUuid(id); }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... params) {
    }

    public void func_180505_a(EnumParticleTypes type, boolean longDistance, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... params) {
    }

    /** Runs the task at once: everything here happens on one thread. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }
}
