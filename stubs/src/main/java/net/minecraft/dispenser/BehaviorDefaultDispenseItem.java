// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.dispenser;

import net.minecraft.block.BlockDispenser;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class BehaviorDefaultDispenseItem implements IBehaviorDispenseItem {
    @Override
    public final ItemStack func_82482_a(IBlockSource source, ItemStack stack) {
        ItemStack left = func_82487_b(source, stack);
        // The game also plays a particle event here; this stub plays only the sound.
        func_82485_a(source);
        return left;
    }

    /** Drops one item out of the dispenser's front face. */
    protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
        EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
        IPosition pos = new PositionImpl(source.func_82615_a() + 0.7 * facing.func_82601_c(),
                source.func_82617_b() + 0.7 * facing.func_96559_d(), source.func_82616_c() + 0.7 * facing.func_82599_e());
        func_82486_a(source.func_82618_k(), stack.func_77979_a(1), 6, facing, pos);
        return stack;
    }

    public static void func_82486_a(World world, ItemStack stack, int speed, EnumFacing facing, IPosition pos) {
        double y = pos.func_82617_b() - (facing.func_176740_k() == EnumFacing.Axis.Y ? 0.125 : 0.15625);
        EntityItem item = new EntityItem(world, pos.func_82615_a(), y, pos.func_82616_c(), stack);
        double v = world.field_73012_v.nextDouble() * 0.1 + 0.2;
        // Speed is ignored; the game adds random spread scaled by it.
        item.field_70159_w = facing.func_82601_c() * v;
        item.field_70181_x = 0.2;
        item.field_70179_y = facing.func_82599_e() * v;
        world.func_72838_d(item);
    }

    protected void func_82485_a(IBlockSource source) {
        source.func_82618_k().func_175718_b(1000, source.func_180699_d(), 0);
    }
}
