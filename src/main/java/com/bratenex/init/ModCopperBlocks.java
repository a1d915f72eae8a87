/*
 * Gathers the copper family into parallel four-element arrays indexed by stage, each unwaxed array
 * paired with a waxed one. The static initializer copies the unwaxed blocks already created in
 * ModBlocks into their slots. It then builds and registers every remaining block through ModBlocks
 * helpers in one loop over the stages, and finally hands each unwaxed/waxed array pair to
 * Copper.link. Because it reads ModBlocks fields, those must be set before this class initializes,
 * and nothing here is registered until the class is loaded, for instance through init().
 */
package com.bratenex.init;

import com.bratenex.blocks.base.BlockSlabBase;
import com.bratenex.blocks.modern.Copper;

import java.util.function.BiFunction;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

/**
 * The copper weathering family, indexed by stage 0-3 in the order of {@link Copper#STAGES}.
 */
public final class ModCopperBlocks {

    private ModCopperBlocks() {}

    // Ordered unwaxed, waxed per stage 0-3.
    public static final Block[] BLOCKS = new Block[4];
    /**
     * Slot i of each WAXED_ array holds the waxed form of the block in slot i of the matching
     * unwaxed array.
     */
    public static final Block[] WAXED_BLOCKS = new Block[4];
    public static final Block[] CUT = new Block[4];
    public static final Block[] WAXED_CUT = new Block[4];
    public static final Block[] STAIRS = new Block[4];
    public static final Block[] WAXED_STAIRS = new Block[4];
    public static final BlockSlabBase[] SLABS = new BlockSlabBase[4];
    public static final BlockSlabBase[] WAXED_SLABS = new BlockSlabBase[4];
    public static final BlockSlabBase[] SLABS_DOUBLE = new BlockSlabBase[4];
    public static final BlockSlabBase[] WAXED_SLABS_DOUBLE = new BlockSlabBase[4];
    public static final Block[] VERTICAL_SLABS = new Block[4];
    public static final Block[] WAXED_VERTICAL_SLABS = new Block[4];

    // Unwaxed stage 0 comes from ModBlocks, the rest is built here.
    public static final Block[] CHISELED = new Block[4];
    public static final Block[] WAXED_CHISELED = new Block[4];
    public static final Block[] GRATES = new Block[4];
    public static final Block[] WAXED_GRATES = new Block[4];
    public static final Block[] DOORS = new Block[4];
    public static final Block[] WAXED_DOORS = new Block[4];

    // Per stage.
    public static final Block[] TRAPDOORS = new Block[4];
    /**
     * Both arrays of each of these families are filled entirely by pair(), with no entries taken
     * from ModBlocks.
     */
    public static final Block[] WAXED_TRAPDOORS = new Block[4];
    public static final Block[] BULBS = new Block[4];
    public static final Block[] WAXED_BULBS = new Block[4];
    public static final Block[] BARS = new Block[4];
    public static final Block[] WAXED_BARS = new Block[4];
    public static final Block[] CHAINS = new Block[4];
    public static final Block[] WAXED_CHAINS = new Block[4];
    public static final Block[] LANTERNS = new Block[4];
    public static final Block[] WAXED_LANTERNS = new Block[4];
    public static final Block[] LIGHTNING_RODS = new Block[4];
    public static final Block[] WAXED_LIGHTNING_RODS = new Block[4];

    /**
     * Created and registered when the class initializes, before the static block below, since
     * static initializers run in source order; it is a single block outside the stage arrays.
     */
    public static final Block COPPER_TORCH = ModBlocks.withItem(new Copper.Torch("copper_torch"));

