// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

/** The game's main thread: tasks from the network run on it. */
public interface IThreadListener {
    ListenableFuture<Object> func_152344_a(Runnable task);
}
