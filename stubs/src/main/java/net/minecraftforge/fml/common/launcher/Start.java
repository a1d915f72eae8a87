// Stand-in for Minecraft 1.12.2 / Forge: the stand-in host's start, loading the mod as Forge would.
package net.minecraftforge.fml.common.launcher;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;

/** Starts the stand-in host: "client" (default) or "server"; loads the mod and counts its registry entries. */
public class Start {
    public static void main(String[] args) {
        String arg = args.length > 0 ? args[0] : "client";
        Side side;
        if (arg.equalsIgnoreCase("client")) side = Side.CLIENT;
        else if (arg.equalsIgnoreCase("server")) side = Side.SERVER;
        else throw new IllegalArgumentException("Usage: Start [client|server]");
        Loader loader = Loader.instance();
        loader.loadMods(side);
        String prefix = loader.getModId() + ":";
        for (ForgeRegistry<?> r : Loader.registries()) {
            long ours = r.getKeys().stream().filter(k -> k.toString().startsWith(prefix)).count();
            System.out.println(r.getRegistryName() + ": " + ours + " " + loader.getModId() + " entries");
        }
    }
}
