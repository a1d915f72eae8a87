// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;

public class ItemShears extends Item {
    public ItemShears() {
        func_77625_d(1);
        func_77656_e(238);
    }

    /** Breaking a shearable block with shears drops what onSheared gives and removes it; the normal harvest is skipped. */
    @Override
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, EntityPlayer player) {
        World world = player.field_70170_p;
        if (world.field_72995_K || player.field_71075_bZ.field_75098_d) return false;
        Block block = world.func_180495_p(pos).func_177230_c();
        if (!(block instanceof IShearable) || !((IShearable) block).isShearable(stack, world, pos)) return false;
        int fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack);
        for (ItemStack drop : ((IShearable) block).onSheared(stack, world, pos, fortune)) Block.func_180635_a(world, pos, drop);
        stack.func_77972_a(1, player);
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 11);
        return true;
    }
}
