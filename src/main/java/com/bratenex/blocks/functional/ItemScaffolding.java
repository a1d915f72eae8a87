/*
 * Scaffolding item that, when used on the top face of a scaffolding block while func_70093_af is
 * false, climbs the column and places on its top. Any other use falls through to normal block-item
 * placement at the clicked position.
 */
package com.bratenex.blocks.functional;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemScaffolding extends ItemBlock
{
	public ItemScaffolding(Block block)
	{
		super(block);
		setRegistryName(block.getRegistryName());
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
										  EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		if (facing == EnumFacing.UP && !player.func_70093_af() && world.func_180495_p(pos).func_177230_c()
				instanceof BlockScaffolding)
		{
			// Place on top of the scaffolding column that was clicked
			BlockPos top = pos;
			// Climbing stops one below the world height limit, so the position above top stays in
			// range; e.g. clicking the base of a three-high column moves top up twice.
			while (top.func_177956_o() < world.func_72800_K() - 1
					&& world.func_180495_p(top.func_177984_a()).func_177230_c() instanceof BlockScaffolding)
				top = top.func_177984_a();
			// Passing the top block with UP makes placement land directly above the column.
			return super.func_180614_a(player, world, top, hand, EnumFacing.UP, hitX, hitY, hitZ);
		}
		else return super.func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
	}
}
