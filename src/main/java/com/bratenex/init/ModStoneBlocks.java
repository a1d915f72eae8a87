/*
 * Builds the stone, ore and stone-derived blocks and hands each one to ModBlocks while this class
 * is being initialized. Cubes and ores are created first by the static field initializers, through
 * cube and ore, in declaration order. The static block then builds stairs, slab pairs, vertical
 * slabs and walls through family and vanillaVertical. It records each set with BlockFamily.add and
 * each half/double slab pair in ModBlocks.SLAB_PAIRS. Nothing exists until the class is first
 * touched, which is what the empty init method is for.
 */
package com.bratenex.init;

import com.bratenex.blocks.BlockModOre;
import com.bratenex.blocks.base.BlockSimpleBase;
import com.bratenex.blocks.base.BlockSlabBase;
import com.bratenex.blocks.base.BlockStairsBase;
import com.bratenex.blocks.base.BlockVerticalSlabBase;
import com.bratenex.blocks.base.BlockWallBase;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Stone, ore, and stone-derived block registrations.
 */
public final class ModStoneBlocks {
	/**
	 * Only static members are used, so instances are never needed.
	 */
	private ModStoneBlocks() {}

	/** Vertical slabs for vanilla materials, mapped to the matching vanilla slab item. */
	public static final Map<Block, ItemStack> VANILLA_VERTICAL_SLABS = new LinkedHashMap<>();

	/**
	 * Field initializers run top to bottom before the static block below. That is why
	 * RESIN_BRICKS, SULFUR, CINNABAR and the other bases handed to family are already built when
	 * the block runs; moving the block above them would pass null bases.
	 */
	public static final BlockSimpleBase SMOOTH_STONE = cube("smooth_stone", SoundType.field_185851_d, 2.0f, 6.0f);
	public static final BlockSimpleBase QUARTZ_BRICKS = cube("quartz_bricks", SoundType.field_185851_d, 0.8f, 0.8f);
	public static final BlockSimpleBase CHISELED_NETHER_BRICKS = cube("chiseled_nether_bricks", SoundType.field_185851_d, 2.0f, 6.0f);
	public static final BlockSimpleBase CRACKED_NETHER_BRICKS = cube("cracked_nether_bricks", SoundType.field_185851_d, 2.0f, 6.0f);
	public static final BlockSimpleBase CHISELED_TUFF_BRICKS = cube("chiseled_tuff_bricks", SoundType.field_185851_d, 1.5f, 6.0f);

	public static final BlockSimpleBase RESIN_BLOCK = cube("resin_block", SoundType.field_185859_l, 0.0f, 0.0f);
	public static final BlockSimpleBase RESIN_BRICKS = cube("resin_bricks", SoundType.field_185851_d, 1.5f, 6.0f);
	public static final BlockSimpleBase CHISELED_RESIN_BRICKS = cube("chiseled_resin_bricks", SoundType.field_185851_d, 1.5f, 6.0f);

	public static final BlockSimpleBase SULFUR = cube("sulfur", SoundType.field_185851_d, 1.5f, 6.0f);
	public static final BlockSimpleBase POLISHED_SULFUR = cube("polished_sulfur", SoundType.field_185851_d, 1.5f, 6.0f);
	public static final BlockSimpleBase SULFUR_BRICKS = cube("sulfur_bricks", SoundType.field_185851_d, 1.5f, 6.0f);
	public static final BlockSimpleBase CHISELED_SULFUR = cube("chiseled_sulfur", SoundType.field_185851_d, 1.5f, 6.0f);
	public static final BlockSimpleBase POTENT_SULFUR = cube("potent_sulfur", SoundType.field_185851_d, 1.5f, 6.0f);

