// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class InventoryBasic implements IInventory {
    private String inventoryTitle;
    private final int slotsCount;
    private final NonNullList<ItemStack> inventoryContents;
    private boolean hasCustomName;

    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.inventoryTitle = title;
        this.hasCustomName = customName;
        this.slotsCount = slotCount;
        this.inventoryContents = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
    }

    @Override public ItemStack func_70301_a(int index) {
        return index >= 0 && index < inventoryContents.size() ? inventoryContents.get(index) : ItemStack.field_190927_a;
    }
    @Override public ItemStack func_70298_a(int index, int count) {
        ItemStack s = ItemStackHelper.func_188382_a(inventoryContents, index, count);
        if (!s.func_190926_b()) func_70296_d();
        return s;
    }
    @Override public ItemStack func_70304_b(int index) {
        ItemStack s = inventoryContents.get(index);
        if (s.func_190926_b()) return ItemStack.field_190927_a;
        inventoryContents.set(index, ItemStack.field_190927_a);
        return s;
    }
    @Override public void func_70299_a(int index, ItemStack stack) {
        inventoryContents.set(index, stack);
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        // func_70296_d is IInventory's empty default here, so changes notify no one. Vanilla's
        // InventoryBasic tells the listeners added through addInventoryChangeListener.
        func_70296_d();
    }
    @Override public int func_70302_i_() { return slotsCount; }
    @Override public boolean func_191420_l() {
        for (ItemStack s : inventoryContents) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public String func_70005_c_() { return inventoryTitle; }
    @Override public boolean func_145818_k_() { return hasCustomName; }
    @Override public ITextComponent func_145748_c_() {
        return func_145818_k_() ? new TextComponentString(func_70005_c_()) : new TextComponentTranslation(func_70005_c_());
    }
    @Override public void func_174888_l() { inventoryContents.clear(); }
}
