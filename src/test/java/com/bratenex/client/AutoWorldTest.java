/*
 * Starts the real client with the automatic world switch on and checks the whole flow: the first
 * title screen creates a world, the entity check logs its result, and the client saves the texture
 * pack file. It then ticks the server world and follows the player as it flies outward in steps.
 * Log lines are captured before startup so the messages written during launch can be matched.
 */
package com.bratenex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.launcher.Start;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** I7: with -Dbratenex.autoworld=true the first title screen starts a world, the entity check logs, the player moves outward. */
class AutoWorldTest {
    @Test
    void firstMainMenuStartsAWorldThatChecksEntitiesAndExplores() throws Exception {
        // Both properties are set before Start.main, since they are read while the game starts.
        System.setProperty("bratenex.autoworld", "true");
        // A fresh temporary game directory, so files from earlier runs cannot affect what the
        // client creates.
        System.setProperty("minecraft.gamedir", Files.createTempDirectory("modern-blocks-game").toString());
        List<String> log = TestHost.captureLog();
        Start.main(new String[] {"client", "1"}); // the README's start, one tick of its game loop
        Minecraft mc = Minecraft.func_71410_x();
        // The world name ends in digits that vary between runs, so it is matched with a pattern
        // and not a fixed string.
        assertTrue(log.stream().anyMatch(l -> l.matches("bratenex: Dev test: creating the default world autoworld-\\d+")), log.toString());
        assertNotNull(mc.field_71441_e, "the world is loaded");
        assertNull(mc.field_71462_r, "the title screen was kept closed");
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        EntityPlayerMP player = server.func_184103_al().func_181057_v().get(0);

        // Counts the registered entities in the bratenex namespace; the log line must report
        // exactly that number as created.
        long mine = java.util.stream.StreamSupport.stream(ForgeRegistries.ENTITIES.spliterator(), false)
                .map(EntityEntry::getRegistryName).filter(n -> n.func_110624_b().equals("bratenex")).count();
        assertTrue(log.contains("bratenex: Dev test: " + mine + " entities created"), log.toString());
        assertTrue(log.stream().noneMatch(l -> l.contains("could not be created")));
        assertTrue(new File(Loader.instance().getConfigDir(), "bratenex-modern-textures.txt").isFile(), "the client tick saved the pack");
        // The player's starting position; each step is measured from these.
        double x = player.field_70165_t, z = player.field_70161_v;
        // Start.main already ran one tick, so 39 more brings the first step, and each later step
        // takes 40 ticks.
        TestHost.tick(server.func_71218_a(0), 39);
        assertEquals(z + 64, player.field_70161_v, 1e-6, "step 1: 64 south");
        assertEquals(x, player.field_70165_t, 1e-6);
        TestHost.tick(server.func_71218_a(0), 40);
        assertEquals(x - 64, player.field_70165_t, 1e-6, "step 2: 64 west");
        // Six more steps, 3 to 8, reach step 8, which puts the player 128 east of step 2's x.
        TestHost.tick(server.func_71218_a(0), 6 * 40);
        assertEquals(x - 64 + 128, player.field_70165_t, 1e-6, "step 8: 128 east, the radius widened");
        assertEquals(120, player.field_70163_u, 1e-6);
        assertTrue(player.field_71075_bZ.field_75100_b, "flying");

        // Clears the loaded world before showing the title screen again, so the check below tests
        // that the screen stays and no world is created.
        mc.func_71403_a(null);
        mc.func_147108_a(null);
        assertTrue(mc.field_71462_r instanceof net.minecraft.client.gui.GuiMainMenu);
        assertNull(mc.field_71441_e, "a later title screen starts no second world");
    }
}
