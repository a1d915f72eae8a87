package com.bratenex.blocks.modern;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;

/** A fixed set of item slots, backing the shelf and bookshelf blocks. Slots start
  * empty. */
public class TileEntitySlots extends TileEntity {

    /** A 3-slot shelf. */
    public static class Shelf extends TileEntitySlots { public Shelf() { super(3); } }
    /** A 6-slot bookshelf. */
    public static class Bookshelf extends TileEntitySlots { public Bookshelf() { super(6); } }

    /**
     * The size is fixed at construction. Valid slots are 0 to size - 1, and other indices throw.
     */
    private final NonNullList<ItemStack> items;

    /** The slot most recently changed ({@code -1} until one has changed). */
    private int lastSlot = -1;

    public TileEntitySlots(int size) {
        items = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    public int size() { return items.size(); }

    public ItemStack get(int slot) { return items.get(slot); }

    /** Replaces a slot's content, returning what was there before. */
    public ItemStack swap(int slot, ItemStack stack) {
        ItemStack old = items.get(slot);
        items.set(slot, stack);
        // lastSlot is set even when the new stack equals the old one.
        lastSlot = slot;
        changed();
        return old;
    }

    /** The slot most recently changed, or {@code -1} if none has been. */
    public int getLastSlot() { return lastSlot; }

    /**
     * This returns the backing list itself, so writes through it skip lastSlot and changed().
     */
    public NonNullList<ItemStack> getItems() { return items; }

    /** Marks the tile changed, syncs it to the client and updates comparators. */
    private void changed() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            // Old and new state are the same object: only the tile's contents changed, not the
            // block.
            field_145850_b.func_184138_a(field_174879_c, state, state, 3); // send to clients
            field_145850_b.func_175666_e(field_174879_c, func_145838_q());
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // saveAllItems skips empty slots — the shelf serialises sparsely.
        ItemStackHelper.func_191281_a(compound, items, true);
        // Stored so the last-changed slot survives both saving and the client update tag.
        compound.func_74768_a("LastSlot", lastSlot);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Every slot is emptied before loading because the saved list skips empty slots. Without
        // this, a slot emptied since the last save or sync would keep its old stack.
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(compound, items);
        // A tag without the key reads back as -1, like a fresh tile.
        lastSlot = compound.func_74764_b("LastSlot") ? compound.func_74762_e("LastSlot") : -1;
    }

    @Override
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // The packet goes through the normal load path, so the slot clearing above applies on the
        // client too.
        func_145839_a(pkt.func_148857_g());
        if (field_145850_b != null) field_145850_b.func_175704_b(field_174879_c, field_174879_c);
    }
}
