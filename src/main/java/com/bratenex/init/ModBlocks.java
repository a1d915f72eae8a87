/*
 * Creates every block listed here while the class initializes, records each one in shared lists,
 * and hands those lists to the Forge registries when the block, item and model events fire. Field
 * initializers call small factory methods that build a block, append it to BLOCKS and, for most
 * kinds, append an item to ITEMS. Slabs get their items later, in onItemRegister, from explicit
 * half/double pairs, and doors get theirs in DOOR_ITEMS through createDoorItem. Concrete and wool
 * variants are built in loops and marked in SHARED_MODELS, which sends their client models to
 * SharedModels. Java runs static initializers in text order, so the collections must stay declared
 * above the first field that calls a factory.
 */
package com.bratenex.init;

import com.bratenex.blocks.BlockHoney;
import com.bratenex.blocks.BlockMixedSlab;
import com.bratenex.blocks.base.BlockButtonBase;
import com.bratenex.blocks.base.BlockChainBase;
import com.bratenex.blocks.base.BlockDoorBase;
import com.bratenex.blocks.base.BlockFenceBase;
import com.bratenex.blocks.base.BlockLanternBase;
import com.bratenex.blocks.base.BlockPillarBase;
import com.bratenex.blocks.base.BlockPlantBase;
import com.bratenex.blocks.base.BlockPressurePlateBase;
import com.bratenex.blocks.base.BlockSimpleBase;
import com.bratenex.blocks.base.BlockSlabBase;
import com.bratenex.blocks.base.BlockStairsBase;
import com.bratenex.blocks.base.BlockTrapdoorBase;
import com.bratenex.blocks.base.BlockVerticalSlabBase;
import com.bratenex.blocks.base.BlockWallBase;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

@net.minecraftforge.fml.common.Mod.EventBusSubscriber(modid = "bratenex")
public class ModBlocks {

    /**
     * Every factory and registration helper in this class appends here, in the order the fields
     * are initialized. onBlockRegister registers the whole list in one call, and onModelRegister
     * scans it for slabs. A block built without one of these helpers never reaches the registry
     * through this class.
     */
    public static final java.util.List<net.minecraft.block.Block> BLOCKS = new java.util.ArrayList<>();
    /**
     * Holds the ItemBlocks built alongside their blocks by the factories and by withItem. Slab
     * items and door items are kept out of it, so this list alone does not hold every item the
     * class registers.
     */
    public static final java.util.List<net.minecraft.item.Item> ITEMS = new java.util.ArrayList<>();
    /**
     * Filled only by createDoorItem. onItemRegister registers it after ITEMS, and its size is
     * added into the logged item count.
     */
    public static final java.util.List<net.minecraft.item.Item> DOOR_ITEMS = new java.util.ArrayList<>();
    /**
     * Maps each door block to the item createDoorItem made for it. getDoorItem reads it, and so
     * does the door pass of onModelRegister. Because it is a HashMap, iterating it does not follow
     * the order in which the doors were created.
     */
    private static final java.util.Map<net.minecraft.block.Block, net.minecraft.item.Item> DOOR_ITEM_BY_BLOCK = new java.util.HashMap<>();
    /**
     * Keyed by block, with the shape and type string that SharedModels needs. LinkedHashMap keeps
     * insertion order, so onModelRegister passes entries to SharedModels in the order shared()
     * recorded them: all concrete colors first, then all wool. A block listed here is skipped by
     * every default item-model pass.
     */
    static final java.util.Map<net.minecraft.block.Block, ModelShape.Entry> SHARED_MODELS = new java.util.LinkedHashMap<>();
    /**
     * Each element is a two-entry array, with the half slab at index 0 and the double at index 1.
     * onItemRegister reads exactly those two positions, so every entry must keep that layout.
     */
    static final java.util.List<BlockSlabBase[]> SLAB_PAIRS = new java.util.ArrayList<>();

