/*
 * Holds the single book item on a lectern and keeps clients in step with it. setBook stores the
 * new stack, marks the data for saving and sends a block update. The resulting update packet
 * carries the full saved tag, which clients read back through the same loading method. An empty
 * stack means no book, and is neither saved nor sent.
 */
package com.bratenex.blocks.functional;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The book held by a {@link BlockLectern}. */
public class TileEntityLectern extends TileEntity {

    private ItemStack book = ItemStack.field_190927_a;

    /** The held book, or an empty stack when there is none. */
    public ItemStack getBook() {
        return this.book;
    }

    public void setBook(ItemStack book) {
        // The given stack is stored as is, so later changes to it also change the held book.
        this.book = book;
        func_70296_d();
        if (this.field_145850_b != null) {
            IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            // Flag 3 sends the change to clients, which triggers the update packet below.
            this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Tag type 10 is a compound; without a Book compound the lectern reads as empty, which
        // also clears a book on clients.
        this.book = compound.func_150297_b("Book", 10)
                ? new ItemStack(compound.func_74775_l("Book"))
                : ItemStack.field_190927_a;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (!this.book.func_190926_b()) {
            compound.func_74782_a("Book", this.book.func_77955_b(new NBTTagCompound()));
        }
        return compound;
    }

    /** Full tag synced to clients when the held book changes. */
    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    /** Keeps the tile entity when only the block's state changes. */
    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // Returning false when the block stays the same keeps the held book across block state
        // changes.
        return oldState.func_177230_c() != newState.func_177230_c();
    }
}
