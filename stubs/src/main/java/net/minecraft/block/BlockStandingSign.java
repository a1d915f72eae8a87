// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * This stub does not override rotation or mirroring, while Minecraft's standing sign maps its
 * rotation value over sixteen steps for both.
 */
public class BlockStandingSign extends BlockSign {
    public static final PropertyInteger field_176413_a = PropertyInteger.func_177719_a("rotation", 0, 15);

    public BlockStandingSign() { func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176413_a, 0)); }

    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        if (!world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a()) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
        super.func_189540_a(state, world, pos, block, fromPos);
    }
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176413_a, meta); }
    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176413_a); }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176413_a); }
}
