package com.bratenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.ResourcePackRepository;

/** I1 rests on this: an old copy of the pack in the packs folder, selected by the options, gives way to the bundled one in place. */
class TexturesPackOldCopyTest {
    @Test
    void oldCopyIsReplacedInPlaceAndDeleted() throws Exception {
        List<String> options = List.of("A.zip", ModernTexturesPack.FILE_NAME, "B.zip");
        Path game = TexturesPackLaterStartTest.start(options, "Modern Blocks, an old copy");
        ResourcePackRepository repository = Minecraft.func_71410_x().func_110438_M();
        assertEquals(options, TexturesPackLaterStartTest.names(repository.func_110613_c()));
        ResourcePackRepository.Entry entry = repository.func_110613_c().get(1);
        assertEquals(JarResourcePack.class, entry.func_110514_c().getClass(), "the bundled pack took the old copy's place");
        assertFalse(game.resolve("resourcepacks/" + ModernTexturesPack.FILE_NAME).toFile().exists(), "the old copy is deleted");
        assertEquals(1, repository.func_110609_b().stream().filter(e -> ModernTexturesPack.FILE_NAME.equals(e.func_110515_d())).count());
    }
}
