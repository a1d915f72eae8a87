// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> lists = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) { this.field_70458_d = player; }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    public void func_70437_b(ItemStack stack) { this.itemStack = stack; }

    public ItemStack func_70445_o() { return itemStack; }

    private static boolean canMerge(ItemStack a, ItemStack b) {
        return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b() && a.func_77976_d() > 1
                && a.func_77960_j() == b.func_77960_j() && ItemStack.func_77970_a(a, b)
                && a.func_190916_E() < a.func_77976_d();
    }

    private int storeTarget(ItemStack stack) {
        if (canMerge(func_70448_g(), stack)) return field_70461_c;
        if (canMerge(field_184439_c.get(0), stack)) return 40;
        for (int i = 0; i < field_70462_a.size(); ++i) if (canMerge(field_70462_a.get(i), stack)) return i;
        for (int i = 0; i < field_70462_a.size(); ++i) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }

    /**
     * Stacks added here get no pop animation, unlike Minecraft, which sets their animation counter
     * to 5.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        int before = stack.func_190916_E();
        while (!stack.func_190926_b()) {
            int slot = storeTarget(stack);
            if (slot < 0) break;
            ItemStack there = func_70301_a(slot);
            if (there.func_190926_b()) {
                int moved = Math.min(stack.func_190916_E(), Math.min(stack.func_77976_d(), func_70297_j_()));
                ItemStack put = stack.func_77946_l();
                put.func_190920_e(moved);
                func_70299_a(slot, put);
                stack.func_190918_g(moved);
            } else {
                int moved = Math.min(stack.func_190916_E(), Math.min(there.func_77976_d(), func_70297_j_()) - there.func_190916_E());
                there.func_190917_f(moved);
                stack.func_190918_g(moved);
            }
        }
        if (stack.func_190916_E() == before && field_70458_d != null && field_70458_d.field_71075_bZ.field_75098_d) {
            stack.func_190920_e(0);
            return true;
        }
        return stack.func_190916_E() < before;
    }

    /**
     * Sends no slot update to the client after each part is stored, unlike Minecraft, which sends
     * one over the player's connection.
     */
    public void func_191975_a(World world, ItemStack stack) {
        if (world.field_72995_K) return;
        while (!stack.func_190926_b()) {
            int slot = storeTarget(stack);
            if (slot < 0) {
                field_70458_d.func_71019_a(stack, false);
                return;
            }
            ItemStack there = func_70301_a(slot);
            int room = Math.min(stack.func_77976_d(), func_70297_j_()) - there.func_190916_E();
            ItemStack part = stack.func_77979_a(Math.min(room, stack.func_190916_E()));
            if (there.func_190926_b()) func_70299_a(slot, part);
            else there.func_190917_f(part.func_190916_E());
        }
    }

    public void func_184437_d(ItemStack stack) {
        for (NonNullList<ItemStack> list : lists) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i) == stack) { list.set(i, ItemStack.field_190927_a); return; }
            }
        }
    }

    private NonNullList<ItemStack> listFor(int index) {
        for (NonNullList<ItemStack> list : lists) {
            if (index < list.size()) return list;
            index -= list.size();
        }
        return null;
    }

    private int indexIn(int index) {
        for (NonNullList<ItemStack> list : lists) {
            if (index < list.size()) return index;
            index -= list.size();
        }
        return -1;
    }

    public int func_70302_i_() { return field_70462_a.size() + field_70460_b.size() + field_184439_c.size(); }

    public boolean func_191420_l() {
        for (NonNullList<ItemStack> list : lists) for (ItemStack s : list) if (!s.func_190926_b()) return false;
        return true;
    }

    public ItemStack func_70301_a(int index) {
        NonNullList<ItemStack> list = index < 0 ? null : listFor(index);
        return list == null ? ItemStack.field_190927_a : list.get(indexIn(index));
    }

    public ItemStack func_70298_a(int index, int count) {
        NonNullList<ItemStack> list = index < 0 ? null : listFor(index);
        return list == null ? ItemStack.field_190927_a : ItemStackHelper.func_188382_a(list, indexIn(index), count);
    }

    public ItemStack func_70304_b(int index) {
        NonNullList<ItemStack> list = index < 0 ? null : listFor(index);
        if (list == null) return ItemStack.field_190927_a;
        ItemStack old = list.get(indexIn(index));
        list.set(indexIn(index), ItemStack.field_190927_a);
        return old;
    }

    public void func_70299_a(int index, ItemStack stack) {
        NonNullList<ItemStack> list = index < 0 ? null : listFor(index);
        if (list != null) list.set(indexIn(index), stack);
    }

    public boolean func_70300_a(EntityPlayer player) { return !field_70458_d.field_70128_L && player.func_70068_e(field_70458_d) <= 64.0D; }

    public void func_174888_l() {
        for (NonNullList<ItemStack> list : lists) for (int i = 0; i < list.size(); ++i) list.set(i, ItemStack.field_190927_a);
    }

    public String func_70005_c_() { return "container.inventory"; }

    public boolean func_145818_k_() { return false; }

    public ITextComponent func_145748_c_() { return new TextComponentTranslation(func_70005_c_()); }

    public NBTTagList func_70442_a(NBTTagList out) {
        for (int i = 0; i < func_70302_i_(); ++i) {
            ItemStack stack = func_70301_a(i);
            if (stack.func_190926_b()) continue;
            NBTTagCompound tag = new NBTTagCompound();
            int slot = i < 36 ? i : i < 40 ? i - 36 + 100 : 150;
            tag.func_74774_a("Slot", (byte) slot);
            stack.func_77955_b(tag);
            out.func_74742_a(tag);
        }
        return out;
    }

    public void func_70443_b(NBTTagList in) {
        func_174888_l();
        for (int i = 0; i < in.func_74745_c(); ++i) {
            NBTTagCompound tag = in.func_150305_b(i);
            int slot = tag.func_74771_c("Slot") & 255;
            ItemStack stack = new ItemStack(tag);
            if (slot < 36) func_70299_a(slot, stack);
            else if (slot >= 100 && slot < 104) func_70299_a(slot - 100 + 36, stack);
            else if (slot == 150) func_70299_a(40, stack);
        }
    }
}
