package com.bratenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.proxy.ClientProxy;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** A1 on the client: the lifecycle in Forge's order, the mod's log lines and its block-id count. */
class StartTest {
    /** The log, with the host's registry and model events written into it as they are posted. */
    static List<String> log;

    @SubscribeEvent
    public static void blocks(RegistryEvent.Register<Block> e) { log.add("event: register blocks"); }

    @SubscribeEvent
    public static void items(RegistryEvent.Register<Item> e) { log.add("event: register items"); }

    @SubscribeEvent
    public static void models(ModelRegistryEvent e) { log.add("event: models"); }

    @Test
    void startsOnTheClientInForgesOrder() {
        log = TestHost.captureLog();
        MinecraftForge.EVENT_BUS.register(StartTest.class);
        TestHost.start();

        assertInstanceOf(BrateNex.class, BrateNex.instance);
        assertInstanceOf(ClientProxy.class, BrateNex.proxy);
        assertEquals(List.of("bratenex: Modern Blocks - PreInit", "event: register blocks", "event: register items", "event: models",
                "bratenex: Modern Blocks - Init", "bratenex: Modern Blocks - PostInit"), StartServerTest.stages(log));
        StartServerTest.assertBlockIds(log);
    }
}
