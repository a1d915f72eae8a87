// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** Loads lang/en_us.lang of every resource domain into I18n on each reload. */
public class LanguageManager implements IResourceManagerReloadListener {
    @Override
    public void func_110549_a(IResourceManager manager) {
        Map<String, String> translations = new HashMap<>();
        for (String domain : manager.func_135055_a()) {
            try (IResource resource = manager.func_110536_a(new ResourceLocation(domain, "lang/en_us.lang"));
                 BufferedReader in = new BufferedReader(new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (line.isEmpty() || line.charAt(0) == '#' || eq < 0) continue;
                    translations.put(line.substring(0, eq), line.substring(eq + 1));
                }
            } catch (IOException e) {
                // a domain without a language file adds nothing
            }
        }
        I18n.func_135051_a(translations);
    }
}
