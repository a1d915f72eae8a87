// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockOldLog extends BlockLog {
    public static final PropertyEnum<BlockPlanks.EnumType> field_176301_b =
            PropertyEnum.func_177708_a("variant", BlockPlanks.EnumType.class, t -> t.func_176839_a() < 4);

    public BlockOldLog() {
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176301_b, BlockPlanks.EnumType.OAK).func_177226_a(field_176299_a, EnumAxis.Y));
    }
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176301_b, BlockPlanks.EnumType.func_176837_a((meta & 3) % 4)).func_177226_a(field_176299_a, axisOf(meta));
    }
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176301_b).func_176839_a() | axisMeta(state.func_177229_b(field_176299_a));
    }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176301_b, field_176299_a); }
    public int func_180651_a(IBlockState state) { return state.func_177229_b(field_176301_b).func_176839_a(); }
}
