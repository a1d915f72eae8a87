// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class MinecraftForgeClient {
    /** The block layer being drawn on this thread, or null outside block drawing. */
    public static BlockRenderLayer getRenderLayer() {
        return ForgeHooksClient.renderLayer.get();
    }
}
