/*
 * Creates a fixed set of sound events in the bratenex namespace, registers them with Forge and
 * lets other code look some of them up by path. Static initialization builds every event through
 * create, which returns it and also appends it to one shared list. The named constants are built
 * first, then the static block adds the block ids, the mob ids and eight goat horn sounds. When
 * Forge posts the sound registry event, the whole list is registered in one call, after
 * ModModernItems.init has run. A second handler tells Forge to ignore saved mappings for the ids
 * in REMOVED, which none of the lists here create.
 */
package com.bratenex.item;

import com.bratenex.init.ModModernItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModernSounds
{
    /**
     * Holds every event create has returned, in creation order, and is the only source
     * onSoundRegister registers from. It must stay declared above the constants: static
     * initializers run in textual order, and if it came after them, the first create call would
     * find this field still null.
     */
    private static final List<SoundEvent> ALL = new ArrayList<>();

    /**
     * Each constant is built while the class initializes, before the static block runs, so these
     * twenty-four come first in ALL.
     */
    public static final SoundEvent SPYGLASS_USE = create("item.spyglass.use");
    public static final SoundEvent SPYGLASS_STOP = create("item.spyglass.stop_using");
    public static final SoundEvent TURTLE_EQUIP = create("item.armor.equip_turtle");
    public static final SoundEvent HONEYCOMB_WAX_ON = create("item.honeycomb.wax_on");
    public static final SoundEvent AXE_WAX_OFF = create("item.axe.wax_off");
    public static final SoundEvent AXE_SCRAPE = create("item.axe.scrape");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = create("block.respawn_anchor.charge");
    public static final SoundEvent RESPAWN_ANCHOR_SET_SPAWN = create("block.respawn_anchor.set_spawn");
    public static final SoundEvent RESPAWN_ANCHOR_DEPLETE = create("block.respawn_anchor.deplete");
    public static final SoundEvent SCULK_SENSOR_CLICKING = create("block.sculk_sensor.clicking");
    public static final SoundEvent SCULK_SENSOR_CLICKING_STOP = create("block.sculk_sensor.clicking_stop");
    public static final SoundEvent SCULK_CATALYST_BLOOM = create("block.sculk_catalyst.bloom");
    public static final SoundEvent SCULK_SHRIEKER_SHRIEK = create("block.sculk_shrieker.shriek");
    public static final SoundEvent LODESTONE_COMPASS_LOCK = create("item.lodestone_compass.lock");
    public static final SoundEvent CROSSBOW_LOADING_START = create("item.crossbow.loading_start");
    public static final SoundEvent CROSSBOW_LOADING_MIDDLE = create("item.crossbow.loading_middle");
    public static final SoundEvent CROSSBOW_LOADING_END = create("item.crossbow.loading_end");
    public static final SoundEvent CROSSBOW_SHOOT = create("item.crossbow.shoot");
    public static final SoundEvent TRIDENT_THROW = create("item.trident.throw");
    public static final SoundEvent TRIDENT_RIPTIDE = create("item.trident.riptide_1");
    public static final SoundEvent WIND_CHARGE_THROW = create("entity.wind_charge.throw");
    public static final SoundEvent MACE_SMASH = create("item.mace.smash_ground");
    public static final SoundEvent BUNDLE_INSERT = create("item.bundle.insert");
    public static final SoundEvent BUNDLE_DROP = create("item.bundle.drop_contents");

    /**
     * Its slots are null until the static block fills them. Index i plays item.goat_horn.sound.i,
     * so slot 0 is item.goat_horn.sound.0 and slot 7 is item.goat_horn.sound.7.
     */
    public static final SoundEvent[] GOAT_HORN = new SoundEvent[8];

    /**
     * Keyed by the exact path text from MOB_EVENTS, for example "entity.warden.sonic_boom". The
     * static block fills it and mob reads it.
     */
    private static final Map<String, SoundEvent> MOB = new HashMap<>();
    /**
     * The ids are separated by single spaces, and the static block splits on exactly one space, so
     * each token becomes one event and one map key.
     */
    private static final String MOB_EVENTS = "entity.allay.ambient_with_item entity.allay.ambient_without_item entity.allay.death entity.allay.hurt entity.allay.item_given entity.allay.item_taken entity.allay.item_thrown entity.armadillo.ambient entity.armadillo.brush entity.armadillo.death entity.armadillo.eat entity.armadillo.hurt entity.armadillo.hurt_reduced entity.armadillo.land entity.armadillo.peek entity.armadillo.roll entity.armadillo.scute_drop entity.armadillo.step entity.armadillo.unroll_finish entity.armadillo.unroll_start entity.axolotl.attack entity.axolotl.death entity.axolotl.hurt entity.axolotl.idle_air entity.axolotl.idle_water entity.axolotl.splash entity.axolotl.swim entity.bee.death entity.bee.hurt entity.bee.loop entity.bee.loop_aggressive entity.bee.pollinate entity.bee.sting entity.bogged.ambient entity.bogged.death entity.bogged.hurt entity.bogged.shear entity.bogged.step entity.breeze.charge entity.breeze.death entity.breeze.deflect entity.breeze.hurt entity.breeze.idle_air entity.breeze.idle_ground entity.breeze.inhale entity.breeze.jump entity.breeze.land entity.breeze.shoot entity.breeze.slide entity.breeze.whirl entity.breeze.wind_burst entity.camel.ambient entity.camel.dash entity.camel.dash_ready entity.camel.death entity.camel.eat entity.camel.hurt entity.camel.saddle entity.camel.sit entity.camel.stand entity.camel.step entity.camel.step_sand entity.camel_husk.ambient entity.camel_husk.dash entity.camel_husk.dash_ready entity.camel_husk.death entity.camel_husk.eat entity.camel_husk.hurt entity.camel_husk.saddle entity.camel_husk.sit entity.camel_husk.stand entity.camel_husk.step entity.camel_husk.step_sand entity.cat.ambient entity.cat.beg_for_food entity.cat.death entity.cat.eat entity.cat.hiss entity.cat.hurt entity.cat.purr entity.cat.purreow entity.cat.stray_ambient entity.cod.death entity.cod.flop entity.cod.hurt entity.copper_golem.death entity.copper_golem.hurt entity.copper_golem.item_drop entity.copper_golem.item_no_drop entity.copper_golem.no_item_get entity.copper_golem.no_item_no_get entity.copper_golem.shear entity.copper_golem.spawn entity.copper_golem.spin entity.copper_golem.step entity.creaking.activate entity.creaking.ambient entity.creaking.attack entity.creaking.deactivate entity.creaking.death entity.creaking.freeze entity.creaking.spawn entity.creaking.step entity.creaking.sway entity.creaking.twitch entity.creaking.unfreeze entity.dolphin.ambient entity.dolphin.ambient_water entity.dolphin.attack entity.dolphin.death entity.dolphin.eat entity.dolphin.hurt entity.dolphin.jump entity.dolphin.play entity.dolphin.splash entity.dolphin.swim entity.drowned.ambient entity.drowned.ambient_water entity.drowned.death entity.drowned.death_water entity.drowned.hurt entity.drowned.hurt_water entity.drowned.shoot entity.drowned.step entity.drowned.swim entity.fish.swim entity.fox.aggro entity.fox.ambient entity.fox.bite entity.fox.death entity.fox.eat entity.fox.hurt entity.fox.screech entity.fox.sleep entity.fox.sniff entity.fox.spit entity.fox.teleport entity.frog.ambient entity.frog.death entity.frog.eat entity.frog.hurt entity.frog.lay_spawn entity.frog.long_jump entity.frog.step entity.frog.tongue entity.ghastling.ambient entity.ghastling.death entity.ghastling.hurt entity.ghastling.spawn entity.glow_squid.ambient entity.glow_squid.death entity.glow_squid.hurt entity.glow_squid.squirt entity.goat.ambient entity.goat.death entity.goat.eat entity.goat.horn_break entity.goat.hurt entity.goat.long_jump entity.goat.milk entity.goat.prepare_ram entity.goat.ram_impact entity.goat.screaming.ambient entity.goat.screaming.death entity.goat.screaming.eat entity.goat.screaming.hurt entity.goat.screaming.long_jump entity.goat.screaming.milk entity.goat.screaming.prepare_ram entity.goat.screaming.ram_impact entity.goat.step entity.happy_ghast.ambient entity.happy_ghast.death entity.happy_ghast.equip entity.happy_ghast.harness_goggles_down entity.happy_ghast.harness_goggles_up entity.happy_ghast.hurt entity.happy_ghast.riding entity.happy_ghast.unequip entity.hoglin.ambient entity.hoglin.angry entity.hoglin.attack entity.hoglin.converted_to_zombified entity.hoglin.death entity.hoglin.hurt entity.hoglin.retreat entity.hoglin.step entity.nautilus.ambient entity.nautilus.ambient_land entity.nautilus.dash entity.nautilus.dash_land entity.nautilus.dash_ready entity.nautilus.dash_ready_land entity.nautilus.death entity.nautilus.death_land entity.nautilus.eat entity.nautilus.hurt entity.nautilus.hurt_land entity.nautilus.riding entity.nautilus.swim entity.panda.aggressive_ambient entity.panda.ambient entity.panda.bite entity.panda.cant_breed entity.panda.death entity.panda.eat entity.panda.hurt entity.panda.pre_sneeze entity.panda.sneeze entity.panda.step entity.panda.worried_ambient entity.parched.ambient entity.parched.death entity.parched.hurt entity.parched.step entity.phantom.ambient entity.phantom.bite entity.phantom.death entity.phantom.flap entity.phantom.hurt entity.phantom.swoop entity.piglin.admiring_item entity.piglin.ambient entity.piglin.angry entity.piglin.celebrate entity.piglin.converted_to_zombified entity.piglin.death entity.piglin.hurt entity.piglin.jealous entity.piglin.retreat entity.piglin.step entity.piglin_brute.ambient entity.piglin_brute.angry entity.piglin_brute.converted_to_zombified entity.piglin_brute.death entity.piglin_brute.hurt entity.piglin_brute.step entity.pillager.ambient entity.pillager.celebrate entity.pillager.death entity.pillager.hurt entity.puffer_fish.blow_out entity.puffer_fish.blow_up entity.puffer_fish.death entity.puffer_fish.flop entity.puffer_fish.hurt entity.puffer_fish.sting entity.ravager.ambient entity.ravager.attack entity.ravager.celebrate entity.ravager.death entity.ravager.hurt entity.ravager.roar entity.ravager.step entity.ravager.stunned entity.salmon.death entity.salmon.flop entity.salmon.hurt entity.sniffer.death entity.sniffer.digging entity.sniffer.digging_stop entity.sniffer.drop_seed entity.sniffer.eat entity.sniffer.happy entity.sniffer.hurt entity.sniffer.idle entity.sniffer.scenting entity.sniffer.searching entity.sniffer.sniffing entity.sniffer.step entity.strider.ambient entity.strider.death entity.strider.eat entity.strider.happy entity.strider.hurt entity.strider.retreat entity.strider.saddle entity.strider.step entity.strider.step_lava entity.sulfur_cube.absorb entity.sulfur_cube.bounce entity.sulfur_cube.bouncy.hit entity.sulfur_cube.bouncy.push entity.sulfur_cube.death entity.sulfur_cube.eject entity.sulfur_cube.explosive.hit entity.sulfur_cube.explosive.push entity.sulfur_cube.fast_flat.hit entity.sulfur_cube.fast_flat.push entity.sulfur_cube.fast_sliding.hit entity.sulfur_cube.fast_sliding.push entity.sulfur_cube.high_resistance.hit entity.sulfur_cube.high_resistance.push entity.sulfur_cube.hot.hit entity.sulfur_cube.hot.push entity.sulfur_cube.hurt entity.sulfur_cube.jump entity.sulfur_cube.light.hit entity.sulfur_cube.light.push entity.sulfur_cube.regular.hit entity.sulfur_cube.regular.push entity.sulfur_cube.slow_bouncy.hit entity.sulfur_cube.slow_bouncy.push entity.sulfur_cube.slow_flat.hit entity.sulfur_cube.slow_flat.push entity.sulfur_cube.slow_sliding.hit entity.sulfur_cube.slow_sliding.push entity.sulfur_cube.squish entity.sulfur_cube.sticky.hit entity.sulfur_cube.sticky.push entity.tadpole.death entity.tadpole.flop entity.tadpole.grow_up entity.tadpole.hurt entity.tropical_fish.death entity.tropical_fish.flop entity.tropical_fish.hurt entity.turtle.ambient_land entity.turtle.death entity.turtle.death_baby entity.turtle.egg_break entity.turtle.egg_crack entity.turtle.egg_hatch entity.turtle.hurt entity.turtle.hurt_baby entity.turtle.lay_egg entity.turtle.shamble entity.turtle.shamble_baby entity.turtle.swim entity.wandering_trader.ambient entity.wandering_trader.death entity.wandering_trader.disappeared entity.wandering_trader.drink_milk entity.wandering_trader.drink_potion entity.wandering_trader.hurt entity.wandering_trader.no entity.wandering_trader.reappeared entity.wandering_trader.trade entity.wandering_trader.yes entity.warden.agitated entity.warden.ambient entity.warden.angry entity.warden.attack_impact entity.warden.death entity.warden.dig entity.warden.emerge entity.warden.heartbeat entity.warden.hurt entity.warden.listening entity.warden.listening_angry entity.warden.nearby_close entity.warden.nearby_closer entity.warden.nearby_closest entity.warden.roar entity.warden.sniff entity.warden.sonic_boom entity.warden.sonic_charge entity.warden.step entity.warden.tendril_clicks entity.zoglin.ambient entity.zoglin.angry entity.zoglin.attack entity.zoglin.death entity.zoglin.hurt entity.zoglin.step entity.zombie_nautilus.ambient entity.zombie_nautilus.ambient_land entity.zombie_nautilus.dash entity.zombie_nautilus.dash_land entity.zombie_nautilus.dash_ready entity.zombie_nautilus.dash_ready_land entity.zombie_nautilus.death entity.zombie_nautilus.death_land entity.zombie_nautilus.eat entity.zombie_nautilus.hurt entity.zombie_nautilus.hurt_land entity.zombie_nautilus.swim";

    /**
     * Filled from BLOCK_EVENTS in the same way, and read by block.
     */
    private static final Map<String, SoundEvent> BLOCK = new HashMap<>();
    /**
     * Despite the map's name, this list also holds "event.mob_effect.trial_omen", so that path is
     * found through block and not through mob.
     */
    private static final String BLOCK_EVENTS = "block.decorated_pot.break block.decorated_pot.fall block.decorated_pot.hit block.decorated_pot.insert block.decorated_pot.insert_fail block.decorated_pot.place block.decorated_pot.shatter block.decorated_pot.step block.crafter.craft block.crafter.fail block.creaking_heart.break block.creaking_heart.fall block.creaking_heart.hit block.creaking_heart.hurt block.creaking_heart.idle block.creaking_heart.place block.creaking_heart.spawn block.creaking_heart.step block.resin.place block.trial_spawner.about_to_spawn_item block.trial_spawner.ambient block.trial_spawner.ambient_ominous block.trial_spawner.break block.trial_spawner.close_shutter block.trial_spawner.detect_player block.trial_spawner.eject_item block.trial_spawner.fall block.trial_spawner.hit block.trial_spawner.ominous_activate block.trial_spawner.open_shutter block.trial_spawner.place block.trial_spawner.spawn_item block.trial_spawner.spawn_item_begin block.trial_spawner.spawn_mob block.trial_spawner.step block.vault.activate block.vault.ambient block.vault.break block.vault.close_shutter block.vault.deactivate block.vault.eject_item block.vault.fall block.vault.hit block.vault.insert_item block.vault.insert_item_fail block.vault.open_shutter block.vault.place block.vault.reject_rewarded_player block.vault.step event.mob_effect.trial_omen";

    // Sound ids that are no longer registered; missing mappings for them are ignored.
    private static final Set<String> REMOVED = new HashSet<>(Arrays.asList(
            "entity.cod.ambient",
            "entity.salmon.ambient",
            "entity.tropical_fish.ambient"
    ));

    /**
     * Every member is static, and the private constructor keeps the class from being instantiated.
     */
    private ModernSounds()
    {
    }

    /**
     * Returns the event created for that exact path in BLOCK_EVENTS. A path that is not in that
     * string gives null, because that is what HashMap.get returns for an absent key. This includes
     * a named constant such as "item.spyglass.use", which was never put in the map.
     */
    public static SoundEvent block(String path)
    {
        return BLOCK.get(path);
    }

    /**
     * Like block, but for MOB_EVENTS: "entity.cod.hurt" finds an event, while "entity.cod.ambient"
     * gives null because that id appears only in REMOVED.
     */
    @Nullable
    public static SoundEvent mob(String path)
    {
        return MOB.get(path);
    }

    /**
     * Public, so any caller can add an event. It only gets registered if the call happens before
     * onSoundRegister copies ALL into its array. Each call makes a new event, even for a path that
     * was used before.
     */
    public static SoundEvent create(String path)
    {
        // Every sound is in the bratenex namespace and the path is used as given, so
        // "item.spyglass.use" becomes bratenex:item.spyglass.use.
        ResourceLocation id = new ResourceLocation("bratenex", path);
        // The registry name is set to the same id the event plays under. setRegistryName returns
        // the entry itself, so the new event is kept straight from that call.
        SoundEvent sound = new SoundEvent(id).setRegistryName(id);
        // Adding here is what ties creation to registration. An event built with new SoundEvent
        // directly, instead of through create, would never reach the registry.
        ALL.add(sound);
        return sound;
    }

    /**
     * Runs after all the field initializers above it, so ALL, BLOCK and MOB already exist. Events
     * are appended in this order: block ids, then mob ids, then goat horns.
     */
    static
    {
        // If a path appeared twice in the string, put would leave the map holding the event made
        // by the later create call.
        for (String path : BLOCK_EVENTS.split(" "))
        {
            BLOCK.put(path, create(path));
        }
        // The same pattern as the block loop, so every mob id lands both in MOB and in ALL.
        for (String path : MOB_EVENTS.split(" "))
        {
            MOB.put(path, create(path));
        }
        // Driven by the array length, so the eight ids come out as item.goat_horn.sound.0 through
        // item.goat_horn.sound.7.
        for (int i = 0; i < GOAT_HORN.length; i++)
        {
            GOAT_HORN[i] = create("item.goat_horn.sound." + i);
        }
    }

    /**
     * The event bus can only call this method once the class has been initialized, so by then all
     * the named, block, mob and goat horn events are already in ALL.
     */
    @SubscribeEvent
    public static void onSoundRegister(RegistryEvent.Register<SoundEvent> event)
    {
        // This runs before the array is taken. Any sound that ModModernItems.init builds through
        // create is therefore already in ALL and is registered together with the rest.
        ModModernItems.init();
        // The list is copied into an array because registerAll takes its entries as an array. Each
        // event already carries the registry name create gave it.
        event.getRegistry().registerAll(ALL.toArray(new SoundEvent[0]));
    }

    /**
     * Forge calls this when saved data names sound ids that are not in the registry. The only
     * change it makes is marking some of those mappings as ignored.
     */
    @SubscribeEvent
    public static void onMissingSounds(RegistryEvent.MissingMappings<SoundEvent> event)
    {
        // Each mapping is checked on its own. Several removed ids in one save are each handled in
        // the same pass.
        for (RegistryEvent.MissingMappings.Mapping<SoundEvent> missing : event.getMappings())
        {
            // Both parts must match. A key whose func_110624_b is "bratenex" and whose
            // func_110623_a is "entity.salmon.ambient" passes, while one whose func_110623_a is
            // "entity.salmon.hurt" does not. Putting the constant first means a null func_110624_b
            // just fails the test instead of throwing.
            if ("bratenex".equals(missing.key.func_110624_b())
                    && REMOVED.contains(missing.key.func_110623_a()))
            {
                // Mappings that fail the test are left untouched here, so whatever action they
                // already have still applies.
                missing.ignore();
            }
        }
    }
}
