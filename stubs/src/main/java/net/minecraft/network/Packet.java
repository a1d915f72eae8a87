// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.network;

/** A message the host sends over a connection; T is the kind of handler that reads it. */
public interface Packet<T> {
}
