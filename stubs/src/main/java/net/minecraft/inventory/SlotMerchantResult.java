// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.inventory;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.village.MerchantRecipe;

/** The bought item: taking it pays from the payment slots and tells the merchant. */
public class SlotMerchantResult extends Slot {
    private final InventoryMerchant merchantInventory;
    private final IMerchant merchant;

    public SlotMerchantResult(EntityPlayer player, IMerchant merchant, InventoryMerchant inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.merchant = merchant; this.merchantInventory = inventory;
    }

    @Override public boolean func_75214_a(ItemStack stack) { return false; }

    @Override
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        // Vanilla also runs onCrafting and adds a trade statistic on take; this does neither.
        MerchantRecipe recipe = merchantInventory.func_70468_h();
        if (recipe != null) {
            ItemStack a = merchantInventory.func_70301_a(0), b = merchantInventory.func_70301_a(1);
            if (pay(recipe, a, b) || pay(recipe, b, a)) {
                merchant.func_70933_a(recipe);
                merchantInventory.func_70299_a(0, a);
                merchantInventory.func_70299_a(1, b);
            }
        }
        return stack;
    }

    private static boolean pay(MerchantRecipe recipe, ItemStack first, ItemStack second) {
        ItemStack buy = recipe.func_77394_a(), buyB = recipe.func_77396_b();
        if (first.func_77973_b() != buy.func_77973_b() || first.func_190916_E() < buy.func_190916_E()) return false;
        // With no second payment, vanilla pays only if the other slot is empty; here that slot is
        // ignored.
        if (!buyB.func_190926_b() && (second.func_77973_b() != buyB.func_77973_b() || second.func_190916_E() < buyB.func_190916_E())) return false;
        first.func_190918_g(buy.func_190916_E());
        if (!buyB.func_190926_b()) second.func_190918_g(buyB.func_190916_E());
        return true;
    }
}
