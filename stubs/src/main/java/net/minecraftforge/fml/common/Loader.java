// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.DefaultConfiguration;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLConstructionEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * The stand-in host's mod loader: finds the @Mod class among the mod's classes (reading class files, so no
 * class of the other side is loaded), makes the mod, injects its instance and proxy, registers its event
 * subscribers for the side, and runs the lifecycle in Forge's order.
 */
public class Loader {
    private static final Logger LOGGER = LogManager.getLogger("FML");
    /** Where the mod's classes live (folder or jar on the classpath). */
    private static final String MOD_PACKAGE = "com/bratenex";
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /** The game's own content, set up before any mod (the host's bootstrap). */
    private static final String[] VANILLA = {"net.minecraft.init.Blocks", "net.minecraft.init.Items",
            "net.minecraft.init.SoundEvents", "net.minecraft.init.MobEffects", "net.minecraft.init.PotionTypes",
            "net.minecraft.init.Enchantments", "net.minecraft.init.Biomes", "net.minecraft.item.crafting.CraftingManager"};
    private static final Loader INSTANCE = new Loader();

    static {
        // The game logs at INFO; log4j without a configuration file would show errors only.
        if (LoggerContext.getContext(false).getConfiguration() instanceof DefaultConfiguration) {
            Configurator.setRootLevel(Level.INFO);
        }
    }

    private Object mod;
    private String modId;

    public static Loader instance() { return INSTANCE; }

    public File getConfigDir() {
        String dir = System.getProperty("minecraft.gamedir");
        File config = new File(new File(dir != null ? dir : ".").getAbsoluteFile(), "config");
        config.mkdirs();
        return config;
    }

    /** The loaded mod's instance (null before loadMods). */
    public Object getModObject() { return mod; }

    public String getModId() { return modId; }

