package com.bratenex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * The game around a job test: starts the mod once per JVM as the start does, makes a fresh server world with a
 * player, and acts as the game would through the host's own paths (PlayerInteractionManager, the player's attack,
 * the server tick). It asserts nothing itself.
 */
public final class TestHost {
    public static final long SEED = 1234L;
    /** Where world() puts the player: standing on a stone block, looking north toward the origin. */
    public static final BlockPos PLAYER_POS = new BlockPos(0, 64, 3);
    private static Side side;

    private TestHost() {}

    /** From now on every log line ("logger: message", INFO and up) is added to the returned list. */
    public static List<String> captureLog() {
        Loader.instance(); // the host's logging setup
        List<String> lines = new CopyOnWriteArrayList<>();
        AbstractAppender appender = new AbstractAppender("test-capture", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent e) { lines.add(e.getLoggerName() + ": " + e.getMessage().getFormattedMessage()); }
        };
        appender.start();
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().getRootLogger().addAppender(appender, Level.INFO, null);
        context.updateLoggers();
        return lines;
    }

    /** Starts the mod on the client side (as the README's start does), once per JVM. */
    public static void start() { start(Side.CLIENT); }

    public static synchronized void start(Side wanted) {
        if (side != null) {
            if (side != wanted) throw new IllegalStateException("The mod already runs on the " + side + " side");
            return;
        }
        try {
            System.setProperty("minecraft.gamedir", Files.createTempDirectory("modern-blocks-game").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Loader.instance().loadMods(wanted);
        side = wanted;
    }

    /** A fresh server (started as the host starts one) and its overworld, seed SEED; starts the mod if needed. */
    public static WorldServer world() {
        if (side == null) start();
        MinecraftServer server = new MinecraftServer(new WorldInfo(
                new WorldSettings(SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "test"));
        FMLCommonHandler.instance().handleServerAboutToStart(server);
        return server.func_71218_a(0);
    }

    /** A survival player joined to the world's server, at PLAYER_POS facing north (a stone block under it). */
    public static EntityPlayerMP player(WorldServer world) {
        EntityPlayerMP player = new EntityPlayerMP(world.func_73046_m(), world);
        player.func_71033_a(GameType.SURVIVAL);
        world.func_175656_a(PLAYER_POS.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        player.func_70012_b(PLAYER_POS.func_177958_n() + 0.5D, PLAYER_POS.func_177956_o(), PLAYER_POS.func_177952_p() + 0.5D, 180.0F, 0.0F);
        world.func_72838_d(player);
        world.func_73046_m().func_184103_al().func_181057_v().add(player);
        return player;
    }

    /** Right click on a block face with the hand's stack (hit at the face's centre unless given). */
    public static EnumActionResult use(EntityPlayerMP player, EnumHand hand, BlockPos pos, EnumFacing face) {
        return use(player, hand, pos, face, 0.5F + face.func_82601_c() * 0.5F, 0.5F + face.func_96559_d() * 0.5F, 0.5F + face.func_82599_e() * 0.5F);
    }

    public static EnumActionResult use(EntityPlayerMP player, EnumHand hand, BlockPos pos, EnumFacing face, float hitX, float hitY, float hitZ) {
        return player.field_71134_c.func_187251_a(player, player.field_70170_p, player.func_184586_b(hand), hand, pos, face, hitX, hitY, hitZ);
    }

    /** Right click in the air; a continuous use then runs as the world ticks, release() ends it early. */
    public static EnumActionResult useInAir(EntityPlayerMP player, EnumHand hand) {
        return player.field_71134_c.func_187250_a(player, player.field_70170_p, player.func_184586_b(hand), hand);
    }

    public static void release(EntityPlayerMP player) { player.func_184602_cy(); }

    /** The player breaks the block (harvest drops unless creative). */
    public static boolean breakBlock(EntityPlayerMP player, BlockPos pos) { return player.field_71134_c.func_180237_b(pos); }

    public static void attack(EntityPlayerMP player, Entity target) { player.func_71059_n(target); }

    /** Right click on an entity. */
    public static EnumActionResult interact(EntityPlayerMP player, EnumHand hand, Entity target) { return player.func_190775_a(target, hand); }

    /** n server ticks (each: tick events, scheduled/random block ticks, entities, tile entities); a bare world ticks alone. */
    public static void tick(World world, int n) {
        MinecraftServer server = world.func_73046_m();
        for (int i = 0; i < n; i++) {
            if (server != null) server.func_71217_p(); else world.func_72835_b();
        }
    }

    public static <T extends IForgeRegistryEntry<T>> T get(IForgeRegistry<T> registry, String name) {
        return registry.getValue(new ResourceLocation(name));
    }

    public static Block block(String name) { return get(net.minecraftforge.fml.common.registry.ForgeRegistries.BLOCKS, name); }

    public static Item item(String name) { return get(net.minecraftforge.fml.common.registry.ForgeRegistries.ITEMS, name); }
}
