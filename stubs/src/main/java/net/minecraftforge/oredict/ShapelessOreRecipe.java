// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapelessOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ItemStack output;
    protected NonNullList<Ingredient> input = NonNullList.func_191196_a();
    protected ResourceLocation group;

    public ShapelessOreRecipe(@Nullable ResourceLocation group, Block result, Object... recipe) { this(group, new ItemStack(result), recipe); }

    public ShapelessOreRecipe(@Nullable ResourceLocation group, Item result, Object... recipe) { this(group, new ItemStack(result), recipe); }

    public ShapelessOreRecipe(@Nullable ResourceLocation group, NonNullList<Ingredient> input, ItemStack result) {
        this.group = group;
        this.output = result.func_77946_l();
        this.input = input;
    }

    public ShapelessOreRecipe(@Nullable ResourceLocation group, ItemStack result, Object... recipe) {
        this.group = group;
        this.output = result.func_77946_l();
        for (Object o : recipe) {
            Ingredient ing = ShapedOreRecipe.ingredient(o);
            if (ing == null) throw new IllegalArgumentException("Invalid shapeless ore recipe: " + java.util.Arrays.toString(recipe));
            input.add(ing);
        }
    }

    /** Every non-empty slot is taken by a different ingredient, and every ingredient is used once. */
    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (!s.func_190926_b()) items.add(s);
        }
        if (items.size() != input.size()) return false;
        return assign(items, 0, new boolean[input.size()]);
    }

    private boolean assign(List<ItemStack> items, int i, boolean[] used) {
        if (i == items.size()) return true;
        for (int j = 0; j < input.size(); j++) {
            if (!used[j] && input.get(j).apply(items.get(i))) {
                used[j] = true;
                if (assign(items, i + 1, used)) return true;
                used[j] = false;
            }
        }
        return false;
    }

    @Override public ItemStack func_77572_b(InventoryCrafting inv) { return output.func_77946_l(); }
    @Override public boolean func_194133_a(int w, int h) { return w * h >= input.size(); }
    @Override public ItemStack func_77571_b() { return output; }
    @Override public NonNullList<Ingredient> func_192400_c() { return input; }
    @Override public String func_193358_e() { return group == null ? "" : group.toString(); }
}
