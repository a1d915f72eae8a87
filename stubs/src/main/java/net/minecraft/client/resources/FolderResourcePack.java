// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/** A pack in a folder. */
public class FolderResourcePack extends AbstractResourcePack {
    public FolderResourcePack(File folder) {
        super(folder);
    }

    @Override
    protected InputStream func_110591_a(String name) throws IOException {
        File file = new File(field_110597_b, name);
        if (!file.isFile()) throw new FileNotFoundException(name);
        return new FileInputStream(file);
    }

    @Override
    protected boolean func_110593_b(String name) {
        return new File(field_110597_b, name).isFile();
    }

    @Override
    public Set<String> func_110587_b() {
        Set<String> domains = new HashSet<>();
        File[] dirs = new File(field_110597_b, "assets").listFiles(File::isDirectory);
        // Minecraft skips and logs folder names that are not lowercase; this stub keeps them.
        if (dirs != null) for (File dir : dirs) domains.add(dir.getName());
        return domains;
    }
}
