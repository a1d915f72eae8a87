// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.network;

/** A connection's packet handler (server side: NetHandlerPlayServer). */
public interface INetHandler {
}
