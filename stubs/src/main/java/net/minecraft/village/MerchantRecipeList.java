// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.village;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class MerchantRecipeList extends ArrayList<MerchantRecipe> {
    public MerchantRecipeList() {}

    public MerchantRecipeList(NBTTagCompound tag) { func_77201_a(tag); }

    /** The first usable offer (the index one first) that the two payment stacks pay for, or null. */
    @Nullable
    public MerchantRecipe func_180562_a(ItemStack buy1, ItemStack buy2, int index) {
        // When the offer at a valid index does not match, this stub falls back to scanning every
        // offer, while Minecraft returns null at once.
        if (index > 0 && index < size() && pays(get(index), buy1, buy2)) return get(index);
        for (MerchantRecipe r : this) if (pays(r, buy1, buy2)) return r;
        return null;
    }

    private static boolean pays(MerchantRecipe r, ItemStack a, ItemStack b) {
        ItemStack buy = r.func_77394_a(), buyB = r.func_77396_b();
        return !r.func_82784_g() && a.func_77973_b() == buy.func_77973_b() && a.func_190916_E() >= buy.func_190916_E()
                && (buyB.func_190926_b() ? b.func_190926_b() : b.func_77973_b() == buyB.func_77973_b() && b.func_190916_E() >= buyB.func_190916_E());
    }

    public void func_77201_a(NBTTagCompound tag) {
        NBTTagList list = tag.func_150295_c("Recipes", 10);
        for (int i = 0; i < list.func_74745_c(); i++) add(new MerchantRecipe(list.func_150305_b(i)));
    }

    public NBTTagCompound func_77202_a() {
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        for (MerchantRecipe r : this) list.func_74742_a(r.func_77395_g());
        tag.func_74782_a("Recipes", list);
        return tag;
    }
}
