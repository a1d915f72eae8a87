// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.client.Minecraft;

/** The options, kept in options.txt as "key:value" lines; unknown keys are kept as read. */
public class GameSettings {
    private static final Gson GSON = new Gson();

    private final File optionsFile;
    private final Map<String, String> other = new LinkedHashMap<>();
    public List<String> field_151453_l = new ArrayList<>();
    public int field_74320_O;
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding field_151444_V = new KeyBinding("key.sprint", 29, "key.categories.movement");

    public GameSettings(Minecraft mc, File dataDir) {
        this.optionsFile = new File(dataDir, "options.txt");
        func_74300_a();
    }

    /** Loads the options file if there is one. */
    public void func_74300_a() {
        if (!optionsFile.isFile()) return;
        // A bad value, such as a non-numeric thirdPersonView, stops the load with earlier lines
        // kept; the game skips only that line.
        try {
            for (String line : Files.readAllLines(optionsFile.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon), value = line.substring(colon + 1);
                if (key.equals("resourcePacks")) {
                    List<String> packs = GSON.fromJson(value, new TypeToken<List<String>>() {}.getType());
                    field_151453_l = packs == null ? new ArrayList<>() : new ArrayList<>(packs);
                } else if (key.equals("thirdPersonView")) {
                    field_74320_O = Integer.parseInt(value.trim());
                } else {
                    other.put(key, value);
                }
            }
        } catch (IOException | RuntimeException e) {
            // an unreadable options file leaves the defaults
        }
    }

    /** Writes the options file. */
    public void func_74303_b() {
        List<String> lines = new ArrayList<>();
        // Key bindings are neither loaded nor saved here; the game keeps each one as a key_ line.
        lines.add("resourcePacks:" + GSON.toJson(field_151453_l));
        lines.add("thirdPersonView:" + field_74320_O);
        for (Map.Entry<String, String> e : other.entrySet()) lines.add(e.getKey() + ":" + e.getValue());
        try {
            File dir = optionsFile.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(optionsFile.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // the options stay in memory
        }
    }
}
