/*
 * Creates the four cushion sound events when the class loads and hands them, plus one entity entry
 * for EntityCushion, to Forge's registries through two event handlers found via the bus-subscriber
 * annotation. The sound fields are built once as static constants, so the handlers only register
 * objects that already exist.
 */
package com.bratenex.init;

import com.bratenex.entity.EntityCushion;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;

/**
 * Handles entities and sounds for mod entities (Cushion).
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public class ModEntities {

    /**
     * Network id counter for entity entries; each registration takes the current value and then
     * increments it, so the cushion gets 0.
     */
    private static int nextId = 0;

    // ─── Sounds ────────────────────────────────────────────────────

    public static final SoundEvent CUSHION_BREAK = createSound("entity.cushion.break");
    public static final SoundEvent CUSHION_GET_UP = createSound("entity.cushion.get_up");
    public static final SoundEvent CUSHION_PLACE = createSound("entity.cushion.place");
    public static final SoundEvent CUSHION_SIT = createSound("entity.cushion.sit");

    /** Creates a SoundEvent with the given name. */
    private static SoundEvent createSound(String name) {
        ResourceLocation res = new ResourceLocation("bratenex", name);
        return new SoundEvent(res).setRegistryName(res);
    }

    // ─── Entities ─────────────────────────────────────────────────

    @SubscribeEvent
    public static void onEntityRegister(RegistryEvent.Register<EntityEntry> event) {
        // The entity gets id bratenex:cushion and its network id from nextId; tracker(80, 3, true)
        // sets a tracking range of 80, an update interval of 3 ticks, and sends velocity updates.
        event.getRegistry().register(
            EntityEntryBuilder.create()
                .entity(EntityCushion.class)
                .id(new ResourceLocation("bratenex", "cushion"), nextId++)
                .name("bratenex.cushion")
                .tracker(80, 3, true)
                .build()
        );
    }

    @SubscribeEvent
    public static void onSoundRegister(RegistryEvent.Register<SoundEvent> event) {
        // Registers the same instances held in the static fields; any new sound field must also be
        // listed here or it stays unregistered.
        event.getRegistry().registerAll(
            CUSHION_BREAK,
            CUSHION_GET_UP,
            CUSHION_PLACE,
            CUSHION_SIT
        );
    }

}
