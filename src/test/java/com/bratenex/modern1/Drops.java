package com.bratenex.modern1;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Item entities lying around a position, counted per item name. */
final class Drops {
    private Drops() {}

    static Map<String, Integer> around(World world, BlockPos pos) {
        Map<String, Integer> counts = new TreeMap<>();
        for (EntityItem e : world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2))) {
            counts.merge(String.valueOf(e.func_92059_d().func_77973_b().getRegistryName()), e.func_92059_d().func_190916_E(), Integer::sum);
            e.func_70106_y();
        }
        return counts;
    }
}
