/*
 * Declares the mod's nature, cave, sea and utility blocks as static constants and registers them
 * while the class initializes. Each field initializer either hands its new block to one of four
 * private helpers or calls ModBlocks.register directly when the block should have no item of its
 * own. The four helpers register the block and queue a matching item in ModBlocks.ITEMS.
 * Array-backed families are filled in the static block, which Java runs after every field
 * initializer written above it. Two static handlers on the Forge event bus then register tile
 * entity classes and the decorated pot recipe.
 */
package com.bratenex.init;

import com.bratenex.blocks.BlockModOre;
import com.bratenex.blocks.base.BlockPillarBase;
import com.bratenex.blocks.base.BlockSimpleBase;
import com.bratenex.blocks.modern.BlockAmethystCluster;
import com.bratenex.blocks.modern.BlockBamboo;
import com.bratenex.blocks.modern.BlockBeehive;
import com.bratenex.blocks.modern.BlockCandle;
import com.bratenex.blocks.modern.BlockChiseledBookshelf;
import com.bratenex.blocks.modern.BlockCopperChest;
import com.bratenex.blocks.modern.BlockCoral;
import com.bratenex.blocks.modern.BlockCrafter;
import com.bratenex.blocks.modern.BlockCreakingHeart;
import com.bratenex.blocks.modern.BlockDecoratedPot;
import com.bratenex.blocks.modern.BlockDripleaf;
import com.bratenex.blocks.modern.BlockDripstone;
import com.bratenex.blocks.modern.BlockEggs;
import com.bratenex.blocks.modern.BlockFlowerbed;
import com.bratenex.blocks.modern.BlockHangingPlant;
import com.bratenex.blocks.modern.BlockModernCrops;
import com.bratenex.blocks.modern.BlockModernMisc;
import com.bratenex.blocks.modern.BlockModernPlant;
import com.bratenex.blocks.modern.BlockMultiface;
import com.bratenex.blocks.modern.BlockRespawnAnchor;
import com.bratenex.blocks.modern.BlockSculk;
import com.bratenex.blocks.modern.BlockSeaPickle;
import com.bratenex.blocks.modern.BlockShaped;
import com.bratenex.blocks.modern.BlockShelf;
import com.bratenex.blocks.modern.BlockSuspicious;
import com.bratenex.blocks.modern.BlockTallPlant;
import com.bratenex.blocks.modern.BlockTrialSpawner;
import com.bratenex.blocks.modern.BlockUndyedShulkerBox;
import com.bratenex.blocks.modern.BlockVault;
import com.bratenex.blocks.modern.BlockVines;
import com.bratenex.blocks.modern.BlockWaterPlant;
import com.bratenex.blocks.modern.Copper;
import com.bratenex.blocks.modern.ItemStackingBlock;
import com.bratenex.blocks.modern.Soils;
import com.bratenex.blocks.modern.TileEntitySlots;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPressurePlate;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModNatureBlocks {

  /**
   * The class holds only static members and is never instantiated.
   */
  private ModNatureBlocks() {}

  /**
   * Registration order follows field order, because Java runs these initializers top to bottom.
   * The helper returns the instance it registered, so each constant holds the registered block
   * itself.
   */
  public static final Block CRYING_OBSIDIAN = item(new BlockModernMisc.CryingObsidian("crying_obsidian"));
  public static final Block SMOOTH_QUARTZ = item(new BlockSimpleBase("smooth_quartz", Material.field_151576_e, SoundType.field_185851_d, 2f, 6f));
  public static final Block SMOOTH_SANDSTONE = item(new BlockSimpleBase("smooth_sandstone", Material.field_151576_e, SoundType.field_185851_d, 2f, 6f));
  public static final Block SMOOTH_RED_SANDSTONE = item(new BlockSimpleBase("smooth_red_sandstone", Material.field_151576_e, SoundType.field_185851_d, 2f, 6f));

  public static final Block WARPED_WART_BLOCK = item(new BlockSimpleBase("warped_wart_block", Material.field_151577_b, SoundType.field_185859_l, 1f, 1f));

  public static final Block REINFORCED_DEEPSLATE = item(new BlockModernMisc.Reinforced("reinforced_deepslate"));
  public static final Block PALE_MOSS_BLOCK = item(new BlockSimpleBase("pale_moss_block", Material.field_151577_b, SoundType.field_185850_c, 0.1f, 0.1f));
  public static final Block ROOTED_DIRT = item(new BlockSimpleBase("rooted_dirt", Material.field_151578_c, SoundType.field_185849_b, 0.5f, 0.5f));

  public static final Block SCULK = item(new BlockModernMisc.Sculk("sculk"));

  /**
   * The drop is a supplier, so the Items constant is read when the ore calls it, not while this
   * class initializes.
   */
  public static final Block NETHER_GOLD_ORE = item(new BlockModOre("nether_gold_ore", 3f, 0, () -> new ItemStack(Items.field_151074_bl), 2, 6, 0, 1));

  public static final Block ANCIENT_DEBRIS = item(new BlockSimpleBase("ancient_debris", Material.field_151576_e, SoundType.field_185851_d, 30f, 1200f));
  public static final Block INFESTED_DEEPSLATE = item(new BlockModernMisc.InfestedPillar("infested_deepslate"));

  public static final Block LODESTONE = item(new BlockSimpleBase("lodestone", Material.field_151573_f, SoundType.field_185852_e, 3.5f, 3.5f));
  public static final Block TARGET = item(new BlockModernMisc.Target("target"));
  public static final Block TINTED_GLASS = item(new BlockModernMisc.TintedGlass("tinted_glass"));

  public static final Block HEAVY_CORE = item(new BlockShaped("heavy_core", Material.field_151573_f, SoundType.field_185852_e, 10f, 1200f, 4, 0, 4, 12, 8, 12));

  public static final Block MOSS_CARPET = item(BlockShaped.carpet("moss_carpet", SoundType.field_185850_c));
  public static final Block PALE_MOSS_CARPET = item(BlockShaped.carpet("pale_moss_carpet", SoundType.field_185850_c));

  /**
   * This array is only sized here; the static block fills all 17 slots. Any field initializer
   * above the static block that reads it would see nulls.
   */
  public static final Block[] CANDLES = new Block[17];
  /**
   * The growth chain is built backwards, because each bud needs its next stage already constructed
   * for setNext. Java also rejects reading a later static field by simple name, so the cluster
   * must be declared first. Only the cluster gets a shard supplier; the buds pass null.
   */
  public static final BlockAmethystCluster AMETHYST_CLUSTER = item(new BlockAmethystCluster("amethyst_cluster", 7, 3, 5, () -> ModItems.AMETHYST_SHARD));
  public static final BlockAmethystCluster LARGE_AMETHYST_BUD = item(new BlockAmethystCluster("large_amethyst_bud", 5, 3, 4, null).setNext(AMETHYST_CLUSTER));
  public static final BlockAmethystCluster MEDIUM_AMETHYST_BUD = item(new BlockAmethystCluster("medium_amethyst_bud", 4, 3, 2, null).setNext(LARGE_AMETHYST_BUD));
  public static final BlockAmethystCluster SMALL_AMETHYST_BUD = item(new BlockAmethystCluster("small_amethyst_bud", 3, 4, 1, null).setNext(MEDIUM_AMETHYST_BUD));

  /**
   * Index i of every coral array matches CORAL_TYPES[i]; for example, index 3 is the fire variant
   * in all six arrays. The arrays and the static loop use a fixed size of 5, so adding a type
   * means changing those sizes and the loop bound too.
   */
  public static final String[] CORAL_TYPES = new String[] {"tube", "brain", "bubble", "fire", "horn"};
  public static final BlockCoral[] CORAL_BLOCKS = new BlockCoral[5];
  public static final BlockCoral[] CORALS = new BlockCoral[5];
  public static final BlockCoral[] CORAL_FANS = new BlockCoral[5];
  public static final BlockCoral[] DEAD_CORAL_BLOCKS = new BlockCoral[5];
  public static final BlockCoral[] DEAD_CORALS = new BlockCoral[5];
  public static final BlockCoral[] DEAD_CORAL_FANS = new BlockCoral[5];
  /**
   * The stacking helper gives the block an ItemStackingBlock instead of a plain ItemBlock.
   */
  public static final Block SEA_PICKLE = stacking(new BlockSeaPickle("sea_pickle"));

  public static final Block BUSH = item(new BlockModernPlant("bush", Soils.DIRT).box(12, 13).replaceable());
  public static final Block FIREFLY_BUSH = item(new BlockModernPlant("firefly_bush", Soils.DIRT).box(12, 13).light(2).fireflies());
  public static final Block SHORT_DRY_GRASS = item(new BlockModernPlant("short_dry_grass", Soils.DRY).box(12, 10).replaceable());
  public static final Block TALL_DRY_GRASS = item(new BlockModernPlant("tall_dry_grass", Soils.DRY).box(12, 16).replaceable());
  public static final Block NETHER_SPROUTS = item(new BlockModernPlant("nether_sprouts", Soils.NETHER).box(12, 3).replaceable());
  public static final Block CRIMSON_FUNGUS = item(new BlockModernPlant("crimson_fungus", Soils.NETHER).box(8, 9));
  public static final Block WARPED_FUNGUS = item(new BlockModernPlant("warped_fungus", Soils.NETHER).box(8, 9));
  public static final Block TORCHFLOWER = item(new BlockModernPlant("torchflower", Soils.DIRT).box(6, 10));
  public static final Block OPEN_EYEBLOSSOM = item(new BlockModernPlant("open_eyeblossom", Soils.DIRT).box(6, 11).light(3));
  public static final Block CLOSED_EYEBLOSSOM = item(new BlockModernPlant("closed_eyeblossom", Soils.DIRT).box(6, 11));
  public static final Block GOLDEN_DANDELION = item(new BlockModernPlant("golden_dandelion", Soils.DIRT).box(6, 10));
  public static final Block CACTUS_FLOWER = item(new BlockModernPlant("cactus_flower", Soils.CACTUS).box(14, 12));
  public static final Block AZALEA = item(new BlockModernPlant("azalea", Soils.AZALEA).box(16, 16));
  public static final Block FLOWERING_AZALEA = item(new BlockModernPlant("flowering_azalea", Soils.AZALEA).box(16, 16));
  public static final Block HANGING_ROOTS = item(new BlockHangingPlant("hanging_roots", 12, 10));
  public static final Block SPORE_BLOSSOM = item(new BlockHangingPlant("spore_blossom", 12, 3).spores());
  public static final Block PALE_HANGING_MOSS = item(BlockHangingPlant.chain("pale_hanging_moss", 12, 16));

  public static final Block PINK_PETALS = stacking(new BlockFlowerbed("pink_petals", Soils.DIRT, false));
  public static final Block WILDFLOWERS = stacking(new BlockFlowerbed("wildflowers", Soils.DIRT, false));
  public static final Block LEAF_LITTER = stacking(new BlockFlowerbed("leaf_litter", Soils.DRY, true));

  public static final Block TWISTING_VINES = item(BlockVines.rising("twisting_vines"));
  public static final Block WEEPING_VINES = item(BlockVines.hanging("weeping_vines"));
  /**
   * This block is registered without an item. Its lambda reads ModModernItems only when it is
   * called, so that class is not touched during this initializer.
   */
  public static final Block CAVE_VINES = ModBlocks.register(BlockVines.caveVines("cave_vines", () -> ModModernItems.GLOW_BERRIES));

  public static final Block BIG_DRIPLEAF = item(new BlockDripleaf.Big("big_dripleaf"));
  /**
   * The supplier hands the small dripleaf its big form at call time. BIG_DRIPLEAF is already
   * assigned by then because it is declared on the line above.
   */
  public static final Block SMALL_DRIPLEAF = item(new BlockDripleaf.Small("small_dripleaf", () -> BIG_DRIPLEAF));
  public static final Block POINTED_DRIPSTONE = item(new BlockDripstone("pointed_dripstone"));
  public static final Block SULFUR_SPIKE = item(new BlockDripstone("sulfur_spike"));
  public static final Block GLOW_LICHEN = item(new BlockMultiface("glow_lichen", SoundType.field_185850_c, 7));
  public static final Block SCULK_VEIN = item(new BlockMultiface("sculk_vein", SoundType.field_185859_l, 0));
  public static final Block RESIN_CLUMP = item(new BlockMultiface("resin_clump", SoundType.field_185859_l, 0));

  /**
   * create returns the bamboo pair. Slots 0 and 1 are registered without items, and the array
   * keeps referring to the same two objects as the fields below.
   */
  public static final BlockBamboo[] BAMBOO_BLOCKS = BlockBamboo.create();
  public static final BlockBamboo BAMBOO = ModBlocks.register(BAMBOO_BLOCKS[0]);
  public static final BlockBamboo BAMBOO_SAPLING = ModBlocks.register(BAMBOO_BLOCKS[1]);

  /**
   * These crops are registered without items, and their products come from suppliers that are read
   * at call time. For example, TORCHFLOWER_CROP points back to the TORCHFLOWER plant above and to
   * the seeds in ModModernItems.
   */
  public static final Block SWEET_BERRY_BUSH = ModBlocks.register(new BlockModernCrops.SweetBerryBush("sweet_berry_bush", () -> ModModernItems.SWEET_BERRIES));
  public static final Block TORCHFLOWER_CROP = ModBlocks.register(new BlockModernCrops.Torchflower("torchflower_crop", () -> TORCHFLOWER, () -> ModModernItems.TORCHFLOWER_SEEDS));
  public static final Block PITCHER_PLANT = item(new BlockTallPlant("pitcher_plant", Soils.DIRT, false));
  public static final Block PITCHER_CROP = ModBlocks.register(new BlockModernCrops.Pitcher("pitcher_crop", () -> PITCHER_PLANT, () -> ModModernItems.PITCHER_POD));
  public static final Block RED_SHRUB = item(new BlockModernPlant("red_shrub", Soils.DRY).box(12, 13).replaceable());

  public static final Block SHELF_MUSHROOM = item(new BlockModernMisc.ShelfMushroom("shelf_mushroom"));

  public static final Block MANGROVE_ROOTS = item(new BlockSimpleBase("mangrove_roots", Material.field_151575_d, SoundType.field_185848_a, 0.7f, 0.7f).setCutout());
  public static final Block MUDDY_MANGROVE_ROOTS = item(new BlockPillarBase("muddy_mangrove_roots", Material.field_151578_c, SoundType.field_185849_b, 0.7f, 0.7f));

  /**
   * This constant and the pressure plate below do not use the local helpers. Each is passed to
   * ModBlocks.shared with a ModelShape and the shared name polished_blackstone.
   */
  public static final Block POLISHED_BLACKSTONE_BUTTON = ModBlocks.shared(
    ModBlocks.newButton("polished_blackstone_button", false), ModelShape.BUTTON, "polished_blackstone");

  public static final Block POLISHED_BLACKSTONE_PRESSURE_PLATE = ModBlocks.shared(
    ModBlocks.newPressurePlate("polished_blackstone_pressure_plate", Material.field_151576_e, BlockPressurePlate.Sensitivity.MOBS),
    ModelShape.PRESSURE_PLATE, "polished_blackstone");

  /**
   * The order of this array sets the SHELVES indices. Each entry becomes <wood>_shelf; for
   * example, index 5 produces dark_oak_shelf.
   */
  public static final String[] SHELF_WOODS = new String[] {
    "oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry",
    "pale_oak", "bamboo", "crimson", "warped", "poplar"
  };
  /**
   * SHELVES is sized from SHELF_WOODS, so both arrays always have the same length. SHELF_WOODS is
   * initialized first because it is declared first.
   */
  public static final Block[] SHELVES = new Block[SHELF_WOODS.length];
  public static final Block CHISELED_BOOKSHELF = item(new BlockChiseledBookshelf("chiseled_bookshelf"));
  public static final Block RESPAWN_ANCHOR = item(new BlockRespawnAnchor("respawn_anchor"));

  public static final Block SCULK_SENSOR = item(new BlockSculk.Sensor("sculk_sensor"));
  public static final Block CALIBRATED_SCULK_SENSOR = item(BlockSculk.Sensor.calibrated("calibrated_sculk_sensor"));
  public static final Block SCULK_CATALYST = item(new BlockSculk.Catalyst("sculk_catalyst"));
  public static final Block SCULK_SHRIEKER = item(new BlockSculk.Shrieker("sculk_shrieker"));

  public static final Block KELP = item(BlockWaterPlant.kelp("kelp"));
  public static final Block SEAGRASS = item(new BlockWaterPlant("seagrass", BlockWaterPlant.Kind.SEAGRASS));
  /**
   * Unlike SEAGRASS, the tall form is registered without an item.
   */
  public static final Block TALL_SEAGRASS = ModBlocks.register(BlockWaterPlant.tall("tall_seagrass"));

  /* Animals */
  public static final Block BEEHIVE = item(new BlockBeehive("beehive", false));
  public static final Block BEE_NEST = item(new BlockBeehive("bee_nest", true));

  public static final Block TURTLE_EGG = stacking(new BlockEggs.TurtleEgg("turtle_egg"));
  public static final Block SNIFFER_EGG = item(new BlockEggs.SnifferEgg("sniffer_egg"));
  /**
   * The frogspawn helper pairs this block with BlockEggs.ItemFrogspawn instead of a plain
   * ItemBlock.
   */
  public static final Block FROGSPAWN = frogspawn(new BlockEggs.Frogspawn("frogspawn"));
  public static final Block DRIED_GHAST = item(new BlockEggs.DriedGhast("dried_ghast"));

  public static final Block SUSPICIOUS_SAND = item(new BlockSuspicious.SuspiciousBlock("suspicious_sand",
    Blocks.field_150354_m.func_176223_P(), SoundType.field_185855_h));
  public static final Block SUSPICIOUS_GRAVEL = item(new BlockSuspicious.SuspiciousBlock("suspicious_gravel",
    Blocks.field_150351_n.func_176223_P(), SoundType.field_185849_b));

  /**
   * Each array has one slot per copper stage, matched by index to Copper.STAGES; both are filled
   * in the static block.
   */
  public static final Block[] COPPER_CHESTS = new Block[4];
  public static final Block[] WAXED_COPPER_CHESTS = new Block[4];

  public static final Block LIGHT = item(new BlockModernMisc.Light("light"));
  public static final Block SOUL_TORCH = item(new BlockModernMisc.SoulTorch("soul_torch"));

  /* Complex blocks */
  public static final Block DECORATED_POT = item(new BlockDecoratedPot("decorated_pot"));
  public static final Block CREAKING_HEART = item(new BlockCreakingHeart("creaking_heart"));
  public static final Block TRIAL_SPAWNER = item(new BlockTrialSpawner("trial_spawner"));
  public static final Block VAULT = item(new BlockVault("vault"));
  public static final Block CRAFTER = item(new BlockCrafter("crafter"));
  /**
   * The shulkerBox helper takes its item from BlockUndyedShulkerBox.createItem.
   */
  public static final Block SHULKER_BOX = shulkerBox(new BlockUndyedShulkerBox("shulker_box"));

  // Array-backed blocks are registered after every single block above.
  static {
    // For each stage, the unwaxed chest registers before the waxed one, and both use the same
    // index i. Each stage string is joined straight to copper_chest with no separator, so any
    // underscore has to come from the stage value itself.
    for (int i = 0; i < 4; i++) {
      COPPER_CHESTS[i] = item(new BlockCopperChest(Copper.STAGES[i] + "copper_chest", i, false));
      WAXED_COPPER_CHESTS[i] = item(new BlockCopperChest("waxed_" + Copper.STAGES[i] + "copper_chest", i, true));
    }
    // Linking runs only after both loops have finished, so it never meets an unfilled slot from
    // these arrays.
    Copper.link(COPPER_CHESTS, WAXED_COPPER_CHESTS);

    for (int i = 0; i < SHELF_WOODS.length; i++) {
      SHELVES[i] = item(new BlockShelf(SHELF_WOODS[i] + "_shelf"));
    }

    // Index 0 is the plain candle, and indices 1 to 16 take ModBlocks.COLORS[i - 1]; for example,
    // i = 1 reads COLORS[0]. COLORS therefore needs at least 16 entries, or class initialization
    // fails with ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 17; i++) {
      String name = i == 0 ? "candle" : ModBlocks.COLORS[i - 1] + "_candle";
      CANDLES[i] = stacking(new BlockCandle(name));
    }
    // In each pass the dead variants are built first, because each live block, plant and fan
    // receives its dead twin through setDead. Per type, six blocks register in this order: dead
    // block, dead coral, dead fan, then the three live ones.
    for (int i = 0; i < 5; i++) {
      String type = CORAL_TYPES[i];
      DEAD_CORAL_BLOCKS[i] = item(new BlockCoral("dead_" + type + "_coral_block", BlockCoral.Kind.BLOCK));
      DEAD_CORALS[i] = item(new BlockCoral("dead_" + type + "_coral", BlockCoral.Kind.PLANT));
      DEAD_CORAL_FANS[i] = item(BlockCoral.fan("dead_" + type + "_coral_fan"));
      CORAL_BLOCKS[i] = item(new BlockCoral(type + "_coral_block", BlockCoral.Kind.BLOCK).setDead(DEAD_CORAL_BLOCKS[i]));
      CORALS[i] = item(new BlockCoral(type + "_coral", BlockCoral.Kind.PLANT).setDead(DEAD_CORALS[i]));
      CORAL_FANS[i] = item(BlockCoral.fan(type + "_coral_fan").setDead(DEAD_CORAL_FANS[i]));
    }

    // Harvest levels are set after construction, on instances that were already registered in the
    // field initializers.
    ANCIENT_DEBRIS.setHarvestLevel("pickaxe", 3);
    LODESTONE.setHarvestLevel("pickaxe", 0);
  }

  /* Registration events */
  @SubscribeEvent(priority = EventPriority.LOW)
  public static void onBlockRegister(RegistryEvent.Register<Block> event) {
    // The event parameter is unused; the handler only uses the block registry event as a hook to
    // register tile entity classes, each under a fixed bratenex id. The LOW priority makes it run
    // after handlers of normal or higher priority for the same event. Saved chunk data refers to
    // these ids, so renaming one leaves existing tile entities without a match.
    GameRegistry.registerTileEntity(TileEntitySlots.Shelf.class, new ResourceLocation("bratenex", "shelf"));
    GameRegistry.registerTileEntity(TileEntitySlots.Bookshelf.class, new ResourceLocation("bratenex", "chiseled_bookshelf"));
    GameRegistry.registerTileEntity(BlockSculk.SensorTile.class, new ResourceLocation("bratenex", "sculk_sensor"));
    GameRegistry.registerTileEntity(BlockBeehive.Hive.class, new ResourceLocation("bratenex", "beehive"));
    GameRegistry.registerTileEntity(BlockSuspicious.Tile.class, new ResourceLocation("bratenex", "brushable_block"));
    GameRegistry.registerTileEntity(BlockCopperChest.Tile.class, new ResourceLocation("bratenex", "copper_chest"));
    GameRegistry.registerTileEntity(BlockDecoratedPot.Tile.class, new ResourceLocation("bratenex", "decorated_pot"));
    GameRegistry.registerTileEntity(BlockUndyedShulkerBox.Tile.class, new ResourceLocation("bratenex", "shulker_box"));
    GameRegistry.registerTileEntity(BlockCrafter.Tile.class, new ResourceLocation("bratenex", "crafter"));
    GameRegistry.registerTileEntity(BlockCreakingHeart.Tile.class, new ResourceLocation("bratenex", "creaking_heart"));
    GameRegistry.registerTileEntity(BlockTrialSpawner.Tile.class, new ResourceLocation("bratenex", "trial_spawner"));
    GameRegistry.registerTileEntity(BlockVault.Tile.class, new ResourceLocation("bratenex", "vault"));
  }

  @SubscribeEvent
  public static void onRecipeRegister(RegistryEvent.Register<IRecipe> event) {
    // Reading DECORATED_POT here also triggers this class's initialization if nothing has done so
    // yet.
    event.getRegistry().register(new BlockDecoratedPot.Recipe(DECORATED_POT));
  }

  /**
   * Class initialization runs only once, so any call after the first does nothing further.
   */
  static void init() {
    // Calling this forces class initialization, which registers every block above.
  }

  /**
   * Registers the block, then builds a plain ItemBlock that takes whatever registry name the block
   * holds at that point, and queues it in ModBlocks.ITEMS. The argument is returned unchanged with
   * its exact type, so fields can keep subclass types such as BlockAmethystCluster.
   */
  private static <T extends Block> T item(T block) {
    ModBlocks.register(block);
    ItemBlock item = new ItemBlock(block);
    item.setRegistryName(block.getRegistryName());
    ModBlocks.ITEMS.add(item);
    return block;
  }

  /**
   * This helper works like item, but the item comes from BlockUndyedShulkerBox.createItem instead
   * of being a plain ItemBlock.
   */
  private static <T extends Block> T shulkerBox(T block) {
    ModBlocks.register(block);
    ModBlocks.ITEMS.add(BlockUndyedShulkerBox.createItem(block));
    return block;
  }

  /**
   * This helper works like item, but it queues a BlockEggs.ItemFrogspawn for the block.
   */
  private static <T extends Block> T frogspawn(T block) {
    ModBlocks.register(block);
    ModBlocks.ITEMS.add(new BlockEggs.ItemFrogspawn(block));
    return block;
  }

  /**
   * This helper works like item, but it queues an ItemStackingBlock; the candles, sea pickle,
   * turtle egg and flowerbeds are registered through it.
   */
  private static <T extends Block> T stacking(T block) {
    ModBlocks.register(block);
    ModBlocks.ITEMS.add(new ItemStackingBlock(block));
    return block;
  }
}
