package com.bratenex.client;

import com.bratenex.BrateNex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.ResourcePackListEntry;
import net.minecraft.client.resources.ResourcePackListEntryFound;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.io.IOUtils;

/**
 * The modern textures pack.
 *
 * The pack lives inside the mod jar and is read from there into memory, then added to
 * the resource pack list of Minecraft, where the player can see it and turn it on or
 * off in the resource packs screen. The first time it is installed it is turned on.
 */
@SideOnly(Side.CLIENT)
public final class ModernTexturesPack {

    /**
     * This name is matched in the saved options, in the selected packs and against an old copy in
     * the resource packs folder; changing it loses the saved selection and leaves the old copy in
     * place.
     */
    public static final String FILE_NAME = "Modern Blocks - Textures modernes.zip";

    private static final String BUNDLED = "/assets/bratenex/packs/modern_textures.zip";
    /**
     * Its absence alone marks a first install; it is written only once loading has finished.
     */
    private static final String MARKER = "bratenex-modern-textures.txt";

    /**
     * Looked up when the class loads, so a field that cannot be found fails the class and every
     * call into it.
     */
    private static final Field ALL_ENTRIES =
            ObfuscationReflectionHelper.findField(ResourcePackRepository.class, "field_110619_e");
    private static final Field AVAILABLE =
            ObfuscationReflectionHelper.findField(GuiScreenResourcePacks.class, "field_146966_g");
    private static final Field SELECTED =
            ObfuscationReflectionHelper.findField(GuiScreenResourcePacks.class, "field_146969_h");

    /** True while the modern textures pack is selected. */
    private static volatile boolean active;

    /**
     * Null until install gets far enough to create it; the screen handler does nothing while it is
     * null.
     */
    @Nullable
    private static ResourcePackRepository.Entry entry;

    private ModernTexturesPack() {}

    /** True while the modern textures pack is selected. */
    public static boolean isActive() {
        return active;
    }

    /**
     * Installs the modern textures pack.
     */
    public static void install() {
        Minecraft mc = Minecraft.func_71410_x();
        ResourcePackRepository repository = mc.func_110438_M();
        try {
            byte[] bundled = readBundled();
            if (bundled == null) {
                BrateNex.LOGGER.warn("The modern textures pack is missing from the mod jar");
                return;
            }

            File marker = new File(Loader.instance().getConfigDir(), MARKER);
            // Read before anything is written, since the marker is only created later by
            // SaveWhenLoaded.
            boolean firstInstall = !marker.exists();

            // Assigned before any later step can throw, so the screen handler can still show the
            // pack after a partial failure.
            entry = newEntry(repository, new JarResourcePack(FILE_NAME, bundled));
            entry.func_110516_a();

            // An old copy of the pack in the resource packs folder would end up in the game
            // next to the bundled one, it is removed from the list and deleted.
            ResourcePackRepository.Entry old = removeOldCopy(repository);

            // Added only after old copies are taken out, so the repository list holds one entry
            // with this file name.
            addToAll(repository);
            List<ResourcePackRepository.Entry> selected = new ArrayList<>(repository.func_110613_c());
            // The new entry takes the old one's position, which keeps the order of the other
            // selected packs.
            if (old != null && selected.contains(old)) {
                // Minecraft remembered the old copy as selected, the new copy takes its
                // place so the player does not have to turn the pack on again.
                selected.set(selected.indexOf(old), entry);
                repository.func_148527_a(selected);
            } else if (firstInstall) {
                // First install, the pack is turned on at the top of the list.
                selected.add(entry);
                repository.func_148527_a(selected);
                // Removed first so the name is listed once, at the top.
                mc.field_71474_y.field_151453_l.remove(FILE_NAME);
                mc.field_71474_y.field_151453_l.add(FILE_NAME);
            } else if (mc.field_71474_y.field_151453_l.contains(FILE_NAME)) {
                // The options remember the pack as selected, it is put back at the
                // position they give it.
                selected.add(selectedIndex(mc.field_71474_y, selected), entry);
                repository.func_148527_a(selected);
            }
            // Saving waits until loading ends; if it never runs, the next start counts as a first
            // install again.
            if (firstInstall) {
                MinecraftForge.EVENT_BUS.register(new SaveWhenLoaded(mc.field_71474_y, marker));
            }
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            BrateNex.LOGGER.error("Could not install the modern textures pack", e);
        }

        // Computed even when install failed, from whatever is selected at this point.
        active = isSelected(repository);
        MinecraftForge.EVENT_BUS.register(ModernTexturesPack.class);
        // Without a reloadable manager, the flag keeps the value computed here.
        if (mc.func_110442_L() instanceof IReloadableResourceManager) {
            // The active flag follows the selected packs after every resources reload.
            ((IReloadableResourceManager) mc.func_110442_L())
                    .func_110542_a(manager -> active = isSelected(mc.func_110438_M()));
        }
    }