    static {
        // The unwaxed slots taken from ModBlocks must be set before the link calls at the end,
        // which receive the full arrays.
        BLOCKS[0] = ModBlocks.COPPER_BLOCK;
        BLOCKS[1] = ModBlocks.EXPOSED_COPPER;
        BLOCKS[2] = ModBlocks.WEATHERED_COPPER;
        BLOCKS[3] = ModBlocks.OXIDIZED_COPPER;
        CUT[0] = ModBlocks.CUT_COPPER;
        CUT[1] = ModBlocks.EXPOSED_CUT_COPPER;
        CUT[2] = ModBlocks.WEATHERED_CUT_COPPER;
        CUT[3] = ModBlocks.OXIDIZED_CUT_COPPER;
        STAIRS[0] = ModBlocks.CUT_COPPER_STAIRS;
        STAIRS[1] = ModBlocks.EXPOSED_CUT_COPPER_STAIRS;
        STAIRS[2] = ModBlocks.WEATHERED_CUT_COPPER_STAIRS;
        STAIRS[3] = ModBlocks.OXIDIZED_CUT_COPPER_STAIRS;
        SLABS[0] = ModBlocks.CUT_COPPER_SLAB;
        SLABS[1] = ModBlocks.EXPOSED_CUT_COPPER_SLAB;
        SLABS[2] = ModBlocks.WEATHERED_CUT_COPPER_SLAB;
        SLABS[3] = ModBlocks.OXIDIZED_CUT_COPPER_SLAB;
        SLABS_DOUBLE[0] = ModBlocks.CUT_COPPER_SLAB_DOUBLE;
        SLABS_DOUBLE[1] = ModBlocks.EXPOSED_CUT_COPPER_SLAB_DOUBLE;
        SLABS_DOUBLE[2] = ModBlocks.WEATHERED_CUT_COPPER_SLAB_DOUBLE;
        SLABS_DOUBLE[3] = ModBlocks.OXIDIZED_CUT_COPPER_SLAB_DOUBLE;
        VERTICAL_SLABS[0] = ModBlocks.CUT_COPPER_VERTICAL_SLAB;
        VERTICAL_SLABS[1] = ModBlocks.EXPOSED_CUT_COPPER_VERTICAL_SLAB;
        VERTICAL_SLABS[2] = ModBlocks.WEATHERED_CUT_COPPER_VERTICAL_SLAB;
        VERTICAL_SLABS[3] = ModBlocks.OXIDIZED_CUT_COPPER_VERTICAL_SLAB;
        CHISELED[0] = ModBlocks.CHISELED_COPPER;
        GRATES[0] = ModBlocks.COPPER_GRATE;
        DOORS[0] = ModBlocks.COPPER_DOOR;

        // Base names used only for the waxed blocks; e.g. i = 0 yields "waxed_copper_block".
        String[] blockNames = {"copper_block", "exposed_copper", "weathered_copper", "oxidized_copper"};
        for (int i = 0; i < 4; i++) {
            String stage = Copper.STAGES[i];
            // Names are built by plain concatenation of "waxed_", the stage string and a base
            // name, so the waxed cut copper of stage i is "waxed_" + Copper.STAGES[i] +
            // "cut_copper".
            String waxed = "waxed_" + stage;
            WAXED_BLOCKS[i] = ModBlocks.withItem(new Copper.Cube("waxed_" + blockNames[i], true));
            WAXED_CUT[i] = ModBlocks.withItem(new Copper.Cube(waxed + "cut_copper", true));
            // Every stage's waxed stairs receive the same base state taken from Blocks.
            WAXED_STAIRS[i] = ModBlocks.withItem(new Copper.Stairs(waxed + "cut_copper_stairs", Blocks.field_150339_S.func_176223_P(), true));
            // The half and double slabs share one name and are registered through slab(), which
            // calls ModBlocks.register instead of withItem.
            WAXED_SLABS[i] = slab(new Copper.SlabHalf(waxed + "cut_copper_slab", true));
            WAXED_SLABS_DOUBLE[i] = slab(new Copper.SlabDouble(waxed + "cut_copper_slab", true));
            // Each pair is stored half first, double second.
            ModBlocks.SLAB_PAIRS.add(new BlockSlabBase[]{WAXED_SLABS[i], WAXED_SLABS_DOUBLE[i]});
            WAXED_VERTICAL_SLABS[i] = ModBlocks.withItem(new Copper.VerticalSlab(waxed + "cut_copper_vertical_slab", true));
            // Skipping i = 0 keeps the ModBlocks entries that were placed in slot 0 above.
            if (i > 0) {
                // The unwaxed stage 0 blocks are registered in ModBlocks.
                CHISELED[i] = ModBlocks.withItem(new Copper.Cube(stage + "chiseled_copper", false));
                GRATES[i] = ModBlocks.withItem(new Copper.Cube(stage + "copper_grate", false).setCutout());
                // Doors go through ModBlocks.registerDoor rather than withItem, unwaxed and waxed
                // alike.
                DOORS[i] = ModBlocks.registerDoor(new Copper.Door(stage + "copper_door", false));
            }
            WAXED_CHISELED[i] = ModBlocks.withItem(new Copper.Cube(waxed + "chiseled_copper", true));
            WAXED_GRATES[i] = ModBlocks.withItem(new Copper.Cube(waxed + "copper_grate", true).setCutout());
            WAXED_DOORS[i] = ModBlocks.registerDoor(new Copper.Door(waxed + "copper_door", true));

            // Each pair call fills slot i of both arrays at once.
            pair(TRAPDOORS, WAXED_TRAPDOORS, i, "copper_trapdoor", Copper.Trapdoor::new);
            pair(BULBS, WAXED_BULBS, i, "copper_bulb", Copper.Bulb::new);
            pair(BARS, WAXED_BARS, i, "copper_bars", Copper.Bars::new);
            pair(CHAINS, WAXED_CHAINS, i, "copper_chain", Copper.Chain::new);
            pair(LANTERNS, WAXED_LANTERNS, i, "copper_lantern", Copper.Lantern::new);
            pair(LIGHTNING_RODS, WAXED_LIGHTNING_RODS, i, "lightning_rod", Copper.LightningRod::new);
        }

        // Linking runs only after the loop, when every slot of both arrays in each pair has been
        // filled.
        Copper.link(BLOCKS, WAXED_BLOCKS);
        Copper.link(CUT, WAXED_CUT);
        Copper.link(STAIRS, WAXED_STAIRS);
        Copper.link(SLABS, WAXED_SLABS);
        Copper.link(SLABS_DOUBLE, WAXED_SLABS_DOUBLE);
        Copper.link(VERTICAL_SLABS, WAXED_VERTICAL_SLABS);
        Copper.link(CHISELED, WAXED_CHISELED);
        Copper.link(GRATES, WAXED_GRATES);
        Copper.link(DOORS, WAXED_DOORS);
        Copper.link(TRAPDOORS, WAXED_TRAPDOORS);
        Copper.link(BULBS, WAXED_BULBS);
        Copper.link(BARS, WAXED_BARS);
        Copper.link(CHAINS, WAXED_CHAINS);
        Copper.link(LANTERNS, WAXED_LANTERNS);
        Copper.link(LIGHTNING_RODS, WAXED_LIGHTNING_RODS);
    }

    /**
     * Registers a slab block through ModBlocks.register and returns it, so it can be assigned in
     * the same expression.
     */
    private static BlockSlabBase slab(BlockSlabBase slab) {
        ModBlocks.register(slab);
        return slab;
    }

    /**
     * Builds the unwaxed and waxed block of one stage with the same factory, differing only in
     * name and waxed flag, and stores them in the given arrays.
     */
    private static void pair(Block[] unwaxed, Block[] waxed, int stage, String base,
                             BiFunction<String, Boolean, Block> factory) {
        // For base "copper_bulb" this gives Copper.STAGES[stage] + "copper_bulb" unwaxed and
        // "waxed_" + Copper.STAGES[stage] + "copper_bulb" waxed, each given an item by withItem.
        unwaxed[stage] = ModBlocks.withItem(factory.apply(Copper.STAGES[stage] + base, false));
        waxed[stage] = ModBlocks.withItem(factory.apply("waxed_" + Copper.STAGES[stage] + base, true));
    }

    /** Forces static registration. */
    static void init() {
    }
}
