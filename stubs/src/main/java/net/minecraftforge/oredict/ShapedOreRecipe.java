// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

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

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ItemStack output;
    protected NonNullList<Ingredient> input;
    protected int width, height;
    protected boolean mirrored = true;
    protected ResourceLocation group;

    public ShapedOreRecipe(@Nullable ResourceLocation group, Block result, Object... recipe) { this(group, new ItemStack(result), recipe); }

    public ShapedOreRecipe(@Nullable ResourceLocation group, Item result, Object... recipe) { this(group, new ItemStack(result), recipe); }

    /** recipe: optional Boolean mirrored, the pattern rows (strings or a String[]), then char/ingredient pairs. */
    public ShapedOreRecipe(@Nullable ResourceLocation group, ItemStack result, Object... recipe) {
        this.group = group;
        this.output = result.func_77946_l();
        int idx = 0;
        if (idx < recipe.length && recipe[idx] instanceof Boolean) mirrored = (Boolean) recipe[idx++];
        StringBuilder shape = new StringBuilder();
        if (idx < recipe.length && recipe[idx] instanceof String[]) {
            for (String row : (String[]) recipe[idx++]) { width = row.length(); shape.append(row); height++; }
        } else {
            while (idx < recipe.length && recipe[idx] instanceof String) {
                String row = (String) recipe[idx++];
                width = row.length();
                shape.append(row);
                height++;
            }
        }
        if (width * height != shape.length() || shape.length() == 0)
            throw new IllegalArgumentException("Invalid shaped ore recipe: " + java.util.Arrays.toString(recipe));
        Map<Character, Ingredient> keys = new HashMap<>();
        keys.put(' ', Ingredient.field_193370_a);
        for (; idx + 1 < recipe.length; idx += 2) {
            Ingredient ing = ingredient(recipe[idx + 1]);
            if (!(recipe[idx] instanceof Character) || ing == null)
                throw new IllegalArgumentException("Invalid shaped ore recipe: " + java.util.Arrays.toString(recipe));
            keys.put((Character) recipe[idx], ing);
        }
        input = NonNullList.func_191197_a(width * height, Ingredient.field_193370_a);
        for (int i = 0; i < shape.length(); i++) {
            Ingredient ing = keys.get(shape.charAt(i));
            if (ing == null) throw new IllegalArgumentException("Pattern references symbol '" + shape.charAt(i) + "' but it's not defined in the key");
            input.set(i, ing);
        }
    }

    /** A recipe argument (Ingredient, ItemStack, Item, Block or ore name) as an ingredient; null if it is none. */
    @Nullable
    static Ingredient ingredient(Object o) {
        if (o instanceof Ingredient) return (Ingredient) o;
        if (o instanceof ItemStack) return Ingredient.func_193369_a(((ItemStack) o).func_77946_l());
        if (o instanceof Item) return Ingredient.func_193369_a(new ItemStack((Item) o, 1, OreDictionary.WILDCARD_VALUE));
        if (o instanceof Block) return Ingredient.func_193369_a(new ItemStack((Block) o, 1, OreDictionary.WILDCARD_VALUE));
        if (o instanceof String) return new OreIngredient((String) o);
        return null;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        for (int x = 0; x <= inv.func_174922_i() - width; x++)
            for (int y = 0; y <= inv.func_174923_h() - height; y++) {
                if (checkMatch(inv, x, y, false)) return true;
                if (mirrored && checkMatch(inv, x, y, true)) return true;
            }
        return false;
    }

    protected boolean checkMatch(InventoryCrafting inv, int startX, int startY, boolean mirror) {
        for (int x = 0; x < inv.func_174922_i(); x++)
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int sx = x - startX, sy = y - startY;
                Ingredient target = Ingredient.field_193370_a;
                if (sx >= 0 && sy >= 0 && sx < width && sy < height)
                    target = input.get(mirror ? width - sx - 1 + sy * width : sx + sy * width);
                if (!target.apply(inv.func_70463_b(x, y))) return false;
            }
        return true;
    }

    @Override public ItemStack func_77572_b(InventoryCrafting inv) { return output.func_77946_l(); }
    @Override public boolean func_194133_a(int w, int h) { return w >= width && h >= height; }
    @Override public ItemStack func_77571_b() { return output; }
    @Override public NonNullList<Ingredient> func_192400_c() { return input; }
    @Override public String func_193358_e() { return group == null ? "" : group.toString(); }
}