    /**
     * The resource pack screen is rebuilt every time it is opened, the entry of the
     * modern textures pack is put back in its lists.
     */
    @SubscribeEvent
    public static void onScreenInit(GuiScreenEvent.InitGuiEvent.Post event) {
        if (!(event.getGui() instanceof GuiScreenResourcePacks) || entry == null) return;

        GuiScreenResourcePacks screen = (GuiScreenResourcePacks) event.getGui();
        try {
            // Refreshes the pack entry and keeps it in the list of the repository.
            entry.func_110516_a();
            addToAll(Minecraft.func_71410_x().func_110438_M());
            List<ResourcePackListEntry> available = (List<ResourcePackListEntry>) AVAILABLE.get(screen);
            List<ResourcePackListEntry> selected = (List<ResourcePackListEntry>) SELECTED.get(screen);
            // Added to the available side only if neither list shows it, so reopening the screen
            // never duplicates it.
            if (available == null || selected == null || listed(available) || listed(selected)) return;
            available.add(new ResourcePackListEntryFound(screen, entry));
        } catch (IOException | IllegalAccessException | RuntimeException e) {
            BrateNex.LOGGER.error("Could not show the modern textures pack in the resource pack screen", e);
        }
    }

    private static boolean listed(List<ResourcePackListEntry> list) {
        for (ResourcePackListEntry e : list) {
            if (e instanceof ResourcePackListEntryFound
                    && ((ResourcePackListEntryFound) e).func_148318_i() == entry) return true;
        }
        return false;
    }

    private static ResourcePackRepository.Entry newEntry(ResourcePackRepository repository, IResourcePack pack)
            throws ReflectiveOperationException {
        Constructor<ResourcePackRepository.Entry> constructor =
                ResourcePackRepository.Entry.class.getDeclaredConstructor(ResourcePackRepository.class, IResourcePack.class);
        constructor.setAccessible(true);
        return constructor.newInstance(repository, pack);
    }

    private static void addToAll(ResourcePackRepository repository) throws IllegalAccessException {
        List<ResourcePackRepository.Entry> all = (List<ResourcePackRepository.Entry>) ALL_ENTRIES.get(repository);
        // The contains check makes this safe to call on every screen opening.
        if (!all.contains(entry)) all.add(entry);
    }

    /**
     * The pack position once put back in the selected packs, following the order of the
     * packs in the options of the game.
     */
    private static int selectedIndex(GameSettings settings, List<ResourcePackRepository.Entry> selected) {
        // Counts the selected packs that come before this pack in the options. With options [A,
        // pack, B] and selected [A, B], only A counts, giving 1. Names missing from the options
        // give -1 and never count; a missing pack name gives position -1 and index 0.
        int position = settings.field_151453_l.indexOf(FILE_NAME);
        int index = 0;
        for (ResourcePackRepository.Entry e : selected) {
            int other = settings.field_151453_l.indexOf(e.func_110515_d());
            if (other >= 0 && other < position) index++;
        }
        return Math.min(index, selected.size());
    }

