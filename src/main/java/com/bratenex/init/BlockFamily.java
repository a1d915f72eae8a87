package com.bratenex.init;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

/**
 * Describes a full set of related blocks: base block, stairs, slab, wall, etc.
 */
public class BlockFamily {

    /**
     * Filled only through add(), which does not check for duplicates, so adding the same family
     * twice lists it twice.
     */
    public static final List<BlockFamily> ALL = new ArrayList<>();

    /** The base/solid block (full cube) */
    public final Block baseBlock;
    /** Metadata of base block */
    public final int baseMeta;

    /**
     * Each variant is null when the family has none of that shape, so readers must null-check
     * before use.
     */
    @Nullable public final Block stairs;
    @Nullable public final Block slab;
    @Nullable public final Block wall;
    @Nullable public final Block verticalSlab;

    /** Whether this block can be cut in the stonecutter */
    public final boolean stonecuttable;

    public BlockFamily(Block baseBlock, int baseMeta,
                       @Nullable Block stairs, @Nullable Block slab,
                       @Nullable Block wall, @Nullable Block verticalSlab,
                       boolean stonecuttable) {
        this.baseBlock = baseBlock;
        this.baseMeta = baseMeta;
        this.stairs = stairs;
        this.slab = slab;
        this.wall = wall;
        this.verticalSlab = verticalSlab;
        this.stonecuttable = stonecuttable;
    }

    /**
     * Builds a new one-item stack on every call, so a caller can change the stack without touching
     * the family.
     */
    public ItemStack base() {
        return new ItemStack(baseBlock, 1, baseMeta);
    }

    /**
     * Returns its argument so a family can be built and listed in one expression.
     */
    public static BlockFamily add(BlockFamily family) {
        ALL.add(family);
        return family;
    }
}
