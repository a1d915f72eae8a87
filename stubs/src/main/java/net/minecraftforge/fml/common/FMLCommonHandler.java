// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common;

import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.common.util.concurrent.Futures;

import net.minecraft.network.INetHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.relauncher.Side;

/** The side this process runs as, and the running server. */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private static final Logger LOGGER = LogManager.getLogger("FML");

    /**
     * The stand-in runs everything on one thread, the game's main thread; a task scheduled from a handler
     * there runs at once, as the game does for calls from its own thread.
     */
    private static final IThreadListener MAIN_THREAD = task -> {
        try {
            task.run();
            return Futures.immediateFuture(null);
        } catch (RuntimeException e) {
            LOGGER.fatal("Error executing task", e);
            return Futures.immediateFailedFuture(e);
        }
    };

    private Side side = Side.CLIENT;
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public Side getSide() { return side; }

    void setSide(Side side) { this.side = side; }

    public MinecraftServer getMinecraftServerInstance() { return server; }

    /** The host calls this when a server (integrated or dedicated) starts, and handleServerStopped when it ends. */
    public void handleServerAboutToStart(MinecraftServer server) { this.server = server; }

    public void handleServerStopped() { this.server = null; }

    /** Shows a mod's client screen, as EntityPlayer.openGui does on the client. */
    public void showGuiScreen(Object clientGuiElement) {
        if (side == Side.CLIENT) net.minecraft.client.Minecraft.func_71410_x().func_147108_a((net.minecraft.client.gui.GuiScreen) clientGuiElement);
    }

    /** Posts InputEvent.MouseInputEvent for a mouse event the client handled outside a screen. */
    public void fireMouseInput() {
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.fml.common.gameevent.InputEvent.MouseInputEvent());
    }

    /** The thread that handles a connection's packets. */
    public IThreadListener getWorldThread(INetHandler netHandler) { return MAIN_THREAD; }
}