    /** The registries in the order their Register events fire: blocks, items, the others by name, recipes last. */
    public static List<ForgeRegistry<?>> registries() {
        Map<String, ForgeRegistry<?>> sorted = new TreeMap<>();
        for (Field f : ForgeRegistries.class.getFields()) {
            try {
                ForgeRegistry<?> r = (ForgeRegistry<?>) f.get(null);
                String n = r.getRegistryName().toString();
                String rank = n.equals("minecraft:blocks") ? "0" : n.equals("minecraft:items") ? "1"
                        : n.equals("minecraft:recipes") ? "3" : "2";
                sorted.put(rank + n, r);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return new ArrayList<>(sorted.values());
    }

    /** Loads the mod for the side and runs it through its whole start; returns the mod instance. */
    public synchronized Object loadMods(Side side) {
        if (mod != null) throw new IllegalStateException("The mod is already loaded");
        FMLCommonHandler.instance().setSide(side);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = Loader.class.getClassLoader();
        LOGGER.info("Starting the {} side", side);
        try {
            for (String name : VANILLA) {
                try {
                    Class.forName(name, true, cl);
                } catch (ClassNotFoundException e) {
                    LOGGER.debug("No {} in the host", name);
                }
            }
            Map<String, Map<String, Map<String, Object>>> annotated = scan(cl);
            String modClass = null;
            for (Map.Entry<String, Map<String, Map<String, Object>>> e : annotated.entrySet()) {
                if (e.getValue().containsKey(MOD_DESC)) {
                    // This stub loads exactly one mod and fails on a second @Mod class, where
                    // Forge's loader loads every mod it discovers.
                    if (modClass != null) throw new IllegalStateException("Two @Mod classes: " + modClass + ", " + e.getKey());
                    modClass = e.getKey();
                }
            }
            // Having no mod at all is an error in this stub, whereas Forge starts with no mods
            // installed.
            if (modClass == null) throw new IllegalStateException("No @Mod class under " + MOD_PACKAGE);

            Class<?> cls = Class.forName(modClass, true, cl);
            Mod info = cls.getAnnotation(Mod.class);
            modId = info.modid();
            LOGGER.info("Constructing mod {} ({} {})", modId, info.name(), info.version());
            mod = cls.getDeclaredConstructor().newInstance();
            inject(cls, side, cl);
            for (Map.Entry<String, Map<String, Map<String, Object>>> e : annotated.entrySet()) {
                Map<String, Object> sub = e.getValue().get(SUBSCRIBER_DESC);
                if (sub == null) continue;
                Object sides = sub.get("value");
                String subModId = (String) sub.get("modid");
                if ((sides == null || ((List<?>) sides).contains(side.name()))
                        && (subModId == null || subModId.isEmpty() || subModId.equals(modId))) {
                    LOGGER.debug("Event subscriber {}", e.getKey());
                    MinecraftForge.EVENT_BUS.register(Class.forName(e.getKey(), false, cl));
                }
            }

            stage(new FMLConstructionEvent());
            stage(new FMLPreInitializationEvent());
            for (ForgeRegistry<?> r : registries()) {
                fireRegister(r);
            }
            if (side == Side.CLIENT) {
                MinecraftForge.EVENT_BUS.post((Event) Class.forName("net.minecraftforge.client.event.ModelRegistryEvent",
                        true, cl).getDeclaredConstructor().newInstance());
                // The first resource load: texture stitching, the model bake and the reload listeners.
                Class<?> mc = Class.forName("net.minecraft.client.Minecraft", true, cl);
                mc.getMethod("func_110436_a").invoke(mc.getMethod("func_71410_x").invoke(null));
            }
            stage(new FMLInitializationEvent());
            stage(new FMLPostInitializationEvent());
            if (side == Side.CLIENT) {
                Class<?> handler = Class.forName("net.minecraftforge.fml.client.FMLClientHandler", true, cl);
                handler.getMethod("finishMinecraftLoading").invoke(handler.getMethod("instance").invoke(null));
                // As the game's start ends: with no world loaded, the title screen opens.
                Class<?> mc = Class.forName("net.minecraft.client.Minecraft", true, cl);
                Object client = mc.getMethod("func_71410_x").invoke(null);
                if (mc.getField("field_71441_e").get(client) == null) {
                    Class<?> screen = Class.forName("net.minecraft.client.gui.GuiScreen", true, cl);
                    mc.getMethod("func_147108_a", screen).invoke(client, Class.forName("net.minecraft.client.gui.GuiMainMenu",
                            true, cl).getDeclaredConstructor().newInstance());
                }
            }
            LOGGER.info("Mod {} loaded on the {} side", modId, side);
            return mod;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void fireRegister(ForgeRegistry r) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register(r.getRegistryName(), r));
    }

    /** @Mod.Instance fields get the mod, @SidedProxy fields a new proxy of the side's class. */
    private void inject(Class<?> cls, Side side, ClassLoader cl) throws ReflectiveOperationException {
        // Only the @Mod class's own fields are filled here, whereas Forge also injects @SidedProxy
        // fields found in the mod's other classes.
        for (Field f : cls.getDeclaredFields()) {
            Object target = Modifier.isStatic(f.getModifiers()) ? null : mod;
            if (f.isAnnotationPresent(Mod.Instance.class)) {
                f.setAccessible(true);
                f.set(target, mod);
            }
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                String name = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                f.setAccessible(true);
                f.set(target, Class.forName(name, true, cl).getDeclaredConstructor().newInstance());
                LOGGER.debug("Proxy {} = {}", f.getName(), name);
            }
        }
    }

    /** Calls the mod's @Mod.EventHandler methods that take this lifecycle event. */
    private void stage(Object event) throws ReflectiveOperationException {
        LOGGER.debug("Stage {}", event.getClass().getSimpleName());
        for (Method m : mod.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1
                    && m.getParameterTypes()[0].isInstance(event)) {
                m.setAccessible(true);
                try {
                    m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod, event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw e;
                }
            }
        }
    }

