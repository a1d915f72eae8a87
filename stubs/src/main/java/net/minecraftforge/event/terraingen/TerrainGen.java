// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event.terraingen;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TerrainGen {
    /**
     * Whether a sapling may grow its tree. Forge asks listeners of its sapling event here; the mod has
     * none and the stand-in carries no such event, so growth is always allowed.
     */
    public static boolean saplingGrowTree(World world, Random rand, BlockPos pos) {
        return true;
    }
}
