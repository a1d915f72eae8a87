// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.item.ItemStack;

/** Draws item stacks (to nothing). */
public class RenderItem {
    public float field_77023_b;
    private final ItemColors itemColors;

    public RenderItem(ItemColors itemColors) {
        this.itemColors = itemColors;
    }

    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType type) {}

    public void func_180450_b(ItemStack stack, int x, int y) {}
}
