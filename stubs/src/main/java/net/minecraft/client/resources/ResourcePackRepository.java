// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.settings.GameSettings;

/** The resource packs found in the packs folder, and the selected ones (lowest priority first). */
public class ResourcePackRepository {
    private final File field_110618_d;
    private List<Entry> field_110619_e = new ArrayList<>();
    private final List<Entry> field_110617_f = new ArrayList<>();

    public ResourcePackRepository(File dir, GameSettings settings) {
        this.field_110618_d = dir;
        func_110611_a();
        for (String name : settings.field_151453_l) {
            for (Entry entry : field_110619_e) {
                // Minecraft also checks each pack's format before selecting it; this stub selects
                // any pack whose name matches.
                if (entry.func_110515_d().equals(name)) {
                    field_110617_f.add(entry);
                    break;
                }
            }
        }
    }

    /** Rescans the folder: zips and folders become entries, entries whose file is gone are closed. */
    public void func_110611_a() {
        List<Entry> found = new ArrayList<>();
        File[] files = field_110618_d.listFiles(f -> f.isDirectory() && new File(f, "pack.mcmeta").isFile()
                || f.isFile() && f.getName().endsWith(".zip"));
        if (files != null) {
            for (File file : files) {
                Entry entry = new Entry(file);
                int old = field_110619_e.indexOf(entry);
                if (old >= 0) {
                    found.add(field_110619_e.get(old));
                } else {
                    // Minecraft leaves a pack out on any exception, not just an IOException.
                    try {
                        entry.func_110516_a();
                        found.add(entry);
                    } catch (IOException e) {
                        // an unreadable pack is not listed
                    }
                }
            }
        }
        for (Entry entry : field_110619_e) {
            if (entry.file != null && !found.contains(entry)) entry.func_110517_b();
        }
        field_110619_e = found;
    }

    public List<Entry> func_110609_b() {
        return Collections.unmodifiableList(field_110619_e);
    }

    public List<Entry> func_110613_c() {
        return Collections.unmodifiableList(new ArrayList<>(field_110617_f));
    }

    public void func_148527_a(List<Entry> entries) {
        field_110617_f.clear();
        field_110617_f.addAll(entries);
    }

    public File func_110612_e() {
        return field_110618_d;
    }

    /** One pack: from a file of the folder, or (Forge) a pack object given directly. */
    public class Entry {
        private final File file;
        private IResourcePack pack;

        private Entry(File file) {
            this.file = file;
        }

        private Entry(IResourcePack pack) {
            this.file = null;
            this.pack = pack;
        }

        /** Opens the pack if it is not open yet. */
        public void func_110516_a() throws IOException {
            if (pack == null) {
                AbstractResourcePack opened = file.isDirectory() ? new FolderResourcePack(file) : new FileResourcePack(file);
                // Minecraft reads and parses pack.mcmeta here; this stub only checks that it
                // exists.
                if (!opened.func_110593_b("pack.mcmeta")) throw new IOException("No pack.mcmeta in " + file);
                pack = opened;
            }
        }

        public void func_110517_b() {
            if (pack instanceof Closeable) {
                try {
                    ((Closeable) pack).close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }

        public IResourcePack func_110514_c() {
            return pack;
        }

        public String func_110515_d() {
            return pack != null ? pack.func_130077_b() : file.getName();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            return file != null && other instanceof Entry && file.equals(((Entry) other).file);
        }

        @Override
        public int hashCode() {
            return file != null ? file.hashCode() : System.identityHashCode(this);
        }

        @Override
        public String toString() {
            return func_110515_d();
        }
    }
}
