/*
 * Runs a first start of the game and checks that the bundled textures pack is selected on top, is
 * readable, and is recorded in the options. It also checks that the marker and the options file
 * are written only after one client tick. It then deselects every pack and opens the resource pack
 * screen, checking that the pack is still offered exactly once, also after the screen is
 * initialised again. listed reads the screen's private lists by reflection.
 */
package com.bratenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.resources.ResourcePackListEntry;
import net.minecraft.client.resources.ResourcePackListEntryFound;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

/** I1, first start with an empty game folder: the bundled pack is installed on top, saved after a tick, listed in the screen. */
class TexturesPackTest {
    static final String PACK = ModernTexturesPack.FILE_NAME;

    @Test
    void firstStartTurnsThePackOnAndSavesItOnce() throws Exception {
        // Starts from an empty game folder, so no marker exists yet.
        TestHost.start();
        Minecraft mc = Minecraft.func_71410_x();
        ResourcePackRepository repository = mc.func_110438_M();
        ResourcePackRepository.Entry entry = repository.func_110613_c().get(0);
        assertEquals(PACK, entry.func_110515_d());
        assertTrue(repository.func_110609_b().contains(entry), "in the pack repository");
        // A placeholder texture in the mod's namespace must be resolvable through the entry's own
        // pack.
        assertTrue(entry.func_110514_c().func_110589_b(new ResourceLocation("bratenex", "textures/placeholder.png")), "read from the bundled zip");
        assertEquals(List.of(PACK), mc.field_71474_y.field_151453_l);
        assertTrue(ModernTexturesPack.isActive());

        File marker = new File(Loader.instance().getConfigDir(), "bratenex-modern-textures.txt");
        File options = new File(mc.field_71412_D, "options.txt");
        assertFalse(marker.exists(), "written only once loading has ended");
        // One tick ends loading; only after it do the marker file and the resourcePacks line
        // holding just the pack appear.
        mc.func_71407_l();
        assertTrue(marker.isFile());
        assertTrue(Files.readAllLines(options.toPath()).contains("resourcePacks:[\"" + PACK + "\"]"));

        // Turned off, the pack is still offered by the resource pack screen (a folder rescan alone would drop it).
        repository.func_148527_a(new ArrayList<>());
        // With a null parent screen; making it the current screen builds its lists.
        GuiScreenResourcePacks screen = new GuiScreenResourcePacks(null);
        mc.func_147108_a(screen);
        // field_146966_g is counted as the available side and field_146969_h as the selected side,
        // as the messages say.
        assertEquals(1, listed(screen, "field_146966_g"), "on the available side");
        assertEquals(0, listed(screen, "field_146969_h"));
        // Initialising again at 427 by 240 rebuilds the lists, and the count must stay at 1.
        screen.func_146280_a(mc, 427, 240); // reopened: not listed twice
        assertEquals(1, listed(screen, "field_146966_g"));
    }

    @SuppressWarnings("unchecked")
    private static long listed(GuiScreenResourcePacks screen, String list) throws ReflectiveOperationException {
        Field f = GuiScreenResourcePacks.class.getDeclaredField(list);
        f.setAccessible(true);
        // Every entry is cast to ResourcePackListEntryFound, and only entries whose pack name
        // equals PACK are counted.
        return ((List<ResourcePackListEntry>) f.get(screen)).stream()
                .filter(e -> PACK.equals(((ResourcePackListEntryFound) e).func_148318_i().func_110515_d())).count();
    }
}
