/*
 * A rock ore that breaks with a pickaxe. It drops a stack from a Supplier in a random count that
 * fortune multiplies, and gives a ranged amount of experience. func_180660_a and func_180651_a
 * each call drop.get(), so the item and its metadata come from the stack at the time of the drop.
 * func_149679_a builds on the base count from func_149745_a.
 */
package com.bratenex.blocks;

import com.bratenex.ModCreativeTab;
import com.bratenex.BrateNex;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockModOre extends Block {

    /**
     * The Supplier is read each time drops are worked out, not at construction.
     */
    private final Supplier<ItemStack> drop;
    private final int minDrops;
    private final int maxDrops;
    private final int minXp;
    private final int maxXp;

    public BlockModOre(String name, float hardness, int harvestLevel, Supplier<ItemStack> drop,
                       int minDrops, int maxDrops, int minXp, int maxXp) {
        super(Material.field_151576_e); // Rock
        this.drop = drop;
        this.minDrops = minDrops;
        this.maxDrops = maxDrops;
        this.minXp = minXp;
        this.maxXp = maxXp;

        func_149663_c("bratenex." + name);
        setRegistryName(BrateNex.MODID, name);
        func_149711_c(hardness);
        func_149752_b(3.0F);
        func_149672_a(SoundType.field_185851_d); // Stone
        setHarvestLevel("pickaxe", harvestLevel);
        func_149647_a(ModCreativeTab.INSTANCE);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return drop.get().func_77973_b();
    }

    // Drops keep the metadata of the configured drop stack.
    @Override
    public int func_180651_a(IBlockState state) {
        return drop.get().func_77960_j();
    }

    // Middle-click picks the ore block itself, not its drop.
    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(this);
    }

    public int func_149745_a(Random random) {
        // When maxDrops is less than or equal to minDrops, the result is exactly minDrops. For 2
        // and 5, nextInt(4) gives counts from 2 to 5 inclusive.
        return minDrops + (maxDrops > minDrops ? random.nextInt(maxDrops - minDrops + 1) : 0);
    }

    @Override
    public int func_149679_a(int fortune, Random random) {
        int base = func_149745_a(random);
        if (fortune > 0) {
            // bonus runs from -1 to fortune, and negative values clamp to 0. At fortune 2,
            // nextInt(4) - 1 gives -1, 0, 1 or 2, so the multipliers are 1, 1, 2 or 3.
            int bonus = random.nextInt(fortune + 2) - 1; // fortune multiplies the drop count
            return base * (Math.max(bonus, 0) + 1);
        }
        return base;
    }

    @Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        // A fresh Random is used when the access is not a World.
        Random rand = world instanceof World ? ((World) world).field_73012_v : new Random();
        // When maxXp is zero or negative, the result is 0 without calling func_76136_a.
        return maxXp > 0 ? MathHelper.func_76136_a(rand, minXp, maxXp) : 0;
    }

    public ItemBlock createItemBlock() {
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(getRegistryName());
        return item;
    }
}
