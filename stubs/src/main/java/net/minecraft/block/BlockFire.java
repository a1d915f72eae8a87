// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockFire extends Block {
    private final Map<Block, Integer> field_149849_a = new IdentityHashMap<>();
    private final Map<Block, Integer> field_149848_b = new IdentityHashMap<>();

    protected BlockFire() {
        super(Material.field_151581_o, MapColor.field_151656_f);
        func_149675_a(true);
    }

    /** How readily a block catches fire (encouragement) and burns away (flammability). */
    public void func_180686_a(Block block, int encouragement, int flammability) {
        // Only a null block is refused in this stub, whereas Minecraft's BlockFire refuses air
        // with this same message.
        if (block == null) throw new IllegalArgumentException("Tried to set air on fire... This is bad.");
        field_149849_a.put(block, encouragement);
        field_149848_b.put(block, flammability);
    }
    int flammabilityOf(Block block) { Integer v = field_149848_b.get(block); return v == null ? 0 : v; }
    int encouragementOf(Block block) { Integer v = field_149849_a.get(block); return v == null ? 0 : v; }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
    public int func_149745_a(java.util.Random random) { return 0; }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }
}
