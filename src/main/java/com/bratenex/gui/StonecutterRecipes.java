/*
 * Builds a table of one-in, one-out stonecutter rows on the first lookup, then answers which
 * outputs a given stack can become. The built-in rows come from the stonecuttable block families,
 * a fixed list of block and metadata pairs, and vertical slabs found by registry name. Rows
 * registered through addExtra always follow the built-in rows. Lookups scan the whole list in
 * table order, so outputs come back in that order and a duplicate row yields a duplicate output.
 */
package com.bratenex.gui;

import com.bratenex.init.BlockFamily;
import com.bratenex.init.ModBlocks;
import com.bratenex.init.ModStoneBlocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

/** Static single-item stonecutter recipe table. */
public final class StonecutterRecipes {

    /**
     * Pairs an input stack with the stack handed out for it; the output's count is the yield per
     * cut, e.g. 2 for slab rows.
     */
    private static final class Recipe {
        final ItemStack input, output;
        Recipe(ItemStack in, ItemStack out) { this.input = in; this.output = out; }
    }

    /**
     * Null until the first lookup; after that it holds the built rows followed by extras, and it
     * grows with each later addExtra.
     */
    private static List<Recipe> recipes;
    /** Rows from the JSON stonecutting recipes; they follow the built-in rows. */
    private static final List<Recipe> extras = new ArrayList<Recipe>();

    private StonecutterRecipes() {}

    /** All outputs the stonecutter can make from this input (empty if none). */
    public static List<ItemStack> getOutputs(ItemStack input) {
        // When this check holds, the caller gets the shared immutable empty list rather than a
        // fresh one, so that result must not be modified; otherwise a new list is returned even
        // when nothing matches.
        if (input.func_190926_b()) return Collections.emptyList();
        List<ItemStack> out = new ArrayList<ItemStack>();
        for (Recipe r : all()) {
            // A row matches only when both of these values agree between its input and the given
            // stack; nothing else about the two stacks is compared.
            if (r.input.func_77973_b() == input.func_77973_b()
                    && r.input.func_77960_j() == input.func_77960_j()) {
                out.add(r.output.func_77946_l());
            }
        }
        return out;
    }

    /**
     * Builds lazily: the first call creates the list, runs build, then appends every extra
     * registered so far, so extras added before the first lookup still land after the built-in
     * rows.
     */
    private static List<Recipe> all() {
        if (recipes == null) {
            recipes = new ArrayList<Recipe>();
            build();
            recipes.addAll(extras);
        }
        return recipes;
    }

    /** Adds one output for an input, whether the table is built already or not. */
    public static void addExtra(ItemStack in, ItemStack out) {
        Recipe r = new Recipe(in, out);
        extras.add(r);
        // Once the table exists, the row is also appended directly. Before that, it waits only in
        // extras until all() copies it in, so each row appears exactly once either way.
        if (recipes != null) recipes.add(r);
    }

    /**
     * Drops the row without notice when either block is null, which is how an unmatched vertical()
     * lookup or a null mod block field disappears. The input stack has count 1 and the given meta.
     * This method only works while recipes is non-null, so it is called from build() inside all().
     */
    private static void add(Block in, int inMeta, Block outB, int outMeta, int count) {
        if (in == null || outB == null) return;
        recipes.add(new Recipe(new ItemStack(in, 1, inMeta),
                new ItemStack(outB, count, outMeta)));
    }

