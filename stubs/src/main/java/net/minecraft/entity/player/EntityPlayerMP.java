// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.player;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.StatBase;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class EntityPlayerMP extends EntityPlayer {
    private static final Logger LOGGER = LogManager.getLogger();

    public NetHandlerPlayServer field_71135_a;
    public final MinecraftServer field_71133_b;
    public final net.minecraft.server.management.PlayerInteractionManager field_71134_c = new net.minecraft.server.management.PlayerInteractionManager(this);
    private GameType gameType = GameType.SURVIVAL;
    private final Map<StatBase, Integer> stats = new HashMap<>();
    private int currentWindowId;
    private long lastActiveTime = System.currentTimeMillis();

    public EntityPlayerMP(MinecraftServer server, WorldServer world) {
        super(world);
        this.field_71133_b = server;
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    public void func_71033_a(GameType type) {
        this.gameType = type;
        field_71075_bZ.field_75101_c = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        field_71075_bZ.field_75098_d = type == GameType.CREATIVE;
        field_71075_bZ.field_75102_a = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        field_71075_bZ.field_75099_e = type == GameType.SURVIVAL || type == GameType.CREATIVE;
        // Spectators are not set flying here as they are in the game; flight is only turned off
        // when it is no longer allowed.
        if (!field_71075_bZ.field_75101_c) field_71075_bZ.field_75100_b = false;
    }

    public boolean func_175149_v() { return gameType == GameType.SPECTATOR; }

    public boolean func_184812_l_() { return gameType == GameType.CREATIVE; }

    public void func_71007_a(IInventory inventory) {
        if (field_71070_bA != null) func_71053_j();
        // An inventory that makes its own container (a lockable tile entity) is asked for it, as the game does.
        field_71070_bA = inventory instanceof net.minecraft.tileentity.TileEntityLockable
                ? ((net.minecraft.tileentity.TileEntityLockable) inventory).func_174876_a(field_71071_by, this)
                : new ContainerChest(field_71071_by, inventory, this);
        // No listener is added to the container here, unlike the game, so its slot changes go to
        // no client.
        field_71070_bA.field_75152_c = currentWindowId = currentWindowId % 100 + 1;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, field_71070_bA));
    }

    public void func_180472_a(net.minecraft.entity.IMerchant merchant) {
        if (field_71070_bA != null) func_71053_j();
        field_71070_bA = new net.minecraft.inventory.ContainerMerchant(field_71071_by, merchant, field_70170_p);
        field_71070_bA.field_75152_c = currentWindowId = currentWindowId % 100 + 1;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, field_71070_bA));
    }

    public void func_71053_j() {
        Container open = field_71070_bA;
        if (open == null) return;
        open.func_75134_a(this);
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, open));
        super.func_71053_j();
    }

    public void openGui(Object mod, int id, net.minecraft.world.World world, int x, int y, int z) {
        Container before = field_71070_bA;
        super.openGui(mod, id, world, x, y, z);
        if (field_71070_bA != before) {
            field_71070_bA.field_75152_c = currentWindowId = currentWindowId % 100 + 1;
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, field_71070_bA));
            if (net.minecraftforge.fml.common.FMLCommonHandler.instance().getSide() == net.minecraftforge.fml.relauncher.Side.CLIENT) openOnClient(mod, id, x, y, z);
        }
    }

    /** FML's OpenGui message to the in-process client (if one is in a world): it opens the same GUI id there, for this window. */
    private void openOnClient(Object mod, int id, int x, int y, int z) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;
        mc.field_71439_g.openGui(mod, id, mc.field_71441_e, x, y, z);
        if (mc.field_71439_g.field_71070_bA != null) mc.field_71439_g.field_71070_bA.field_75152_c = currentWindowId;
    }

    /** The sign-editor packet to the in-process client (if one is in a world): it opens the editor on its sign there. */
    @Override
    public void func_175141_a(net.minecraft.tileentity.TileEntitySign sign) {
        if (net.minecraftforge.fml.common.FMLCommonHandler.instance().getSide() != net.minecraftforge.fml.relauncher.Side.CLIENT) return;
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;
        net.minecraft.tileentity.TileEntity te = mc.field_71441_e.func_175625_s(sign.func_174877_v());
        if (!(te instanceof net.minecraft.tileentity.TileEntitySign)) {
            te = new net.minecraft.tileentity.TileEntitySign();
            te.func_145834_a(mc.field_71441_e);
            te.func_174878_a(sign.func_174877_v());
        }
        mc.field_71439_g.func_175141_a((net.minecraft.tileentity.TileEntitySign) te);
    }

    public void func_71113_k() {}

    public void func_143004_u() { this.lastActiveTime = System.currentTimeMillis(); }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        // Logged instead of sent, where the game sends it to the player's client as a chat or
        // action-bar packet.
        LOGGER.info("[{}] {}", actionBar ? "action bar" : "chat", message.func_150260_c());
    }

    public void func_71064_a(StatBase stat, int amount) { stats.merge(stat, amount, Integer::sum); }
}
