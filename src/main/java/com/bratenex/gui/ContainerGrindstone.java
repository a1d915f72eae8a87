/*
 * Computes a workstation output from two slots, each accepting an item for which func_77984_f or
 * func_77948_v is true, or Items.field_151134_bR. When both slots are filled, two identical single
 * items merge into one new item. Its durability is the sum of both remaining durabilities plus a
 * 5% bonus, and only enchantments whose func_190936_d is true carry over. When one slot is filled,
 * that item is copied without its non-curse enchantments. Taking the result spawns an experience
 * orb on the server, sized from the removed enchantments, and then empties both slots.
 */
package com.bratenex.gui;

import com.bratenex.init.ModFunctionalBlocks;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Grindstone: repairs tools/weapons (combining two + 5% bonus) and strips
    enchantments (throwing experience). */
public class ContainerGrindstone extends ContainerWorkstation
{
    public ContainerGrindstone(InventoryPlayer playerInv, World world, BlockPos pos)
    {
        super(playerInv, world, pos, ModFunctionalBlocks.GRINDSTONE,
                new int[][] { { 49, 19 }, { 49, 40 } }, 129, 34);
    }

    @Override
    protected Slot createInputSlot(int index, int x, int y)
    {
        return new Slot(inputs, index, x, y)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.func_77984_f() || stack.func_77973_b() == Items.field_151134_bR
                        || stack.func_77948_v();
            }
        };
    }

    @Override
    protected void updateResult()
    {
        // The result is recomputed from scratch on each call; no state is kept between calls.
        setResult(computeResult(getInput(0), getInput(1)));
    }

    private static ItemStack computeResult(ItemStack first, ItemStack second)
    {
        boolean hasFirst = !first.func_190926_b();
        boolean hasSecond = !second.func_190926_b();
        if (!hasFirst && !hasSecond)
            return ItemStack.field_190927_a;

        if (hasFirst && hasSecond)
        {
            // Combining only works with two single, damageable items of the same kind.
            if (first.func_77973_b() != second.func_77973_b()
                    || first.func_190916_E() > 1 || second.func_190916_E() > 1
                    || !first.func_77984_f())
                return ItemStack.field_190927_a;

            int max = first.func_77958_k();
            // The sum of both remaining durabilities plus 5% of max uses integer division. For max
            // 100 with damage 80 on each, 20 + 20 + 5 = 45, giving damage 55. With damage 30 and
            // 50, the total of 125 exceeds max, so the damage clamps to 0.
            int durability = max - first.func_77952_i()
                    + (max - second.func_77952_i()) + max * 5 / 100;
            ItemStack merged = new ItemStack(first.func_77973_b(), 1);
            merged.func_77964_b(Math.max(0, max - durability));
            // Curses from the first item are inserted first; putAll then overwrites the level of
            // any curse both items share with the second item's level.
            Map<Enchantment, Integer> curses = new LinkedHashMap<Enchantment, Integer>(curses(first));
            curses.putAll(curses(second));
            // merged starts as a new stack, so nothing from the inputs' tags survives except these
            // curses.
            EnchantmentHelper.func_82782_a(curses, merged);
            return merged;
        }

        ItemStack single = hasFirst ? first : second;
        // A single item with no enchantments, other than Items.field_151134_bR, gives an empty
        // result.
        boolean enchanted = !EnchantmentHelper.func_82781_a(single).isEmpty()
                || single.func_77973_b() == Items.field_151134_bR;
        if (!enchanted)
            return ItemStack.field_190927_a;

        // Only curses survive; a book with no curses becomes a plain book.
        Map<Enchantment, Integer> kept = curses(single);
        ItemStack stripped;
        // Both branches build a new stack, so the input's other tag data is dropped for this item.
        if (single.func_77973_b() == Items.field_151134_bR)
            stripped = kept.isEmpty() ? new ItemStack(Items.field_151122_aG)
                    : new ItemStack(Items.field_151134_bR);
        else
        {
            stripped = single.func_77946_l();
            stripped.func_190920_e(1);
            // Removing the ench list first means only the kept curses are applied by func_82782_a
            // below.
            if (stripped.func_77942_o())
                stripped.func_77978_p().func_82580_o("ench");
        }
        EnchantmentHelper.func_82782_a(kept, stripped);
        stripped.func_82841_c(0);
        return stripped;
    }

    /**
     * Filters func_82781_a down to the entries whose key has func_190936_d true, keeping the map's
     * iteration order.
     */
    private static Map<Enchantment, Integer> curses(ItemStack stack)
    {
        Map<Enchantment, Integer> result = new LinkedHashMap<Enchantment, Integer>();
        for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.func_82781_a(stack).entrySet())
            if (e.getKey().func_190936_d())
                result.put(e.getKey(), e.getValue());
        return result;
    }

    @Override
    protected void onTakeResult(EntityPlayer taker, ItemStack stack)
    {
        if (!world.field_72995_K)
        {
            // Both inputs are read here, before the clearing below; clearing them first would
            // always give zero experience.
            int xp = experienceFrom(getInput(0)) + experienceFrom(getInput(1));
            if (xp > 0)
            {
                // The xp > 0 guard keeps half at least 1, which nextInt requires. For xp 7, half =
                // 4 and the orb holds 4 to 7; for xp 1, half = 1 and the orb holds exactly 1.
                int half = (int) Math.ceil(xp / 2.0);
                int amount = half + world.field_73012_v.nextInt(half);
                world.func_72838_d(new EntityXPOrb(world,
                        pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5,
                        pos.func_177952_p() + 0.5, amount));
            }
            world.func_184133_a(null, pos, ModFunctionalBlocks.GRINDSTONE_USE,
                    SoundCategory.BLOCKS, 1, 1);
        }
        inputs.func_70299_a(0, ItemStack.field_190927_a);
        inputs.func_70299_a(1, ItemStack.field_190927_a);
    }

    /** Experience awarded for the non-curse enchantments. */
    private static int experienceFrom(ItemStack stack)
    {
        // Sums func_77321_a at each enchantment's level, skipping entries whose func_190936_d is
        // true.
        int total = 0;
        for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.func_82781_a(stack).entrySet())
            if (!e.getKey().func_190936_d())
                total += e.getKey().func_77321_a(e.getValue());
        return total;
    }
}
