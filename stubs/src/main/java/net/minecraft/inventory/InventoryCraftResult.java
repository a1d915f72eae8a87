// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.inventory;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class InventoryCraftResult implements IInventory {
    private final NonNullList<ItemStack> stackResult = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private IRecipe recipeUsed;

    @Override public int func_70302_i_() { return 1; }
    @Override public boolean func_191420_l() { return stackResult.get(0).func_190926_b(); }
    @Override public ItemStack func_70301_a(int index) { return stackResult.get(0); }
    @Override public String func_70005_c_() { return "Result"; }
    @Override public boolean func_145818_k_() { return false; }
    /**
     * Vanilla returns a translation component for this non-custom name; this stub returns plain
     * text.
     */
    @Override public ITextComponent func_145748_c_() { return new TextComponentString(func_70005_c_()); }
    @Override public ItemStack func_70298_a(int index, int count) { return ItemStackHelper.func_188383_a(stackResult, 0); }
    @Override public ItemStack func_70304_b(int index) { return ItemStackHelper.func_188383_a(stackResult, 0); }
    @Override public void func_70299_a(int index, ItemStack stack) { stackResult.set(0, stack); }
    @Override public void func_174888_l() { stackResult.clear(); }
}