    /**
     * Each add call appends one row in this order, which getOutputs keeps. One input can appear in
     * many rows, and one output can be listed under several inputs.
     */
    private static void build() {
        // Mod base family outputs
        for (BlockFamily f : BlockFamily.ALL) {
            // Families without the stonecuttable flag get no rows. For the rest, stairs and wall
            // yield 1 and slab and vertical slab yield 2, all at output meta 0; a null part is
            // skipped by add.
            if (!f.stonecuttable) continue;
            add(f.baseBlock, f.baseMeta, f.stairs, 0, 1);
            add(f.baseBlock, f.baseMeta, f.slab, 0, 2);
            add(f.baseBlock, f.baseMeta, f.wall, 0, 1);
            add(f.baseBlock, f.baseMeta, f.verticalSlab, 0, 2);
        }

        // Stone / stone bricks
        add(Blocks.field_150348_b, 0, Blocks.field_150417_aV, 0, 1);          // -> stone bricks
        add(Blocks.field_150348_b, 0, Blocks.field_150417_aV, 3, 1);          // -> chiseled
        add(Blocks.field_150348_b, 0, Blocks.field_150390_bg, 0, 1);          // -> stone brick stairs
        add(Blocks.field_150348_b, 0, Blocks.field_150333_U, 5, 2);           // -> stone brick slab
        add(Blocks.field_150417_aV, 0, Blocks.field_150390_bg, 0, 1);
        add(Blocks.field_150417_aV, 0, Blocks.field_150333_U, 5, 2);
        add(Blocks.field_150417_aV, 0, Blocks.field_150417_aV, 3, 1);         // chiseled
        // Cobblestone / mossy cobblestone
        add(Blocks.field_150347_e, 0, Blocks.field_150446_ar, 0, 1);          // cobblestone stairs
        add(Blocks.field_150347_e, 0, Blocks.field_150333_U, 3, 2);           // cobblestone slab
        add(Blocks.field_150347_e, 0, Blocks.field_150463_bK, 0, 1);          // cobble wall
        add(Blocks.field_150341_Y, 0, Blocks.field_150463_bK, 1, 1);          // mossy cobblestone wall
        // Sandstone family
        add(Blocks.field_150322_A, 0, Blocks.field_150372_bz, 0, 1);          // sandstone stairs
        add(Blocks.field_150322_A, 0, Blocks.field_150333_U, 1, 2);           // sandstone slab
        add(Blocks.field_150322_A, 0, Blocks.field_150322_A, 1, 1);           // chiseled
        add(Blocks.field_150322_A, 0, Blocks.field_150322_A, 2, 1);           // smooth
        add(Blocks.field_180395_cM, 0, Blocks.field_180396_cN, 0, 1);         // red sandstone stairs
        add(Blocks.field_180395_cM, 0, Blocks.field_180389_cP, 0, 2);         // red sandstone slab
        add(Blocks.field_180395_cM, 0, Blocks.field_180395_cM, 1, 1);         // chiseled red
        add(Blocks.field_180395_cM, 0, Blocks.field_180395_cM, 2, 1);         // smooth red
        // Quartz
        add(Blocks.field_150371_ca, 0, Blocks.field_150370_cb, 0, 1);         // quartz stairs
        add(Blocks.field_150371_ca, 0, Blocks.field_150333_U, 7, 2);          // quartz slab
        add(Blocks.field_150371_ca, 0, Blocks.field_150371_ca, 1, 1);         // chiseled
        add(Blocks.field_150371_ca, 0, Blocks.field_150371_ca, 2, 1);         // pillar
        add(Blocks.field_150371_ca, 0, ModStoneBlocks.QUARTZ_BRICKS, 0, 1);   // bricks
        // Bricks
        add(Blocks.field_150336_V, 0, Blocks.field_150389_bf, 0, 1);          // brick stairs
        add(Blocks.field_150336_V, 0, Blocks.field_150333_U, 4, 2);           // brick slab
        // Nether bricks
        add(Blocks.field_150385_bj, 0, Blocks.field_150387_bl, 0, 1);         // nether brick stairs
        add(Blocks.field_150385_bj, 0, Blocks.field_150333_U, 6, 2);          // nether brick slab
        add(Blocks.field_150385_bj, 0, ModStoneBlocks.CHISELED_NETHER_BRICKS, 0, 1);
        // Purpur -> stairs/slab/pillar
        add(Blocks.field_185767_cT, 0, Blocks.field_185769_cV, 0, 1);
        add(Blocks.field_185767_cT, 0, Blocks.field_185771_cX, 0, 2);
        add(Blocks.field_185767_cT, 0, Blocks.field_185768_cU, 0, 1);
        // Granite / diorite / andesite -> stairs + polished
        add(Blocks.field_150348_b, 1, ModBlocks.GRANITE_STAIRS, 0, 1);
        add(Blocks.field_150348_b, 3, ModBlocks.DIORITE_STAIRS, 0, 1);
        add(Blocks.field_150348_b, 5, ModBlocks.ANDESITE_STAIRS, 0, 1);
        add(Blocks.field_150348_b, 1, Blocks.field_150348_b, 2, 1);
        add(Blocks.field_150348_b, 3, Blocks.field_150348_b, 4, 1);
        add(Blocks.field_150348_b, 5, Blocks.field_150348_b, 6, 1);

        // Full block -> vertical slab
        add(Blocks.field_150322_A, 0, vertical("sandstone"), 0, 2);
        add(Blocks.field_150347_e, 0, vertical("cobblestone"), 0, 2);
        add(Blocks.field_150336_V, 0, vertical("brick"), 0, 2);
        add(Blocks.field_150417_aV, 0, vertical("stone_brick"), 0, 2);
        // This input also maps to the stone_brick vertical slab, so two different inputs share
        // that output.
        add(Blocks.field_150348_b, 0, vertical("stone_brick"), 0, 2);
        add(Blocks.field_150385_bj, 0, vertical("nether_brick"), 0, 2);
        add(Blocks.field_150371_ca, 0, vertical("quartz"), 0, 2);
        add(Blocks.field_180395_cM, 0, vertical("red_sandstone"), 0, 2);
        add(Blocks.field_185767_cT, 0, vertical("purpur"), 0, 2);

        // Sulfur / Cinnabar / Resin
        add(ModStoneBlocks.SULFUR, 0, ModStoneBlocks.POLISHED_SULFUR, 0, 1);
        add(ModStoneBlocks.SULFUR, 0, ModStoneBlocks.SULFUR_BRICKS, 0, 1);
        add(ModStoneBlocks.SULFUR, 0, ModStoneBlocks.CHISELED_SULFUR, 0, 1);
        add(ModStoneBlocks.CINNABAR, 0, ModStoneBlocks.POLISHED_CINNABAR, 0, 1);
        add(ModStoneBlocks.CINNABAR, 0, ModStoneBlocks.CINNABAR_BRICKS, 0, 1);
        add(ModStoneBlocks.CINNABAR, 0, ModStoneBlocks.CHISELED_CINNABAR, 0, 1);
        add(ModStoneBlocks.RESIN_BRICKS, 0, ModStoneBlocks.CHISELED_RESIN_BRICKS, 0, 1);
    }

    /**
     * Scans the keys of VANILLA_VERTICAL_SLABS for the one whose registry name yields prefix plus
     * "_vertical_slab", e.g. "brick" matches "brick_vertical_slab". It returns the first match, or
     * null so that add drops the row.
     */
    private static Block vertical(String prefix) {
        for (Block b : ModStoneBlocks.VANILLA_VERTICAL_SLABS.keySet()) {
            if (b.getRegistryName().func_110623_a().equals(prefix + "_vertical_slab")) return b;
        }
        return null;
    }
}
