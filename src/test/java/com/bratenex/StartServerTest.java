/*
 * Starts the mod on the server side and checks three things: the proxy and instance it sets up,
 * the order of its lifecycle log lines, and the block-id count line. It then lists every client
 * class in the compiled output and asserts that the class loader has loaded none of them. stages()
 * and assertBlockIds() are also called by the client start test. The log list is shared with the
 * static subscriber, which writes registry events into it.
 */
package com.bratenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import com.bratenex.proxy.CommonProxy;

import net.minecraft.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/** A1 on a dedicated server: CommonProxy, the same stages and log lines, and no client class loaded. */
class StartServerTest {
    /**
     * Static, because the static subscriber writes to it.
     */
    static List<String> log;

    @SubscribeEvent
    public static void blocks(RegistryEvent.Register<Block> e) { log.add("event: register blocks"); }

    @Test
    void startsOnADedicatedServerWithoutClientClasses() throws Exception {
        log = TestHost.captureLog();
        // Registering the class registers its static subscriber methods; this happens before start
        // so the block registry event is logged.
        MinecraftForge.EVENT_BUS.register(StartServerTest.class);
        TestHost.start(Side.SERVER);

        // Exact class, not instanceof, so a ClientProxy subclass of CommonProxy would fail here.
        assertEquals(CommonProxy.class, BrateNex.proxy.getClass());
        assertInstanceOf(BrateNex.class, BrateNex.instance);
        assertEquals(List.of("bratenex: Modern Blocks - PreInit", "event: register blocks", "bratenex: Modern Blocks - Init",
                "bratenex: Modern Blocks - PostInit"), stages(log));
        assertBlockIds(log);

        // No class of the host's client nor of the mod's client side is loaded. (Forge's client event classes are
        // left out: the stand-in strips no @SideOnly members, so reflection on the mod's subscribers loads their types.)
        Path classes = Paths.get(BrateNex.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> clientClasses;
        try (Stream<Path> files = Files.walk(classes)) {
            // Backslashes become slashes so the prefix checks also match Windows paths; the
            // substring drops ".class" (6 characters) to give a binary class name.
            clientClasses = files.map(p -> classes.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class") && (n.startsWith("net/minecraft/client/") || n.startsWith("com/bratenex/client/") || n.equals("com/bratenex/proxy/ClientProxy.class")))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).collect(Collectors.toList());
        }
        // Guards against a vacuous pass: if the walk found no client classes, the loaded list
        // below would be empty anyway.
        assertTrue(clientClasses.size() > 50, "client classes found: " + clientClasses.size());
        // findLoadedClass is protected; through reflection it reports whether the loader already
        // defined a name, without loading it.
        Method findLoaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
        findLoaded.setAccessible(true);
        ClassLoader cl = BrateNex.class.getClassLoader();
        List<String> loaded = clientClasses.stream().filter(n -> invoke(findLoaded, cl, n) != null).collect(Collectors.toList());
        assertEquals(List.of(), loaded);
    }

    static List<String> stages(List<String> log) {
        return log.stream().filter(l -> l.startsWith("bratenex: Modern Blocks - ") || l.startsWith("event: ")).collect(Collectors.toList());
    }

    /** The block-id line comes after PostInit and counts the registry's blocks. */
    static void assertBlockIds(List<String> log) {
        Pattern p = Pattern.compile("bratenex: Block ids: (\\d+) used by Modern Blocks, (\\d+) in total, out of 4096");
        // Takes the first line that matches the whole pattern, or fails the test with the captured
        // log.
        Matcher m = log.stream().map(p::matcher).filter(Matcher::matches).findFirst().orElseThrow(() -> new AssertionError("no block-id line in " + log));
        long ours = ForgeRegistries.BLOCKS.getValuesCollection().stream().filter(b -> b.getRegistryName().func_110624_b().equals("bratenex")).count();
        assertTrue(ours > 100, "the mod's blocks: " + ours);
        // The first number must equal the registry entries in the "bratenex" namespace, and the
        // second must equal the registry's size.
        assertEquals(ours, Long.parseLong(m.group(1)));
        assertEquals(ForgeRegistries.BLOCKS.getValuesCollection().size(), Integer.parseInt(m.group(2)));
        assertTrue(log.indexOf(m.group()) > log.indexOf("bratenex: Modern Blocks - PostInit"), "the count follows PostInit");
    }

    /**
     * Wraps the checked reflective exceptions so the call can be used inside a stream lambda.
     */
    private static Object invoke(Method m, ClassLoader cl, String name) {
        try {
            return m.invoke(cl, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
