// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.gui;

/** The title screen. */
public class GuiMainMenu extends GuiScreen {
    @Override
    public boolean func_73868_f() {
        return false;
    }
}
