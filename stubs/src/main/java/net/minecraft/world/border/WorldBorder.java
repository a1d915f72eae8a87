// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.border;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/** The square edge of the world around a centre. */
public class WorldBorder {
    private double centerX, centerZ;
    private double diameter = 6.0E7D;

    public boolean func_177746_a(BlockPos pos) {
        return pos.func_177958_n() + 1 > minX() && pos.func_177958_n() < maxX()
                && pos.func_177952_p() + 1 > minZ() && pos.func_177952_p() < maxZ();
    }

    public boolean func_177743_a(AxisAlignedBB box) {
        return box.field_72336_d > minX() && box.field_72340_a < maxX() && box.field_72334_f > minZ() && box.field_72339_c < maxZ();
    }

    /**
     * Minecraft also clamps each edge to the world size limit, but the edges in this stub are
     * unclamped.
     */
    private double minX() { return centerX - diameter / 2.0D; }

    private double maxX() { return centerX + diameter / 2.0D; }

    private double minZ() { return centerZ - diameter / 2.0D; }

    private double maxZ() { return centerZ + diameter / 2.0D; }
}
