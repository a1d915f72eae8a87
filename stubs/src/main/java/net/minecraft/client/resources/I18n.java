// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/** Client translations, as loaded by the language manager. */
public class I18n {
    private static Map<String, String> translations = new HashMap<>();

    static void func_135051_a(Map<String, String> loaded) {
        translations = loaded;
    }

    /** The translation of the key with the parameters filled in; the key itself when it has none. */
    public static String func_135052_a(String key, Object... parameters) {
        String text = translations.get(key);
        if (text == null) return key;
        try {
            return String.format(text, parameters);
        } catch (IllegalFormatException e) {
            return "Format error: " + text;
        }
    }
}
