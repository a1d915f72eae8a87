/*
 * Defines the mod's only creative tab, which has a search bar, a custom background and an icon
 * looked up from the registry. Blocks reach it through classify, which leaves out internal slab
 * forms. Items are sorted into display categories by categoryOf, which tests item and block types
 * in a fixed order. Category constants keep a translation key, an icon name resolved on demand
 * through stackOf, a banner texture and a mutable enabled flag.
 */
package com.bratenex;

import com.bratenex.blocks.BlockHoney;
import com.bratenex.blocks.BlockMixedSlab;
import com.bratenex.blocks.BlockModOre;
import com.bratenex.blocks.base.BlockChainBase;
import com.bratenex.blocks.base.BlockLanternBase;
import com.bratenex.blocks.base.BlockVerticalSlabBase;
import com.bratenex.blocks.sign.ItemModSign;
import com.bratenex.item.ItemCushion;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBasePressurePlate;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.BlockSign;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockWall;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemDoor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ModCreativeTab extends CreativeTabs {

    /**
     * The tab is created once, when this class is loaded. The other constants only point to it.
     */
    public static final ModCreativeTab MAIN = new ModCreativeTab();
    /** Alias of the main tab. */
    public static final ModCreativeTab INSTANCE = MAIN;
    /** Aliases of the main tab: decoration and items are categories inside it, not tabs of their own. */
    public static final ModCreativeTab DECORATION = MAIN;
    public static final ModCreativeTab ITEMS = MAIN;

    private ModCreativeTab() {
        super(BrateNex.MODID);
        func_78025_a("item_search.png");
    }

    @Override
    public boolean hasSearchBar() {
        // Enables the search field on this tab. The background returned below is the matching
        // texture.
        return true;
    }

    private static final ResourceLocation BACKGROUND = new ResourceLocation(BrateNex.MODID, "textures/gui/container/creative_inventory/tab_modern_search.png");

    @Override
    public ResourceLocation getBackgroundImage() {
        return BACKGROUND;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ItemStack func_78016_d() {
        // Uses the mod's deepslate_bricks item when it is registered. Otherwise it falls back to
        // the vanilla block stack built here.
        return stackOf("deepslate_bricks", new ItemStack(Blocks.field_150417_aV));
    }

    /**
     * Returns the tab a block should appear in, or null to keep it out of the creative menu. The
     * mixed slab check comes first, so it wins even though BlockMixedSlab is not a BlockSlab.
     */
    @Nullable
    public static CreativeTabs classify(Block block) {
        if (block instanceof BlockMixedSlab) {
            return null; // internal only
        }
        // Any BlockSlab for which func_176552_j holds is treated as a double slab and hidden.
        // Every other block goes to MAIN.
        if (block instanceof BlockSlab && ((BlockSlab)block).func_176552_j()) {
            return null; // DoubleSlab — internal only
        }
        return MAIN;
    }

    public enum Category {
        BUILDING       ("building",          "deepslate_bricks",         "bratenex:textures/blocks/calcite.png"),
        STAIRS         ("stairs",            "deepslate_brick_stairs",   "minecraft:textures/blocks/sandstone_top.png"),
        SLABS          ("slabs",             "deepslate_brick_slab",     "minecraft:textures/blocks/quartz_block_side.png"),
        VERTICAL_SLABS ("vertical_slabs",    "deepslate_brick_vertical_slab", "minecraft:textures/blocks/planks_birch.png"),
        WALLS          ("walls",             "deepslate_brick_wall",     "minecraft:textures/blocks/end_stone.png"),
        WOODWORK       ("woodwork",          "cherry_door",              "minecraft:textures/blocks/planks_big_oak.png"),
        NATURE         ("nature",            "cherry_leaves",            "bratenex:textures/blocks/moss_block.png"),
        DECORATION     ("decoration",        "lantern",                  "minecraft:textures/blocks/prismarine_bricks.png"),
        FUNCTIONAL     ("functional",        "barrel",                   "minecraft:textures/blocks/stone_slab_top.png"),
        ITEMS          ("items",             "netherite_ingot",          "bratenex:textures/blocks/copper_block.png");

        /**
         * The lowercase key part used to build the translation key, e.g. BUILDING gives
         * "gui.bratenex.category.building".
         */
        private final String name;
        /**
         * A registry path inside the mod's namespace. It is turned into an ItemStack only when
         * getIcon is called, so items registered later are still found.
         */
        private final String icon;
        /**
         * Built from a single string that already contains the namespace prefix, such as
         * "bratenex:" or "minecraft:".
         */
        private final ResourceLocation banner;
        /**
         * Shared, mutable state on each enum constant. It starts true, and no code here reads it
         * other than isEnabled.
         */
        private boolean enabled = true;

        Category(String name, String icon, String banner) {
            this.name = name;
            this.icon = icon;
            this.banner = new ResourceLocation(banner);
        }

        public String getTranslationKey() {
            return "gui.bratenex.category." + name;
        }

        @SideOnly(Side.CLIENT)
        public ItemStack getIcon() {
            // Falls back to the vanilla item stack built here if the named item is missing.
            return stackOf(icon, new ItemStack(Items.field_151160_bD));
        }

        public ResourceLocation getBanner() {
            return banner;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * The checks run top to bottom and the first match wins. Door and sign items go to WOODWORK
     * and cushions to DECORATION, and any other item that is not an ItemBlock goes to ITEMS.
     */
    public static Category categoryOf(Item item) {
        if (item instanceof ItemDoor || item instanceof ItemModSign) {
            return Category.WOODWORK;
        } else if (item instanceof ItemCushion) {
            return Category.DECORATION;
        } else if (!(item instanceof ItemBlock)) {
            return Category.ITEMS;
        } else {
            Block block = ((ItemBlock)item).func_179223_d();
            // The package test comes before every type test. For example, a BlockStairs subclass
            // in a package ending in ".functional" is FUNCTIONAL, not STAIRS.
            if (block.getClass().getPackage().getName().endsWith(".functional")) {
                return Category.FUNCTIONAL;
            }
            // Slabs are tested before stairs and vertical slabs, so a class that fits several of
            // these types takes the earliest one.
            if (block instanceof BlockSlab) {
                return Category.SLABS;
            } else if (block instanceof BlockStairs) {
                return Category.STAIRS;
            } else if (block instanceof BlockVerticalSlabBase) {
                return Category.VERTICAL_SLABS;
            } else if (block instanceof BlockWall) {
                return Category.WALLS;
            } else if (block instanceof BlockDoor || block instanceof BlockTrapDoor ||
                    block instanceof BlockFence || block instanceof BlockFenceGate ||
                    block instanceof BlockButton || block instanceof BlockBasePressurePlate ||
                    block instanceof BlockSign) {
                return Category.WOODWORK;
            } else if (block instanceof BlockLeaves || block instanceof BlockBush) {
                return Category.NATURE;
            } else if (block instanceof BlockLanternBase || block instanceof BlockChainBase) {
                return Category.DECORATION;
            } else if (block instanceof BlockRotatedPillar || block instanceof BlockHoney || block instanceof BlockModOre || block.func_176223_P().func_185917_h()) {
                return Category.BUILDING;
            } else {
                return Category.DECORATION;
            }
        }
    }

    /**
     * Looks up "bratenex:<name>" in the item registry. A null result and Items.field_190931_a are
     * both treated as missing, and in that case the given fallback stack is returned.
     */
    private static ItemStack stackOf(String name, ItemStack fallback) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(BrateNex.MODID, name));
        return (item != null && item != Items.field_190931_a) ? new ItemStack(item) : fallback;
    }
}