	public static final BlockSimpleBase CINNABAR = cube("cinnabar", SoundType.field_185851_d, 1.5f, 6.0f);
	public static final BlockSimpleBase POLISHED_CINNABAR = cube("polished_cinnabar", SoundType.field_185851_d, 1.5f, 6.0f);
	public static final BlockSimpleBase CINNABAR_BRICKS = cube("cinnabar_bricks", SoundType.field_185851_d, 1.5f, 6.0f);
	public static final BlockSimpleBase CHISELED_CINNABAR = cube("chiseled_cinnabar", SoundType.field_185851_d, 1.5f, 6.0f);

	// Ores
	public static final BlockModOre COPPER_ORE = ore("copper_ore", 3.0f, 1, () -> new ItemStack(ModItems.RAW_COPPER), 2, 5, 0, 0);
	/**
	 * The drop is a Supplier, so ModItems.RAW_COPPER is read only when the lambda runs, not while
	 * this class initializes. The trailing four numbers go to the ore as minDrops, maxDrops, minXp
	 * and maxXp; copper passes 2, 5, 0, 0.
	 */
	public static final BlockModOre DEEPSLATE_COPPER_ORE = ore("deepslate_copper_ore", 4.5f, 1, () -> new ItemStack(ModItems.RAW_COPPER), 2, 5, 0, 0);
	public static final BlockModOre DEEPSLATE_COAL_ORE = ore("deepslate_coal_ore", 4.5f, 0, () -> new ItemStack(Items.field_151044_h), 1, 1, 0, 2);
	public static final BlockModOre DEEPSLATE_IRON_ORE = ore("deepslate_iron_ore", 4.5f, 1, () -> new ItemStack(ModItems.RAW_IRON), 1, 1, 0, 0);
	public static final BlockModOre DEEPSLATE_GOLD_ORE = ore("deepslate_gold_ore", 4.5f, 2, () -> new ItemStack(ModItems.RAW_GOLD), 1, 1, 0, 0);
	/**
	 * Lapis has the widest ranges here: 4 to 9 drops and 2 to 5 experience, with metadata 4 in its
	 * drop stack.
	 */
	public static final BlockModOre DEEPSLATE_LAPIS_ORE = ore("deepslate_lapis_ore", 4.5f, 1, () -> new ItemStack(Items.field_151100_aR, 1, 4), 4, 9, 2, 5);
	public static final BlockModOre DEEPSLATE_REDSTONE_ORE = ore("deepslate_redstone_ore", 4.5f, 2, () -> new ItemStack(Items.field_151137_ax), 4, 5, 1, 5);
	public static final BlockModOre DEEPSLATE_DIAMOND_ORE = ore("deepslate_diamond_ore", 4.5f, 2, () -> new ItemStack(Items.field_151045_i), 1, 1, 3, 7);
	public static final BlockModOre DEEPSLATE_EMERALD_ORE = ore("deepslate_emerald_ore", 4.5f, 2, () -> new ItemStack(Items.field_151166_bC), 1, 1, 3, 7);
	// Raw ore storage blocks
	public static final BlockSimpleBase RAW_IRON_BLOCK = cube("raw_iron_block", SoundType.field_185851_d, 5.0f, 6.0f);
	/**
	 * Plain cubes like the earlier ones, with hardness 5.0 and resistance 6.0.
	 */
	public static final BlockSimpleBase RAW_GOLD_BLOCK = cube("raw_gold_block", SoundType.field_185851_d, 5.0f, 6.0f);

