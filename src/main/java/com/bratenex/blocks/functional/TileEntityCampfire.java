/*
 * Holds up to four single items roasting on a campfire, each with its own progress counter, and
 * cooks them on the server while the campfire block is lit. Items enter through addItem and leave
 * either cooked, dropped as their food result, or raw through dropItems. Every change to the items
 * is pushed to clients by sync, which sends the full saved tag. Progress alone changes without a
 * sync, so clients see only which items are present.
 */
package com.bratenex.blocks.functional;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Stores the four items roasting on a {@link BlockCampfire} and their cooking
 * progress.
 */
public class TileEntityCampfire extends TileEntity implements ITickable {

    /** Ticks until a roasting item is cooked into its food result. */
    public static final int COOK_TIME = 30 * 20;

    /**
     * Slot i of items pairs with progress[i]; an empty stack marks a free slot.
     */
    private final NonNullList<ItemStack> items = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    private final int[] progress = new int[4];

    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    /** The food item an input smelts into, or an empty stack. */
    public static ItemStack cookedResult(ItemStack input) {
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        // A smelting result that isn't food counts as uncookable, so only edible results are
        // returned.
        return result.func_77973_b() instanceof ItemFood ? result : ItemStack.field_190927_a;
    }

    /** Places one of the given item in the first free slot; false if it can't be cooked or all slots are taken. */
    public boolean addItem(ItemStack stack) {
        if (cookedResult(stack).func_190926_b()) {
            return false;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).func_190926_b()) {
                // Only a one-item copy is stored; the given stack is never shrunk here.
                ItemStack one = stack.func_77946_l();
                one.func_190920_e(1);
                this.items.set(i, one);
                // A new item always starts from zero, whatever the slot held before.
                this.progress[i] = 0;
                sync();
                return true;
            }
        }
        return false;
    }

    /** Drops everything roasting onto the ground, leaving every slot empty. */
    public void dropItems() {
        for (int i = 0; i < this.items.size(); i++) {
            if (!this.items.get(i).func_190926_b()) {
                // Each item drops at the centre of the block.
                InventoryHelper.func_180173_a(this.field_145850_b, this.field_174879_c.func_177958_n() + 0.5,
                        this.field_174879_c.func_177956_o() + 0.5, this.field_174879_c.func_177952_p() + 0.5,
                        this.items.get(i));
                this.items.set(i, ItemStack.field_190927_a);
            }
        }
        sync();
    }

    @Override
    public void func_73660_a() {
        // Cooking and dropping run only on the server; clients learn of results through sync.
        if (this.field_145850_b.field_72995_K) {
            return;
        }
        IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        // If the block here is no longer a campfire, it counts as unlit.
        boolean lit = state.func_177230_c() instanceof BlockCampfire && state.func_177229_b(BlockCampfire.LIT);

        boolean changed = false;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).func_190926_b()) {
                continue;
            }
            if (!lit) {
                // An unlit campfire doesn't cook, it only drains
                // whatever progress was already made
                this.progress[i] = Math.max(0, this.progress[i] - 2);
                continue;
            }
            // COOK_TIME is 600 ticks, so an item placed on a lit fire finishes after 600 updates.
            if (++this.progress[i] >= COOK_TIME) {
                // The recipe result is copied before dropping so the recipe's own stack never goes
                // into the world.
                ItemStack result = cookedResult(this.items.get(i)).func_77946_l();
                InventoryHelper.func_180173_a(this.field_145850_b, this.field_174879_c.func_177958_n() + 0.5,
                        this.field_174879_c.func_177956_o() + 0.5, this.field_174879_c.func_177952_p() + 0.5, result);
                this.items.set(i, ItemStack.field_190927_a);
                this.progress[i] = 0;
                changed = true;
            }
        }
        if (changed) {
            sync();
        }
    }

    /** Keeps the tile entity when only the block's state changes. */
    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState,
            IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    /**
     * Marks the data to be saved, then sends a block update with flag 3 so clients receive the
     * update packet. The null check lets it run before a world is set.
     */
    private void sync() {
        this.func_70296_d();
        if (this.field_145850_b != null) {
            IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Cleared first because loading only fills slots present in the tag, so stale items would
        // otherwise remain.
        this.items.clear();
        ItemStackHelper.func_191283_b(compound, this.items);
        int[] saved = compound.func_74759_k("CookingTimes");
        // Copies at most four entries; with a shorter or missing array, the remaining counters
        // keep their current values.
        System.arraycopy(saved, 0, this.progress, 0, Math.min(saved.length, this.progress.length));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // The true argument writes the item list even when every slot is empty, so a cleared
        // campfire syncs as empty.
        ItemStackHelper.func_191281_a(compound, this.items, true);
        compound.func_74783_a("CookingTimes", this.progress);
        return compound;
    }

    /** Full tag synced to clients when the contents change. */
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
}
