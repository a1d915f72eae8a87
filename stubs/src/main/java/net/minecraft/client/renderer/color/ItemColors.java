// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** The colour handler of each item. */
public class ItemColors {
    private final Map<Item, IItemColor> handlers = new HashMap<>();
    private final BlockColors blockColors;

    public ItemColors(BlockColors blockColors) {
        this.blockColors = blockColors;
    }

    public void func_186730_a(IItemColor handler, Item... items) {
        for (Item item : items) handlers.put(item, handler);
    }

    /** Registers for the blocks' items. */
    public void func_186731_a(IItemColor handler, Block... blocks) {
        for (Block block : blocks) handlers.put(Item.func_150898_a(block), handler);
    }

    /** The tint of the stack from its item's handler; -1 (no tint) without one. */
    public int func_186728_a(ItemStack stack, int tintIndex) {
        IItemColor handler = handlers.get(stack.func_77973_b());
        return handler == null ? -1 : handler.func_186726_a(stack, tintIndex);
    }
}
