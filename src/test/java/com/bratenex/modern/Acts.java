package com.bratenex.modern;

import java.util.Map;
import java.util.TreeMap;

import com.bratenex.TestHost;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Short forms of what the job tests do in the world. */
final class Acts {
    private Acts() {}

    /** Item entities lying around pos (taken away), counted per item name. */
    static Map<String, Integer> drops(World world, BlockPos pos) {
        Map<String, Integer> counts = new TreeMap<>();
        for (EntityItem e : world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2))) {
            counts.merge(String.valueOf(e.func_92059_d().func_77973_b().getRegistryName()), e.func_92059_d().func_190916_E(), Integer::sum);
            e.func_70106_y();
        }
        return counts;
    }

    static void set(World world, BlockPos pos, Block block) { world.func_175656_a(pos, block.func_176223_P()); }

    static void stone(World world, BlockPos... at) { for (BlockPos p : at) set(world, p, Blocks.field_150348_b); }

    static Block block(World world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c(); }

    /** The state as shown (with the properties the block works out from its surroundings). */
    static IBlockState shown(World world, BlockPos pos) { return world.func_180495_p(pos).func_185899_b(world, pos); }

    static int comparator(World world, BlockPos pos) { return world.func_180495_p(pos).func_185888_a(world, pos); }

    static ItemStack hold(EntityPlayer player, String item, int count) {
        ItemStack stack = item == null ? ItemStack.field_190927_a : new ItemStack(TestHost.item(item), count);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return stack;
    }

    /** The player uses the main hand on a block face. */
    static void use(EntityPlayer player, BlockPos pos, EnumFacing face) { TestHost.use((EntityPlayerMP) player, EnumHand.MAIN_HAND, pos, face); }

    static void randomTickSpeed(World world, int speed) { world.func_82736_K().func_82764_b("randomTickSpeed", String.valueOf(speed)); }

    /** Bone meal as the host's bone meal item applies it to a growable block. */
    static void boneMeal(WorldServer world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        IGrowable growable = (IGrowable) state.func_177230_c();
        if (growable.func_176473_a(world, pos, state, false) && growable.func_180670_a(world, world.field_73012_v, pos, state))
            growable.func_176474_b(world, world.field_73012_v, pos, state);
    }

    /** How many of the block stand in a column from pos up. */
    static int column(World world, BlockPos from, Block block) {
        int n = 0;
        while (block(world, from.func_177981_b(n)) == block) n++;
        return n;
    }

    /** Ticks until the block at pos is the wanted one (at most max ticks); the ticks taken, or -1. */
    static int tickUntil(World world, BlockPos pos, Block wanted, int max) {
        for (int i = 1; i <= max; i++) {
            TestHost.tick(world, 1);
            if (block(world, pos) == wanted) return i;
        }
        return -1;
    }
}
