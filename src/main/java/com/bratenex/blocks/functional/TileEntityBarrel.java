/*
 * Barrel tile entity holding 27 item slots, shown through the chest container and GUI id. A
 * server-side viewer count drives BlockBarrel's OPEN property: the first opener sets it and the
 * last closer clears it, each time playing the matching sound. NBT saves and restores the slots
 * and any custom name, and leaves items to the loot handling when it applies. shouldRefresh keeps
 * the tile entity across state changes of the same block, so toggling OPEN keeps the inventory.
 */
package com.bratenex.blocks.functional;

import com.bratenex.init.ModFunctionalBlocks;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityBarrel extends TileEntityLockableLoot
{
	/**
	 * Twenty-seven slots match the three rows that ContainerChest lays out.
	 */
	private NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
	/**
	 * Counted only on the server and only for players for whom func_175149_v is false.
	 */
	private int viewers;

	@Override
	public int func_70302_i_()
	{
		return 27;
	}

	@Override
	public boolean func_191420_l()
	{
		for (ItemStack stack : items)
		{
			if (!stack.func_190926_b()) return false;
		}
		return true;
	}

	@Override
	protected NonNullList<ItemStack> func_190576_q()
	{
		return items;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public String func_70005_c_()
	{
		// Returns the custom name when set, otherwise a translation key.
		return func_145818_k_() ? field_190577_o : "container.barrel";
	}

	@Override
	public String func_174875_k()
	{
		return "minecraft:chest";
	}

	@Override
	public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player)
	{
		func_184281_d(player);
		return new ContainerChest(playerInventory, this, player);
	}

	@Override
	public void func_174889_b(EntityPlayer player)
	{
		// The post-increment opens the barrel only for the first viewer.
		if (!player.func_175149_v() && !field_145850_b.field_72995_K && viewers++ == 0) setOpen(true);
	}

	@Override
	public void func_174886_c(EntityPlayer player)
	{
		if (!player.func_175149_v() && !field_145850_b.field_72995_K && --viewers <= 0)
		{
			// Clamped at zero so an unmatched close cannot push the count negative.
			viewers = 0;
			setOpen(false);
		}
	}

	private void setOpen(boolean open)
	{
		IBlockState state = field_145850_b.func_180495_p(field_174879_c);

		// Only changes the state when the block is still a barrel and the flag differs; sound
		// pitch ranges from 0.9 to 1.0.
		if (state.func_177230_c() instanceof BlockBarrel && state.func_177229_b(BlockBarrel.OPEN) != open)
		{
			field_145850_b.func_180501_a(field_174879_c, state.func_177226_a(BlockBarrel.OPEN, open), 3);
			field_145850_b.func_184133_a(null, field_174879_c, open ? ModFunctionalBlocks.BARREL_OPEN
									 : ModFunctionalBlocks.BARREL_CLOSE, SoundCategory.BLOCKS, 0.5f,
										  field_145850_b.field_73012_v.nextFloat() * 0.1f + 0.9f);
		}
	}

	@Override
	public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState)
	{
		return oldState.func_177230_c() != newState.func_177230_c();
	}

	@Override
	public void func_145839_a(NBTTagCompound compound)
	{
		super.func_145839_a(compound);
		// The list is rebuilt before reading so slots absent from the tag end up empty.
		items = NonNullList.func_191197_a(func_70302_i_(), ItemStack.field_190927_a);
		if (!func_184283_b(compound)) ItemStackHelper.func_191283_b(compound, items);
		if (compound.func_150297_b("CustomName", 8)) field_190577_o = compound.func_74779_i("CustomName");
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound)
	{
		super.func_189515_b(compound);
		// Items are skipped when func_184282_c returns true, mirroring the read side.
		if (!func_184282_c(compound)) ItemStackHelper.func_191282_a(compound, items);
		if (func_145818_k_()) compound.func_74778_a("CustomName", field_190577_o);
		return compound;
	}
}
