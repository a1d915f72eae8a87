// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    /**
     * The list starts empty, while Minecraft's instance is built already holding the vanilla
     * smelting recipes. A clashing input is dropped silently here, where Forge logs it.
     */
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();
    private final Map<ItemStack, Float> experienceList = new LinkedHashMap<>();

    public static FurnaceRecipes func_77602_a() { return INSTANCE; }

    public void func_151393_a(Block input, ItemStack result, float xp) { func_151396_a(Item.func_150898_a(input), result, xp); }

    public void func_151396_a(Item input, ItemStack result, float xp) { func_151394_a(new ItemStack(input, 1, 32767), result, xp); }

    public void func_151394_a(ItemStack input, ItemStack result, float xp) {
        if (!func_151395_a(input).func_190926_b()) return;
        smeltingList.put(input, result);
        experienceList.put(result, xp);
    }

    /** The result for an input, or the empty stack. */
    public ItemStack func_151395_a(ItemStack input) {
        for (Map.Entry<ItemStack, ItemStack> e : smeltingList.entrySet())
            if (matches(input, e.getKey())) return e.getValue();
        return ItemStack.field_190927_a;
    }

    private static boolean matches(ItemStack given, ItemStack key) {
        return key.func_77973_b() == given.func_77973_b()
                && (key.func_77960_j() == 32767 || key.func_77960_j() == given.func_77960_j());
    }

}
