// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer implements INetHandler {
    private final NetworkManager netManager;
    public EntityPlayerMP field_147369_b;
    private final MinecraftServer server;

    public NetHandlerPlayServer(MinecraftServer server, NetworkManager networkManager, EntityPlayerMP player) {
        this.server = server;
        this.netManager = networkManager;
        this.field_147369_b = player;
        player.field_71135_a = this;
    }

    /** Moves the player to the position and turns it, as a server-side teleport does. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70080_a(x, y, z, yaw, pitch);
    }

    public void func_147359_a(Packet<?> packet) { netManager.func_179290_a(packet); }
}
