// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.inventory;

import javax.annotation.Nullable;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

/** The trade screen's slots: two payments (0, 1) and the offer they buy (2). */
public class InventoryMerchant extends InventoryBasic {
    private final IMerchant merchant;
    private final EntityPlayer player;
    @Nullable private MerchantRecipe currentRecipe;

    public InventoryMerchant(EntityPlayer player, IMerchant merchant) {
        super("mob.villager", false, 3);
        this.player = player; this.merchant = merchant;
    }

    @Override public void func_70299_a(int index, net.minecraft.item.ItemStack stack) {
        super.func_70299_a(index, stack);
        if (index != 2) func_70470_g();
    }

    @Override public net.minecraft.item.ItemStack func_70298_a(int index, int count) {
        // Vanilla takes all of slot 2 whatever the count; here only count items come off.
        net.minecraft.item.ItemStack out = super.func_70298_a(index, count);
        if (index != 2 && !out.func_190926_b()) func_70470_g();
        return out;
    }

    /** Finds the offer the payments buy and shows its result. */
    public void func_70470_g() {
        currentRecipe = null;
        net.minecraft.item.ItemStack a = func_70301_a(0), b = func_70301_a(1);
        if (a.func_190926_b()) { a = b; b = net.minecraft.item.ItemStack.field_190927_a; }
        MerchantRecipeList offers = merchant.func_70934_b(player);
        // Vanilla also skips disabled offers and retries with the payments swapped; this does
        // neither.
        MerchantRecipe recipe = a.func_190926_b() || offers == null ? null : offers.func_180562_a(a, b, 0);
        if (recipe != null) currentRecipe = recipe;
        super.func_70299_a(2, recipe == null ? net.minecraft.item.ItemStack.field_190927_a : recipe.func_77397_d().func_77946_l());
    }

    @Nullable public MerchantRecipe func_70468_h() { return currentRecipe; }
}
