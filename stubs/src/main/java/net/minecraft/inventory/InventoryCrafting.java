// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class InventoryCrafting implements IInventory {
    private final NonNullList<ItemStack> stackList;
    private final int inventoryWidth, inventoryHeight;
    private final Container eventHandler;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        this.stackList = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
        this.eventHandler = eventHandler;
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    @Override public int func_70302_i_() { return stackList.size(); }
    @Override public boolean func_191420_l() {
        for (ItemStack s : stackList) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public ItemStack func_70301_a(int index) {
        return index >= func_70302_i_() ? ItemStack.field_190927_a : stackList.get(index);
    }
    public ItemStack func_70463_b(int row, int column) {
        return row >= 0 && row < inventoryWidth && column >= 0 && column <= inventoryHeight
                ? func_70301_a(row + column * inventoryWidth) : ItemStack.field_190927_a;
    }
    @Override public String func_70005_c_() { return "container.crafting"; }
    @Override public boolean func_145818_k_() { return false; }
    @Override public ITextComponent func_145748_c_() { return new TextComponentTranslation(func_70005_c_()); }
    @Override public ItemStack func_70304_b(int index) { return ItemStackHelper.func_188383_a(stackList, index); }
    @Override public ItemStack func_70298_a(int index, int count) {
        ItemStack s = ItemStackHelper.func_188382_a(stackList, index, count);
        // A null eventHandler is skipped here and in the setter below; vanilla calls it unchecked,
        // so a null handler throws there.
        if (!s.func_190926_b() && eventHandler != null) eventHandler.func_75130_a(this);
        return s;
    }
    @Override public void func_70299_a(int index, ItemStack stack) {
        stackList.set(index, stack);
        if (eventHandler != null) eventHandler.func_75130_a(this);
    }
    @Override public void func_174888_l() { stackList.clear(); }
    public int func_174923_h() { return inventoryHeight; }
    public int func_174922_i() { return inventoryWidth; }
}
