// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.village;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class MerchantRecipe {
    private ItemStack itemToBuy;
    private ItemStack secondItemToBuy;
    private ItemStack itemToSell;
    private int toolUses;
    private int maxTradeUses;
    private boolean rewardsExp = true;

    public MerchantRecipe(ItemStack buy1, ItemStack buy2, ItemStack sell, int toolUses, int maxTradeUses) {
        this.itemToBuy = buy1;
        this.secondItemToBuy = buy2;
        this.itemToSell = sell;
        this.toolUses = toolUses;
        this.maxTradeUses = maxTradeUses;
    }

    public MerchantRecipe(NBTTagCompound tag) { func_77390_a(tag); }

    public ItemStack func_77394_a() { return itemToBuy; }

    public ItemStack func_77396_b() { return secondItemToBuy; }

    public ItemStack func_77397_d() { return itemToSell; }

    public int func_180322_j() { return toolUses; }

    public void func_77399_f() { ++toolUses; }

    public boolean func_82784_g() { return toolUses >= maxTradeUses; }

    public void func_77390_a(NBTTagCompound tag) {
        itemToBuy = new ItemStack(tag.func_74775_l("buy"));
        itemToSell = new ItemStack(tag.func_74775_l("sell"));
        secondItemToBuy = tag.func_150297_b("buyB", 10) ? new ItemStack(tag.func_74775_l("buyB")) : ItemStack.field_190927_a;
        toolUses = tag.func_150297_b("uses", 99) ? tag.func_74762_e("uses") : 0;
        maxTradeUses = tag.func_150297_b("maxUses", 99) ? tag.func_74762_e("maxUses") : 7;
        rewardsExp = !tag.func_150297_b("rewardExp", 1) || tag.func_74767_n("rewardExp");
    }

    public NBTTagCompound func_77395_g() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("buy", itemToBuy.func_77955_b(new NBTTagCompound()));
        tag.func_74782_a("sell", itemToSell.func_77955_b(new NBTTagCompound()));
        if (!secondItemToBuy.func_190926_b()) tag.func_74782_a("buyB", secondItemToBuy.func_77955_b(new NBTTagCompound()));
        tag.func_74768_a("uses", toolUses);
        tag.func_74768_a("maxUses", maxTradeUses);
        tag.func_74757_a("rewardExp", rewardsExp);
        return tag;
    }
}
