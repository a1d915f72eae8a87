// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Hides faces between like blocks unless similarity is ignored.
 */
public class BlockBreakable extends Block {
    private final boolean field_149996_a;

    protected BlockBreakable(Material material, boolean ignoreSimilarity) { this(material, ignoreSimilarity, material.func_151565_r()); }
    protected BlockBreakable(Material material, boolean ignoreSimilarity, MapColor color) {
        super(material, color);
        this.field_149996_a = ignoreSimilarity;
    }

    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        IBlockState other = world.func_180495_p(pos.func_177972_a(side));
        // Unlike Minecraft, glass gets no different-state case here.
        if (!field_149996_a && other.func_177230_c() == this) return false;
        return super.func_176225_a(state, world, pos, side);
    }
}