    // ---- finding the mod's classes and reading their class-level annotations from the class files ----

    private static Map<String, Map<String, Map<String, Object>>> scan(ClassLoader cl) throws IOException {
        Map<String, Map<String, Map<String, Object>>> found = new TreeMap<>();
        Enumeration<URL> roots = cl.getResources(MOD_PACKAGE);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarURLConnection conn = (JarURLConnection) url.openConnection();
                conn.setUseCaches(false);
                try (JarFile jar = conn.getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry e = entries.nextElement();
                        if (e.getName().startsWith(MOD_PACKAGE + "/") && e.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(e)) {
                                read(in.readAllBytes(), found);
                            }
                        }
                    }
                }
            } else if ("file".equals(url.getProtocol())) {
                Path dir;
                try {
                    dir = Paths.get(url.toURI());
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        read(Files.readAllBytes(p), found);
                    }
                }
            }
        }
        return found;
    }

    private static void read(byte[] bytes, Map<String, Map<String, Map<String, Object>>> found) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        if (in.readInt() != 0xCAFEBABE) return;
        in.readUnsignedShort();
        in.readUnsignedShort();
        int count = in.readUnsignedShort();
        Object[] pool = new Object[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1 -> pool[i] = in.readUTF();
                case 7, 8, 16, 19, 20 -> pool[i] = in.readUnsignedShort();
                case 3, 4, 9, 10, 11, 12, 17, 18 -> in.readInt();
                case 5, 6 -> { in.readLong(); i++; }
                case 15 -> { in.readUnsignedByte(); in.readUnsignedShort(); }
                default -> throw new IOException("Bad constant pool tag " + tag);
            }
        }
        in.readUnsignedShort();
        String className = ((String) pool[(Integer) pool[in.readUnsignedShort()]]).replace('/', '.');
        in.readUnsignedShort();
        in.skipBytes(2 * in.readUnsignedShort());
        for (int members = 0; members < 2; members++) {
            int n = in.readUnsignedShort();
            for (int i = 0; i < n; i++) {
                in.skipBytes(6);
                int attrs = in.readUnsignedShort();
                for (int a = 0; a < attrs; a++) {
                    in.readUnsignedShort();
                    in.skipBytes(in.readInt());
                }
            }
        }
        int attrs = in.readUnsignedShort();
        for (int a = 0; a < attrs; a++) {
            String name = (String) pool[in.readUnsignedShort()];
            int length = in.readInt();
            if (!"RuntimeVisibleAnnotations".equals(name)) {
                in.skipBytes(length);
                continue;
            }
            Map<String, Map<String, Object>> annotations = new HashMap<>();
            int n = in.readUnsignedShort();
            for (int i = 0; i < n; i++) {
                String type = (String) pool[in.readUnsignedShort()];
                annotations.put(type, annotation(in, pool));
            }
            found.put(className, annotations);
        }
    }

    private static Map<String, Object> annotation(DataInputStream in, Object[] pool) throws IOException {
        Map<String, Object> values = new HashMap<>();
        int pairs = in.readUnsignedShort();
        for (int p = 0; p < pairs; p++) {
            String name = (String) pool[in.readUnsignedShort()];
            values.put(name, elementValue(in, pool));
        }
        return values;
    }

    /** Strings and enum constant names as String, arrays as List; other constants are skipped (null). */
    private static Object elementValue(DataInputStream in, Object[] pool) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 's':
                return pool[in.readUnsignedShort()];
            case 'e':
                in.readUnsignedShort();
                return pool[in.readUnsignedShort()];
            case '@':
                in.readUnsignedShort();
                return annotation(in, pool);
            case '[': {
                int n = in.readUnsignedShort();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < n; i++) list.add(elementValue(in, pool));
                return list;
            }
            default:
                in.readUnsignedShort();
                return null;
        }
    }
}
