// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.biome;

import java.util.function.ToIntFunction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Biome colours blended over the 3x3 columns around a position. */
public class BiomeColorHelper {
    private static int blend(IBlockAccess world, BlockPos pos, ToIntFunction<BlockPos> colour) {
        int r = 0, g = 0, b = 0;
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            int c = colour.applyAsInt(pos.func_177982_a(dx, 0, dz));
            r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255;
        }
        return (r / 9 & 255) << 16 | (g / 9 & 255) << 8 | b / 9 & 255;
    }

    public static int func_180286_a(IBlockAccess world, BlockPos pos) {
        return blend(world, pos, p -> world.func_180494_b(p).func_180627_b(p));
    }

    public static int func_180288_c(IBlockAccess world, BlockPos pos) {
        return blend(world, pos, p -> world.func_180494_b(p).getWaterColorMultiplier());
    }
}
