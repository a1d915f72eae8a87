// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.client;

/** The client side of the loader: whether loading is still going on. */
public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();
    private boolean loading = true;

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Called by the loader once every mod has finished loading. */
    public void finishMinecraftLoading() {
        loading = false;
    }
}
