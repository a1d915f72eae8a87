// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** Binds a texture for drawing: nothing is drawn in the stand-in. */
    public void func_110577_a(ResourceLocation location) {
    }
}
