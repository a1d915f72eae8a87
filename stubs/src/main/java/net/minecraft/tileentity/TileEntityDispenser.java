// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.tileentity;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

/** A dispenser's nine slots. */
public class TileEntityDispenser extends TileEntityLockableLoot {
    private static final Random RNG = new Random();
    private NonNullList<ItemStack> stacks = NonNullList.func_191197_a(9, ItemStack.field_190927_a);

    @Override public int func_70302_i_() { return 9; }
    @Override public int func_70297_j_() { return 64; }
    @Override public boolean func_191420_l() {
        for (ItemStack s : stacks) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public String func_70005_c_() { return func_145818_k_() ? field_190577_o : "container.dispenser"; }
    @Override protected NonNullList<ItemStack> func_190576_q() { return stacks; }
    @Override public String func_174875_k() { return "minecraft:dispenser"; }
    @Override public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        func_184281_d(player);
        // Vanilla builds a ContainerDispenser with a three-by-three grid here, while this stub
        // opens a ContainerChest over the nine slots.
        return new ContainerChest(playerInventory, this, player);
    }

    /** A random non-empty slot, or -1 when all are empty. */
    public int func_146017_i() {
        func_184281_d(null);
        int slot = -1, seen = 1;
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).func_190926_b() && RNG.nextInt(seen++) == 0) slot = i;
        }
        return slot;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        stacks = NonNullList.func_191197_a(func_70302_i_(), ItemStack.field_190927_a);
        if (!func_184283_b(compound)) ItemStackHelper.func_191283_b(compound, stacks);
        if (compound.func_150297_b("CustomName", 8)) field_190577_o = compound.func_74779_i("CustomName");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (!func_184282_c(compound)) ItemStackHelper.func_191282_a(compound, stacks);
        if (func_145818_k_()) compound.func_74778_a("CustomName", field_190577_o);
        return compound;
    }
}
