// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.tileentity.TileEntitySign;

/** The screen where the player writes a sign's lines. */
public class GuiEditSign extends GuiScreen {
    private final TileEntitySign field_146848_f;

    public GuiEditSign(TileEntitySign sign) { this.field_146848_f = sign; }
}
