// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.ResourcePackListEntry;
import net.minecraft.client.resources.ResourcePackListEntryFound;
import net.minecraft.client.resources.ResourcePackRepository;

/** The resource pack screen: available packs on one side, selected packs on the other. */
public class GuiScreenResourcePacks extends GuiScreen {
    private final GuiScreen field_146965_f;
    private List<ResourcePackListEntry> field_146966_g;
    private List<ResourcePackListEntry> field_146969_h;

    public GuiScreenResourcePacks(GuiScreen parent) {
        this.field_146965_f = parent;
    }

    @Override
    public void func_73866_w_() {
        // Unlike the real screen, no Done or folder buttons and no list widgets are added; only
        // the two entry lists are built.
        if (field_146966_g == null) {
            field_146966_g = new ArrayList<>();
            field_146969_h = new ArrayList<>();
            ResourcePackRepository repository = field_146297_k.func_110438_M();
            repository.func_110611_a();
            List<ResourcePackRepository.Entry> available = new ArrayList<>(repository.func_110609_b());
            available.removeAll(repository.func_110613_c());
            for (ResourcePackRepository.Entry entry : available) field_146966_g.add(new ResourcePackListEntryFound(this, entry));
            for (ResourcePackRepository.Entry entry : repository.func_110613_c()) field_146969_h.add(new ResourcePackListEntryFound(this, entry));
        }
    }
}
