// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

/** Draws items whose model is built-in; the drawing goes nowhere. */
public class TileEntityItemStackRenderer {
    public static TileEntityItemStackRenderer field_147719_a = new TileEntityItemStackRenderer();

    public void func_179022_a(ItemStack stack) {
    }

    /** Forge: with partial ticks; draws through func_179022_a. */
    public void renderByItem(ItemStack stack, float partialTicks) {
        func_179022_a(stack);
    }
}
