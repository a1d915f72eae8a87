// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/** An IItemHandler view of an IInventory. */
public class InvWrapper implements IItemHandler {
    /**
     * Forge's InvWrapper also offers setStackInSlot, getInv, equals and hashCode; this stub has
     * none of them, so two wrappers of one inventory are not equal here.
     */
    private final IInventory inv;

    public InvWrapper(IInventory inv) { this.inv = inv; }

    @Override public int getSlots() { return inv.func_70302_i_(); }

    @Override public ItemStack getStackInSlot(int slot) { return inv.func_70301_a(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack inSlot = inv.func_70301_a(slot);
        int limit = Math.min(stack.func_77976_d(), getSlotLimit(slot));
        if (!inSlot.func_190926_b()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, inSlot) || !inv.func_94041_b(slot, stack)) return stack;
            int room = Math.min(limit, inSlot.func_77976_d()) - inSlot.func_190916_E();
            if (room <= 0) return stack;
            int moved = Math.min(room, stack.func_190916_E());
            if (!simulate) {
                ItemStack copy = inSlot.func_77946_l();
                copy.func_190917_f(moved);
                inv.func_70299_a(slot, copy);
                inv.func_70296_d();
            }
            return moved >= stack.func_190916_E() ? ItemStack.field_190927_a
                    : ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
        }
        if (!inv.func_94041_b(slot, stack)) return stack;
        int moved = Math.min(limit, stack.func_190916_E());
        if (!simulate) {
            inv.func_70299_a(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
            inv.func_70296_d();
        }
        return moved >= stack.func_190916_E() ? ItemStack.field_190927_a
                : ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.field_190927_a;
        ItemStack inSlot = inv.func_70301_a(slot);
        if (inSlot.func_190926_b()) return ItemStack.field_190927_a;
        int n = Math.min(amount, inSlot.func_190916_E());
        if (simulate) return ItemHandlerHelper.copyStackWithSize(inSlot, n);
        ItemStack out = inv.func_70298_a(slot, n);
        inv.func_70296_d();
        return out;
    }

    @Override public int getSlotLimit(int slot) { return inv.func_70297_j_(); }
}
