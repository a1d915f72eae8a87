/*
 * Runs a composting block whose whole state is LEVEL, from 0 to 8, held in metadata without a tile
 * entity. A static table gives each accepted item a fill chance, and getChance reads that table
 * with a fallback on block classes. Activating with an accepted item raises the level by one on a
 * chance roll and schedules a tick once the level reaches 7. That tick sets 8, and activating at 8
 * drops one item and resets to 0. Collision uses a floor and four walls, and comparator output
 * equals the level.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;
import com.bratenex.blocks.base.BlockSaplingBase;
import com.bratenex.init.ModFunctionalBlocks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockComposter extends Block {

    /**
     * Nine values fit in four metadata bits, so the level is stored as the meta itself. Level 7
     * waits on the scheduled tick and level 8 is ready to empty.
     */
    public static final PropertyInteger LEVEL = PropertyInteger.func_177719_a("level", 0, 8);

    /**
     * The floor and walls are each one eighth of a block thick, which leaves the inside open.
     */
    private static final AxisAlignedBB FLOOR      = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.125D, 1.0D);
    private static final AxisAlignedBB WALL_WEST  = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.125D, 1.0D, 1.0D);
    private static final AxisAlignedBB WALL_EAST  = new AxisAlignedBB(0.875D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    private static final AxisAlignedBB WALL_NORTH = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.125D);
    private static final AxisAlignedBB WALL_SOUTH = new AxisAlignedBB(0.0D, 0.0D, 0.875D, 1.0D, 1.0D, 1.0D);

    /**
     * Keys are the registry name, an @ sign and a metadata value, with -1 matching any metadata. A
     * later put for the same key overwrites the earlier chance.
     */
    private static final Map<String, Float> CHANCES = new HashMap<String, Float>();

    static {
        // Entries are grouped by chance, from 0.3 up to 1.0. Blocks are turned into items with
        // Item.func_150898_a so they share the key format of plain items.
        for (Item item : new Item[] { Items.field_151014_N, Items.field_151080_bb, Items.field_151081_bc, Items.field_185163_cU }) {
            chance(item, -1, 0.3F);
        }
        chance(Item.func_150898_a(Blocks.field_150329_H), -1, 0.3F);

        chance(Item.func_150898_a(Blocks.field_150434_aF), -1, 0.5F);
        chance(Items.field_151120_aE, -1, 0.5F);
        chance(Item.func_150898_a(Blocks.field_150395_bd), -1, 0.5F);
        chance(Items.field_151127_ba, -1, 0.5F);

        for (Item item : new Item[] {
                Items.field_151034_e, Items.field_185164_cV,
                Items.field_151172_bF, Items.field_151174_bG, Items.field_151015_O, Items.field_151075_bm,
                Item.func_150898_a(Blocks.field_150392_bi), Item.func_150898_a(Blocks.field_150423_aK),
                Item.func_150898_a(Blocks.field_150440_ba), Item.func_150898_a(Blocks.field_150338_P),
                Item.func_150898_a(Blocks.field_150337_Q), Item.func_150898_a(Blocks.field_150327_N),
                Item.func_150898_a(Blocks.field_150328_O), Item.func_150898_a(Blocks.field_150398_cm) }) {
            chance(item, -1, 0.65F);
        }
        // Only metadata 3 of this item gets a chance here. Its other metadata values fall through
        // to the class checks in getChance.
        chance(Items.field_151100_aR, 3, 0.65F); // cocoa beans

        for (Item item : new Item[] {
                Items.field_151168_bH, Items.field_151025_P, Items.field_151106_aX,
                Item.func_150898_a(Blocks.field_150407_cf), Item.func_150898_a(Blocks.field_150420_aW),
                Item.func_150898_a(Blocks.field_150419_aX) }) {
            chance(item, -1, 0.85F);
        }

        chance(Items.field_151105_aU, -1, 1.0F); // cake
        chance(Items.field_151158_bO, -1, 1.0F); // pumpkin pie
    }

    /**
     * This key format must stay in step with the two lookups in getChance.
     */
    private static void chance(Item item, int meta, float value) {
        CHANCES.put(item.getRegistryName() + "@" + meta, value);
    }

    /**
     * Lookup order is exact metadata, then -1, then the block class of an ItemBlock. For example,
     * a stack with meta 3 tries name@3 and then name@-1. Leaves and sapling classes are checked
     * before BlockBush, so they get 0.30 even if they also extend it. A result of 0 means the item
     * is refused.
     */
    public static float getChance(ItemStack stack) {
        if (stack.func_190926_b()) return 0.0F;
        Item item = stack.func_77973_b();
        Float exact = CHANCES.get(item.getRegistryName() + "@" + stack.func_77960_j());
        if (exact != null) return exact;
        Float any = CHANCES.get(item.getRegistryName() + "@-1");
        if (any != null) return any;
        if (item instanceof ItemBlock) {
            Block block = ((ItemBlock) item).func_179223_d();
            if (block instanceof BlockLeaves || block instanceof BlockSapling || block instanceof BlockSaplingBase)
                return 0.30F;
            if (block instanceof BlockBush) return 0.65F;
        }
        return 0.0F;
    }

    public BlockComposter(String name) {
        super(Material.field_151575_d);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(0.6F);
        func_149647_a(ModCreativeTab.DECORATION);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(LEVEL, 0));
    }

    /**
     * Level 8 empties the composter whatever is held. Below 8, the held stack needs a positive
     * chance and the level must be under 7; otherwise false leaves the click unhandled. At level
     * 7, clicks do nothing until the scheduled tick fires.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        int level = state.func_177229_b(LEVEL);

        if (level == 8) {
            if (!world.field_72995_K) {
                // The drop, reset and sound happen only where field_72995_K is false. Both sides
                // still return true.
                InventoryHelper.func_180173_a(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.01D, pos.func_177952_p() + 0.5D, new ItemStack(Items.field_151100_aR, 1, 15));
                world.func_180501_a(pos, state.func_177226_a(LEVEL, 0), 3);
                world.func_184133_a(null, pos, ModFunctionalBlocks.COMPOSTER_EMPTY, SoundCategory.BLOCKS, 1.0F, 1.0F);
            }
            return true;
        }

        ItemStack held = player.func_184586_b(hand);
        float chance = getChance(held);
        if (level >= 7 || chance <= 0.0F) return false;

        if (!world.field_72995_K) {
            // An empty composter always accepts the first item. Later items need a roll below the
            // chance: at 0.65, a roll of 0.4 adds a level and a roll of 0.8 does not.
            boolean success = level == 0 || world.field_73012_v.nextFloat() < chance;
            if (success) {
                int next = level + 1;
                world.func_180501_a(pos, state.func_177226_a(LEVEL, next), 3);
                // The tick method, run 20 ticks later, is what moves the level from 7 to 8.
                if (next == 7) world.func_175684_a(pos, this, 20);
            }
            // The sound and the item use happen even when the roll fails. The item is kept when
            // field_75098_d is set.
            world.func_184133_a(null, pos, success ? ModFunctionalBlocks.COMPOSTER_FILL_SUCCESS : ModFunctionalBlocks.COMPOSTER_FILL, SoundCategory.BLOCKS, 1.0F, 1.0F);
            if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
        } else {
            // Six particles land within the middle 0.6 by 0.6 area and rise with the level. For
            // example, at level 3 they sit 0.2 + 3/8 = 0.575 above the base.
            for (int i = 0; i < 6; i++) {
                world.func_175688_a(
                        EnumParticleTypes.VILLAGER_HAPPY,
                        pos.func_177958_n() + 0.2D + world.field_73012_v.nextDouble() * 0.6D,
                        pos.func_177956_o() + 0.2D + level / 8.0D,
                        pos.func_177952_p() + 0.2D + world.field_73012_v.nextDouble() * 0.6D,
                        0.0D, 0.0D, 0.0D);
            }
        }
        return true;
    }

    /**
     * Only level 7 advances; at any other level the tick changes nothing.
     */
    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (state.func_177229_b(LEVEL) == 7) {
            world.func_180501_a(pos, state.func_177226_a(LEVEL, 8), 3);
            world.func_184133_a(null, pos, ModFunctionalBlocks.COMPOSTER_READY, SoundCategory.BLOCKS, 1.0F, 1.0F);
        }
    }

    /**
     * Each box is added separately so entities can stand on the inner floor rather than on top of
     * a full cube.
     */
    @Override
    public void func_185477_a(IBlockState state, World world, BlockPos pos,
                              AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes,
                              @Nullable Entity entity, boolean isActualState) {
        for (AxisAlignedBB box : new AxisAlignedBB[] { FLOOR, WALL_WEST, WALL_EAST, WALL_NORTH, WALL_SOUTH }) {
            func_185492_a(pos, entityBox, collidingBoxes, box);
        }
    }

    @Override public boolean func_149662_c(IBlockState state) { return false; }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return face == EnumFacing.UP ? BlockFaceShape.BOWL : BlockFaceShape.SOLID;
    }
    @Override public boolean func_149740_M(IBlockState state) { return true; }
    @Override public int func_180641_l(IBlockState state, World world, BlockPos pos) { return state.func_177229_b(LEVEL); }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Meta above 8 clamps to 8, so values 9 to 15 read as a full composter.
        return func_176223_P().func_177226_a(LEVEL, Math.min(8, meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(LEVEL);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, LEVEL);
    }
    // no tile entity
    public ItemBlock createItemBlock() { ItemBlock item = new ItemBlock(this); item.setRegistryName(getRegistryName()); return item; }
}
