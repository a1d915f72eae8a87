// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/** The players connected to a server. */
public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public List<EntityPlayerMP> func_181057_v() { return players; }

    /**
     * Respawns a player (after death, or on leaving the End): a new player in the dimension's world at the top of
     * its spawn column, keeping the connection and the persisted data; then the respawn event.
     */
    public EntityPlayerMP func_72368_a(EntityPlayerMP old, int dimension, boolean conqueredEnd) {
        old.func_71121_q().func_72900_e(old);
        players.remove(old);
        WorldServer world = old.field_71133_b.func_71218_a(dimension);
        EntityPlayerMP player = new EntityPlayerMP(old.field_71133_b, world);
        // A joined player always has its connection; it moves over to the new player.
        if (old.field_71135_a == null) new NetHandlerPlayServer(old.field_71133_b, new NetworkManager(), old);
        player.field_71135_a = old.field_71135_a;
        player.field_71135_a.field_147369_b = player;
        NBTTagCompound persisted = old.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        player.getEntityData().func_74782_a(EntityPlayer.PERSISTED_NBT_TAG, persisted.func_74737_b());
        BlockPos spawn = world.func_175672_r(new BlockPos(0, 0, 0));
        player.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D, 0.0F, 0.0F);
        world.func_72838_d(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, conqueredEnd));
        return player;
    }
}
