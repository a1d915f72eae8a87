package com.bratenex.mobs;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The world's side of a mob test: mobs made by registry id as a spawn egg does, and plain block fills. */
final class Mobs {
    private Mobs() {}

    @SuppressWarnings("unchecked")
    static <T extends Entity> T spawn(World world, String id, double x, double y, double z) {
        Entity e = EntityList.func_188429_b(new ResourceLocation(id), world);
        e.func_70012_b(x, y, z, 0.0F, 0.0F);
        if (e instanceof EntityLiving) ((EntityLiving) e).func_180482_a(world.func_175649_E(new BlockPos(e)), null);
        world.func_72838_d(e);
        return (T) e;
    }

    /** Fills the box from a to b (inclusive) with the block. */
    static void fill(World world, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1))) world.func_175656_a(p, block.func_176223_P());
    }

    /** A field of the ground block, half blocks each way from the origin at y 63, walled in up to y 66. */
    static void pen(World world, Block ground, int half) {
        fill(world, net.minecraft.init.Blocks.field_150348_b, -half - 1, 63, -half - 1, half + 1, 66, half + 1);
        fill(world, net.minecraft.init.Blocks.field_150350_a, -half, 64, -half, half, 66, half);
        fill(world, ground, -half, 63, -half, half, 63, half);
    }

    /** Where the block stands, within half blocks of the origin and y 60 to 68. */
    static List<BlockPos> find(World world, Block block, int half) {
        List<BlockPos> found = new java.util.ArrayList<>();
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(-half, 60, -half), new BlockPos(half, 68, half)))
            if (world.func_180495_p(p).func_177230_c() == block) found.add(p.func_185334_h());
        return found;
    }

    static int held(net.minecraft.entity.player.EntityPlayer player, Item item) {
        int n = 0;
        for (net.minecraft.item.ItemStack s : player.field_71071_by.field_70462_a) if (s.func_77973_b() == item) n += s.func_190916_E();
        return n;
    }

    static <T extends Entity> List<T> around(World world, Class<T> type, BlockPos at, double r) {
        return world.func_72872_a(type, new AxisAlignedBB(at).func_186662_g(r));
    }

    static int dropped(World world, Item item, BlockPos at, double r) {
        return around(world, EntityItem.class, at, r).stream().filter(e -> !e.field_70128_L && e.func_92059_d().func_77973_b() == item)
                .mapToInt(e -> e.func_92059_d().func_190916_E()).sum();
    }
}
