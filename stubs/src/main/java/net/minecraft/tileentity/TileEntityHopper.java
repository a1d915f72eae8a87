// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Vanilla's hopper ticks and moves items on a cooldown; this stub never transfers items by itself.
 */
public class TileEntityHopper extends TileEntityLockableLoot {
    private final NonNullList<ItemStack> inventory = NonNullList.func_191197_a(5, ItemStack.field_190927_a);

    @Override public int func_70302_i_() { return inventory.size(); }
    @Override public int func_70297_j_() { return 64; }
    @Override public boolean func_191420_l() {
        for (ItemStack s : inventory) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public String func_70005_c_() { return func_145818_k_() ? field_190577_o : "container.hopper"; }
    @Override protected NonNullList<ItemStack> func_190576_q() { return inventory; }
    @Override public String func_174875_k() { return "minecraft:hopper"; }
    @Override public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        func_184281_d(player);
        return new ContainerChest(playerInventory, this, player);
    }

    /** The inventory of the tile entity at the point, if it has one. */
    @Nullable
    public static IInventory func_145893_b(World world, double x, double y, double z) {
        // Vanilla also merges double chests and finds inventory entities, such as chest minecarts,
        // at the point; this stub reads only the tile entity.
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        return te instanceof IInventory ? (IInventory) te : null;
    }

    /** Puts as much of the stack as fits into the destination (its accessible slots for that side); returns the rest. */
    public static ItemStack func_174918_a(@Nullable IInventory source, IInventory destination, ItemStack stack, @Nullable EnumFacing direction) {
        int[] slots;
        if (destination instanceof ISidedInventory && direction != null) {
            slots = ((ISidedInventory) destination).func_180463_a(direction);
        } else {
            slots = new int[destination.func_70302_i_()];
            for (int i = 0; i < slots.length; i++) slots[i] = i;
        }
        for (int i = 0; i < slots.length && !stack.func_190926_b(); i++)
            stack = insertStack(destination, stack, slots[i], direction);
        return stack;
    }

    private static ItemStack insertStack(IInventory inv, ItemStack stack, int index, @Nullable EnumFacing side) {
        if (!inv.func_94041_b(index, stack)) return stack;
        if (inv instanceof ISidedInventory && !((ISidedInventory) inv).func_180462_a(index, stack, side)) return stack;
        ItemStack inSlot = inv.func_70301_a(index);
        if (inSlot.func_190926_b()) {
            inv.func_70299_a(index, stack);
            stack = ItemStack.field_190927_a;
        } else if (inSlot.func_77973_b() == stack.func_77973_b() && inSlot.func_77960_j() == stack.func_77960_j()
                && ItemStack.func_77970_a(inSlot, stack)) {
            int n = Math.min(stack.func_190916_E(), stack.func_77976_d() - inSlot.func_190916_E());
            if (n <= 0) return stack;
            stack.func_190918_g(n);
            inSlot.func_190917_f(n);
        } else {
            return stack;
        }
        inv.func_70296_d();
        return stack;
    }
}
