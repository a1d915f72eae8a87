// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;

public abstract class BlockLeaves extends Block implements IShearable {
    public static final PropertyBool field_176237_a = PropertyBool.func_177716_a("decayable");
    public static final PropertyBool field_176236_b = PropertyBool.func_177716_a("check_decay");
    protected boolean field_185686_c = true;

    public BlockLeaves() {
        super(Material.field_151584_j);
        func_149675_a(true);
        func_149711_c(0.2F);
        func_149713_g(1);
        func_149672_a(SoundType.field_185850_c);
    }

    /** Fancy or fast leaves, as the client options say. */
    public void func_150122_b(boolean fancy) { this.field_185686_c = fancy; }
    public boolean func_149662_c(IBlockState state) { return !field_185686_c; }
    public BlockRenderLayer func_180664_k() { return field_185686_c ? BlockRenderLayer.CUTOUT_MIPPED : BlockRenderLayer.SOLID; }
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return (field_185686_c || world.func_180495_p(pos.func_177972_a(side)).func_177230_c() != this) && super.func_176225_a(state, world, pos, side);
    }
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return false; }

    /** Decays unless a block that sustains leaves is reachable through leaves within four steps. */
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (world.field_72995_K || !state.func_177229_b(field_176236_b) || !state.func_177229_b(field_176237_a)) return;
        if (sustained(world, pos)) {
            world.func_180501_a(pos, state.func_177226_a(field_176236_b, false), 4);
        } else {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }
    private boolean sustained(World world, BlockPos start) {
        Deque<BlockPos> queue = new ArrayDeque<>();
        Deque<Integer> depth = new ArrayDeque<>();
        Set<BlockPos> seen = new HashSet<>();
        queue.add(start);
        depth.add(0);
        seen.add(start);
        while (!queue.isEmpty()) {
            BlockPos p = queue.poll();
            int d = depth.poll();
            for (EnumFacing f : EnumFacing.values()) {
                BlockPos n = p.func_177972_a(f);
                if (!seen.add(n)) continue;
                IBlockState s = world.func_180495_p(n);
                if (s.func_177230_c().canSustainLeaves(s, world, n)) return true;
                if (d < 3 && s.func_177230_c().isLeaves(s, world, n)) { queue.add(n); depth.add(d + 1); }
            }
        }
        return false;
    }
    /**
     * This stub marks leaves in a 5×5×5 cube around the broken block and skips any loaded-area
     * check, whereas Minecraft's BlockLeaves marks only the 3×3×3 cube, and only when the area out
     * to two blocks is loaded.
     */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        for (BlockPos p : BlockPos.func_177980_a(pos.func_177982_a(-2, -2, -2), pos.func_177982_a(2, 2, 2))) {
            IBlockState s = world.func_180495_p(p);
            if (s.func_177230_c().isLeaves(s, world, p)) s.func_177230_c().beginLeavesDecay(s, world, p);
        }
    }
    public void beginLeavesDecay(IBlockState state, World world, BlockPos pos) {
        if (state.func_177227_a().contains(field_176236_b) && !state.func_177229_b(field_176236_b))
            world.func_180501_a(pos, state.func_177226_a(field_176236_b, true), 4);
    }
    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) { return true; }

    public int func_149745_a(Random random) { return random.nextInt(20) == 0 ? 1 : 0; }
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(Blocks.field_150345_g); }
    protected void func_176234_a(World world, BlockPos pos, IBlockState state, int chance) {}
    public abstract BlockPlanks.EnumType func_176233_b(int meta);

    public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) { return true; }
    public abstract NonNullList<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune);
}
