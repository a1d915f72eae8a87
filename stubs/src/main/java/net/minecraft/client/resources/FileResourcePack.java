// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** A pack in a zip file. */
public class FileResourcePack extends AbstractResourcePack implements Closeable {
    private ZipFile zip;

    public FileResourcePack(File file) {
        super(file);
    }

    private ZipFile zip() throws IOException {
        if (zip == null) zip = new ZipFile(field_110597_b);
        return zip;
    }

    @Override
    protected InputStream func_110591_a(String name) throws IOException {
        ZipEntry entry = zip().getEntry(name);
        // Minecraft throws a FileNotFoundException subclass that also names the pack file.
        if (entry == null) throw new FileNotFoundException(name);
        return zip().getInputStream(entry);
    }

    @Override
    protected boolean func_110593_b(String name) {
        try {
            return zip().getEntry(name) != null;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Set<String> func_110587_b() {
        Set<String> domains = new HashSet<>();
        try {
            for (Enumeration<? extends ZipEntry> e = zip().entries(); e.hasMoreElements(); ) {
                String[] parts = e.nextElement().getName().split("/");
                // Minecraft skips and logs names that are not lowercase; this stub keeps them.
                if (parts.length >= 3 && parts[0].equals("assets")) domains.add(parts[1]);
            }
        } catch (IOException e) {
            // an unreadable zip has no domains
        }
        return domains;
    }

    @Override
    public void close() throws IOException {
        if (zip != null) zip.close();
        zip = null;
    }
}
