// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** A plant a soil block is asked to sustain (Block.canSustainPlant). */
public interface IPlantable {
    IBlockState getPlant(IBlockAccess world, BlockPos pos);
}
