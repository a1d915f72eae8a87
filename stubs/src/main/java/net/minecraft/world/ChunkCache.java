// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;

/** A read-only view of a world region, as the renderer uses it. */
public class ChunkCache implements IBlockAccess {
    private final World field_72815_e;

    /**
     * Only the world is kept, while Minecraft copies the chunks between the corners and reads air
     * outside them, so here any position reads the live world.
     */
    public ChunkCache(World world, BlockPos from, BlockPos to, int subIn) { this.field_72815_e = world; }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) { return func_190300_a(pos, Chunk.EnumCreateEntityType.IMMEDIATE); }

    @Nullable
    public TileEntity func_190300_a(BlockPos pos, Chunk.EnumCreateEntityType type) {
        return type == Chunk.EnumCreateEntityType.CHECK ? field_72815_e.existingTile(pos) : field_72815_e.func_175625_s(pos);
    }

    @Override
    public int func_175626_b(BlockPos pos, int lightValue) { return field_72815_e.func_175626_b(pos, lightValue); }

    @Override
    public IBlockState func_180495_p(BlockPos pos) { return field_72815_e.func_180495_p(pos); }

    @Override
    public boolean func_175623_d(BlockPos pos) { return field_72815_e.func_175623_d(pos); }

    @Override
    public Biome func_180494_b(BlockPos pos) { return field_72815_e.func_180494_b(pos); }

    @Override
    public boolean isSideSolid(BlockPos pos, EnumFacing side, boolean _default) { return field_72815_e.isSideSolid(pos, side, _default); }
}
