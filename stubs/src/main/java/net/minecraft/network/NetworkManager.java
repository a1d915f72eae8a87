// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

/** A connection; here the packets sent over it are kept in order, in process. */
public class NetworkManager {
    private final List<Packet<?>> sent = new ArrayList<>();

    public void func_179290_a(Packet<?> packet) { sent.add(packet); }
}
