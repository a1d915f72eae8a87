// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Server-side translation from the assets/<namespace>/lang/en_us.lang files on the class path, read on first use. */
public class I18n {
    private static final Pattern LANG = Pattern.compile("assets/[^/]+/lang/en_us\\.lang", Pattern.CASE_INSENSITIVE);
    private static Map<String, String> table;

    private I18n() {}

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        table = new HashMap<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            File f = new File(entry);
            try {
                if (f.isDirectory()) {
                    Path root = f.toPath();
                    try (Stream<Path> s = Files.walk(root, 4)) {
                        for (Path p : (Iterable<Path>) s::iterator) {
                            if (LANG.matcher(root.relativize(p).toString().replace(File.separatorChar, '/')).matches()) {
                                try (InputStream in = Files.newInputStream(p)) { read(in); }
                            }
                        }
                    }
                } else if (f.isFile() && f.getName().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(f)) {
                        for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                            JarEntry je = en.nextElement();
                            if (LANG.matcher(je.getName()).matches()) {
                                try (InputStream in = jar.getInputStream(je)) { read(in); }
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
                // an unreadable class path entry adds no translations
            }
        }
        return table;
    }

    private static void read(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) {
            int eq = line.indexOf('=');
            // Values are stored as written, while Minecraft's language map rewrites numeric
            // placeholders such as %d to %s on loading, so here a %d given a string argument
            // yields the format error text.
            if (!line.startsWith("#") && eq > 0) table.putIfAbsent(line.substring(0, eq), line.substring(eq + 1));
        }
    }

    public static String func_74838_a(String key) { return table().getOrDefault(key, key); }

    public static String func_74837_a(String key, Object... args) {
        String pattern = func_74838_a(key);
        try {
            return String.format(pattern, args);
        } catch (java.util.IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }
}
