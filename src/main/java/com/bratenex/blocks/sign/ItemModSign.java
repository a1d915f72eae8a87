package com.bratenex.blocks.sign;

import com.bratenex.ModCreativeTab;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStandingSign;
import net.minecraft.block.BlockWallSign;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/** A sign item resolving to one of two sign blocks — {@code standing} or
  * {@code onWall} — rather than rotating one block. The {@code hanging} flag
  * switches the placement rules to {@link BlockHangingSign}'s. */
public class ItemModSign extends Item {

	private final Block standing;
	private final Block onWall;
	private final boolean hanging;

	/**
	 * When hanging is true, both blocks must be BlockHangingSign, or the cast during placement
	 * throws.
	 */
	public ItemModSign(String name, Block standing, Block onWall, boolean hanging) {
		this.standing = standing;
		this.onWall = onWall;
		this.hanging = hanging;
		func_77655_b("bratenex." + name);
		setRegistryName("bratenex", name);
		// Stacks hold at most 16 signs.
		func_77625_d(16);
		func_77637_a(ModCreativeTab.MAIN);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
	                                  EnumFacing facing, float hitX, float hitY, float hitZ) {
		IBlockState clicked = world.func_180495_p(pos);
		boolean replaceable = clicked.func_177230_c().func_176200_f(world, pos);
		// A replaceable clicked block is placed into directly; otherwise the sign goes into the
		// neighbour on the clicked face.
		BlockPos target = replaceable ? pos : pos.func_177972_a(facing);
		ItemStack stack = player.func_184586_b(hand);

		IBlockState state = hanging
				? hangingState(player, facing, replaceable)
				: signState(player, facing, clicked, replaceable);
		// The target is checked for replaceability as well, which covers the neighbour case.
		if (state == null || !player.func_175151_a(target, facing, stack)
				|| !world.func_180495_p(target).func_177230_c().func_176200_f(world, target)) {
			return EnumActionResult.FAIL;
		}
		// Hanging signs must have something to hang from.
		if (hanging && !((BlockHangingSign) state.func_177230_c()).isSupported(world, target, state)) {
			return EnumActionResult.FAIL;
		}

		// When field_72995_K is set, the call reports success without placing the block or using
		// up the stack.
		if (world.field_72995_K) return EnumActionResult.SUCCESS;
		world.func_180501_a(target, state, 11);
		TileEntity te = world.func_175625_s(target);
		if (te instanceof TileEntitySign && !ItemBlock.func_179224_a(world, player, target, stack)) {
			player.func_175141_a((TileEntitySign) te);
		}
		if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
		return EnumActionResult.SUCCESS;
	}

	/** The vanilla standing-or-wall rule (standing when clicking up or into a
	  * replaceable block, otherwise wall), or {@code null} when clicking a block's
	  * underside or a non-solid block. */
	private IBlockState signState(EntityPlayer player, EnumFacing facing, IBlockState clicked,
	                              boolean replaceable) {
		if (facing != EnumFacing.DOWN && (replaceable || clicked.func_185904_a().func_76220_a())) {
			if (facing == EnumFacing.UP || replaceable) {
				// Yaw plus 180 is mapped onto 16 steps, +0.5 rounds to the nearest, and & 15
				// wraps. Yaw 0 gives 8, yaw 90 gives 12, and yaw 170 gives 16.06, which wraps to
				// 0.
				int rotation = MathHelper.func_76128_c((player.field_70177_z + 180F) * 16F / 360F + 0.5D) & 15;
				return standing.func_176223_P().func_177226_a(BlockStandingSign.field_176413_a, rotation);
			}
			return onWall.func_176223_P().func_177226_a(BlockWallSign.field_176412_a, facing);
		}
		return null;
	}

	/** The hanging-sign rule: ceiling-hung when clicking a block's underside or a
	  * replaceable block, wall-mounted when clicking a block's side, {@code null}
	  * when clicking the top of a non-replaceable block. */
	private IBlockState hangingState(EntityPlayer player, EnumFacing facing, boolean replaceable) {
		EnumFacing towardPlayer = player.func_174811_aO().func_176734_d();
		if (facing == EnumFacing.DOWN || replaceable) {
			return standing.func_176223_P()
					.func_177226_a(BlockHangingSign.FACING, towardPlayer)
					.func_177226_a(BlockHangingSign.ATTACHED, player.func_70093_af());
		}
		if (!facing.func_176740_k().func_176722_c()) return null;
		// Turned sideways to the clicked face, facing the player where that fits.
		EnumFacing side = facing.func_176746_e();
		if (side == towardPlayer.func_176734_d()) side = side.func_176734_d();
		if (towardPlayer == side || towardPlayer == side.func_176734_d()) side = towardPlayer;
		return onWall.func_176223_P().func_177226_a(BlockHangingSign.FACING, side);
	}
}
