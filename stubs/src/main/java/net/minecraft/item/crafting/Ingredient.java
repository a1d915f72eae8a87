// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item.crafting;

import javax.annotation.Nullable;

import com.google.common.base.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient field_193370_a = new Ingredient() {
        @Override public boolean apply(@Nullable ItemStack stack) { return stack == null || stack.func_190926_b(); }
    };

    private final ItemStack[] matchingStacks;

    protected Ingredient(ItemStack... stacks) { this.matchingStacks = stacks; }

    public ItemStack[] func_193365_a() { return matchingStacks; }

    /** Same item, and same metadata unless the ingredient's is the wildcard 32767. */
    @Override
    public boolean apply(@Nullable ItemStack stack) {
        if (stack == null) return false;
        for (ItemStack s : func_193365_a()) {
            if (s.func_77973_b() == stack.func_77973_b()) {
                int meta = s.func_77960_j();
                if (meta == 32767 || meta == stack.func_77960_j()) return true;
            }
        }
        return false;
    }

    public boolean isSimple() { return true; }

    public static Ingredient func_193367_a(Item item) { return func_193369_a(new ItemStack(item, 1, 32767)); }

    public static Ingredient func_193368_a(Item... items) {
        ItemStack[] stacks = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) stacks[i] = new ItemStack(items[i]);
        return func_193369_a(stacks);
    }

    /**
     * Empty stacks are left out of the ingredient here. Minecraft keeps every given stack, empties
     * included, once any one is non-empty, so func_193365_a can differ.
     */
    public static Ingredient func_193369_a(ItemStack... stacks) {
        int n = 0;
        for (ItemStack s : stacks) if (!s.func_190926_b()) n++;
        if (n == 0) return field_193370_a;
        ItemStack[] kept = new ItemStack[n];
        n = 0;
        for (ItemStack s : stacks) if (!s.func_190926_b()) kept[n++] = s;
        return new Ingredient(kept);
    }
}
