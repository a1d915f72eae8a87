// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.gen.feature;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class WorldGenAbstractTree extends WorldGenerator {
    public WorldGenAbstractTree(boolean notify) { super(notify); }

    /** Whether a growing tree may replace this block. */
    protected boolean func_150523_a(Block blockType) {
        Material m = blockType.func_176223_P().func_185904_a();
        return m == Material.field_151579_a || m == Material.field_151584_j || blockType == Blocks.field_150349_c
                || blockType == Blocks.field_150346_d || blockType == Blocks.field_150364_r || blockType == Blocks.field_150363_s
                || blockType == Blocks.field_150345_g || blockType == Blocks.field_150395_bd;
    }

    /** Whether a tree may put a block here: air, leaves, logs, or what it may grow into. */
    public boolean isReplaceable(World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        return state.func_177230_c().isAir(state, world, pos) || state.func_177230_c().isLeaves(state, world, pos)
                || state.func_177230_c().isWood(world, pos) || func_150523_a(state.func_177230_c());
    }
}
