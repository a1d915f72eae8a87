/*
 * Builds a prepared game folder with existing options, packs and a config marker, runs mod loading
 * in it, and checks the resulting order of selected packs. start writes the folder, points the
 * minecraft.gamedir property at it and loads the client mods. names turns repository entries into
 * file names for comparison, and pack writes the minimal zips. Both start and names are static so
 * TexturesPackOldCopyTest can reuse them.
 */
package com.bratenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** I1, a later start: the options [A, pack, B, C] with A, B and C selected put the pack back after A. */
class TexturesPackLaterStartTest {
    @Test
    void laterStartKeepsThePositionTheOptionsGive() throws IOException {
        List<String> options = List.of("A.zip", ModernTexturesPack.FILE_NAME, "B.zip", "C.zip");
        // null means no old copy of the bundled pack is written into the folder.
        start(options, null);
        Minecraft mc = Minecraft.func_71410_x();
        // The selected entries, by name, must come out in exactly the order of the options list.
        assertEquals(options, names(mc.func_110438_M().func_110613_c()));
        mc.func_71407_l();
        // A tick runs any work left for after loading; the stored options list must still equal
        // the input.
        assertEquals(options, mc.field_71474_y.field_151453_l, "nothing rewritten after a later start");
    }

    /** Starts the game in a folder already holding the options, packs A, B, C (and one under the pack's own name), the marker. */
    static Path start(List<String> options, String oldCopyDescription) throws IOException {
        Path game = Files.createTempDirectory("modern-blocks-game");
        Files.createDirectories(game.resolve("resourcepacks"));
        // Only A, B and C get real zips; the bundled pack's name in the options has a file behind
        // it only when an old copy is written on the next line.
        for (String name : new String[] {"A.zip", "B.zip", "C.zip"}) pack(game.resolve("resourcepacks/" + name), "other");
        if (oldCopyDescription != null) pack(game.resolve("resourcepacks/" + ModernTexturesPack.FILE_NAME), oldCopyDescription);
        // Writes one line such as resourcePacks:["A.zip","<pack file>","B.zip","C.zip"]; join puts
        // "," between the names, and the outer quotes close the first and last names.
        Files.write(game.resolve("options.txt"), List.of("resourcePacks:[\"" + String.join("\",\"", options) + "\"]"));
        Files.createDirectories(game.resolve("config"));
        // The marker in config is what makes this a later start rather than a first one.
        Files.write(game.resolve("config/bratenex-modern-textures.txt"), List.of("installed"));
        // Must be set before loadMods so the game reads its options and packs from this folder.
        System.setProperty("minecraft.gamedir", game.toString());
        Loader.instance().loadMods(Side.CLIENT); // the game's start, in this prepared folder
        return game;
    }

    static List<String> names(List<ResourcePackRepository.Entry> entries) {
        return entries.stream().map(ResourcePackRepository.Entry::func_110515_d).collect(Collectors.toList());
    }

    private static void pack(Path zip, String description) throws IOException {
        try (OutputStream out = Files.newOutputStream(zip); ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("pack.mcmeta"));
            // Each zip holds only a pack.mcmeta with pack_format 3 and the given description.
            z.write(("{\"pack\":{\"pack_format\":3,\"description\":\"" + description + "\"}}").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
    }
}
