// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

public class ItemEgg extends Item {
    public ItemEgg() { this.field_77777_bU = 16; }
}