    /**
     * Deletes an old copy of the pack in the resource packs folder and removes its
     * entries from the list of the repository. Returns the last removed entry, or null.
     * Only a file which really is our pack is deleted, another pack of the player using
     * the same name is untouched.
     */
    @Nullable
    private static ResourcePackRepository.Entry removeOldCopy(ResourcePackRepository repository)
            throws IllegalAccessException {
        File old = new File(repository.func_110612_e(), FILE_NAME);
        // A file that is not ours, or an unreadable one, leaves the folder and the list unchanged.
        if (!old.isFile() || !isOurPack(old)) return null;

        ResourcePackRepository.Entry found = null;
        List<ResourcePackRepository.Entry> all =
                (List<ResourcePackRepository.Entry>) ALL_ENTRIES.get(repository);
        // Iterates a copy so that removing from the live list cannot throw a
        // ConcurrentModificationException.
        for (ResourcePackRepository.Entry e : new ArrayList<>(all)) {
            // The identity check keeps the bundled entry. Every matching entry is removed and the
            // last one is returned.
            if (e != entry && FILE_NAME.equals(e.func_110515_d())) {
                e.func_110517_b();
                all.remove(e);
                found = e;
            }
        }
        // A failed delete is only logged; the entry is already out of the list.
        if (old.delete()) {
            BrateNex.LOGGER.info("Removed the old copy of the modern textures pack from {}", old.getParentFile());
        } else {
            BrateNex.LOGGER.warn("Could not delete the old copy of the modern textures pack: {}", old);
        }
        return found;
    }

    private static boolean isOurPack(File file) {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry meta = zip.getEntry("pack.mcmeta");
            if (meta == null) return false;
            try (InputStream in = zip.getInputStream(meta)) {
                // A pack counts as ours when its pack.mcmeta contains "Modern Blocks"; a file that
                // is not a zip gives false.
                return IOUtils.toString(in, StandardCharsets.UTF_8).contains("Modern Blocks");
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Once Minecraft has finished loading after the first install, keeps the pack in the
     * player options, saves them and writes the marker file.
     */
    private static final class SaveWhenLoaded {

        private final GameSettings settings;
        private final File marker;

        SaveWhenLoaded(GameSettings settings, File marker) {
            this.settings = settings;
            this.marker = marker;
        }

        @SubscribeEvent
        public void onClientTick(TickEvent.ClientTickEvent event) {
            // Waits for the end of a tick after loading finishes; unregistering first makes this
            // run only once, even if a later step throws.
            if (event.phase != TickEvent.Phase.END || FMLClientHandler.instance().isLoading()) return;

            MinecraftForge.EVENT_BUS.unregister(this);
            if (isSelected(Minecraft.func_71410_x().func_110438_M())
                    && !settings.field_151453_l.contains(FILE_NAME)) {
                settings.field_151453_l.add(0, FILE_NAME);
            }
            // Options are saved before the marker; if the marker write fails, the next start is
            // treated as a first install.
            settings.func_74303_b();

            try {
                Files.write(marker.toPath(), ("The modern textures pack was installed and turned on once.\n")
                        .getBytes("UTF-8"));
            } catch (IOException e) {
                BrateNex.LOGGER.error("Could not write {}", marker, e);
            }
        }
    }

    private static boolean isSelected(ResourcePackRepository repository) {
        for (ResourcePackRepository.Entry e : repository.func_110613_c()) {
            if (FILE_NAME.equals(e.func_110515_d())) return true;
        }
        return false;
    }

    @Nullable
    private static byte[] readBundled() throws IOException {
        try (InputStream in = ModernTexturesPack.class.getResourceAsStream(BUNDLED)) {
            // Null when the resource is absent; otherwise the whole zip is held in memory.
            return in == null ? null : IOUtils.toByteArray(in);
        }
    }
}
