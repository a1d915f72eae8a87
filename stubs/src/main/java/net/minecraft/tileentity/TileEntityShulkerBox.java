// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;

public class TileEntityShulkerBox extends TileEntityLockableLoot implements ITickable {
    private NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
    private EnumDyeColor color;
    private int openCount;
    private float progress, progressOld;

    public TileEntityShulkerBox() { this(null); }

    public TileEntityShulkerBox(@Nullable EnumDyeColor color) { this.color = color; }

    @Override public int func_70302_i_() { return items.size(); }
    @Override public int func_70297_j_() { return 64; }
    @Override public boolean func_191420_l() {
        for (ItemStack s : items) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public String func_70005_c_() { return func_145818_k_() ? field_190577_o : "container.shulkerBox"; }
    @Override protected NonNullList<ItemStack> func_190576_q() { return items; }
    @Override public String func_174875_k() { return "minecraft:shulker_box"; }
    @Override public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        func_184281_d(player);
        // Vanilla opens a ContainerShulkerBox, whose slots refuse shulker boxes; this stub's
        // ContainerChest accepts them.
        return new ContainerChest(playerInventory, this, player);
    }

    /** The lid opens while someone has the box open and closes after, a tenth per tick. */
    @Override
    public void func_73660_a() {
        progressOld = progress;
        // Vanilla also pushes entities out of the way while the lid opens, and it syncs openings
        // through block events with sounds; this stub only counts openers.
        progress = openCount > 0 ? Math.min(1.0F, progress + 0.1F) : Math.max(0.0F, progress - 0.1F);
    }

    public float func_190585_a(float partialTicks) { return progressOld + (progress - progressOld) * partialTicks; }

    @Override public void func_174889_b(EntityPlayer player) { openCount++; }
    @Override public void func_174886_c(EntityPlayer player) { openCount = Math.max(0, openCount - 1); }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        func_190586_e(compound);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        return func_190580_f(compound);
    }

    public void func_190586_e(NBTTagCompound compound) {
        items = NonNullList.func_191197_a(func_70302_i_(), ItemStack.field_190927_a);
        if (!func_184283_b(compound) && compound.func_150297_b("Items", 9)) ItemStackHelper.func_191283_b(compound, items);
        if (compound.func_150297_b("CustomName", 8)) field_190577_o = compound.func_74779_i("CustomName");
    }

    public NBTTagCompound func_190580_f(NBTTagCompound compound) {
        if (!func_184282_c(compound)) ItemStackHelper.func_191281_a(compound, items, false);
        if (func_145818_k_()) compound.func_74778_a("CustomName", field_190577_o);
        return compound;
    }
}
