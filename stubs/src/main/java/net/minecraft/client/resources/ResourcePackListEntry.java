// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import net.minecraft.client.gui.GuiScreenResourcePacks;

/** A row of the resource pack screen. */
public abstract class ResourcePackListEntry {
    protected final GuiScreenResourcePacks field_148315_b;

    public ResourcePackListEntry(GuiScreenResourcePacks screen) {
        this.field_148315_b = screen;
    }
}
