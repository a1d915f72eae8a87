// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public abstract class Container {
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;
    protected List<IContainerListener> field_75149_d = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    public void func_75132_a(IContainerListener listener) {
        if (field_75149_d.contains(listener)) throw new IllegalArgumentException("Listener already listening");
        field_75149_d.add(listener);
        listener.func_71110_a(this, func_75138_a());
        func_75142_b();
    }

    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        for (Slot s : field_75151_b) list.add(s.func_75211_c());
        return list;
    }

    /** Sends the slots that changed since the last call to the listeners. */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            ItemStack before = field_75153_a.get(i);
            if (!ItemStack.func_77989_b(before, now)) {
                ItemStack copy = now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l();
                field_75153_a.set(i, copy);
                for (IContainerListener l : field_75149_d) l.func_71111_a(this, i, copy);
            }
        }
    }

    public boolean func_75140_a(EntityPlayer player, int id) { return false; }

    public Slot func_75139_a(int id) { return field_75151_b.get(id); }

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        return slot != null ? slot.func_75211_c() : ItemStack.field_190927_a;
    }

    /** Slot clicks as the client sends them: pick up/place (PICKUP), shift-click (QUICK_MOVE), hotbar swap, throw, clone, collect. */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        ItemStack result = ItemStack.field_190927_a;
        // QUICK_CRAFT (drag-splitting) matches no branch here, so it changes nothing and returns
        // the empty stack. Vanilla tracks the drag over several clicks and spreads the held stack
        // across the dragged slots.
        if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (dragType == 0 || dragType == 1)) {
            if (slotId == -999) {
                ItemStack held = inv.func_70445_o();
                if (!held.func_190926_b()) {
                    if (dragType == 0) { player.func_71019_a(held, true); inv.func_70437_b(ItemStack.field_190927_a); }
                    else player.func_71019_a(held.func_77979_a(1), true);
                }
            } else if (clickType == ClickType.QUICK_MOVE) {
                if (slotId < 0) return ItemStack.field_190927_a;
                Slot slot = field_75151_b.get(slotId);
                if (slot == null || !slot.func_82869_a(player)) return ItemStack.field_190927_a;
                for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b()
                        && ItemStack.func_179545_c(slot.func_75211_c(), moved); moved = func_82846_b(player, slotId)) {
                    result = moved.func_77946_l();
                }
            } else {
                if (slotId < 0) return ItemStack.field_190927_a;
                Slot slot = field_75151_b.get(slotId);
                if (slot == null) return ItemStack.field_190927_a;
                ItemStack inSlot = slot.func_75211_c();
                ItemStack held = inv.func_70445_o();
                if (!inSlot.func_190926_b()) result = inSlot.func_77946_l();
                if (inSlot.func_190926_b()) {
                    if (!held.func_190926_b() && slot.func_75214_a(held)) {
                        int n = dragType == 0 ? held.func_190916_E() : 1;
                        n = Math.min(n, slot.func_178170_b(held));
                        slot.func_75215_d(held.func_77979_a(n));
                    }
                } else if (slot.func_82869_a(player)) {
                    if (held.func_190926_b()) {
                        int n = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                        inv.func_70437_b(slot.func_75209_a(n));
                        if (inSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
                        slot.func_190901_a(player, inv.func_70445_o());
                    } else if (slot.func_75214_a(held)) {
                        if (inSlot.func_77973_b() == held.func_77973_b() && inSlot.func_77960_j() == held.func_77960_j()
                                && ItemStack.func_77970_a(inSlot, held)) {
                            int n = dragType == 0 ? held.func_190916_E() : 1;
                            n = Math.min(n, Math.min(slot.func_178170_b(held), held.func_77976_d()) - inSlot.func_190916_E());
                            if (n > 0) { held.func_190918_g(n); inSlot.func_190917_f(n); }
                        } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
                            slot.func_75215_d(held);
                            inv.func_70437_b(inSlot);
                        }
                    } else if (held.func_77976_d() > 1 && inSlot.func_77973_b() == held.func_77973_b()
                            && inSlot.func_77960_j() == held.func_77960_j() && ItemStack.func_77970_a(inSlot, held)) {
                        int n = inSlot.func_190916_E();
                        if (n + held.func_190916_E() <= held.func_77976_d()) {
                            held.func_190917_f(n);
                            inSlot = slot.func_75209_a(n);
                            if (inSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
                            slot.func_190901_a(player, inv.func_70445_o());
                        }
                    }
                }
                slot.func_75218_e();
            }
        } else if (clickType == ClickType.SWAP && dragType >= 0 && dragType < 9) {
            Slot slot = field_75151_b.get(slotId);
            ItemStack hotbar = inv.func_70301_a(dragType);
            ItemStack inSlot = slot.func_75211_c();
            if (!hotbar.func_190926_b() || !inSlot.func_190926_b()) {
                if (hotbar.func_190926_b()) {
                    if (slot.func_82869_a(player)) {
                        // Vanilla also passes the moved count to the slot's onSwapCraft before
                        // emptying the slot. This stub skips that call, so a crafting result slot
                        // gets no notice of a hotbar swap.
                        inv.func_70299_a(dragType, inSlot);
                        slot.func_75215_d(ItemStack.field_190927_a);
                        slot.func_190901_a(player, inSlot);
                    }
                } else if (inSlot.func_190926_b()) {
                    if (slot.func_75214_a(hotbar)) {
                        int max = slot.func_178170_b(hotbar);
                        if (hotbar.func_190916_E() > max) slot.func_75215_d(hotbar.func_77979_a(max));
                        else { slot.func_75215_d(hotbar); inv.func_70299_a(dragType, ItemStack.field_190927_a); }
                    }
                } else if (slot.func_82869_a(player) && slot.func_75214_a(hotbar)
                        && hotbar.func_190916_E() <= slot.func_178170_b(hotbar)) {
                    // Only a hotbar stack within the slot's limit is swapped here, and a larger
                    // one leaves both stacks untouched. Vanilla puts a limit-sized part into the
                    // slot and moves the old slot stack into the player's inventory, dropping it
                    // if there is no room.
                    slot.func_75215_d(hotbar);
                    inv.func_70299_a(dragType, inSlot);
                    slot.func_190901_a(player, inSlot);
                }
            }
        } else if (clickType == ClickType.CLONE && player.field_71075_bZ.field_75098_d
                && inv.func_70445_o().func_190926_b() && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot != null && slot.func_75216_d()) {
                ItemStack copy = slot.func_75211_c().func_77946_l();
                copy.func_190920_e(copy.func_77976_d());
                inv.func_70437_b(copy);
            }
        } else if (clickType == ClickType.THROW && inv.func_70445_o().func_190926_b() && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot != null && slot.func_75216_d() && slot.func_82869_a(player)) {
                ItemStack thrown = slot.func_75209_a(dragType == 0 ? 1 : slot.func_75211_c().func_190916_E());
                slot.func_190901_a(player, thrown);
                player.func_71019_a(thrown, true);
            }
        } else if (clickType == ClickType.PICKUP_ALL && slotId >= 0) {
            ItemStack held = inv.func_70445_o();
            if (!held.func_190926_b()) {
                // This stub makes one forward pass and ignores dragType. Vanilla makes two passes,
                // taking partly filled stacks before full ones, and goes through the slots
                // backwards when dragType is 1.
                for (Slot s : field_75151_b) {
                    if (held.func_190916_E() >= held.func_77976_d()) break;
                    ItemStack in = s.func_75211_c();
                    if (s.func_75216_d() && s.func_82869_a(player) && func_94530_a(held, s)
                            && in.func_77973_b() == held.func_77973_b() && in.func_77960_j() == held.func_77960_j()
                            && ItemStack.func_77970_a(in, held)) {
                        int n = Math.min(held.func_77976_d() - held.func_190916_E(), in.func_190916_E());
                        ItemStack taken = s.func_75209_a(n);
                        held.func_190917_f(taken.func_190916_E());
                        s.func_190901_a(player, taken);
                    }
                }
            }
            func_75142_b();
        }
        return result;
    }

    public boolean func_94530_a(ItemStack stack, Slot slot) { return true; }

    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (!inv.func_70445_o().func_190926_b()) {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /** Gives the inventory's stacks back to the player (dropped if they don't fit). */
    protected void func_193327_a(EntityPlayer player, World world, IInventory inv) {
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70304_b(i);
            if (s.func_190926_b()) continue;
            // Only a dead player has the stacks dropped here. Vanilla also drops them for a server
            // player who has disconnected, instead of putting them back in that player's
            // inventory.
            if (!player.func_70089_S()) player.func_71019_a(s, false);
            else player.field_71071_by.func_191975_a(world, s);
        }
    }

    public void func_75130_a(IInventory inv) { func_75142_b(); }

    public void func_75137_b(int id, int data) { }

    public abstract boolean func_75145_c(EntityPlayer player);

    /** Moves the stack into slots start..end-1 (backwards if reverse): first onto equal stacks, then into empty slots. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                ItemStack in = slot.func_75211_c();
                if (!in.func_190926_b() && in.func_77973_b() == stack.func_77973_b()
                        && (!stack.func_77981_g() || stack.func_77960_j() == in.func_77960_j())
                        && ItemStack.func_77970_a(stack, in)) {
                    int total = in.func_190916_E() + stack.func_190916_E();
                    int max = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    if (total <= max) {
                        stack.func_190920_e(0);
                        in.func_190920_e(total);
                        slot.func_75218_e();
                        moved = true;
                    } else if (in.func_190916_E() < max) {
                        stack.func_190918_g(max - in.func_190916_E());
                        in.func_190920_e(max);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.func_190926_b()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    int max = slot.func_178170_b(stack);
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), max)));
                    slot.func_75218_e();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    public static int func_178144_a(@Nullable TileEntity te) {
        return te instanceof IInventory ? func_94526_b((IInventory) te) : 0;
    }

    /** Comparator output 0..15 from how full the inventory is. */
    public static int func_94526_b(@Nullable IInventory inv) {
        if (inv == null) return 0;
        int nonEmpty = 0;
        float fill = 0.0F;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (!s.func_190926_b()) {
                fill += (float) s.func_190916_E() / (float) Math.min(inv.func_70297_j_(), s.func_77976_d());
                nonEmpty++;
            }
        }
        fill /= (float) inv.func_70302_i_();
        return MathHelper.func_76141_d(fill * 14.0F) + (nonEmpty > 0 ? 1 : 0);
    }
}
