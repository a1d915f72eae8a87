// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.util.ResourceLocation;

/**
 * Resources from the selected packs (the last selected wins) over the game's own assets on the classpath.
 * A reload runs every listener in registration order.
 */
public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final ResourcePackRepository repository;
    private final List<IResourceManagerReloadListener> field_110546_b = new ArrayList<>();

    /** The given listeners are the game's own: they first run at the first reload, after the mods' pre-initialisation. */
    public SimpleReloadableResourceManager(ResourcePackRepository repository, IResourceManagerReloadListener... gameListeners) {
        this.repository = repository;
        Collections.addAll(field_110546_b, gameListeners);
    }

    @Override
    public Set<String> func_135055_a() {
        Set<String> domains = new LinkedHashSet<>();
        domains.add("minecraft");
        domains.addAll(classpathDomains());
        for (ResourcePackRepository.Entry entry : repository.func_110613_c()) {
            if (entry.func_110514_c() != null) domains.addAll(entry.func_110514_c().func_110587_b());
        }
        return domains;
    }

    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        // The selection is read on every lookup, so a changed selection applies at once; Minecraft
        // serves the packs of its last reload until the next one.
        List<ResourcePackRepository.Entry> packs = repository.func_110613_c();
        for (int i = packs.size() - 1; i >= 0; i--) {
            IResourcePack pack = packs.get(i).func_110514_c();
            if (pack != null && pack.func_110589_b(location)) return resource(pack.func_110590_a(location));
        }
        // Minecraft reads its own and the mods' assets through packs given to the reload; this
        // stub reads the classpath directly.
        InputStream in = SimpleReloadableResourceManager.class.getResourceAsStream(
                "/assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null) throw new FileNotFoundException(location.toString());
        return resource(in);
    }

    /** The namespaces under assets/ in the classpath folders and jars. */
    private static Set<String> classpathDomains() {
        Set<String> domains = new LinkedHashSet<>();
        try {
            Enumeration<URL> roots = SimpleReloadableResourceManager.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    File[] dirs = new File(url.toURI()).listFiles(File::isDirectory);
                    if (dirs != null) for (File dir : dirs) domains.add(dir.getName());
                } else if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String[] parts = e.nextElement().getName().split("/");
                            if (parts.length >= 2 && parts[0].equals("assets") && !parts[1].isEmpty()) domains.add(parts[1]);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            // unreadable roots add no domains
        }
        return domains;
    }

    private static IResource resource(InputStream in) {
        return new IResource() {
            @Override
            public InputStream func_110527_b() {
                return in;
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }

    @Override
    public void func_110542_a(IResourceManagerReloadListener listener) {
        field_110546_b.add(listener);
        listener.func_110549_a(this);
    }

    /** Reloads: every listener runs again. */
    public void func_110541_a() {
        // Minecraft's reload first replaces its loaded pack list; here only the listeners run.
        for (IResourceManagerReloadListener listener : new ArrayList<>(field_110546_b)) listener.func_110549_a(this);
    }
}
