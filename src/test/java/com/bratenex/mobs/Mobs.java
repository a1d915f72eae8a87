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

    static <T extends Entity> List<T> around(World world, Class<T> type, BlockPos at, double r) {
        return world.func_72872_a(type, new AxisAlignedBB(at).func_186662_g(r));
    }

    static int dropped(World world, Item item, BlockPos at, double r) {
        return around(world, EntityItem.class, at, r).stream().filter(e -> !e.field_70128_L && e.func_92059_d().func_77973_b() == item)
                .mapToInt(e -> e.func_92059_d().func_190916_E()).sum();
    }
}