    // ---- Prismarine ----
    public static final BlockStairsBase PRISMARINE_STAIRS = newStairs("prismarine_stairs", Blocks.field_180397_cI.func_176223_P());
    /**
     * All three prismarine stair variants are built from the same reference state, so at this
     * level they differ only by name.
     */
    public static final BlockStairsBase PRISMARINE_BRICK_STAIRS = newStairs("prismarine_brick_stairs", Blocks.field_180397_cI.func_176223_P());
    public static final BlockStairsBase DARK_PRISMARINE_STAIRS = newStairs("dark_prismarine_stairs", Blocks.field_180397_cI.func_176223_P());
    /**
     * Half slabs made by newSlabHalf get no item when they are built. Their ItemSlab comes from
     * the matching registerSlabItem line in onItemRegister, which pairs this field with the double
     * declared right after it.
     */
    public static final BlockSlabBase PRISMARINE_SLAB = newSlabHalf("prismarine_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    /**
     * The double slab gets the same name string and the same material, sound, hardness and
     * resistance as its half, and every pair below follows that pattern. The two blocks differ
     * only by the Half or Double subclass that the factories choose.
     */
    public static final BlockSlabBase PRISMARINE_SLAB_DOUBLE = newSlabDouble("prismarine_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase PRISMARINE_BRICK_SLAB = newSlabHalf("prismarine_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase PRISMARINE_BRICK_SLAB_DOUBLE = newSlabDouble("prismarine_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase DARK_PRISMARINE_SLAB = newSlabHalf("dark_prismarine_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase DARK_PRISMARINE_SLAB_DOUBLE = newSlabDouble("dark_prismarine_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);

    // ---- Blue Ice ----
    public static final BlockSimpleBase BLUE_ICE = newSimple("blue_ice", Material.field_151598_x, SoundType.field_185853_f, 2.8F, 2.8F);

    // ---- Stripped Logs ----
    public static final BlockPillarBase STRIPPED_OAK_LOG = newPillar("stripped_oak_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    /**
     * Each stripped log is a pillar with the same material and sound constants and 2.0F hardness
     * and resistance. newPillar gives each one an ItemBlock from createItemBlock.
     */
    public static final BlockPillarBase STRIPPED_SPRUCE_LOG = newPillar("stripped_spruce_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_BIRCH_LOG = newPillar("stripped_birch_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_JUNGLE_LOG = newPillar("stripped_jungle_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_ACACIA_LOG = newPillar("stripped_acacia_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_DARK_OAK_LOG = newPillar("stripped_dark_oak_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);

    // ---- Dried Kelp Block ----
    public static final BlockSimpleBase DRIED_KELP_BLOCK = newSimple("dried_kelp_block", Material.field_151577_b, SoundType.field_185850_c, 0.5F, 2.5F);

    // ---- Stone Variants Stairs ----
    public static final BlockStairsBase GRANITE_STAIRS = newStairs("granite_stairs", Blocks.field_150348_b.func_176203_a(1));
    /**
     * These stone-variant stairs pick their reference state by passing an index from 1 to 6 to the
     * same base block. STONE_STAIRS below calls the parameterless state method on that block
     * instead. Changing an index changes which state a stair is built from.
     */
    public static final BlockStairsBase POLISHED_GRANITE_STAIRS = newStairs("polished_granite_stairs", Blocks.field_150348_b.func_176203_a(2));
    public static final BlockStairsBase DIORITE_STAIRS = newStairs("diorite_stairs", Blocks.field_150348_b.func_176203_a(3));
    public static final BlockStairsBase POLISHED_DIORITE_STAIRS = newStairs("polished_diorite_stairs", Blocks.field_150348_b.func_176203_a(4));
    public static final BlockStairsBase ANDESITE_STAIRS = newStairs("andesite_stairs", Blocks.field_150348_b.func_176203_a(5));
    public static final BlockStairsBase POLISHED_ANDESITE_STAIRS = newStairs("polished_andesite_stairs", Blocks.field_150348_b.func_176203_a(6));
    public static final BlockStairsBase STONE_STAIRS = newStairs("stone_stairs", Blocks.field_150348_b.func_176223_P());
    /**
     * From here on, each stair takes the parameterless state of a different base block rather than
     * an indexed one.
     */
    public static final BlockStairsBase MOSSY_STONE_BRICK_STAIRS = newStairs("mossy_stone_brick_stairs", Blocks.field_150417_aV.func_176223_P());
    public static final BlockStairsBase MOSSY_COBBLESTONE_STAIRS = newStairs("mossy_cobblestone_stairs", Blocks.field_150341_Y.func_176223_P());
    public static final BlockStairsBase SMOOTH_QUARTZ_STAIRS = newStairs("smooth_quartz_stairs", Blocks.field_150371_ca.func_176223_P());
    public static final BlockStairsBase SMOOTH_SANDSTONE_STAIRS = newStairs("smooth_sandstone_stairs", Blocks.field_150322_A.func_176223_P());
    public static final BlockStairsBase SMOOTH_RED_SANDSTONE_STAIRS = newStairs("smooth_red_sandstone_stairs", Blocks.field_180395_cM.func_176223_P());
    public static final BlockStairsBase END_STONE_BRICK_STAIRS = newStairs("end_stone_brick_stairs", Blocks.field_185772_cY.func_176223_P());

    // ---- Stone Variant Slabs ----
    public static final BlockSlabBase GRANITE_SLAB = newSlabHalf("granite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase GRANITE_SLAB_DOUBLE = newSlabDouble("granite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase POLISHED_GRANITE_SLAB = newSlabHalf("polished_granite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase POLISHED_GRANITE_SLAB_DOUBLE = newSlabDouble("polished_granite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase DIORITE_SLAB = newSlabHalf("diorite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase DIORITE_SLAB_DOUBLE = newSlabDouble("diorite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase POLISHED_DIORITE_SLAB = newSlabHalf("polished_diorite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase POLISHED_DIORITE_SLAB_DOUBLE = newSlabDouble("polished_diorite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase ANDESITE_SLAB = newSlabHalf("andesite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase ANDESITE_SLAB_DOUBLE = newSlabDouble("andesite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase POLISHED_ANDESITE_SLAB = newSlabHalf("polished_andesite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase POLISHED_ANDESITE_SLAB_DOUBLE = newSlabDouble("polished_andesite_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    /**
     * Smooth stone, mossy cobblestone, and the smooth or cut sandstone and quartz slabs use 2.0F
     * hardness instead of 1.5F. The end stone brick pair below uses 3.0F and 9.0F. Each half and
     * its double are still given matching values.
     */
    public static final BlockSlabBase SMOOTH_STONE_SLAB = newSlabHalf("smooth_stone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase SMOOTH_STONE_SLAB_DOUBLE = newSlabDouble("smooth_stone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase MOSSY_STONE_BRICK_SLAB = newSlabHalf("mossy_stone_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase MOSSY_STONE_BRICK_SLAB_DOUBLE = newSlabDouble("mossy_stone_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase MOSSY_COBBLESTONE_SLAB = newSlabHalf("mossy_cobblestone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase MOSSY_COBBLESTONE_SLAB_DOUBLE = newSlabDouble("mossy_cobblestone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase SMOOTH_QUARTZ_SLAB = newSlabHalf("smooth_quartz_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase SMOOTH_QUARTZ_SLAB_DOUBLE = newSlabDouble("smooth_quartz_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase SMOOTH_SANDSTONE_SLAB = newSlabHalf("smooth_sandstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase SMOOTH_SANDSTONE_SLAB_DOUBLE = newSlabDouble("smooth_sandstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase SMOOTH_RED_SANDSTONE_SLAB = newSlabHalf("smooth_red_sandstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase SMOOTH_RED_SANDSTONE_SLAB_DOUBLE = newSlabDouble("smooth_red_sandstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase END_STONE_BRICK_SLAB = newSlabHalf("end_stone_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 3.0F, 9.0F);
    public static final BlockSlabBase END_STONE_BRICK_SLAB_DOUBLE = newSlabDouble("end_stone_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 3.0F, 9.0F);

    // ---- Sandstone Cut Variants ----
    public static final BlockSlabBase CUT_SANDSTONE_SLAB = newSlabHalf("cut_sandstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase CUT_SANDSTONE_SLAB_DOUBLE = newSlabDouble("cut_sandstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase CUT_RED_SANDSTONE_SLAB = newSlabHalf("cut_red_sandstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase CUT_RED_SANDSTONE_SLAB_DOUBLE = newSlabDouble("cut_red_sandstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    /**
     * The full cut sandstone blocks have the same properties as the cut sandstone slabs above.
     * They go through newSimple, though, so unlike those slabs they get their item right away.
     */
    public static final BlockSimpleBase CUT_SANDSTONE = newSimple("cut_sandstone", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSimpleBase CUT_RED_SANDSTONE = newSimple("cut_red_sandstone", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);

    // ---- Walls ----
    public static final BlockWallBase BRICK_WALL = newWall("brick_wall", Blocks.field_150336_V);
    /**
     * Walls take a Block rather than a state, so no index is passed. Several walls share a base
     * block and differ only by name.
     */
    public static final BlockWallBase PRISMARINE_WALL = newWall("prismarine_wall", Blocks.field_180397_cI);
    public static final BlockWallBase SANDSTONE_WALL = newWall("sandstone_wall", Blocks.field_150322_A);
    public static final BlockWallBase RED_SANDSTONE_WALL = newWall("red_sandstone_wall", Blocks.field_180395_cM);
    public static final BlockWallBase MOSSY_STONE_BRICK_WALL = newWall("mossy_stone_brick_wall", Blocks.field_150417_aV);
    /**
     * Granite, andesite and diorite walls all pass the same base block. So do the blackstone,
     * deepslate and tuff walls further down.
     */
    public static final BlockWallBase GRANITE_WALL = newWall("granite_wall", Blocks.field_150348_b);
    public static final BlockWallBase ANDESITE_WALL = newWall("andesite_wall", Blocks.field_150348_b);
    public static final BlockWallBase DIORITE_WALL = newWall("diorite_wall", Blocks.field_150348_b);
    public static final BlockWallBase END_STONE_BRICK_WALL = newWall("end_stone_brick_wall", Blocks.field_185772_cY);
    public static final BlockWallBase NETHER_BRICK_WALL = newWall("nether_brick_wall", Blocks.field_150385_bj);
    public static final BlockWallBase RED_NETHER_BRICK_WALL = newWall("red_nether_brick_wall", Blocks.field_189879_dh);
    public static final BlockWallBase MOSSY_COBBLESTONE_WALL = newWall("mossy_cobblestone_wall", Blocks.field_150341_Y);

    // ---- Plants ----
    public static final BlockPlantBase CORNFLOWER = newPlant("cornflower");
    /**
     * Plants take only a name. Every other property comes from BlockPlantBase.
     */
    public static final BlockPlantBase LILY_OF_THE_VALLEY = newPlant("lily_of_the_valley");
    public static final BlockPlantBase WITHER_ROSE = newPlant("wither_rose");

    // ---- Lantern ----
    public static final BlockLanternBase LANTERN = newLantern("lantern", 15);

    // ---- Honey ----
    public static final BlockSimpleBase HONEYCOMB_BLOCK = newSimple("honeycomb_block", Material.field_151571_B, SoundType.field_185848_a, 0.6F, 0.6F);
    /**
     * newHoney follows the same steps as newSimple but builds BlockHoney from a name alone, so its
     * material and strength come from that class.
     */
    public static final BlockHoney HONEY_BLOCK = newHoney("honey_block");

    // ---- crimson ----
    public static final BlockSimpleBase CRIMSON_PLANKS = newSimple("crimson_planks", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    /**
     * Every wood stair in this class (crimson, warped, mangrove, cherry, bamboo and bamboo mosaic)
     * uses this same reference state.
     */
    public static final BlockStairsBase CRIMSON_STAIRS = newStairs("crimson_stairs", Blocks.field_150344_f.func_176223_P());
    /**
     * The crimson slab pair uses the same material and sound constants and the same 2.0F/3.0F
     * strength as the crimson planks above. The other plank-based slab pairs repeat this.
     */
    public static final BlockSlabBase CRIMSON_SLAB = newSlabHalf("crimson_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockSlabBase CRIMSON_SLAB_DOUBLE = newSlabDouble("crimson_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockPillarBase CRIMSON_STEM = newPillar("crimson_stem", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_CRIMSON_STEM = newPillar("stripped_crimson_stem", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    /**
     * newTrapdoor passes only the name and material. Every other trapdoor property comes from
     * BlockTrapdoorBase.
     */
    public static final BlockTrapdoorBase CRIMSON_TRAPDOOR = newTrapdoor("crimson_trapdoor", Material.field_151575_d);
    /**
     * newFence is the only factory here that takes a map color, and crimson and warped pass
     * different color constants.
     */
    public static final BlockFenceBase CRIMSON_FENCE = newFence("crimson_fence", Material.field_151575_d, net.minecraft.block.material.MapColor.field_151655_K);
    /**
     * true is passed as newButton's wooden argument; both buttons in this class pass true.
     */
    public static final BlockButtonBase CRIMSON_BUTTON = newButton("crimson_button", true);
    /**
     * Both pressure plates pass Sensitivity.EVERYTHING from the library's pressure plate class,
     * together with the same material constant.
     */
    public static final BlockPressurePlateBase CRIMSON_PRESSURE_PLATE = newPressurePlate("crimson_pressure_plate", Material.field_151575_d, net.minecraft.block.BlockPressurePlate.Sensitivity.EVERYTHING);
    /**
     * Doors go through newDoor, so their items land in DOOR_ITEMS and DOOR_ITEM_BY_BLOCK rather
     * than in ITEMS. The two-argument overload fills in the sound, hardness and resistance.
     */
    public static final BlockDoorBase CRIMSON_DOOR = newDoor("crimson_door", Material.field_151575_d);

    // ---- warped ----
    public static final BlockSimpleBase WARPED_PLANKS = newSimple("warped_planks", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockStairsBase WARPED_STAIRS = newStairs("warped_stairs", Blocks.field_150344_f.func_176223_P());
    public static final BlockSlabBase WARPED_SLAB = newSlabHalf("warped_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockSlabBase WARPED_SLAB_DOUBLE = newSlabDouble("warped_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    /**
     * Stems are pillars with the same constants and strength as the stripped logs near the top.
     */
    public static final BlockPillarBase WARPED_STEM = newPillar("warped_stem", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_WARPED_STEM = newPillar("stripped_warped_stem", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockTrapdoorBase WARPED_TRAPDOOR = newTrapdoor("warped_trapdoor", Material.field_151575_d);
    public static final BlockFenceBase WARPED_FENCE = newFence("warped_fence", Material.field_151575_d, net.minecraft.block.material.MapColor.field_151679_y);
    public static final BlockButtonBase WARPED_BUTTON = newButton("warped_button", true);
    public static final BlockPressurePlateBase WARPED_PRESSURE_PLATE = newPressurePlate("warped_pressure_plate", Material.field_151575_d, net.minecraft.block.BlockPressurePlate.Sensitivity.EVERYTHING);
    public static final BlockDoorBase WARPED_DOOR = newDoor("warped_door", Material.field_151575_d);

    // ---- Blackstone ----
    public static final BlockSimpleBase BLACKSTONE = newSimple("blackstone", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    /**
     * Blackstone, deepslate and tuff stairs all reuse one stone reference state.
     */
    public static final BlockStairsBase BLACKSTONE_STAIRS = newStairs("blackstone_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase BLACKSTONE_SLAB = newSlabHalf("blackstone_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase BLACKSTONE_SLAB_DOUBLE = newSlabDouble("blackstone_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockWallBase BLACKSTONE_WALL = newWall("blackstone_wall", Blocks.field_150348_b);
    /**
     * Polished blackstone and its slab pair use 2.0F hardness, while the blackstone bricks and the
     * other variants in this group use 1.5F.
     */
    public static final BlockSimpleBase POLISHED_BLACKSTONE = newSimple("polished_blackstone", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockStairsBase POLISHED_BLACKSTONE_STAIRS = newStairs("polished_blackstone_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase POLISHED_BLACKSTONE_SLAB = newSlabHalf("polished_blackstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockSlabBase POLISHED_BLACKSTONE_SLAB_DOUBLE = newSlabDouble("polished_blackstone_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockWallBase POLISHED_BLACKSTONE_WALL = newWall("polished_blackstone_wall", Blocks.field_150348_b);
    public static final BlockSimpleBase POLISHED_BLACKSTONE_BRICKS = newSimple("polished_blackstone_bricks", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockStairsBase POLISHED_BLACKSTONE_BRICK_STAIRS = newStairs("polished_blackstone_brick_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase POLISHED_BLACKSTONE_BRICK_SLAB = newSlabHalf("polished_blackstone_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase POLISHED_BLACKSTONE_BRICK_SLAB_DOUBLE = newSlabDouble("polished_blackstone_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockWallBase POLISHED_BLACKSTONE_BRICK_WALL = newWall("polished_blackstone_brick_wall", Blocks.field_150348_b);
    public static final BlockSimpleBase CRACKED_POLISHED_BLACKSTONE_BRICKS = newSimple("cracked_polished_blackstone_bricks", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSimpleBase CHISELED_POLISHED_BLACKSTONE = newSimple("chiseled_polished_blackstone", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSimpleBase GILDED_BLACKSTONE = newSimple("gilded_blackstone", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    /**
     * The basalt pillars use 1.25F hardness and 4.2F resistance. Smooth basalt later uses the same
     * values but is a plain block.
     */
    public static final BlockPillarBase BASALT = newPillar("basalt", Material.field_151576_e, SoundType.field_185851_d, 1.25F, 4.2F);
    public static final BlockPillarBase POLISHED_BASALT = newPillar("polished_basalt", Material.field_151576_e, SoundType.field_185851_d, 1.25F, 4.2F);

    // ---- Nylium ----
    public static final BlockSimpleBase SOUL_SOIL = newSimple("soul_soil", Material.field_151578_c, SoundType.field_185849_b, 0.5F, 0.5F);
    /**
     * Both nylium blocks are plain blocks with 1.0F hardness and resistance.
     */
    public static final BlockSimpleBase CRIMSON_NYLIUM = newSimple("crimson_nylium", Material.field_151576_e, SoundType.field_185851_d, 1.0F, 1.0F);
    public static final BlockSimpleBase WARPED_NYLIUM = newSimple("warped_nylium", Material.field_151576_e, SoundType.field_185851_d, 1.0F, 1.0F);
    /**
     * newSimpleLight divides the light argument by 15, so the 15 here becomes a light value of
     * 1.0F.
     */
    public static final BlockSimpleBase SHROOMLIGHT = newSimpleLight("shroomlight", Material.field_151577_b, SoundType.field_185848_a, 1.0F, 1.0F, 15);

    // ---- Lanterns & Chains ----
    public static final BlockLanternBase SOUL_LANTERN = newLantern("soul_lantern", 10);
    /**
     * newChain takes only the name. Every other property comes from BlockChainBase.
     */
    public static final BlockChainBase CHAIN = newChain("chain");

    // ---- Netherite & Nylium Plants ----
    public static final BlockSimpleBase NETHERITE_BLOCK = newSimple("netherite_block", Material.field_151573_f, SoundType.field_185852_e, 50.0F, 1200.0F);
    /**
     * Both roots reuse the plain plant factory, like the flowers above.
     */
    public static final BlockPlantBase CRIMSON_ROOTS = newPlant("crimson_roots");
    public static final BlockPlantBase WARPED_ROOTS = newPlant("warped_roots");

    // ---- Deepslate ----
    public static final BlockPillarBase DEEPSLATE = newPillar("deepslate", Material.field_151576_e, SoundType.field_185851_d, 3.0F, 6.0F);
    /**
     * Cobbled deepslate and every other block in this group use 3.5F hardness, while the deepslate
     * pillar just above uses 3.0F.
     */
    public static final BlockSimpleBase COBBLED_DEEPSLATE = newSimple("cobbled_deepslate", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockStairsBase COBBLED_DEEPSLATE_STAIRS = newStairs("cobbled_deepslate_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase COBBLED_DEEPSLATE_SLAB = newSlabHalf("cobbled_deepslate_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockSlabBase COBBLED_DEEPSLATE_SLAB_DOUBLE = newSlabDouble("cobbled_deepslate_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockWallBase COBBLED_DEEPSLATE_WALL = newWall("cobbled_deepslate_wall", Blocks.field_150348_b);
    public static final BlockSimpleBase POLISHED_DEEPSLATE = newSimple("polished_deepslate", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockStairsBase POLISHED_DEEPSLATE_STAIRS = newStairs("polished_deepslate_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase POLISHED_DEEPSLATE_SLAB = newSlabHalf("polished_deepslate_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockSlabBase POLISHED_DEEPSLATE_SLAB_DOUBLE = newSlabDouble("polished_deepslate_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockWallBase POLISHED_DEEPSLATE_WALL = newWall("polished_deepslate_wall", Blocks.field_150348_b);
    public static final BlockSimpleBase DEEPSLATE_BRICKS = newSimple("deepslate_bricks", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockStairsBase DEEPSLATE_BRICK_STAIRS = newStairs("deepslate_brick_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase DEEPSLATE_BRICK_SLAB = newSlabHalf("deepslate_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockSlabBase DEEPSLATE_BRICK_SLAB_DOUBLE = newSlabDouble("deepslate_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockWallBase DEEPSLATE_BRICK_WALL = newWall("deepslate_brick_wall", Blocks.field_150348_b);
    public static final BlockSimpleBase CRACKED_DEEPSLATE_BRICKS = newSimple("cracked_deepslate_bricks", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockSimpleBase DEEPSLATE_TILES = newSimple("deepslate_tiles", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockStairsBase DEEPSLATE_TILE_STAIRS = newStairs("deepslate_tile_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase DEEPSLATE_TILE_SLAB = newSlabHalf("deepslate_tile_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockSlabBase DEEPSLATE_TILE_SLAB_DOUBLE = newSlabDouble("deepslate_tile_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockWallBase DEEPSLATE_TILE_WALL = newWall("deepslate_tile_wall", Blocks.field_150348_b);
    public static final BlockSimpleBase CRACKED_DEEPSLATE_TILES = newSimple("cracked_deepslate_tiles", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockSimpleBase CHISELED_DEEPSLATE = newSimple("chiseled_deepslate", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);

    // ---- Calcite ----
    public static final BlockSimpleBase CALCITE = newSimple("calcite", Material.field_151576_e, SoundType.field_185851_d, 0.75F, 0.75F);

    // ---- Tuff ----
    public static final BlockSimpleBase TUFF = newSimple("tuff", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);

    // ---- Smooth Basalt ----
    public static final BlockSimpleBase SMOOTH_BASALT = newSimple("smooth_basalt", Material.field_151576_e, SoundType.field_185851_d, 1.25F, 4.2F);

    // ---- Amethyst ----
    public static final BlockSimpleBase AMETHYST_BLOCK = newSimple("amethyst_block", Material.field_151576_e, SoundType.field_185853_f, 1.5F, 1.5F);
    /**
     * BlockBuddingAmethyst is built directly and passed to withItem. Its second argument is a
     * lambda, so the ModNatureBlocks field is read only when the lambda runs, not while this field
     * is being initialized.
     */
    public static final BlockSimpleBase BUDDING_AMETHYST = withItem(new com.bratenex.blocks.modern.BlockBuddingAmethyst("budding_amethyst",
            () -> com.bratenex.init.ModNatureBlocks.SMALL_AMETHYST_BUD));

    // Copper and Raw Copper
    public static final BlockSimpleBase RAW_COPPER_BLOCK = newSimple("raw_copper_block", Material.field_151576_e, SoundType.field_185851_d, 5.0F, 6.0F);
    /**
     * The copper cubes skip createItemBlock: withItem wraps each one in a plain ItemBlock named
     * after the block. Every copper constructor in this class gets the same false argument, passed
     * through unchanged.
     */
    public static final BlockSimpleBase COPPER_BLOCK = withItem(new com.bratenex.blocks.modern.Copper.Cube("copper_block", false));
    public static final BlockSimpleBase EXPOSED_COPPER = withItem(new com.bratenex.blocks.modern.Copper.Cube("exposed_copper", false));
    public static final BlockSimpleBase WEATHERED_COPPER = withItem(new com.bratenex.blocks.modern.Copper.Cube("weathered_copper", false));
    public static final BlockSimpleBase OXIDIZED_COPPER = withItem(new com.bratenex.blocks.modern.Copper.Cube("oxidized_copper", false));
    public static final BlockSimpleBase CUT_COPPER = withItem(new com.bratenex.blocks.modern.Copper.Cube("cut_copper", false));
    public static final BlockSimpleBase EXPOSED_CUT_COPPER = withItem(new com.bratenex.blocks.modern.Copper.Cube("exposed_cut_copper", false));
    public static final BlockSimpleBase WEATHERED_CUT_COPPER = withItem(new com.bratenex.blocks.modern.Copper.Cube("weathered_cut_copper", false));
    public static final BlockSimpleBase OXIDIZED_CUT_COPPER = withItem(new com.bratenex.blocks.modern.Copper.Cube("oxidized_cut_copper", false));
    /**
     * The copper stairs share one reference state and also get plain ItemBlocks through withItem.
     */
    public static final BlockStairsBase CUT_COPPER_STAIRS = withItem(new com.bratenex.blocks.modern.Copper.Stairs("cut_copper_stairs", Blocks.field_150339_S.func_176223_P(), false));
    public static final BlockStairsBase EXPOSED_CUT_COPPER_STAIRS = withItem(new com.bratenex.blocks.modern.Copper.Stairs("exposed_cut_copper_stairs", Blocks.field_150339_S.func_176223_P(), false));
    public static final BlockStairsBase WEATHERED_CUT_COPPER_STAIRS = withItem(new com.bratenex.blocks.modern.Copper.Stairs("weathered_cut_copper_stairs", Blocks.field_150339_S.func_176223_P(), false));
    public static final BlockStairsBase OXIDIZED_CUT_COPPER_STAIRS = withItem(new com.bratenex.blocks.modern.Copper.Stairs("oxidized_cut_copper_stairs", Blocks.field_150339_S.func_176223_P(), false));
    /**
     * Copper slab halves and doubles go through register, which adds no item. Their ItemSlabs come
     * from the copper lines in onItemRegister, just like the slabs built by newSlabHalf and
     * newSlabDouble.
     */
    public static final BlockSlabBase CUT_COPPER_SLAB = register(new com.bratenex.blocks.modern.Copper.SlabHalf("cut_copper_slab", false));
    public static final BlockSlabBase CUT_COPPER_SLAB_DOUBLE = register(new com.bratenex.blocks.modern.Copper.SlabDouble("cut_copper_slab", false));
    public static final BlockSlabBase EXPOSED_CUT_COPPER_SLAB = register(new com.bratenex.blocks.modern.Copper.SlabHalf("exposed_cut_copper_slab", false));
    public static final BlockSlabBase EXPOSED_CUT_COPPER_SLAB_DOUBLE = register(new com.bratenex.blocks.modern.Copper.SlabDouble("exposed_cut_copper_slab", false));
    public static final BlockSlabBase WEATHERED_CUT_COPPER_SLAB = register(new com.bratenex.blocks.modern.Copper.SlabHalf("weathered_cut_copper_slab", false));
    public static final BlockSlabBase WEATHERED_CUT_COPPER_SLAB_DOUBLE = register(new com.bratenex.blocks.modern.Copper.SlabDouble("weathered_cut_copper_slab", false));
    public static final BlockSlabBase OXIDIZED_CUT_COPPER_SLAB = register(new com.bratenex.blocks.modern.Copper.SlabHalf("oxidized_cut_copper_slab", false));
    public static final BlockSlabBase OXIDIZED_CUT_COPPER_SLAB_DOUBLE = register(new com.bratenex.blocks.modern.Copper.SlabDouble("oxidized_cut_copper_slab", false));

    // ---- Moss ----
    public static final BlockSimpleBase MOSS_BLOCK = newSimple("moss_block", Material.field_151577_b, SoundType.field_185850_c, 0.1F, 0.1F);

    // ---- Dripstone ----
    public static final BlockSimpleBase DRIPSTONE_BLOCK = newSimple("dripstone_block", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 1.0F);

    // ---- Mangrove ----
    public static final BlockSimpleBase MANGROVE_PLANKS = newSimple("mangrove_planks", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockStairsBase MANGROVE_STAIRS = newStairs("mangrove_stairs", Blocks.field_150344_f.func_176223_P());
    public static final BlockSlabBase MANGROVE_SLAB = newSlabHalf("mangrove_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockSlabBase MANGROVE_SLAB_DOUBLE = newSlabDouble("mangrove_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockPillarBase MANGROVE_LOG = newPillar("mangrove_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_MANGROVE_LOG = newPillar("stripped_mangrove_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    /**
     * Mangrove, cherry and bamboo each get a trapdoor and a door but no fence, button or pressure
     * plate; only crimson and warped get those.
     */
    public static final BlockTrapdoorBase MANGROVE_TRAPDOOR = newTrapdoor("mangrove_trapdoor", Material.field_151575_d);
    public static final BlockDoorBase MANGROVE_DOOR = newDoor("mangrove_door", Material.field_151575_d);

    // ---- Mud ----
    public static final BlockSimpleBase MUD = newSimple("mud", Material.field_151578_c, SoundType.field_185849_b, 0.5F, 0.5F);
    public static final BlockSimpleBase PACKED_MUD = newSimple("packed_mud", Material.field_151576_e, SoundType.field_185851_d, 1.0F, 3.0F);
    public static final BlockSimpleBase MUD_BRICKS = newSimple("mud_bricks", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 3.0F);
    /**
     * The mud brick stairs and wall reuse the same base block as the mossy stone brick stairs and
     * wall.
     */
    public static final BlockStairsBase MUD_BRICK_STAIRS = newStairs("mud_brick_stairs", Blocks.field_150417_aV.func_176223_P());
    public static final BlockSlabBase MUD_BRICK_SLAB = newSlabHalf("mud_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 3.0F);
    public static final BlockSlabBase MUD_BRICK_SLAB_DOUBLE = newSlabDouble("mud_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 3.0F);
    public static final BlockWallBase MUD_BRICK_WALL = newWall("mud_brick_wall", Blocks.field_150417_aV);

    // ---- Froglights ----
    public static final BlockPillarBase PEARLESCENT_FROGLIGHT = newPillarLight("pearlescent_froglight", Material.field_151592_s, SoundType.field_185853_f, 0.3F, 0.3F, 15);
    /**
     * All three froglights are lit pillars. newPillarLight turns the 15 into 1.0F, the same light
     * value as the shroomlight.
     */
    public static final BlockPillarBase VERDANT_FROGLIGHT = newPillarLight("verdant_froglight", Material.field_151592_s, SoundType.field_185853_f, 0.3F, 0.3F, 15);
    public static final BlockPillarBase OCHRE_FROGLIGHT = newPillarLight("ochre_froglight", Material.field_151592_s, SoundType.field_185853_f, 0.3F, 0.3F, 15);

    // ---- Cherry ----
    public static final BlockSimpleBase CHERRY_PLANKS = newSimple("cherry_planks", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockStairsBase CHERRY_STAIRS = newStairs("cherry_stairs", Blocks.field_150344_f.func_176223_P());
    public static final BlockSlabBase CHERRY_SLAB = newSlabHalf("cherry_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockSlabBase CHERRY_SLAB_DOUBLE = newSlabDouble("cherry_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockPillarBase CHERRY_LOG = newPillar("cherry_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_CHERRY_LOG = newPillar("stripped_cherry_log", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockTrapdoorBase CHERRY_TRAPDOOR = newTrapdoor("cherry_trapdoor", Material.field_151575_d);
    public static final BlockDoorBase CHERRY_DOOR = newDoor("cherry_door", Material.field_151575_d);

    // ---- Bamboo ----
    public static final BlockSimpleBase BAMBOO_PLANKS = newSimple("bamboo_planks", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockStairsBase BAMBOO_STAIRS = newStairs("bamboo_stairs", Blocks.field_150344_f.func_176223_P());
    public static final BlockSlabBase BAMBOO_SLAB = newSlabHalf("bamboo_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockSlabBase BAMBOO_SLAB_DOUBLE = newSlabDouble("bamboo_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockPillarBase BAMBOO_BLOCK = newPillar("bamboo_block", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockPillarBase STRIPPED_BAMBOO_BLOCK = newPillar("stripped_bamboo_block", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 2.0F);
    public static final BlockTrapdoorBase BAMBOO_TRAPDOOR = newTrapdoor("bamboo_trapdoor", Material.field_151575_d);
    public static final BlockDoorBase BAMBOO_DOOR = newDoor("bamboo_door", Material.field_151575_d);
    /**
     * Bamboo mosaic is a plain block with its own stairs and slab pair, but no pillar, trapdoor or
     * door.
     */
    public static final BlockSimpleBase BAMBOO_MOSAIC = newSimple("bamboo_mosaic", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockStairsBase BAMBOO_MOSAIC_STAIRS = newStairs("bamboo_mosaic_stairs", Blocks.field_150344_f.func_176223_P());
    public static final BlockSlabBase BAMBOO_MOSAIC_SLAB = newSlabHalf("bamboo_mosaic_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockSlabBase BAMBOO_MOSAIC_SLAB_DOUBLE = newSlabDouble("bamboo_mosaic_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);

    // ---- Polished Tuff & Tuff Bricks & Chiseled Tuff ----
    public static final BlockSimpleBase POLISHED_TUFF = newSimple("polished_tuff", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockStairsBase POLISHED_TUFF_STAIRS = newStairs("polished_tuff_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase POLISHED_TUFF_SLAB = newSlabHalf("polished_tuff_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase POLISHED_TUFF_SLAB_DOUBLE = newSlabDouble("polished_tuff_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockWallBase POLISHED_TUFF_WALL = newWall("polished_tuff_wall", Blocks.field_150348_b);
    public static final BlockSimpleBase TUFF_BRICKS = newSimple("tuff_bricks", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockStairsBase TUFF_BRICK_STAIRS = newStairs("tuff_brick_stairs", Blocks.field_150348_b.func_176223_P());
    public static final BlockSlabBase TUFF_BRICK_SLAB = newSlabHalf("tuff_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockSlabBase TUFF_BRICK_SLAB_DOUBLE = newSlabDouble("tuff_brick_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockWallBase TUFF_BRICK_WALL = newWall("tuff_brick_wall", Blocks.field_150348_b);
    public static final BlockSimpleBase CHISELED_TUFF = newSimple("chiseled_tuff", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);

    // ---- Chiseled Copper, Copper Grate & Doors ----
    public static final BlockSimpleBase CHISELED_COPPER = withItem(new com.bratenex.blocks.modern.Copper.Cube("chiseled_copper", false));
    /**
     * setCutout is called before withItem, so whatever it returns is what gets registered and
     * stored. For the assignment to compile, that value must still be a BlockSimpleBase.
     */
    public static final BlockSimpleBase COPPER_GRATE = withItem(new com.bratenex.blocks.modern.Copper.Cube("copper_grate", false).setCutout());
    /**
     * registerDoor takes an already-built copper door, adds it to BLOCKS and calls createDoorItem,
     * the same item path newDoor uses.
     */
    public static final BlockDoorBase COPPER_DOOR = registerDoor(new com.bratenex.blocks.modern.Copper.Door("copper_door", false));
    /**
     * The pale oak door uses the two-argument newDoor like the other plank-based doors, so it gets
     * the same default sound and 3.0F strength.
     */
    public static final BlockDoorBase PALE_OAK_DOOR = newDoor("pale_oak_door", Material.field_151575_d);

    /**
     * Sixteen names. Position i is used both to build block names and as the index passed to the
     * concrete and wool base blocks, so reordering entries changes which name goes with which
     * index.
     */
    public static final String[] COLORS = {
        "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
    };

    // Mixed slab
    public static final BlockMixedSlab MIXED_SLAB = register(new BlockMixedSlab());

    /**
     * Records a block's shape and type in SHARED_MODELS and returns the same block, so it can wrap
     * a factory call inline. Calling it twice for one block replaces the earlier entry.
     */
    static <T extends Block> T shared(T block, ModelShape shape, String type) {
        SHARED_MODELS.put(block, new ModelShape.Entry(shape, type));
        return block;
    }

    // ---- Concrete/Wool Stairs + Slabs (16 colors) ----
    public static final BlockStairsBase[] CONCRETE_STAIRS = new BlockStairsBase[16];
    /**
     * All eight color arrays have 16 slots, matching COLORS and the loop bounds below. The loops
     * fill every slot, so no element is still null once static initialization finishes.
     */
    public static final BlockSlabBase[] CONCRETE_SLABS = new BlockSlabBase[16];
    public static final BlockSlabBase[] CONCRETE_SLABS_DOUBLE = new BlockSlabBase[16];
    public static final BlockVerticalSlabBase[] CONCRETE_VERTICAL_SLABS = new BlockVerticalSlabBase[16];
    public static final BlockStairsBase[] WOOL_STAIRS = new BlockStairsBase[16];
    public static final BlockSlabBase[] WOOL_SLABS = new BlockSlabBase[16];
    public static final BlockSlabBase[] WOOL_SLABS_DOUBLE = new BlockSlabBase[16];
    public static final BlockVerticalSlabBase[] WOOL_VERTICAL_SLABS = new BlockVerticalSlabBase[16];

    static {
        // For i = 3: c is "light_blue_concrete" and concreteType is "concrete_light_blue". The
        // four blocks are named light_blue_concrete_stairs, light_blue_concrete_slab (both half
        // and double) and light_blue_concrete_vertical_slab.
        for (int i = 0; i < 16; i++) {
            String c = COLORS[i] + "_concrete";
            String concreteType = "concrete_" + COLORS[i];
            // Unlike the named stairs above, the concrete stairs pass i to the base block's
            // indexed state method, so each color's stairs gets its own reference state.
            CONCRETE_STAIRS[i] = shared(newStairs(c + "_stairs", Blocks.field_192443_dR.func_176203_a(i)), ModelShape.STAIRS, concreteType);
            // Both the concrete half and double are recorded with shape SLAB, and neither gets an
            // item here. Their ItemSlab is created from SLAB_PAIRS in onItemRegister.
            CONCRETE_SLABS[i] = shared(newSlabHalf(c + "_slab", Material.field_151576_e, SoundType.field_185851_d, 1.8F, 1.8F), ModelShape.SLAB, concreteType);
            CONCRETE_SLABS_DOUBLE[i] = shared(newSlabDouble(c + "_slab", Material.field_151576_e, SoundType.field_185851_d, 1.8F, 1.8F), ModelShape.SLAB, concreteType);
            // newVerticalSlab does give the vertical slab an ItemBlock in ITEMS. Its SHARED_MODELS
            // entry stops onModelRegister from also giving that item the default inventory model.
            CONCRETE_VERTICAL_SLABS[i] = shared(newVerticalSlab(c + "_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.8F, 1.8F), ModelShape.VERTICAL_SLAB, concreteType);
        }

        // The wool loop repeats the concrete loop with a different material and sound and 0.8F
        // strength, and builds type strings such as "wool_red" for i = 14.
        for (int i = 0; i < 16; i++) {
            String w = COLORS[i] + "_wool";
            String woolType = "wool_" + COLORS[i];
            WOOL_STAIRS[i] = shared(newStairs(w + "_stairs", Blocks.field_150325_L.func_176203_a(i)), ModelShape.STAIRS, woolType);
            WOOL_SLABS[i] = shared(newSlabHalf(w + "_slab", Material.field_151580_n, SoundType.field_185854_g, 0.8F, 0.8F), ModelShape.SLAB, woolType);
            WOOL_SLABS_DOUBLE[i] = shared(newSlabDouble(w + "_slab", Material.field_151580_n, SoundType.field_185854_g, 0.8F, 0.8F), ModelShape.SLAB, woolType);
            WOOL_VERTICAL_SLABS[i] = shared(newVerticalSlab(w + "_vertical_slab", Material.field_151580_n, SoundType.field_185854_g, 0.8F, 0.8F), ModelShape.VERTICAL_SLAB, woolType);
        }

        // Register slab pairs for item creation
        for (int i = 0; i < 16; i++) {
            // Concrete and wool pairs alternate for each color, so SLAB_PAIRS ends with 32
            // entries: concrete white, wool white, concrete orange, and so on.
            SLAB_PAIRS.add(new BlockSlabBase[]{CONCRETE_SLABS[i], CONCRETE_SLABS_DOUBLE[i]});
            SLAB_PAIRS.add(new BlockSlabBase[]{WOOL_SLABS[i], WOOL_SLABS_DOUBLE[i]});
            // Records one BlockFamily per color for concrete and one for wool, passing the base
            // block, the index i, the stairs, the half slab and the vertical slab. Both calls pass
            // null as the fifth argument and false as the last.
            BlockFamily.add(new BlockFamily(Blocks.field_192443_dR, i, CONCRETE_STAIRS[i], CONCRETE_SLABS[i], null, CONCRETE_VERTICAL_SLABS[i], false));
            BlockFamily.add(new BlockFamily(Blocks.field_150325_L, i, WOOL_STAIRS[i], WOOL_SLABS[i], null, WOOL_VERTICAL_SLABS[i], false));
        }
    }

    // ---- Vertical Slabs ----
    public static final BlockVerticalSlabBase PRISMARINE_VERTICAL_SLAB = newVerticalSlab("prismarine_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    /**
     * These fields are initialized after the color static block above, so in BLOCKS they come
     * after every concrete and wool block. Each one built by newVerticalSlab copies the strength
     * of its horizontal slab; for example, smooth stone keeps 2.0F and end stone brick keeps
     * 3.0F/9.0F.
     */
    public static final BlockVerticalSlabBase PRISMARINE_BRICK_VERTICAL_SLAB = newVerticalSlab("prismarine_brick_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase DARK_PRISMARINE_VERTICAL_SLAB = newVerticalSlab("dark_prismarine_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase GRANITE_VERTICAL_SLAB = newVerticalSlab("granite_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase POLISHED_GRANITE_VERTICAL_SLAB = newVerticalSlab("polished_granite_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase DIORITE_VERTICAL_SLAB = newVerticalSlab("diorite_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase POLISHED_DIORITE_VERTICAL_SLAB = newVerticalSlab("polished_diorite_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase ANDESITE_VERTICAL_SLAB = newVerticalSlab("andesite_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase POLISHED_ANDESITE_VERTICAL_SLAB = newVerticalSlab("polished_andesite_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase SMOOTH_STONE_VERTICAL_SLAB = newVerticalSlab("smooth_stone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockVerticalSlabBase MOSSY_STONE_BRICK_VERTICAL_SLAB = newVerticalSlab("mossy_stone_brick_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase MOSSY_COBBLESTONE_VERTICAL_SLAB = newVerticalSlab("mossy_cobblestone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockVerticalSlabBase SMOOTH_QUARTZ_VERTICAL_SLAB = newVerticalSlab("smooth_quartz_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockVerticalSlabBase SMOOTH_SANDSTONE_VERTICAL_SLAB = newVerticalSlab("smooth_sandstone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockVerticalSlabBase SMOOTH_RED_SANDSTONE_VERTICAL_SLAB = newVerticalSlab("smooth_red_sandstone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockVerticalSlabBase END_STONE_BRICK_VERTICAL_SLAB = newVerticalSlab("end_stone_brick_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 3.0F, 9.0F);
    public static final BlockVerticalSlabBase CUT_SANDSTONE_VERTICAL_SLAB = newVerticalSlab("cut_sandstone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockVerticalSlabBase CUT_RED_SANDSTONE_VERTICAL_SLAB = newVerticalSlab("cut_red_sandstone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockVerticalSlabBase CRIMSON_VERTICAL_SLAB = newVerticalSlab("crimson_vertical_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockVerticalSlabBase WARPED_VERTICAL_SLAB = newVerticalSlab("warped_vertical_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockVerticalSlabBase BLACKSTONE_VERTICAL_SLAB = newVerticalSlab("blackstone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase POLISHED_BLACKSTONE_VERTICAL_SLAB = newVerticalSlab("polished_blackstone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 2.0F, 6.0F);
    public static final BlockVerticalSlabBase POLISHED_BLACKSTONE_BRICK_VERTICAL_SLAB = newVerticalSlab("polished_blackstone_brick_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase COBBLED_DEEPSLATE_VERTICAL_SLAB = newVerticalSlab("cobbled_deepslate_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockVerticalSlabBase POLISHED_DEEPSLATE_VERTICAL_SLAB = newVerticalSlab("polished_deepslate_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockVerticalSlabBase DEEPSLATE_BRICK_VERTICAL_SLAB = newVerticalSlab("deepslate_brick_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    public static final BlockVerticalSlabBase DEEPSLATE_TILE_VERTICAL_SLAB = newVerticalSlab("deepslate_tile_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 3.5F, 6.0F);
    /**
     * The copper vertical slabs use withItem like the copper cubes, so their items are plain
     * ItemBlocks rather than createItemBlock results.
     */
    public static final BlockVerticalSlabBase CUT_COPPER_VERTICAL_SLAB = withItem(new com.bratenex.blocks.modern.Copper.VerticalSlab("cut_copper_vertical_slab", false));
    public static final BlockVerticalSlabBase EXPOSED_CUT_COPPER_VERTICAL_SLAB = withItem(new com.bratenex.blocks.modern.Copper.VerticalSlab("exposed_cut_copper_vertical_slab", false));
    public static final BlockVerticalSlabBase WEATHERED_CUT_COPPER_VERTICAL_SLAB = withItem(new com.bratenex.blocks.modern.Copper.VerticalSlab("weathered_cut_copper_vertical_slab", false));
    public static final BlockVerticalSlabBase OXIDIZED_CUT_COPPER_VERTICAL_SLAB = withItem(new com.bratenex.blocks.modern.Copper.VerticalSlab("oxidized_cut_copper_vertical_slab", false));
    public static final BlockVerticalSlabBase MANGROVE_VERTICAL_SLAB = newVerticalSlab("mangrove_vertical_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockVerticalSlabBase MUD_BRICK_VERTICAL_SLAB = newVerticalSlab("mud_brick_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 3.0F);
    public static final BlockVerticalSlabBase CHERRY_VERTICAL_SLAB = newVerticalSlab("cherry_vertical_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockVerticalSlabBase BAMBOO_VERTICAL_SLAB = newVerticalSlab("bamboo_vertical_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockVerticalSlabBase BAMBOO_MOSAIC_VERTICAL_SLAB = newVerticalSlab("bamboo_mosaic_vertical_slab", Material.field_151575_d, SoundType.field_185848_a, 2.0F, 3.0F);
    public static final BlockVerticalSlabBase POLISHED_TUFF_VERTICAL_SLAB = newVerticalSlab("polished_tuff_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);
    public static final BlockVerticalSlabBase TUFF_BRICK_VERTICAL_SLAB = newVerticalSlab("tuff_brick_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5F, 6.0F);

    // ---- Category-specific block classes ----
    static {
        // This block runs after every field initializer and static block above it, so any
        // ModBlocks field these methods read is already assigned. It runs once, as part of this
        // class's static initialization, calling the five init methods in the order listed.
        ModStoneBlocks.init();
        ModWoodBlocks.init();
        ModFunctionalBlocks.init();
        ModNatureBlocks.init();
        ModCopperBlocks.init();
    }

    // ---- Helper to create simple blocks ----
    static BlockSimpleBase newSimple(String name, Material mat, SoundType sound, float hardness, float resistance) {
        // Most helpers below follow this pattern: construct the block, append it to BLOCKS, append
        // its own createItemBlock result to ITEMS, and return the block so the field keeps a typed
        // reference.
        BlockSimpleBase b = new BlockSimpleBase(name, mat, sound, hardness, resistance);
        BLOCKS.add(b);
        ITEMS.add(b.createItemBlock());
        return b;
    }

    /**
     * Same steps as newSimple, but the block's properties are set inside BlockHoney instead of
     * being passed in.
     */
    static com.bratenex.blocks.BlockHoney newHoney(String name) {
        com.bratenex.blocks.BlockHoney b = new com.bratenex.blocks.BlockHoney(name);
        BLOCKS.add(b);
        ITEMS.add(b.createItemBlock());
        return b;
    }

    /**
     * Generic so the field keeps its concrete type. It builds a plain ItemBlock and copies the
     * block's registry name onto it, so the block must already have a registry name when it is
     * passed in.
     */
    static <T extends Block> T withItem(T b) {
        BLOCKS.add(b);
        net.minecraft.item.ItemBlock item = new net.minecraft.item.ItemBlock(b);
        item.setRegistryName(b.getRegistryName());
        ITEMS.add(item);
        return b;
    }

    /**
     * For door blocks built outside newDoor. The item goes through createDoorItem, the same path
     * newDoor uses.
     */
    static <T extends BlockDoorBase> T registerDoor(T b) {
        BLOCKS.add(b);
        createDoorItem(b);
        return b;
    }

    /**
     * Adds only the block. Any item is left to the caller, as onItemRegister does for the copper
     * slabs; this class gives the mixed slab no item.
     */
    static <T extends Block> T register(T b) {
        BLOCKS.add(b);
        return b;
    }

    /**
     * Stairs take a reference state instead of a material and strength, so those values come from
     * BlockStairsBase and the state passed in.
     */
    static BlockStairsBase newStairs(String name, IBlockState ref) {
        BlockStairsBase b = new BlockStairsBase(name, ref);
        BLOCKS.add(b);
        ITEMS.add(b.createItemBlock());
        return b;
    }

    /**
     * Adds no item. Every half built here needs a matching registerSlabItem line or SLAB_PAIRS
     * entry to get an ItemSlab from this class.
     */
    static BlockSlabBase newSlabHalf(String name, Material mat, SoundType sound, float hardness, float resistance) {
        BlockSlabBase b = new BlockSlabBase.Half(name, mat, sound, hardness, resistance);
        BLOCKS.add(b);
        return b;
    }

    /**
     * Differs from newSlabHalf only in the Double subclass. The result is later passed as the
     * third ItemSlab argument.
     */
    static BlockSlabBase newSlabDouble(String name, Material mat, SoundType sound, float hardness, float resistance) {
        BlockSlabBase b = new BlockSlabBase.Double(name, mat, sound, hardness, resistance);
        BLOCKS.add(b);
        return b;
    }

    /**
     * Same construct-and-add steps as newSimple, but builds a pillar.
     */
    static BlockPillarBase newPillar(String name, Material mat, SoundType sound, float hardness, float resistance) {
        BlockPillarBase b = new BlockPillarBase(name, mat, sound, hardness, resistance);
        BLOCKS.add(b);
        ITEMS.add(b.createItemBlock());
        return b;
    }

    /**
     * The wall gets its properties from the base block passed in, then receives an item through
     * createItemBlock.
     */
    static BlockWallBase newWall(String name, Block ref) {
        BlockWallBase b = new BlockWallBase(name, ref);
        BLOCKS.add(b);
        ITEMS.add(b.createItemBlock());
        return b;
    }

	/**
	 * Unlike horizontal slabs, vertical slabs get their item immediately, from createItemBlock.
	 */
	static BlockVerticalSlabBase newVerticalSlab(String name, Material mat, SoundType sound, float hardness, float resistance) {
		BlockVerticalSlabBase b = new BlockVerticalSlabBase(name, mat, sound, hardness, resistance);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	/**
	 * Only the name is passed; everything else is decided by BlockPlantBase.
	 */
	static BlockPlantBase newPlant(String name) {
		BlockPlantBase b = new BlockPlantBase(name);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	static BlockSimpleBase newSimpleLight(String name, Material mat, SoundType sound, float hardness, float resistance, int light) {
		BlockSimpleBase b = new BlockSimpleBase(name, mat, sound, hardness, resistance);
		// The light value is scaled to a fraction of 15: 15 gives 1.0F, and 10 would give about
		// 0.667F. The float cast happens before the division, so it is not integer division, which
		// would give 0 for any light below 15.
		b.func_149715_a((float) light / 15.0F);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	/**
	 * Same as newSimpleLight but builds a pillar; the three froglights are its only callers here.
	 */
	static BlockPillarBase newPillarLight(String name, Material mat, SoundType sound, float hardness, float resistance, int light) {
		BlockPillarBase b = new BlockPillarBase(name, mat, sound, hardness, resistance);
		b.func_149715_a((float) light / 15.0F);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	static BlockTrapdoorBase newTrapdoor(String name, Material mat) {
		BlockTrapdoorBase b = new BlockTrapdoorBase(name, mat);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	/**
	 * Unlike the two light helpers above, this passes the light value to BlockLanternBase
	 * unscaled: 15 for the lantern and 10 for the soul lantern.
	 */
	static BlockLanternBase newLantern(String name, int light) {
		BlockLanternBase b = new BlockLanternBase(name, light);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	/**
	 * Same construct-and-add steps with a name-only constructor.
	 */
	static BlockChainBase newChain(String name) {
		BlockChainBase b = new BlockChainBase(name);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	/**
	 * Fills in a fixed sound constant and 3.0F hardness and resistance. Every door in this class
	 * except the copper one is built through this overload.
	 */
	static BlockDoorBase newDoor(String name, Material mat) {
		return newDoor(name, mat, SoundType.field_185848_a, 3.0F, 3.0F);
	}

	/**
	 * The door's item comes from createDoorItem instead of createItemBlock, so it is stored in
	 * DOOR_ITEMS and the block-to-item map.
	 */
	static BlockDoorBase newDoor(String name, Material mat, SoundType sound, float hardness, float resistance) {
		BlockDoorBase b = new BlockDoorBase(name, mat, sound, hardness, resistance);
		BLOCKS.add(b);
		createDoorItem(b);
		return b;
	}

	/**
	 * Passes the map color through to BlockFenceBase, then adds the block and its createItemBlock
	 * result.
	 */
	static BlockFenceBase newFence(String name, Material mat, net.minecraft.block.material.MapColor color) {
		BlockFenceBase b = new BlockFenceBase(name, mat, color);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	/**
	 * Passes the wooden flag through to BlockButtonBase, then adds the block and its item.
	 */
	static BlockButtonBase newButton(String name, boolean wooden) {
		BlockButtonBase b = new BlockButtonBase(name, wooden);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

	/**
	 * Passes the sensitivity through to BlockPressurePlateBase, then adds the block and its item.
	 */
	static BlockPressurePlateBase newPressurePlate(String name, Material mat, net.minecraft.block.BlockPressurePlate.Sensitivity sens) {
		BlockPressurePlateBase b = new BlockPressurePlateBase(name, mat, sens);
		BLOCKS.add(b);
		ITEMS.add(b.createItemBlock());
		return b;
	}

    // =========================================================================
    // Event Handlers
    // =========================================================================

    @net.minecraftforge.fml.common.eventhandler.SubscribeEvent
    public static void onBlockRegister(net.minecraftforge.event.RegistryEvent.Register<Block> event) {
        // Each block gets the tab returned by ModCreativeTab.classify before this handler
        // registers it. Door items are different: they get their tab in createDoorItem.
        for (Block block : BLOCKS) {
            block.func_149647_a(com.bratenex.ModCreativeTab.classify(block));
        }
        // Registers the list in its current order in a single call. A block added to BLOCKS after
        // this event fires is not registered by it.
        event.getRegistry().registerAll(BLOCKS.toArray(new Block[0]));
        // The mixed slab's tile entity is registered as "bratenex:mixed_slab" in the same
        // handler as the blocks.
        net.minecraftforge.fml.common.registry.GameRegistry.registerTileEntity(
                com.bratenex.tileentity.TileEntityMixedSlab.class,
                new net.minecraft.util.ResourceLocation("bratenex", "mixed_slab"));
        // The count covers BLOCKS only.
        com.bratenex.BrateNex.LOGGER.info("Registered {} blocks", BLOCKS.size());
    }

    /**
     * Each slab item is registered directly, one pair at a time, before the bulk registration of
     * ITEMS and DOOR_ITEMS. Each explicit line pairs a half field with its double field.
     */
    @net.minecraftforge.fml.common.eventhandler.SubscribeEvent
    public static void onItemRegister(net.minecraftforge.event.RegistryEvent.Register<net.minecraft.item.Item> event) {
        // Register explicit slab items
        registerSlabItem(event, PRISMARINE_SLAB, PRISMARINE_SLAB_DOUBLE);
        // Adding a new half/double pair through newSlabHalf and newSlabDouble also needs a line
        // like these. Without one, the pair gets no item from this class.
        registerSlabItem(event, PRISMARINE_BRICK_SLAB, PRISMARINE_BRICK_SLAB_DOUBLE);
        registerSlabItem(event, DARK_PRISMARINE_SLAB, DARK_PRISMARINE_SLAB_DOUBLE);
        registerSlabItem(event, GRANITE_SLAB, GRANITE_SLAB_DOUBLE);
        registerSlabItem(event, POLISHED_GRANITE_SLAB, POLISHED_GRANITE_SLAB_DOUBLE);
        registerSlabItem(event, DIORITE_SLAB, DIORITE_SLAB_DOUBLE);
        registerSlabItem(event, POLISHED_DIORITE_SLAB, POLISHED_DIORITE_SLAB_DOUBLE);
        registerSlabItem(event, ANDESITE_SLAB, ANDESITE_SLAB_DOUBLE);
        registerSlabItem(event, POLISHED_ANDESITE_SLAB, POLISHED_ANDESITE_SLAB_DOUBLE);
        registerSlabItem(event, SMOOTH_STONE_SLAB, SMOOTH_STONE_SLAB_DOUBLE);
        registerSlabItem(event, MOSSY_STONE_BRICK_SLAB, MOSSY_STONE_BRICK_SLAB_DOUBLE);
        registerSlabItem(event, MOSSY_COBBLESTONE_SLAB, MOSSY_COBBLESTONE_SLAB_DOUBLE);
        registerSlabItem(event, SMOOTH_QUARTZ_SLAB, SMOOTH_QUARTZ_SLAB_DOUBLE);
        registerSlabItem(event, SMOOTH_SANDSTONE_SLAB, SMOOTH_SANDSTONE_SLAB_DOUBLE);
        registerSlabItem(event, SMOOTH_RED_SANDSTONE_SLAB, SMOOTH_RED_SANDSTONE_SLAB_DOUBLE);
        registerSlabItem(event, END_STONE_BRICK_SLAB, END_STONE_BRICK_SLAB_DOUBLE);
        registerSlabItem(event, CUT_SANDSTONE_SLAB, CUT_SANDSTONE_SLAB_DOUBLE);
        registerSlabItem(event, CUT_RED_SANDSTONE_SLAB, CUT_RED_SANDSTONE_SLAB_DOUBLE);
        registerSlabItem(event, CRIMSON_SLAB, CRIMSON_SLAB_DOUBLE);
        registerSlabItem(event, WARPED_SLAB, WARPED_SLAB_DOUBLE);
        registerSlabItem(event, BLACKSTONE_SLAB, BLACKSTONE_SLAB_DOUBLE);
        registerSlabItem(event, POLISHED_BLACKSTONE_SLAB, POLISHED_BLACKSTONE_SLAB_DOUBLE);
        registerSlabItem(event, POLISHED_BLACKSTONE_BRICK_SLAB, POLISHED_BLACKSTONE_BRICK_SLAB_DOUBLE);
        registerSlabItem(event, COBBLED_DEEPSLATE_SLAB, COBBLED_DEEPSLATE_SLAB_DOUBLE);
        registerSlabItem(event, POLISHED_DEEPSLATE_SLAB, POLISHED_DEEPSLATE_SLAB_DOUBLE);
        registerSlabItem(event, DEEPSLATE_BRICK_SLAB, DEEPSLATE_BRICK_SLAB_DOUBLE);
        registerSlabItem(event, DEEPSLATE_TILE_SLAB, DEEPSLATE_TILE_SLAB_DOUBLE);
        // ---- Copper slab items ----
        registerSlabItem(event, CUT_COPPER_SLAB, CUT_COPPER_SLAB_DOUBLE);
        registerSlabItem(event, EXPOSED_CUT_COPPER_SLAB, EXPOSED_CUT_COPPER_SLAB_DOUBLE);
        registerSlabItem(event, WEATHERED_CUT_COPPER_SLAB, WEATHERED_CUT_COPPER_SLAB_DOUBLE);
        registerSlabItem(event, OXIDIZED_CUT_COPPER_SLAB, OXIDIZED_CUT_COPPER_SLAB_DOUBLE);
        // ---- New slab items ----
        registerSlabItem(event, MANGROVE_SLAB, MANGROVE_SLAB_DOUBLE);
        registerSlabItem(event, MUD_BRICK_SLAB, MUD_BRICK_SLAB_DOUBLE);
        registerSlabItem(event, CHERRY_SLAB, CHERRY_SLAB_DOUBLE);
        registerSlabItem(event, BAMBOO_SLAB, BAMBOO_SLAB_DOUBLE);
        registerSlabItem(event, BAMBOO_MOSAIC_SLAB, BAMBOO_MOSAIC_SLAB_DOUBLE);
        registerSlabItem(event, POLISHED_TUFF_SLAB, POLISHED_TUFF_SLAB_DOUBLE);
        registerSlabItem(event, TUFF_BRICK_SLAB, TUFF_BRICK_SLAB_DOUBLE);

        // Register concrete/wool slab items
        for (BlockSlabBase[] pair : SLAB_PAIRS) {
            // Handles the 32 concrete and wool pairs the static block added, reading index 0 as
            // the half and index 1 as the double.
            registerSlabItem(event, pair[0], pair[1]);
        }

        // ITEMS is registered in one call, after all slab items are already in the registry.
        event.getRegistry().registerAll(ITEMS.toArray(new net.minecraft.item.Item[0]));
        event.getRegistry().registerAll(DOOR_ITEMS.toArray(new net.minecraft.item.Item[0]));
        // The logged total adds ITEMS and DOOR_ITEMS only, so the slab items registered above are
        // not included in the number.
        com.bratenex.BrateNex.LOGGER.info("Registered {} items", ITEMS.size() + DOOR_ITEMS.size());
    }

    /**
     * Builds one ItemSlab per pair and registers it immediately instead of adding it to ITEMS.
     */
    private static void registerSlabItem(net.minecraftforge.event.RegistryEvent.Register<net.minecraft.item.Item> event,
            BlockSlabBase half, BlockSlabBase doubleSlab) {
        // The arguments follow the library constructor's order of block, single slab and double
        // slab; the half serves as both the item's block and its single slab.
        net.minecraft.item.ItemSlab item = new net.minecraft.item.ItemSlab(half, half, doubleSlab);
        // The item takes the half's registry name. onModelRegister's slab pass builds the model
        // location from that same block name, so the two match.
        item.setRegistryName(half.getRegistryName());
        // Registered straight into the event's registry, so the item is not in any list in this
        // class.
        event.getRegistry().register(item);
    }

    /**
     * Builds the ItemDoor, names it after the block, sets its translation key and tab, then
     * records it in both door collections. It runs during static initialization, through newDoor
     * and registerDoor.
     */
    private static net.minecraft.item.ItemDoor createDoorItem(BlockDoorBase b) {
        net.minecraft.item.ItemDoor item = new net.minecraft.item.ItemDoor(b);
        item.setRegistryName(b.getRegistryName());
        // For a registry path of crimson_door, the key becomes "bratenex.crimson_door".
        item.func_77655_b("bratenex." + b.getRegistryName().func_110623_a());
        // The door item's tab is set here, when the item is built.
        item.func_77637_a(com.bratenex.ModCreativeTab.INSTANCE);
        // The list feeds registration in onItemRegister, and the map feeds getDoorItem and the
        // door model pass.
        DOOR_ITEMS.add(item);
        DOOR_ITEM_BY_BLOCK.put(b, item);
        return item;
    }

    /** Gets the door item registered for a door block. */
    public static net.minecraft.item.Item getDoorItem(net.minecraft.block.Block door) {
        // HashMap.get returns null for any block that never went through createDoorItem, so
        // callers must handle null.
        return DOOR_ITEM_BY_BLOCK.get(door);
    }

    /**
     * Client-only. Three passes give default inventory models to ITEMS, to the slab items and to
     * the door items, and a fourth pass hands SHARED_MODELS entries to SharedModels.
     */
    @net.minecraftforge.fml.common.eventhandler.SubscribeEvent
    @net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
    public static void onModelRegister(net.minecraftforge.client.event.ModelRegistryEvent event) {
        // Register item models, skipping blocks that have shared models
        for (net.minecraft.item.Item item : ITEMS) {
            // Items that are not ItemBlocks skip the shared-model check and always get a default
            // model.
            if (item instanceof net.minecraft.item.ItemBlock) {
                net.minecraft.block.Block block = ((net.minecraft.item.ItemBlock) item).func_179223_d();
                if (SHARED_MODELS.containsKey(block)) continue; // handled by SharedModels
            }
            // The model location is the item's registry name with the "inventory" variant, for
            // metadata 0.
            net.minecraftforge.client.model.ModelLoader.setCustomModelResourceLocation(item, 0,
                    new net.minecraft.client.renderer.block.model.ModelResourceLocation(item.getRegistryName(), "inventory"));
        }
        // Register item models for single slabs without shared models (only if they have an item)
        for (net.minecraft.block.Block block : BLOCKS) {
            // This pass reaches the ItemSlabs that onItemRegister registered outside ITEMS, which
            // the first pass could not see.
            if (block instanceof BlockSlabBase) {
                if (!((BlockSlabBase) block).func_176552_j()) {
                    // The concrete and wool halves are in SHARED_MODELS, so this pass leaves them
                    // to the last loop.
                    if (!SHARED_MODELS.containsKey(block)) {
                        // Looks up the item linked to the block, and skips any half that has no
                        // item.
                        net.minecraft.item.Item item = net.minecraft.item.Item.func_150898_a(block);
                        if (item != null) {
                            // Uses the block's registry name, which is also the name
                            // registerSlabItem gave the ItemSlab.
                            net.minecraftforge.client.model.ModelLoader.setCustomModelResourceLocation(item, 0,
                                    new net.minecraft.client.renderer.block.model.ModelResourceLocation(block.getRegistryName(), "inventory"));
                        }
                    }
                }
            }
        }
        // Register models for door items
        for (java.util.Map.Entry<net.minecraft.block.Block, net.minecraft.item.Item> e : DOOR_ITEM_BY_BLOCK.entrySet()) {
            // Door items are not in ITEMS, so they get their own pass through the map, in the
            // map's unordered iteration.
            if (!SHARED_MODELS.containsKey(e.getKey())) {
                net.minecraftforge.client.model.ModelLoader.setCustomModelResourceLocation(e.getValue(), 0,
                        new net.minecraft.client.renderer.block.model.ModelResourceLocation(e.getValue().getRegistryName(), "inventory"));
            }
        }

        // Register shared models for concrete/wool blocks
        for (java.util.Map.Entry<net.minecraft.block.Block, ModelShape.Entry> e : SHARED_MODELS.entrySet()) {
            // Passes each entry's shape and type to SharedModels in insertion order. None of these
            // blocks' items got a default model in the passes above.
            com.bratenex.client.SharedModels.register(e.getKey(), e.getValue().shape, e.getValue().type);
        }
    }

    // =========================================================================
    // Flammability
    // =========================================================================

    public static void registerFlammability() {
        // Public and not called anywhere in this class. Calling it initializes ModBlocks first if
        // needed, so the wool arrays are full before this loop reads them. Each color's four wool
        // blocks get the same pair of values, and no concrete block is passed.
        for (int i = 0; i < 16; i++) {
            // The stairs, half, double and vertical slab are passed separately. A wool shape added
            // later needs its own line here to receive these values.
            net.minecraft.init.Blocks.field_150480_ab.func_180686_a(WOOL_STAIRS[i], 30, 60);
            net.minecraft.init.Blocks.field_150480_ab.func_180686_a(WOOL_SLABS[i], 30, 60);
            net.minecraft.init.Blocks.field_150480_ab.func_180686_a(WOOL_SLABS_DOUBLE[i], 30, 60);
            net.minecraft.init.Blocks.field_150480_ab.func_180686_a(WOOL_VERTICAL_SLABS[i], 30, 60);
        }
    }
}
