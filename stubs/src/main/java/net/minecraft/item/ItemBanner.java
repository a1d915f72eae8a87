// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

public class ItemBanner extends ItemBlock {
    public ItemBanner() {
        super(net.minecraft.init.Blocks.field_180393_cK);
        this.field_77777_bU = 16;
        func_77627_a(true);
    }
}
