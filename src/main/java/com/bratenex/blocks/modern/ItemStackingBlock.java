/*
 * Places a stackable block's item either as a normal block or, when aimed at an existing copy that
 * still has room, as one more unit added to that copy. The block must implement the nested
 * Stackable interface: canStack asks it whether a state can take one more, and onItemUse asks it
 * for the grown state. Both the use method and the client placement check try the clicked position
 * first and then the position beside the clicked face.
 */
package com.bratenex.blocks.modern;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemStackingBlock extends ItemBlock {

	public ItemStackingBlock(Block block) {
		super(block);
		setRegistryName(block.getRegistryName());
	}

	private boolean canStack(World world, BlockPos pos) {
		IBlockState state = world.func_180495_p(pos);
		// Casts the block to Stackable, so this item may only wrap blocks that implement it.
		return state.func_177230_c() == field_150939_a && ((Stackable) field_150939_a).canAddOne(state);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		ItemStack stack = player.func_184586_b(hand);
		// The clicked block wins over the one beside the face; if neither can grow, normal
		// placement runs.
		BlockPos target = canStack(world, pos) ? pos : canStack(world, pos.func_177972_a(facing)) ? pos.func_177972_a(facing) : null;
		if (target == null) return super.func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
		if (!player.func_175151_a(target, facing, stack)) return EnumActionResult.FAIL;

		IBlockState state = world.func_180495_p(target);
		world.func_180501_a(target, ((Stackable) field_150939_a).addOne(state), 3);

		SoundType sound = field_150939_a.getSoundType(state, world, target, player);
		// Volume and pitch follow the usual placement scaling: (volume + 1) / 2 and pitch * 0.8.
		world.func_184133_a(player, target, sound.func_185841_e(), SoundCategory.BLOCKS, (sound.func_185843_a() + 1) / 2, sound.func_185847_b() * 0.8f);
		// Creative players keep their item; others lose one per added unit.
		if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
		return EnumActionResult.SUCCESS;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_179222_a(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack) {
		return canStack(world, pos) || canStack(world, pos.func_177972_a(side)) || super.func_179222_a(world, pos, side, player, stack);
	}

	public interface Stackable {
		boolean canAddOne(IBlockState state);

		IBlockState addOne(IBlockState state);
	}
}
