/*
 * Builds the wood-related blocks and records them when the class is initialized. The six vanilla
 * woods reuse the game's own planks and log blocks, picked by metadata, and gain new wood,
 * stripped wood, trapdoors, buttons, plates and signs. The modern woods combine blocks taken from
 * ModBlocks with ones created here through the ModBlocks helpers. Each piece is stored in a
 * WoodSet looked up by wood name in WOODS, log-like blocks are paired with stripped blocks in
 * STRIPPING, sign items wait in SIGN_ITEMS, and fire values wait in FLAMMABLE. The Forge event
 * handlers later register the sign items, the sign tile entity and client models, and
 * registerFlammability applies the collected fire values.
 */
package com.bratenex.init;

import com.bratenex.blocks.base.BlockDoorBase;
import com.bratenex.blocks.base.BlockFenceGateBase;
import com.bratenex.blocks.base.BlockLeavesBase;
import com.bratenex.blocks.base.BlockPillarBase;
import com.bratenex.blocks.base.BlockPressurePlateBase;
import com.bratenex.blocks.base.BlockSaplingBase;
import com.bratenex.blocks.base.BlockSimpleBase;
import com.bratenex.blocks.base.BlockSlabBase;
import com.bratenex.blocks.base.BlockStairsBase;
import com.bratenex.blocks.base.BlockVerticalSlabBase;
import com.bratenex.blocks.sign.BlockHangingSign;
import com.bratenex.blocks.sign.BlockModStandingSign;
import com.bratenex.blocks.sign.BlockModWallSign;
import com.bratenex.blocks.sign.ItemModSign;
import com.bratenex.blocks.sign.TileEntityModSign;
import com.bratenex.client.SharedModels;
import com.bratenex.world.ModTrees;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Wood sets for the vanilla and modern woods: planks, logs, wood and stripped blocks with their
 * stripping pairs, fences, fence gates, trapdoors, buttons, pressure plates, doors and signs,
 * plus the extra leaves and saplings. Flammable pieces are collected for {@link #registerFlammability()}.
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModWoodBlocks {

    /** All blocks of one wood, keyed by its id in {@link #WOODS}. */
    public static final class WoodSet {
        /**
         * Key of this set in WOODS; the constructor sets it once and set() uses the same string as
         * the map key.
         */
        public final String name;
        /**
         * For a vanilla wood planksMeta is its index in VANILLA; modern woods leave it at 0 and
         * use their own planks block.
         */
        public Block planksBlock; public int planksMeta;
        /**
         * Vanilla woods split six woods over two log blocks, so logMeta is the index masked to the
         * low two bits; modern woods leave it at 0.
         */
        public Block logBlock; public int logMeta;
        /**
         * Stays 4 for every wood except bamboo, which the static block lowers to 2.
         */
        public int planksPerLog = 4;
        /**
         * Set to true only by modernPlanks, so it stays false for all six vanilla woods.
         */
        public boolean planksRecipe;
        /**
         * Written by modernPlanks and again, with the same block, by wood(); for bamboo only
         * modernPlanks sets it, and for vanilla woods only wood() does.
         */
        @Nullable public Block strippedLog;
        /**
         * Stays null for bamboo, the one wood that never passes through wood().
         */
        @Nullable public Block wood;
        @Nullable public Block strippedWood;
        /**
         * Oak gets none of these here; spruce, birch, jungle, acacia and dark oak get a trapdoor,
         * button and pressure plate but no fence, fence gate or door.
         */
        @Nullable public Block fence, fenceGate, trapdoor, button, pressurePlate, door;
        /**
         * sign stays null for oak, which keeps the vanilla standing sign; hangingSign is filled
         * for every wood in the sign loop.
         */
        @Nullable public Item sign, hangingSign;

        /**
         * Only set() creates sets, so each wood name maps to exactly one instance.
         */
        WoodSet(String name) { this.name = name; }

        /**
         * Example: spruce has planksMeta 1, so planks(4) yields four of the shared vanilla planks
         * block with metadata 1.
         */
        public ItemStack planks(int count) { return new ItemStack(planksBlock, count, planksMeta); }

        /**
         * Example: acacia (index 4) uses the second vanilla log block, so log() yields one of that
         * block with metadata 4 & 3 = 0.
         */
        public ItemStack log() { return new ItemStack(logBlock, 1, logMeta); }
    }

    /**
     * Insertion order is kept: the vanilla woods come first in VANILLA order, then the modern
     * woods in the order the static block first names them.
     */
    public static final Map<String, WoodSet> WOODS = new LinkedHashMap<>();
    /** log-like → stripped block pairs. */
    public static final Map<Block, Block> STRIPPING = new LinkedHashMap<>();
    /**
     * Each sign item mapped to the name used both for its item model and as its model path.
     */
    private static final Map<net.minecraft.item.Item, String> SIGN_ITEMS = new LinkedHashMap<>();
    /**
     * Each block mapped to {encouragement, flammability}; a block passed to flammable twice keeps
     * only the last pair.
     */
    private static final Map<Block, int[]> FLAMMABLE = new LinkedHashMap<>();

    /**
     * The array index doubles as the vanilla planks metadata and as the index into
     * strippedVanillaLog, so the order must not change.
     */
    private static final String[] VANILLA = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"};

    // ---- shared blocks referenced by the saplings and leaves ----
    public static final BlockSimpleBase PALE_OAK_PLANKS = planks("pale_oak");
    /**
     * Logs made by log() get fire values 5 and 5, lower than the 5 and 20 used for planks.
     */
    public static final BlockPillarBase PALE_OAK_LOG = log("pale_oak_log");
    public static final BlockPillarBase STRIPPED_PALE_OAK_LOG = log("stripped_pale_oak_log");
    public static final BlockSimpleBase POPLAR_PLANKS = planks("poplar");
    public static final BlockPillarBase POPLAR_LOG = log("poplar_log");
    public static final BlockPillarBase STRIPPED_POPLAR_LOG = log("stripped_poplar_log");
    /**
     * Unlike the other fences, gates and plank shapes, this door is not passed through flammable,
     * so it gets no fire values from this class.
     */
    public static final BlockDoorBase POPLAR_DOOR = ModBlocks.shared(
            ModBlocks.newDoor("poplar_door", net.minecraft.block.material.Material.field_151575_d), ModelShape.DOOR, "poplar");
    /**
     * The leaves are declared above the saplings; static fields initialize in text order, so they
     * already exist when the static block calls setSapling.
     */
    public static final BlockLeavesBase MANGROVE_LEAVES = leaves("mangrove_leaves");
    public static final BlockLeavesBase CHERRY_LEAVES = leaves("cherry_leaves");
    public static final BlockLeavesBase PALE_OAK_LEAVES = leaves("pale_oak_leaves");
    public static final BlockLeavesBase ORANGE_POPLAR_LEAVES = leaves("orange_poplar_leaves");
    public static final BlockLeavesBase RED_POPLAR_LEAVES = leaves("red_poplar_leaves");
    public static final BlockLeavesBase YELLOW_POPLAR_LEAVES = leaves("yellow_poplar_leaves");
    public static final BlockLeavesBase AZALEA_LEAVES = leaves("azalea_leaves");
    public static final BlockLeavesBase FLOWERING_AZALEA_LEAVES = leaves("flowering_azalea_leaves");

    // ---- saplings ----
    public static final BlockSaplingBase CHERRY_SAPLING = sapling("cherry_sapling", false,
            () -> new ModTrees.Cherry(ModBlocks.CHERRY_LOG.func_176223_P(), ModWoodBlocks.CHERRY_LEAVES.func_176223_P()));
    /**
     * The only sapling created with needs2x2 set to true.
     */
    public static final BlockSaplingBase PALE_OAK_SAPLING = sapling("pale_oak_sapling", true,
            () -> new ModTrees.PaleOak(ModWoodBlocks.PALE_OAK_LOG.func_176223_P(), ModWoodBlocks.PALE_OAK_LEAVES.func_176223_P()));
    public static final BlockSaplingBase MANGROVE_PROPAGULE = sapling("mangrove_propagule", false,
            () -> new ModTrees.Mangrove(ModBlocks.MANGROVE_LOG.func_176223_P(), ModWoodBlocks.MANGROVE_LEAVES.func_176223_P()));
    /**
     * randomPoplarLeaves runs inside the lambda, so each tree the supplier builds gets one leaf
     * color chosen at that moment.
     */
    public static final BlockSaplingBase POPLAR_SAPLING = sapling("poplar_sapling", false,
            () -> new ModTrees.Poplar(ModWoodBlocks.POPLAR_LOG.func_176223_P(), randomPoplarLeaves()));

    static {
        // Link each leaves block to its sapling.
        CHERRY_LEAVES.setSapling(CHERRY_SAPLING);
        // Three poplar leaf colors all point at the single poplar sapling; azalea and flowering
        // azalea leaves get no sapling here.
        PALE_OAK_LEAVES.setSapling(PALE_OAK_SAPLING);
        MANGROVE_LEAVES.setSapling(MANGROVE_PROPAGULE);
        ORANGE_POPLAR_LEAVES.setSapling(POPLAR_SAPLING);
        RED_POPLAR_LEAVES.setSapling(POPLAR_SAPLING);
        YELLOW_POPLAR_LEAVES.setSapling(POPLAR_SAPLING);

        // ---- vanilla woods ----
        for (int meta = 0; meta < VANILLA.length; meta++) {
            WoodSet s = set(VANILLA[meta]);
            s.planksBlock = net.minecraft.init.Blocks.field_150344_f;
            s.planksMeta = meta;
            // Example: dark_oak is index 5, so 5 < 4 fails and the second log block is chosen with
            // logMeta 5 & 3 = 1.
            s.logBlock = meta < 4 ? net.minecraft.init.Blocks.field_150364_r : net.minecraft.init.Blocks.field_150363_s;
            s.logMeta = meta & 3;
        }

        // ---- modern woods ----
        modernPlanks("mangrove", ModBlocks.MANGROVE_PLANKS, ModBlocks.MANGROVE_LOG, ModBlocks.STRIPPED_MANGROVE_LOG);
        // modernPlanks does not touch planksMeta or logMeta, so these woods rely on the 0
        // defaults.
        modernPlanks("cherry", ModBlocks.CHERRY_PLANKS, ModBlocks.CHERRY_LOG, ModBlocks.STRIPPED_CHERRY_LOG);
        modernPlanks("pale_oak", PALE_OAK_PLANKS, PALE_OAK_LOG, STRIPPED_PALE_OAK_LOG);
        modernPlanks("poplar", POPLAR_PLANKS, POPLAR_LOG, STRIPPED_POPLAR_LOG);
        modernPlanks("bamboo", ModBlocks.BAMBOO_PLANKS, ModBlocks.BAMBOO_BLOCK, ModBlocks.STRIPPED_BAMBOO_BLOCK);
        set("bamboo").planksPerLog = 2;
        modernPlanks("crimson", ModBlocks.CRIMSON_PLANKS, ModBlocks.CRIMSON_STEM, ModBlocks.STRIPPED_CRIMSON_STEM);
        modernPlanks("warped", ModBlocks.WARPED_PLANKS, ModBlocks.WARPED_STEM, ModBlocks.STRIPPED_WARPED_STEM);

        // ---- stairs, slabs and vertical slabs for the new plank types ----
        plankShapes("pale_oak", PALE_OAK_PLANKS);
        plankShapes("poplar", POPLAR_PLANKS);
        // block families for the other modern woods
        BlockFamily.add(new BlockFamily(ModBlocks.MANGROVE_PLANKS, 0,
                ModBlocks.MANGROVE_STAIRS, ModBlocks.MANGROVE_SLAB, null, ModBlocks.MANGROVE_VERTICAL_SLAB, false));
        // These families reuse stairs, slabs and vertical slabs from ModBlocks with planks
        // metadata 0, whereas plankShapes creates new shapes for pale oak and poplar.
        BlockFamily.add(new BlockFamily(ModBlocks.CHERRY_PLANKS, 0,
                ModBlocks.CHERRY_STAIRS, ModBlocks.CHERRY_SLAB, null, ModBlocks.CHERRY_VERTICAL_SLAB, false));
        BlockFamily.add(new BlockFamily(ModBlocks.BAMBOO_PLANKS, 0,
                ModBlocks.BAMBOO_STAIRS, ModBlocks.BAMBOO_SLAB, null, ModBlocks.BAMBOO_VERTICAL_SLAB, false));
        BlockFamily.add(new BlockFamily(ModBlocks.CRIMSON_PLANKS, 0,
                ModBlocks.CRIMSON_STAIRS, ModBlocks.CRIMSON_SLAB, null, ModBlocks.CRIMSON_VERTICAL_SLAB, false));
        BlockFamily.add(new BlockFamily(ModBlocks.WARPED_PLANKS, 0,
                ModBlocks.WARPED_STAIRS, ModBlocks.WARPED_SLAB, null, ModBlocks.WARPED_VERTICAL_SLAB, false));

        // ---- logs, woods and stripping ----
        for (int meta = 0; meta < VANILLA.length; meta++) {
            String w = VANILLA[meta];
            // Passing null for the log leaves the vanilla log blocks out of STRIPPING, since one
            // of them covers several woods by metadata.
            wood(w, null, strippedVanillaLog(meta), false);
        }
        wood("mangrove", ModBlocks.MANGROVE_LOG, ModBlocks.STRIPPED_MANGROVE_LOG, false);
        wood("cherry", ModBlocks.CHERRY_LOG, ModBlocks.STRIPPED_CHERRY_LOG, false);
        wood("pale_oak", PALE_OAK_LOG, STRIPPED_PALE_OAK_LOG, false);
        wood("poplar", POPLAR_LOG, STRIPPED_POPLAR_LOG, false);
        // The nether flag switches the names to the _hyphae suffix and keeps both new blocks out
        // of FLAMMABLE.
        wood("crimson", ModBlocks.CRIMSON_STEM, ModBlocks.STRIPPED_CRIMSON_STEM, true);
        wood("warped", ModBlocks.WARPED_STEM, ModBlocks.STRIPPED_WARPED_STEM, true);
        // bamboo has no wood block, only the block → stripped block pair
        STRIPPING.put(ModBlocks.BAMBOO_BLOCK, ModBlocks.STRIPPED_BAMBOO_BLOCK);

        // ---- fences ----
        for (String w : new String[]{"mangrove", "cherry", "bamboo", "pale_oak", "poplar"}) {
            set(w).fence = flammable(ModBlocks.shared(
                    ModBlocks.newFence(w + "_fence", Material.field_151575_d, mapColor(w)), ModelShape.FENCE, w), 5, 20);
        }
        set("crimson").fence = ModBlocks.CRIMSON_FENCE;
        set("warped").fence = ModBlocks.WARPED_FENCE;

        // ---- fence gates (the nether ones are not flammable) ----
        for (String w : new String[]{"mangrove", "cherry", "bamboo", "pale_oak", "poplar", "crimson", "warped"}) {
            // Fence gates are built with their constructor and registered directly, so their item
            // block must be added to ModBlocks.ITEMS by hand on the next line.
            BlockFenceGateBase gate = ModBlocks.shared(
                    ModBlocks.register(new BlockFenceGateBase(w + "_fence_gate", mapColor(w))), ModelShape.FENCE_GATE, w);
            ModBlocks.ITEMS.add(gate.createItemBlock());
            set(w).fenceGate = isNether(w) ? gate : flammable(gate, 5, 20);
        }

        // ---- trapdoors ----
        for (String w : new String[]{"spruce", "birch", "jungle", "acacia", "dark_oak", "pale_oak", "poplar"}) {
            set(w).trapdoor = ModBlocks.shared(
                    ModBlocks.newTrapdoor(w + "_trapdoor", Material.field_151575_d), ModelShape.TRAPDOOR, w);
        }
        set("mangrove").trapdoor = ModBlocks.MANGROVE_TRAPDOOR;
        set("cherry").trapdoor = ModBlocks.CHERRY_TRAPDOOR;
        set("bamboo").trapdoor = ModBlocks.BAMBOO_TRAPDOOR;
        set("crimson").trapdoor = ModBlocks.CRIMSON_TRAPDOOR;
        set("warped").trapdoor = ModBlocks.WARPED_TRAPDOOR;

        // ---- buttons & pressure plates (oak keeps vanilla's) ----
        for (String w : new String[]{"spruce", "birch", "jungle", "acacia", "dark_oak",
                "mangrove", "cherry", "pale_oak", "bamboo", "poplar"}) {
            set(w).button = ModBlocks.shared(ModBlocks.newButton(w + "_button", true), ModelShape.BUTTON, w);
            // The button and the plate share one pass over the same list, so every wood that gets
            // one also gets the other.
            BlockPressurePlateBase plate = ModBlocks.shared(ModBlocks.newPressurePlate(
                    w + "_pressure_plate", Material.field_151575_d, net.minecraft.block.BlockPressurePlate.Sensitivity.EVERYTHING),
                    ModelShape.PRESSURE_PLATE, w);
            // wooden plates have a hardness of 0.5
            plate.func_149711_c(0.5F);
            set(w).pressurePlate = plate;
        }
        set("crimson").button = ModBlocks.CRIMSON_BUTTON;
        set("crimson").pressurePlate = ModBlocks.CRIMSON_PRESSURE_PLATE;
        set("warped").button = ModBlocks.WARPED_BUTTON;
        set("warped").pressurePlate = ModBlocks.WARPED_PRESSURE_PLATE;

        // ---- doors ----
        set("mangrove").door = ModBlocks.MANGROVE_DOOR;
        set("cherry").door = ModBlocks.CHERRY_DOOR;
        set("bamboo").door = ModBlocks.BAMBOO_DOOR;
        set("crimson").door = ModBlocks.CRIMSON_DOOR;
        set("warped").door = ModBlocks.WARPED_DOOR;
        set("pale_oak").door = ModBlocks.PALE_OAK_DOOR;
        set("poplar").door = POPLAR_DOOR;

        // ---- signs (oak keeps vanilla's standing sign) and hanging signs ----
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak",
                "mangrove", "cherry", "pale_oak", "bamboo", "crimson", "warped", "poplar"}) {
            // Oak still gets a hanging sign even though it skips the standing sign.
            if (!w.equals("oak")) set(w).sign = signs(w);
            set(w).hangingSign = hangingSigns(w);
        }
    }

    /**
     * Holds only static state, so it is never instantiated.
     */
    private ModWoodBlocks() {
    }

    /**
     * Empty on purpose: calling any static method forces the static initializer above to run,
     * which creates and records every block.
     */
    static void init() {
    }

    private static WoodSet set(String wood) {
        // Creates an empty set on first use and returns the same set afterwards; a misspelled wood
        // name silently starts a separate set instead of failing.
        return WOODS.computeIfAbsent(wood, WoodSet::new);
    }

    private static <T extends net.minecraft.block.Block> T flammable(T block, int encouragement, int flammability) {
        // Returns its argument unchanged so creation calls can be wrapped inline; the values only
        // take effect once registerFlammability runs.
        FLAMMABLE.put(block, new int[] {encouragement, flammability});
        return block;
    }

    /**
     * Planks are named wood + "_planks", use the CUBE model and receive fire values 5 and 20.
     */
    private static BlockSimpleBase planks(String wood) {
        return flammable(ModBlocks.shared(ModBlocks.newSimple(wood + "_planks", Material.field_151575_d,
                net.minecraft.block.SoundType.field_185848_a, 2.0F, 3.0F), ModelShape.CUBE, wood + "_planks"), 5, 20);
    }

    private static BlockPillarBase log(String name) {
        return flammable(ModBlocks.shared(ModBlocks.newPillar(name, Material.field_151575_d, net.minecraft.block.SoundType.field_185848_a,
                2.0F, 2.0F), ModelShape.PILLAR, name), 5, 5);
    }

    private static BlockLeavesBase leaves(String name) {
        // Leaves are created with their constructor and registered directly, so their item block
        // is added to ModBlocks.ITEMS separately.
        BlockLeavesBase leaves = ModBlocks.shared(ModBlocks.register(new BlockLeavesBase(name)), ModelShape.LEAVES, name);
        ModBlocks.ITEMS.add(leaves.createItemBlock());
        // Leaves get 30 and 60, the highest fire values set in this class.
        return flammable(leaves, 30, 60);
    }

    private static BlockSaplingBase sapling(String name, boolean needs2x2,
                                           java.util.function.Supplier<net.minecraft.world.gen.feature.WorldGenAbstractTree> tree) {
        // Saplings use the CROSS model and, like leaves, need their item block added by hand.
        BlockSaplingBase sapling = ModBlocks.shared(
                ModBlocks.register(new BlockSaplingBase(name, tree, needs2x2)), ModelShape.CROSS, name);
        ModBlocks.ITEMS.add(sapling.createItemBlock());
        return sapling;
    }

    // Each call picks one of the three colored poplar leaf blocks at random.
    private static net.minecraft.block.state.IBlockState randomPoplarLeaves() {
        net.minecraft.block.Block[] colors = {ORANGE_POPLAR_LEAVES, RED_POPLAR_LEAVES, YELLOW_POPLAR_LEAVES};
        // Example: nextInt(3) returning 1 selects the red leaves and returns the state
        // func_176223_P gives for that block.
        return colors[new java.util.Random().nextInt(colors.length)].func_176223_P();
    }

    private static void modernPlanks(String w, Block planks, Block log, Block strippedLog) {
        // Fetches or creates the set; the log and stripped log passed here are not put into
        // STRIPPING, which wood() or the bamboo line does instead.
        WoodSet s = set(w);
        s.planksBlock = planks;
        s.logBlock = log;
        s.strippedLog = strippedLog;
        // Marks the only woods that get a planks recipe flag; vanilla sets keep false.
        s.planksRecipe = true;
    }

    private static Block strippedVanillaLog(int meta) {
        Block[] stripped = {ModBlocks.STRIPPED_OAK_LOG, ModBlocks.STRIPPED_SPRUCE_LOG,
                ModBlocks.STRIPPED_BIRCH_LOG, ModBlocks.STRIPPED_JUNGLE_LOG,
                ModBlocks.STRIPPED_ACACIA_LOG, ModBlocks.STRIPPED_DARK_OAK_LOG};
        // Indexed like VANILLA, so meta must be 0 to 5; anything else throws an out-of-bounds
        // exception.
        return stripped[meta];
    }

    private static void plankShapes(String wood, BlockSimpleBase planks) {
        // The stairs take their base state from the planks, so the planks block must be created
        // before this call.
        BlockStairsBase stairs = flammable(ModBlocks.shared(
                ModBlocks.newStairs(wood + "_stairs", planks.func_176223_P()), ModelShape.STAIRS, wood), 5, 20);
        BlockSlabBase slab = flammable(ModBlocks.shared(ModBlocks.newSlabHalf(wood + "_slab", Material.field_151575_d,
                net.minecraft.block.SoundType.field_185848_a, 2.0F, 3.0F), ModelShape.SLAB, wood), 5, 20);
        // The full-height slab shares the name wood + "_slab" with the half slab; SLAB_PAIRS keeps
        // the half block first and the double block second.
        BlockSlabBase doubleSlab = flammable(ModBlocks.shared(ModBlocks.newSlabDouble(wood + "_slab", Material.field_151575_d,
                net.minecraft.block.SoundType.field_185848_a, 2.0F, 3.0F), ModelShape.SLAB, wood), 5, 20);
        ModBlocks.SLAB_PAIRS.add(new BlockSlabBase[] {slab, doubleSlab});
        BlockVerticalSlabBase vertical = flammable(ModBlocks.shared(ModBlocks.newVerticalSlab(wood + "_vertical_slab",
                Material.field_151575_d, net.minecraft.block.SoundType.field_185848_a, 2.0F, 3.0F), ModelShape.VERTICAL_SLAB, wood), 5, 20);
        // Registers the new pieces as one family with planks metadata 0, matching the families
        // added directly in the static block.
        BlockFamily.add(new BlockFamily(planks, 0, stairs, slab, null, vertical, false));
    }

    private static void wood(String w, @Nullable Block log, Block strippedLog, boolean nether) {
        // Example: wood("crimson", ..., true) creates crimson_hyphae and stripped_crimson_hyphae;
        // wood("cherry", ..., false) creates cherry_wood and stripped_cherry_wood.
        String suffix = nether ? "_hyphae" : "_wood";
        BlockPillarBase wood = ModBlocks.shared(ModBlocks.newPillar(w + suffix, Material.field_151575_d,
                net.minecraft.block.SoundType.field_185848_a, 2.0F, 2.0F), ModelShape.PILLAR, w + suffix);
        BlockPillarBase stripped = ModBlocks.shared(ModBlocks.newPillar("stripped_" + w + suffix, Material.field_151575_d,
                net.minecraft.block.SoundType.field_185848_a, 2.0F, 2.0F), ModelShape.PILLAR, "stripped_" + w + suffix);
        // log is null for the vanilla woods, so only their wood ↔ stripped-wood pair is added
        STRIPPING.put(wood, stripped);
        // For a modern wood this adds a second pair, so both the log and the wood block can be
        // stripped.
        if (log != null) STRIPPING.put(log, strippedLog);
        WoodSet s = set(w);
        // Only non-nether wood blocks get fire values, 5 and 5 like the logs.
        s.wood = nether ? wood : flammable(wood, 5, 5);
        s.strippedWood = nether ? stripped : flammable(stripped, 5, 5);
        // Overwrites any strippedLog set by modernPlanks with the same block for modern woods, and
        // sets it for the first time for vanilla woods.
        s.strippedLog = strippedLog;
    }

    private static net.minecraft.item.Item signs(String w) {
        BlockModStandingSign standing = ModBlocks.shared(
                ModBlocks.register(new BlockModStandingSign(w + "_sign")), ModelShape.SIGN, w);
        BlockModWallSign onWall = ModBlocks.shared(
                ModBlocks.register(new BlockModWallSign(w + "_wall_sign")), ModelShape.WALL_SIGN, w);
        // One item serves both the standing and wall variants, and each block is given that item
        // below so both refer back to it.
        ItemModSign item = new ItemModSign(w + "_sign", standing, onWall, false);
        standing.setSignItem(item);
        onWall.setSignItem(item);
        // The item is only queued here; it becomes registered when onItemRegister runs.
        SIGN_ITEMS.put(item, w + "_sign");
        return item;
    }

    /** Ceiling + wall hanging-sign blocks and their shared item, for one wood. */
    private static net.minecraft.item.Item hangingSigns(String w) {
        BlockHangingSign ceiling = ModBlocks.shared(
                ModBlocks.register(new BlockHangingSign(w + "_hanging_sign", false)), ModelShape.HANGING_SIGN, w);
        BlockHangingSign onWall = ModBlocks.shared(
                ModBlocks.register(new BlockHangingSign(w + "_wall_hanging_sign", true)), ModelShape.WALL_HANGING_SIGN, w);
        // Built like signs(), but with the last constructor flag set to true and the two blocks
        // distinguished by their own constructor flag.
        ItemModSign item = new ItemModSign(w + "_hanging_sign", ceiling, onWall, true);
        ceiling.setSignItem(item);
        onWall.setSignItem(item);
        SIGN_ITEMS.put(item, w + "_hanging_sign");
        return item;
    }

    private static boolean isNether(String wood) {
        // Used only to keep crimson and warped fence gates out of FLAMMABLE.
        return wood.equals("crimson") || wood.equals("warped");
    }

    /** Map color per wood. */
    private static net.minecraft.block.material.MapColor mapColor(String wood) {
        // Birch and poplar share one color; any wood not listed, such as oak, falls to the
        // default.
        switch (wood) {
            case "spruce":
                return net.minecraft.block.material.MapColor.field_151654_J;
            case "birch":
            case "poplar":
                return net.minecraft.block.material.MapColor.field_151658_d;
            case "jungle":
                return net.minecraft.block.material.MapColor.field_151664_l;
            case "acacia":
                return net.minecraft.block.material.MapColor.field_151676_q;
            case "dark_oak":
                return net.minecraft.block.material.MapColor.field_151650_B;
            case "mangrove":
                return net.minecraft.block.material.MapColor.field_151645_D;
            case "cherry":
                return net.minecraft.block.material.MapColor.field_193561_M;
            case "pale_oak":
                return net.minecraft.block.material.MapColor.field_151677_p;
            case "bamboo":
                return net.minecraft.block.material.MapColor.field_151673_t;
            case "crimson":
                return net.minecraft.block.material.MapColor.field_151655_K;
            case "warped":
                return net.minecraft.block.material.MapColor.field_151679_y;
            default:
                return net.minecraft.block.material.MapColor.field_151663_o;
        }
    }

    /** The stripped counterpart of a log-like block, or null. */
    @Nullable
    public static Block getStripped(Block block) {
        // Works for both logs and wood blocks because wood() and the bamboo line put both kinds of
        // pairs in the same map.
        return STRIPPING.get(block);
    }

    @SubscribeEvent
    public static void onItemRegister(RegistryEvent.Register<net.minecraft.item.Item> event) {
        // Registers every queued sign and hanging-sign item in one call; running this static
        // handler also triggers class initialization first if it has not yet happened.
        event.getRegistry().registerAll(SIGN_ITEMS.keySet().toArray(new net.minecraft.item.Item[0]));
        // sign tile entities all save under this id
        net.minecraftforge.fml.common.registry.GameRegistry.registerTileEntity(
                TileEntityModSign.class, new net.minecraft.util.ResourceLocation("bratenex", "sign"));
    }

    /**
     * Runs only on the client, where each queued sign item is given a flat item model under its
     * stored name.
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void onModelRegister(ModelRegistryEvent event) {
        for (Map.Entry<net.minecraft.item.Item, String> e : SIGN_ITEMS.entrySet()) {
            SharedModels.registerFlatItem(e.getKey(), e.getValue());
        }
    }

    /** Registers the fire encouragement and flammability of every collected block. */
    public static void registerFlammability() {
        // Passes each block with its encouragement and flammability, in that order, to
        // func_180686_a on the shared fire block; calling this method itself runs the static
        // initializer, so FLAMMABLE is filled first.
        for (Map.Entry<Block, int[]> e : FLAMMABLE.entrySet()) {
            net.minecraft.init.Blocks.field_150480_ab.func_180686_a(e.getKey(), e.getValue()[0], e.getValue()[1]);
        }
    }
}
