// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class RandomPositionGenerator {
    /** A random spot within xz blocks across and y up or down, the best of ten tries by the creature's path weight. */
    @Nullable
    public static Vec3d func_75463_a(EntityCreature entity, int xz, int y) {
        Random rand = entity.func_70681_au();
        BlockPos best = null;
        float bestWeight = -99999.0F;
        for (int i = 0; i < 10; i++) {
            BlockPos p = new BlockPos(entity.field_70165_t + rand.nextInt(2 * xz + 1) - xz,
                entity.field_70163_u + rand.nextInt(2 * y + 1) - y, entity.field_70161_v + rand.nextInt(2 * xz + 1) - xz);
            if (entity.func_110175_bL() && !entity.func_180485_d(p)) continue;
            float weight = entity.func_180484_a(p);
            if (weight > bestWeight) { bestWeight = weight; best = p; }
        }
        return best == null ? null : new Vec3d(best.func_177958_n() + 0.5D, best.func_177956_o(), best.func_177952_p() + 0.5D);
    }
}