	static {
		// Stone: slab pair and vertical slab, with the stairs registered in ModBlocks.
		BlockSlabBase stoneSlab = ModBlocks.shared(ModBlocks.newSlabHalf("stone_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5f, 6.0f), ModelShape.SLAB, "stone");
		// Both halves share the name stone_slab and are paired in SLAB_PAIRS, half first and
		// double second, the same order family uses.
		BlockSlabBase stoneSlabDouble = ModBlocks.shared(ModBlocks.newSlabDouble("stone_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5f, 6.0f), ModelShape.SLAB, "stone");
		ModBlocks.SLAB_PAIRS.add(new BlockSlabBase[] {stoneSlab, stoneSlabDouble});
		BlockVerticalSlabBase stoneVertical = ModBlocks.shared(ModBlocks.newVerticalSlab("stone_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, 1.5f, 6.0f), ModelShape.VERTICAL_SLAB, "stone");
		// Stone reuses ModBlocks.STONE_STAIRS instead of building stairs, and passes null for the
		// wall, so its family has no wall.
		BlockFamily.add(new BlockFamily(Blocks.field_150348_b, 0, ModBlocks.STONE_STAIRS, stoneSlab, null, stoneVertical, true));
		family("tuff", ModBlocks.TUFF, 1.5f, 6.0f, true, null);
		// withWall is false, so family reuses ModBlocks.RED_NETHER_BRICK_WALL rather than creating
		// a new red_nether_brick_wall.
		family("red_nether_brick", Blocks.field_189879_dh, 2.0f, 6.0f, false, ModBlocks.RED_NETHER_BRICK_WALL);
		family("resin_brick", RESIN_BRICKS, 1.5f, 6.0f, true, null);
		family("sulfur", SULFUR, 1.5f, 6.0f, true, null);
		family("polished_sulfur", POLISHED_SULFUR, 1.5f, 6.0f, true, null);
		family("sulfur_brick", SULFUR_BRICKS, 1.5f, 6.0f, true, null);
		family("cinnabar", CINNABAR, 1.5f, 6.0f, true, null);
		family("polished_cinnabar", POLISHED_CINNABAR, 1.5f, 6.0f, true, null);
		family("cinnabar_brick", CINNABAR_BRICKS, 1.5f, 6.0f, true, null);

		// Vanilla stone bricks only get a wall.
		BlockWallBase stoneBrickWall = ModBlocks.shared(ModBlocks.newWall("stone_brick_wall", Blocks.field_150417_aV), ModelShape.WALL, "stone_brick");
		// Null stairs, slab and vertical slab leave this family with only the new wall.
		BlockFamily.add(new BlockFamily(Blocks.field_150417_aV, 0, null, null, stoneBrickWall, null, true));

		// Vertical slabs for vanilla slab materials.
		vanillaVertical("sandstone", Material.field_151576_e, SoundType.field_185851_d, 0.8f, new ItemStack(Blocks.field_150333_U, 1, 1));
		// Each call pairs one vertical slab with a vanilla slab stack; the metadata in that stack
		// picks the variant, so changing it maps the vertical slab to a different item.
		vanillaVertical("cobblestone", Material.field_151576_e, SoundType.field_185851_d, 2.0f, new ItemStack(Blocks.field_150333_U, 1, 3));
		vanillaVertical("brick", Material.field_151576_e, SoundType.field_185851_d, 2.0f, new ItemStack(Blocks.field_150333_U, 1, 4));
		vanillaVertical("stone_brick", Material.field_151576_e, SoundType.field_185851_d, 1.5f, new ItemStack(Blocks.field_150333_U, 1, 5));
		vanillaVertical("nether_brick", Material.field_151576_e, SoundType.field_185851_d, 2.0f, new ItemStack(Blocks.field_150333_U, 1, 6));
		vanillaVertical("quartz", Material.field_151576_e, SoundType.field_185851_d, 0.8f, new ItemStack(Blocks.field_150333_U, 1, 7));
		vanillaVertical("red_sandstone", Material.field_151576_e, SoundType.field_185851_d, 0.8f, new ItemStack(Blocks.field_180389_cP, 1, 0));
		vanillaVertical("purpur", Material.field_151576_e, SoundType.field_185851_d, 1.5f, new ItemStack(Blocks.field_185771_cX));
		// Wood slab metadata follows this order.
		String[] woods = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"};
		// meta is both the array index and the stack metadata: birch, at index 2, maps to metadata
		// 2. Reordering woods would remap every wood vertical slab.
		for (int meta = 0; meta < woods.length; meta++) {
			vanillaVertical(woods[meta], Material.field_151575_d, SoundType.field_185848_a, 2.0f, new ItemStack(Blocks.field_150376_bx, 1, meta));
		}
	}

	/**
	 * Calling this static method forces class initialization, which runs every registration above
	 * exactly once; the body is empty on purpose.
	 */
	static void init() {}

	/** Registers an ore block and queues its item block. */
	private static BlockModOre ore(String name, float hardness, int harvestLevel, Supplier<ItemStack> drop, int minDrops, int maxDrops, int minXp, int maxXp) {
		// Unlike cube, the ore goes through ModBlocks.register and queues its own item block in
		// ModBlocks.ITEMS before being returned.
		BlockModOre ore = ModBlocks.shared(ModBlocks.register(new BlockModOre(name, hardness, harvestLevel, drop, minDrops, maxDrops, minXp, maxXp)),
				ModelShape.CUBE, name);
		ModBlocks.ITEMS.add(ore.createItemBlock());
		return ore;
	}

	private static BlockSimpleBase cube(String name, SoundType sound, float hardness, float resistance) {
		// Every cube uses the same material; only sound, hardness and resistance vary, and the
		// name doubles as the model type.
		return ModBlocks.shared(ModBlocks.newSimple(name, Material.field_151576_e, sound, hardness, resistance), ModelShape.CUBE, name);
	}

	/** Builds a base block's stairs/slab/vertical-slab set, plus a wall if requested, and registers the family. */
	private static void family(String prefix, Block base, float hardness, float resistance, boolean withWall, @Nullable Block existingWall) {
		// All members of one family share this type string, so their models are grouped under the
		// prefix.
		String type = prefix;
		BlockStairsBase stairs = ModBlocks.shared(ModBlocks.newStairs(prefix + "_stairs", base.func_176223_P()), ModelShape.STAIRS, type);
		BlockSlabBase slab = ModBlocks.shared(ModBlocks.newSlabHalf(prefix + "_slab", Material.field_151576_e, SoundType.field_185851_d, hardness, resistance), ModelShape.SLAB, type);
		// The double slab reuses the half's name and stats; pairing them in SLAB_PAIRS is the only
		// link between the two.
		BlockSlabBase slabDouble = ModBlocks.shared(ModBlocks.newSlabDouble(prefix + "_slab", Material.field_151576_e, SoundType.field_185851_d, hardness, resistance), ModelShape.SLAB, type);
		ModBlocks.SLAB_PAIRS.add(new BlockSlabBase[] {slab, slabDouble});
		BlockVerticalSlabBase vertical = ModBlocks.shared(ModBlocks.newVerticalSlab(prefix + "_vertical_slab", Material.field_151576_e, SoundType.field_185851_d, hardness, resistance), ModelShape.VERTICAL_SLAB, type);
		// With withWall true a new wall named prefix_wall is built and existingWall is ignored, as
		// for tuff; with false the given wall, possibly null, goes into the family.
		Block wall = withWall ? ModBlocks.shared(ModBlocks.newWall(prefix + "_wall", base), ModelShape.WALL, type) : existingWall;
		BlockFamily.add(new BlockFamily(base, 0, stairs, slab, wall, vertical, true));
	}

	/** Registers a vertical slab for a vanilla material and links it to the vanilla slab item. */
	private static void vanillaVertical(String prefix, Material material, SoundType sound, float hardness, ItemStack vanillaSlab) {
		// The wood loop's material gets resistance 3.0, every other material 6.0; sandstone, for
		// example, ends up with hardness 0.8 and resistance 6.0.
		float resistance = material == Material.field_151575_d ? 3.0f : 6.0f;
		BlockVerticalSlabBase vertical = ModBlocks.shared(ModBlocks.newVerticalSlab(prefix + "_vertical_slab", material, sound, hardness, resistance), ModelShape.VERTICAL_SLAB, prefix);
		// The LinkedHashMap keeps insertion order, so iteration runs sandstone first, purpur next
		// to last among the stone types, then oak through dark_oak.
		VANILLA_VERTICAL_SLABS.put(vertical, vanillaSlab);
	}
}
