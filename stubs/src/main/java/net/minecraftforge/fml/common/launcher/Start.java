// Stand-in for Minecraft 1.12.2 / Forge: the stand-in host's start, loading the mod as Forge would.
package net.minecraftforge.fml.common.launcher;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Starts the stand-in host: "client" (default) or "server"; loads the mod and counts its registry entries, then runs
 * the game loop for the ticks given as the second argument (default 0): the running server's tick, then the client's.
 */
public class Start {
    public static void main(String[] args) {
        String arg = args.length > 0 ? args[0] : "client";
        Side side;
        if (arg.equalsIgnoreCase("client")) side = Side.CLIENT;
        else if (arg.equalsIgnoreCase("server")) side = Side.SERVER;
        else throw new IllegalArgumentException("Usage: Start [client|server] [ticks]");
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        Loader loader = Loader.instance();
        loader.loadMods(side);
        String prefix = loader.getModId() + ":";
        for (ForgeRegistry<?> r : Loader.registries()) {
            long ours = r.getKeys().stream().filter(k -> k.toString().startsWith(prefix)).count();
            System.out.println(r.getRegistryName() + ": " + ours + " " + loader.getModId() + " entries");
        }
        for (int i = 0; i < ticks; i++) {
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            if (server != null) server.func_71217_p();
            if (side == Side.CLIENT) Minecraft.func_71410_x().func_71407_l();
        }
    }
}
