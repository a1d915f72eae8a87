// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;

public class BlockRendererDispatcher {
    private final BlockModelShapes shapes = new BlockModelShapes();

    public BlockModelShapes func_175023_a() { return shapes; }

    /** Draws a block at a brightness: nothing in the stand-in. */
    public void func_175016_a(IBlockState state, float brightness) {}
}
