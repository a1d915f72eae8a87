// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** The book screen for a book stack, editable or read-only. */
public class GuiScreenBook extends GuiScreen {
    private final EntityPlayer field_146468_g;
    private final ItemStack field_146474_h;
    private final boolean field_146475_i;

    public GuiScreenBook(EntityPlayer player, ItemStack book, boolean editable) {
        this.field_146468_g = player;
        this.field_146474_h = book;
        this.field_146475_i = editable;
    }
}
