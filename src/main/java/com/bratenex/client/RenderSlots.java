/*
 * Draws the item stacks held by a shelf's slot tile entity in a row across the block, turned
 * according to the shelf's FACING property. It first reads the block state at the tile's position
 * and draws nothing unless that block is a BlockShelf, so the FACING lookup only runs on a shelf.
 * Each non-empty slot gets its own nested transform, is scaled to 0.4 and is drawn with the FIXED
 * camera transform.
 */
package com.bratenex.client;

import com.bratenex.blocks.modern.BlockShelf;
import com.bratenex.blocks.modern.TileEntitySlots;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class RenderSlots extends TileEntitySpecialRenderer<TileEntitySlots> {
	@Override
	public void func_192841_a(TileEntitySlots te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
		IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
		if (!(state.func_177230_c() instanceof BlockShelf)) {
			return;
		}

		EnumFacing facing = state.func_177229_b(BlockShelf.FACING);

		GlStateManager.func_179094_E();
		GlStateManager.func_179137_b(x + 0.5, y, z + 0.5);
		GlStateManager.func_179114_b(180 - facing.func_185119_l(), 0, 1, 0);
		RenderHelper.func_74519_b();

		for (int i = 0; i < te.size(); i++) {
			ItemStack stack = te.get(i);
			if (!stack.func_190926_b()) {
				GlStateManager.func_179094_E();
				// Slot centres step by a third of a block starting near +1/3: slot 0 sits at 0.5 -
				// 0.5/3 ≈ 0.333, slot 1 at 0 and slot 2 at about -0.333, so three slots span the
				// block's width.
				GlStateManager.func_179137_b(0.5-(i + 0.5) / 3.0, 0.5, 0.25);
				GlStateManager.func_179152_a(0.4f, 0.4f, 0.4f);
				Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.FIXED);
				GlStateManager.func_179121_F();
			}
		}

		RenderHelper.func_74518_a();
		GlStateManager.func_179121_F();
	}
}
