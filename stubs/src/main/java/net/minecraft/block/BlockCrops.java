// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A crop with ages 0 to 7 that grows on farmland. Unlike the game's crop, this class adds no light
 * requirement, either for staying planted or for growing.
 */
public class BlockCrops extends BlockBush implements IGrowable {
    public static final PropertyInteger field_176488_a = PropertyInteger.func_177719_a("age", 0, 7);

    protected BlockCrops() {
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(func_185524_e(), 0));
        func_149675_a(true);
        func_149711_c(0.0F);
        func_149672_a(SoundType.field_185850_c);
        func_149649_H();
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        double h = (func_185527_x(state) + 1.0D) / (func_185526_g() + 1.0D);
        return new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, h, 1.0D);
    }
    protected boolean func_185514_i(IBlockState state) { return state.func_177230_c() == Blocks.field_150458_ak; }
    protected PropertyInteger func_185524_e() { return field_176488_a; }
    public int func_185526_g() { return 7; }
    protected int func_185527_x(IBlockState state) { return state.func_177229_b(func_185524_e()); }
    public IBlockState func_185528_e(int age) { return func_176223_P().func_177226_a(func_185524_e(), age); }
    public boolean func_185525_y(IBlockState state) { return state.func_177229_b(func_185524_e()) >= func_185526_g(); }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        super.func_180650_b(world, pos, state, rand);
        if (world.func_180495_p(pos).func_177230_c() != this) return;
        int age = func_185527_x(state);
        // Growth has a fixed 1-in-5 chance on each tick that reaches this line. The game's crop
        // grows only at light level 9 or more, and its chance depends on the nearby farmland and
        // crops.
        if (age < func_185526_g() && rand.nextInt(5) == 0) world.func_180501_a(pos, func_185528_e(age + 1), 2);
    }
    public void func_176487_g(World world, BlockPos pos, IBlockState state) {
        int age = Math.min(func_185527_x(state) + MathHelper.func_76136_a(world.field_73012_v, 2, 5), func_185526_g());
        world.func_180501_a(pos, func_185528_e(age), 2);
    }
    protected Item func_149866_i() { return Items.field_151014_N; }
    protected Item func_149865_P() { return Items.field_151015_O; }

    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        super.getDrops(drops, world, pos, state, fortune);
        int age = func_185527_x(state);
        Random rand = world instanceof World ? ((World) world).field_73012_v : RANDOM;
        if (age >= func_185526_g()) {
            for (int i = 0; i < 3 + fortune; ++i) {
                if (rand.nextInt(2 * func_185526_g()) <= age) drops.add(new ItemStack(func_149866_i(), 1, 0));
            }
        }
    }
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return func_185525_y(state) ? func_149865_P() : func_149866_i(); }
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) { return new ItemStack(func_149866_i()); }

    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) { return !func_185525_y(state); }
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) { return true; }
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) { func_176487_g(world, pos, state); }

    public IBlockState func_176203_a(int meta) { return func_185528_e(meta); }
    public int func_176201_c(IBlockState state) { return func_185527_x(state); }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176488_a); }
}
