// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import net.minecraft.client.gui.GuiScreenResourcePacks;

/** A row for a pack of the repository. */
public class ResourcePackListEntryFound extends ResourcePackListEntry {
    private final ResourcePackRepository.Entry field_148319_c;

    public ResourcePackListEntryFound(GuiScreenResourcePacks screen, ResourcePackRepository.Entry entry) {
        super(screen);
        this.field_148319_c = entry;
    }

    public ResourcePackRepository.Entry func_148318_i() {
        return field_148319_c;
    }
}
