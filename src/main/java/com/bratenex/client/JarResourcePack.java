/*
 * Loads an in-memory zip once, at construction, into a map from entry path to bytes and a set of
 * domain names, then answers every lookup from those two collections without touching the zip
 * again. Entry names have backslashes turned into forward slashes, so lookups must use forward
 * slashes.
 */
package com.bratenex.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.minecraft.client.resources.AbstractResourcePack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A read-only resource pack backed by an in-memory zip. Every non-directory
 * entry is kept by path; the domains are the folder names directly under
 * assets/.
 */
@SideOnly(Side.CLIENT)
public final class JarResourcePack extends AbstractResourcePack {
    private final String name;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> domains = new HashSet<>();

    public JarResourcePack(String name, byte[] zip) throws IOException {
        // The File given to the superclass is built only from the pack name; no method here reads
        // from it.
        super(new File("bratenex-jar-pack", name));
        this.name = name;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                String path = entry.getName().replace('\\', '/');
                // readAll consumes the current entry to its end; a later entry with the same
                // normalized path replaces the earlier bytes.
                files.put(path, readAll(in));
                if (path.startsWith("assets/")) {
                    int slash = path.indexOf('/', "assets/".length());
                    // "assets/bratenex/textures/a.png" yields domain "bratenex"; a file
                    // directly under assets/ has no further slash and adds no domain.
                    if (slash > 0) domains.add(path.substring("assets/".length(), slash));
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Override
    protected InputStream func_110591_a(String name) throws IOException {
        byte[] data = files.get(name);
        // A missing path raises FileNotFoundException instead of returning null.
        if (data == null) throw new FileNotFoundException(name);
        // Each call wraps the stored array in a fresh stream, so separate callers never share a
        // read position.
        return new ByteArrayInputStream(data);
    }

    @Override
    protected boolean func_110593_b(String name) {
        return files.containsKey(name);
    }

    @Override
    public Set<String> func_110587_b() {
        // The live set is returned, not a copy.
        return domains;
    }

    @Override
    public String func_130077_b() {
        return name;
    }
}
