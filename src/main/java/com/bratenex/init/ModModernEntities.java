/*
 * Registers the mod's entities with Forge when the entity registry event fires, each built through
 * entry(), which hands out numeric ids from a shared counter in call order and sets the registry
 * name, translation key and tracker settings. Mobs go through mob(), which adds a spawn egg and,
 * only when both a creature type and at least one biome dictionary type are given, a natural spawn
 * over the union of those biomes. Because ids come from call order, inserting or reordering a
 * registration line shifts the numeric id of every entry after it.
 */
package com.bratenex.init;

import com.bratenex.entity.EntityModernBoat;
import com.bratenex.entity.EntityModernPainting;
import com.bratenex.entity.EntityThrownTrident;
import com.bratenex.entity.EntityWindCharge;
import com.bratenex.entity.mob.AquaticMobs;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.entity.mob.HostileMobs;
import com.bratenex.entity.mob.LandMobs;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeDictionary.Type;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;

/**
 * Entity registration, mob eggs and spawn entries.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModModernEntities {

    /**
     * Counter shared by every entry() call and advanced once per call, so the trident gets 100,
     * the wind charge 101, the boat 102, and so on down the list.
     */
    private static int nextId = 100;

    private ModModernEntities() {}

    /**
     * Runs on Forge's entity registry event; the class-level subscriber annotation wires it up, so
     * no manual registration is needed.
     */
    @SubscribeEvent
    public static void onEntityRegister(RegistryEvent.Register<EntityEntry> event) {
        // Non-mob entities (no egg).
        event.getRegistry().register(entry(EntityThrownTrident.class, "trident", 4, 20).build());
        // Tracker ranges are given in chunks and turned into blocks by entry(), so 4 chunks
        // becomes 64 blocks.
        event.getRegistry().register(entry(EntityWindCharge.class, "wind_charge", 4, 10).build());
        event.getRegistry().register(entry(EntityModernBoat.class, "boat", 5, 3).build());
        // A range of 10 chunks gives 160 blocks, and the update interval is the largest int, so no
        // small periodic update rate applies to paintings.
        event.getRegistry().register(entry(EntityModernPainting.class, "painting", 10, Integer.MAX_VALUE).build());

        // Aquatic mobs.
        mob(event, AquaticMobs.Cod.class, "cod", 0x554433, 0x997755, EnumCreatureType.WATER_CREATURE, 15, 3, 6, Type.OCEAN);
        mob(event, AquaticMobs.Salmon.class, "salmon", 0x883333, 0x224477, EnumCreatureType.WATER_CREATURE, 15, 1, 5, Type.RIVER, Type.COLD);
        mob(event, AquaticMobs.TropicalFish.class, "tropical_fish", 0xCC5511, 0x444444, EnumCreatureType.WATER_CREATURE, 25, 8, 8, Type.OCEAN);
        mob(event, AquaticMobs.Pufferfish.class, "pufferfish", 0x337788, 0xFFAA00, EnumCreatureType.WATER_CREATURE, 5, 1, 3, Type.OCEAN);
        mob(event, AquaticMobs.Dolphin.class, "dolphin", 0x99AABB, 0x666688, EnumCreatureType.WATER_CREATURE, 2, 1, 2, Type.OCEAN);
        // Listing two types spawns in both sets; a biome tagged both OCEAN and RIVER is counted
        // once, because biomes() collects into a set.
        mob(event, AquaticMobs.GlowSquid.class, "glow_squid", 0x117777, 0x222255, EnumCreatureType.WATER_CREATURE, 3, 1, 2, Type.OCEAN, Type.RIVER);
        mob(event, AquaticMobs.Turtle.class, "turtle", 0x33AA44, 0x115522, EnumCreatureType.CREATURE, 5, 2, 5, Type.BEACH);
        // A null creature type with no biome types makes mob() register the egg but skip the spawn
        // entry.
        mob(event, AquaticMobs.Tadpole.class, "tadpole", 0x221100, 0x664433, null, 0, 0, 0);
        mob(event, AquaticMobs.Axolotl.class, "axolotl", 0xBB4488, 0x992266, EnumCreatureType.WATER_CREATURE, 2, 1, 3, Type.SWAMP, Type.JUNGLE);
        mob(event, AquaticMobs.Nautilus.class, "nautilus", 0xDD5544, 0x664422, EnumCreatureType.WATER_CREATURE, 2, 1, 1, Type.OCEAN);
        mob(event, AquaticMobs.ZombieNautilus.class, "zombie_nautilus", 0x776644, 0x224477, EnumCreatureType.MONSTER, 2, 1, 1, Type.OCEAN);

        // Land mobs.
        mob(event, LandMobs.Frog.class, "frog", 0x773322, 0xDD7744, EnumCreatureType.CREATURE, 10, 2, 5, Type.SWAMP);
        mob(event, LandMobs.Fox.class, "fox", 0xEE7722, 0x773322, EnumCreatureType.CREATURE, 8, 2, 4, Type.CONIFEROUS);
        mob(event, LandMobs.Panda.class, "panda", 0xEEEEEE, 0x111122, EnumCreatureType.CREATURE, 1, 1, 2, Type.JUNGLE);
        mob(event, LandMobs.Goat.class, "goat", 0xCCBBAA, 0xFFEEEE, EnumCreatureType.CREATURE, 5, 1, 3, Type.MOUNTAIN);
        mob(event, LandMobs.Armadillo.class, "armadillo", 0x553333, 0x996666, EnumCreatureType.CREATURE, 10, 1, 2, Type.SAVANNA, Type.MESA);
        mob(event, LandMobs.Camel.class, "camel", 0xDD9933, 0xFFBB55, EnumCreatureType.CREATURE, 1, 1, 1, Type.SANDY);
        mob(event, LandMobs.CamelHusk.class, "camel_husk", 0x333322, 0x665544, null, 0, 0, 0);
        mob(event, LandMobs.Sniffer.class, "sniffer", 0x3322, 0x660000, null, 0, 0, 0);
        mob(event, LandMobs.Strider.class, "strider", 0x993333, 0x441111, EnumCreatureType.CREATURE, 20, 1, 2, Type.NETHER);
        // Called straight after the strider's entry is built and registered.
        LandMobs.Strider.registerSpawnPlacement();
        mob(event, LandMobs.Cat.class, "cat", 0x666666, 0x444444, null, 0, 0, 0);
        mob(event, LandMobs.TraderLlama.class, "trader_llama", 0xCCBB88, 0xFFDDAA, null, 0, 0, 0);
        mob(event, LandMobs.WanderingTrader.class, "wandering_trader", 0x112233, 0x774433, null, 0, 0, 0);

        // Mobs.
        mob(event, HostileMobs.CopperGolem.class, "copper_golem", 0x773311, 0xEE8866, null, 0, 0, 0);
        mob(event, FlyingMobs.Bee.class, "bee", 0xEECC44, 0xAA6622, EnumCreatureType.CREATURE, 4, 2, 3, Type.PLAINS, Type.FOREST);
        mob(event, FlyingMobs.Allay.class, "allay", 0x3388BB, 0x33EEFF, null, 0, 0, 0);
        mob(event, FlyingMobs.HappyGhast.class, "happy_ghast", 0xFFFFFF, 0xDDCCCC, null, 0, 0, 0);
        mob(event, FlyingMobs.Phantom.class, "phantom", 0x445588, 0x223355, null, 0, 0, 0);
        mob(event, FlyingMobs.Breeze.class, "breeze", 0x335588, 0xAA99CC, null, 0, 0, 0);
        mob(event, HostileMobs.Drowned.class, "drowned", 0x553322, 0x449988, EnumCreatureType.MONSTER, 5, 1, 1, Type.OCEAN, Type.RIVER);
        mob(event, HostileMobs.Pillager.class, "pillager", 0x444444, 0x777777, null, 0, 0, 0);
        mob(event, HostileMobs.Ravager.class, "ravager", 0x444444, 0x668888, null, 0, 0, 0);
        mob(event, HostileMobs.Piglin.class, "piglin", 0x883322, 0xDD9977, EnumCreatureType.MONSTER, 15, 2, 4, Type.NETHER);
        mob(event, HostileMobs.PiglinBrute.class, "piglin_brute", 0x883322, 0xDD9977, null, 0, 0, 0);
        mob(event, HostileMobs.Hoglin.class, "hoglin", 0x883322, 0xBB7755, EnumCreatureType.MONSTER, 9, 2, 4, Type.NETHER);
        mob(event, HostileMobs.Zoglin.class, "zoglin", 0xAA4444, 0xEE7766, null, 0, 0, 0);
        mob(event, HostileMobs.Bogged.class, "bogged", 0xAAAA88, 0x333311, EnumCreatureType.MONSTER, 30, 1, 1, Type.SWAMP);
        mob(event, HostileMobs.Parched.class, "parched", 0x776666, 0xAA9966, EnumCreatureType.MONSTER, 20, 1, 1, Type.SANDY);
        mob(event, HostileMobs.Warden.class, "warden", 0x2233, 0x667777, null, 0, 0, 0);
        mob(event, HostileMobs.Creaking.class, "creaking", 0x555544, 0x889988, null, 0, 0, 0);
        mob(event, HostileMobs.SulfurCube.class, "sulfur_cube", 0xEEFF99, 0xAA7755, null, 0, 0, 0);
    }

    /**
     * Builds but does not register an entry; callers must call build() and register the result. It
     * takes the next id, names the entity under the "bratenex" namespace, multiplies the chunk
     * range by 16 and turns velocity updates on.
     */
    static EntityEntryBuilder<Entity> entry(Class<? extends Entity> cls, String name, int trackRangeChunks, int updateFreq) {
        return EntityEntryBuilder.create().entity(cls)
                .id(new ResourceLocation("bratenex", name), nextId++)
                .name("bratenex." + name)
                .tracker(trackRangeChunks * 16, updateFreq, true);
    }

    /**
     * Every mob gets a 5-chunk (80-block) range and an update interval of 3, whatever its kind;
     * egg is the primary spawn-egg colour and light the secondary.
     */
    private static void mob(RegistryEvent.Register<EntityEntry> event, Class<? extends Entity> cls, String name,
                            int egg, int light, EnumCreatureType type, int weight, int min, int max, Type... biomes) {
        EntityEntryBuilder<Entity> b = entry(cls, name, 5, 3).egg(egg, light);
        // Both checks are needed: a creature type with no biomes, or biomes with a null type,
        // registers no spawn at all.
        if (type != null && biomes.length > 0) {
            b.spawn(type, weight, min, max, biomes(biomes));
        }
        event.getRegistry().register(b.build());
    }

    /**
     * Merges the dictionary's biomes for each type into one set, so overlaps collapse; with no
     * types the result is empty.
     */
    private static Set<Biome> biomes(Type... types) {
        Set<Biome> result = new HashSet<>();
        for (Type t : types) result.addAll(BiomeDictionary.getBiomes(t));
        return result;
    }
}
