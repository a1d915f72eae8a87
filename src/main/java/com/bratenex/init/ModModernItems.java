/*
 * Creates the mod's items while the class initialises and collects each one into a shared list,
 * then hands the whole list to Forge's item registry event and, on the client, maps each item to
 * an inventory model. Field initialisers run top to bottom, and the static block runs after all of
 * them, filling the name-indexed arrays and appending their items to the list. Calling init() or
 * reading any field forces this initialisation, which must finish before the registry event reads
 * the list. List order is creation order, so it also sets the order in which items are registered.
 */
package com.bratenex.init;

import com.bratenex.ModCreativeTab;
import com.bratenex.blocks.modern.BlockBamboo;
import com.bratenex.blocks.modern.BlockSuspicious;
import com.bratenex.entity.EntityModernBoat;
import com.bratenex.item.ItemBundle;
import com.bratenex.item.ItemMobBucket;
import com.bratenex.item.ItemModernBoat;
import com.bratenex.item.ItemModernCompass;
import com.bratenex.item.ModernItems;
import com.bratenex.item.ModernSounds;
import com.bratenex.item.ModernWeapons;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Items not modelled elsewhere: music discs, bundles (+16 colours),
 * pottery sherds, smithing templates, banner patterns, weapons, horse armour,
 * mob buckets, boats and assorted trinkets.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModModernItems {

    /**
     * Must stay the first static field: plain() and add() append to it while later fields
     * initialise, and declared below them it would still be null at that point.
     */
    public static final List<Item> ITEMS = new ArrayList<>();

    /**
     * Each song name becomes both a disc item and a "music_disc.<name>" sound, in the same order,
     * inside the static block.
     */
    public static final String[] SONGS = {"5", "bounce", "creator", "creator_music_box", "lava_chicken",
            "otherside", "pigstep", "precipice", "relic", "tears"};
    /**
     * Only sized here; entries stay null until the static block fills them.
     */
    public static final Item[] DISCS = new Item[SONGS.length];

    /**
     * plain() already adds to ITEMS, so these fields are not wrapped in add().
     */
    public static final Item DISC_FRAGMENT_5 = plain("disc_fragment_5");
    public static final Item ECHO_SHARD = plain("echo_shard");
    public static final Item PHANTOM_MEMBRANE = plain("phantom_membrane");
    public static final Item NAUTILUS_SHELL = plain("nautilus_shell");
    public static final Item HEART_OF_THE_SEA = plain("heart_of_the_sea");
    public static final Item NETHERITE_SCRAP = plain("netherite_scrap");
    public static final Item GLOW_INK_SAC = plain("glow_ink_sac");
    public static final Item ARMADILLO_SCUTE = plain("armadillo_scute");
    public static final Item TURTLE_SCUTE = plain("turtle_scute");
    public static final Item RESIN_BRICK = plain("resin_brick");
    public static final Item BREEZE_ROD = plain("breeze_rod");
    public static final Item TRIAL_KEY = plain("trial_key");
    public static final Item OMINOUS_TRIAL_KEY = plain("ominous_trial_key");

    /**
     * seeds() does not add to ITEMS itself, which is why its result is passed through add() here;
     * the crop block is read from ModNatureBlocks at this moment.
     */
    public static final Item TORCHFLOWER_SEEDS = add(seeds("torchflower_seeds", ModNatureBlocks.TORCHFLOWER_CROP));
    public static final Item PITCHER_POD = add(seeds("pitcher_pod", ModNatureBlocks.PITCHER_CROP));
    public static final Item BAMBOO = add(new BlockBamboo.ItemBamboo(ModNatureBlocks.BAMBOO));

    // Pottery sherds.
    public static final String[] SHERDS = {"angler", "archer", "arms_up", "blade", "brewer", "burn", "danger",
            "explorer", "flow", "friend", "guster", "heart", "heartbreak", "howl", "miner", "mourner",
            "plenty", "prize", "scrape", "sheaf", "shelter", "skull", "snort"};
    public static final String[] TRIMS = {"bolt", "coast", "dune", "eye", "flow", "host", "raiser", "rib",
            "sentry", "shaper", "silence", "snout", "spire", "tide", "vex", "ward", "wayfinder", "wild"};
    public static final String[] BANNER_PATTERNS = {"flower", "creeper", "skull", "mojang", "globe",
            "piglin", "flow", "guster", "bordure_indented", "field_masoned"};

    /**
     * Like the other name-driven arrays, this stays empty until the static block fills it index
     * for index from its name array.
     */
    public static final Item[] POTTERY_SHERDS = new Item[SHERDS.length];
    public static final Item[] TRIM_TEMPLATES = new Item[TRIMS.length];
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = plain("netherite_upgrade_smithing_template");
    public static final Item[] BANNER_PATTERN_ITEMS = new Item[BANNER_PATTERNS.length];

    public static final Item DRIED_KELP = add(new ModernItems.Food("dried_kelp", 1, 0.3F));
    /**
     * The lambda reads ModNatureBlocks.SWEET_BERRY_BUSH each time it is called, not now, so the
     * block field need not be set when this item is built.
     */
    public static final Item SWEET_BERRIES = add(new ModernItems.PlantingFood("sweet_berries", 2, 0.1F, () -> ModNatureBlocks.SWEET_BERRY_BUSH, false));
    public static final Item GLOW_BERRIES = add(new ModernItems.PlantingFood("glow_berries", 2, 0.1F, () -> ModNatureBlocks.CAVE_VINES, true));
    public static final Item SUSPICIOUS_STEW = add(new ModernItems.Food("suspicious_stew", 6, 0.6F).container(Items.field_151054_z));
    public static final Item OMINOUS_BOTTLE = add(new ModernItems.OminousBottle("ominous_bottle"));
    public static final Item WARPED_FUNGUS_ON_A_STICK = add(new ModernItems.FungusOnAStick("warped_fungus_on_a_stick"));
    public static final Item BLUE_EGG = add(new ModernItems.Egg("blue_egg"));
    public static final Item BROWN_EGG = add(new ModernItems.Egg("brown_egg"));
    public static final Item SPYGLASS = add(new ModernItems.Spyglass("spyglass"));

    public static final Item CROSSBOW = add(new ModernWeapons.Crossbow("crossbow"));
    public static final Item TRIDENT = add(new ModernWeapons.Trident("trident"));
    /**
     * The breeze rod is supplied lazily in the same way, although BREEZE_ROD is already assigned
     * earlier in this class.
     */
    public static final Item MACE = add(new ModernWeapons.Mace("mace", () -> BREEZE_ROD));
    public static final Item WIND_CHARGE = add(new ModernWeapons.WindCharge("wind_charge"));
    public static final Item WOODEN_SPEAR = add(new ModernWeapons.Spear("wooden_spear", Item.ToolMaterial.WOOD));
    public static final Item STONE_SPEAR = add(new ModernWeapons.Spear("stone_spear", Item.ToolMaterial.STONE));
    public static final Item COPPER_SPEAR = add(new ModernWeapons.Spear("copper_spear", ModItems.COPPER_TOOL_MATERIAL));
    public static final Item IRON_SPEAR = add(new ModernWeapons.Spear("iron_spear", Item.ToolMaterial.IRON));
    public static final Item GOLDEN_SPEAR = add(new ModernWeapons.Spear("golden_spear", Item.ToolMaterial.GOLD));
    public static final Item DIAMOND_SPEAR = add(new ModernWeapons.Spear("diamond_spear", Item.ToolMaterial.DIAMOND));
    public static final Item NETHERITE_SPEAR = add(new ModernWeapons.Spear("netherite_spear", ModItems.NETHERITE_TOOL_MATERIAL));

    public static final Item LEATHER_HORSE_ARMOR = add(new ModernWeapons.HorseArmor("leather_horse_armor", "leather", 3));
    public static final Item COPPER_HORSE_ARMOR = add(new ModernWeapons.HorseArmor("copper_horse_armor", "copper", 4));
    public static final Item NETHERITE_HORSE_ARMOR = add(new ModernWeapons.HorseArmor("netherite_horse_armor", "netherite", 15));

    public static final Item COD_BUCKET = add(new ItemMobBucket("cod_bucket", "cod"));
    public static final Item SALMON_BUCKET = add(new ItemMobBucket("salmon_bucket", "salmon"));
    public static final Item TROPICAL_FISH_BUCKET = add(new ItemMobBucket("tropical_fish_bucket", "tropical_fish"));
    public static final Item PUFFERFISH_BUCKET = add(new ItemMobBucket("pufferfish_bucket", "pufferfish"));
    public static final Item AXOLOTL_BUCKET = add(new ItemMobBucket("axolotl_bucket", "axolotl"));
    public static final Item TADPOLE_BUCKET = add(new ItemMobBucket("tadpole_bucket", "tadpole"));

    public static final Item[] BOATS = new Item[EntityModernBoat.WOODS.length];
    public static final Item[] CHEST_BOATS = new Item[EntityModernBoat.WOODS.length];
    /**
     * Seventeen slots: index 0 is the plain bundle and 1 to 16 are one per colour, so
     * ModBlocks.COLORS needs at least 16 entries.
     */
    public static final Item[] BUNDLES = new Item[17];
    public static final Item BRUSH = add(new BlockSuspicious.Brush("brush"));
    public static final Item RECOVERY_COMPASS = add(new ItemModernCompass("recovery_compass", true));
    public static final Item LODESTONE_COMPASS = add(new ItemModernCompass("lodestone_compass", false).func_77637_a(null));
    public static final Item GOAT_HORN = add(new ModernItems.GoatHorn("goat_horn"));

    // Turtle shell armour material.
    public static final ItemArmor.ArmorMaterial TURTLE = EnumHelper.addArmorMaterial(
            "bratenex:turtle", "bratenex:turtle", 25,
            new int[]{2, 5, 6, 2}, 9, ModernSounds.TURTLE_EQUIP, 0.0F);
    /**
     * The TURTLE material above has durability factor 25, per-slot reduction amounts 2, 5, 6 and
     * 2, enchantability 9 and zero toughness; its repair item is only set in the static block
     * below.
     */
    public static final Item TURTLE_HELMET = add(new ModernItems.TurtleHelmet("turtle_helmet", TURTLE));

    static {
        // Runs after every field initialiser above, so the arrays exist and TURTLE_SCUTE is set.
        // BOATS indices 0 to 5 stay null, so code reading BOATS must allow for gaps, while
        // CHEST_BOATS is filled for every wood.
        for (int i = 0; i < EntityModernBoat.WOODS.length; i++) {
            // Plain boats only from wood index 6 on; every wood gets a chest boat.
            if (i >= 6) BOATS[i] = add(new ItemModernBoat(i, false));
            CHEST_BOATS[i] = add(new ItemModernBoat(i, true));
        }
        // Index 0 gives "bundle"; index 1 uses COLORS[0], giving "<first colour>_bundle", and so
        // on up to COLORS[15].
        for (int i = 0; i < 17; i++) BUNDLES[i] = add(new ItemBundle(i == 0 ? "bundle" : ModBlocks.COLORS[i - 1] + "_bundle"));
        // Each disc gets a sound created here from its song name, so discs and sounds share the
        // SONGS order.
        for (int i = 0; i < SONGS.length; i++) DISCS[i] = add(new ModernItems.Disc(SONGS[i], ModernSounds.create("music_disc." + SONGS[i])));
        for (int i = 0; i < SHERDS.length; i++) POTTERY_SHERDS[i] = plain(SHERDS[i] + "_pottery_sherd");
        for (int i = 0; i < TRIMS.length; i++) TRIM_TEMPLATES[i] = plain(TRIMS[i] + "_armor_trim_smithing_template");
        for (int i = 0; i < BANNER_PATTERNS.length; i++) BANNER_PATTERN_ITEMS[i] = plain(BANNER_PATTERNS[i] + "_banner_pattern").func_77625_d(1);
        // Done here rather than beside TURTLE, keeping the material's setup in one place after
        // every item it refers to exists.
        TURTLE.setRepairItem(new ItemStack(TURTLE_SCUTE));
        HEART_OF_THE_SEA.func_77625_d(64);
    }

    private ModModernItems() {}

    /** Touch to force class initialisation. */
    public static void init() {}

    // ---------------- helpers ----------------

    private static Item seeds(String name, Block crop) {
        // The result is not yet in ITEMS; callers must pass it through add() or it is never
        // registered.
        Item i = new ItemSeeds(crop, Blocks.field_150458_ak);
        i.func_77655_b("bratenex." + name);
        i.setRegistryName("bratenex", name);
        i.func_77637_a(ModCreativeTab.MAIN);
        return i;
    }

    /**
     * Unlike seeds(), this adds the item itself; passing its result to add() again would list the
     * item twice in ITEMS.
     */
    private static Item plain(String name) {
        Item i = new Item();
        i.func_77655_b("bratenex." + name);
        i.setRegistryName("bratenex", name);
        i.func_77637_a(ModCreativeTab.MAIN);
        return add(i);
    }

    /**
     * Returns its argument with its own type, so a field can be declared and listed in one
     * expression without a cast.
     */
    private static <T extends Item> T add(T i) { ITEMS.add(i); return i; }

    @SubscribeEvent
    public static void onItemRegister(RegistryEvent.Register<Item> event) {
        // Registers every listed item in list order; an item created after this event has run is
        // never registered.
        event.getRegistry().registerAll(ITEMS.toArray(new Item[0]));
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void onModelRegister(ModelRegistryEvent event) {
        // Every item gets model metadata 0 mapped to its registry name's "inventory" variant.
        for (Item i : ITEMS) {
            if (i == GOAT_HORN) {
                // The goat horn instead maps every metadata from 0 to one less than the instrument
                // count to the same model, so with three instruments metas 0, 1 and 2 all show one
                // model.
                for (int v = 0; v < ModernItems.GoatHorn.INSTRUMENTS.length; v++)
                    ModelLoader.setCustomModelResourceLocation(i, v,
                            new ModelResourceLocation(i.getRegistryName(), "inventory"));
            } else {
                ModelLoader.setCustomModelResourceLocation(i, 0,
                        new ModelResourceLocation(i.getRegistryName(), "inventory"));
            }
        }
    }
}
