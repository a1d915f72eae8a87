// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.block.model;

/** An item model's overrides; the stand-in knows only the empty list. */
public class ItemOverrideList {
    public static final ItemOverrideList field_188022_a = new ItemOverrideList();
}
