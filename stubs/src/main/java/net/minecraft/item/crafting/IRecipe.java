// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
    boolean func_77569_a(InventoryCrafting inv, World world);

    ItemStack func_77572_b(InventoryCrafting inv);

    boolean func_194133_a(int width, int height);

    ItemStack func_77571_b();

    /** Container items (buckets, bottles) left in the grid after crafting. */
    default NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        NonNullList<ItemStack> left = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < left.size(); i++) {
            ItemStack s = inv.func_70301_a(i);
            // Unlike Forge, which empties a damageable container item whose damage has passed its
            // maximum, this stub keeps it in the grid.
            if (!s.func_190926_b() && s.func_77973_b().hasContainerItem(s)) left.set(i, s.func_77973_b().getContainerItem(s));
        }
        return left;
    }

    default NonNullList<Ingredient> func_192400_c() { return NonNullList.func_191196_a(); }

    default boolean func_192399_d() { return false; }

    default String func_193358_e() { return ""; }
}
