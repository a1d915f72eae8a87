// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** An in-process server: its worlds by dimension id and its players; each tick runs every world once. */
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Map<Integer, WorldServer> worlds = new LinkedHashMap<>();
    private final WorldInfo info;

    public MinecraftServer(WorldInfo info) {
        this.info = info;
        net.minecraftforge.fml.common.FMLCommonHandler.instance().handleServerAboutToStart(this);
    }

    public PlayerList func_184103_al() { return playerList; }

    /** The world of a dimension, made on first use. */
    public WorldServer func_71218_a(int dimension) {
        return worlds.computeIfAbsent(dimension, d -> new WorldServer(this, info, DimensionType.func_186069_a(d)));
    }

    public void func_71217_p() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer w : worlds.values().toArray(new WorldServer[0])) w.func_72835_b();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
