package com.bratenex.client;

import com.bratenex.blocks.modern.BlockUndyedShulkerBox;
import com.bratenex.client.model.ModernModel;
import com.bratenex.client.model.RenderModern;

import net.minecraft.block.Block;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Renders the undyed shulker box on its {@link BlockUndyedShulkerBox.Tile}: the plain, untinted
 * box, its lid lifted and turned by the tile's opening progress.
 */
@SideOnly(Side.CLIENT)
public class RenderUndyedShulkerBox extends TileEntitySpecialRenderer<BlockUndyedShulkerBox.Tile> {

    private static final ResourceLocation TEXTURE = RenderModern.texture("shulker_box");

    /** The shulker box model: a "base" and a "lid" bone. */
    private final ModernModel model = new ModernModel("shulker_box");

    @Override
    public void func_192841_a(BlockUndyedShulkerBox.Tile te, double x, double y, double z, float partialTicks,
            int destroyStage, float alpha) {
        // A tile with no world (or no box at its position any more) draws facing up.
        IBlockState state = te.func_145830_o()
                ? te.func_145831_w().func_180495_p(te.func_174877_v()) : null;
        EnumFacing facing = state != null && state.func_177230_c() instanceof BlockShulkerBox
                ? state.func_177229_b(BlockShulkerBox.field_190957_a) : EnumFacing.UP;

        GlStateManager.func_179094_E();
        // Turns about the block centre so the lid points along the facing.
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);
        if (facing == EnumFacing.DOWN) {
            GlStateManager.func_179114_b(180.0F, 1.0F, 0.0F, 0.0F);
        } else if (facing != EnumFacing.UP) {
            GlStateManager.func_179114_b(-facing.func_185119_l(), 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179114_b(90.0F, 1.0F, 0.0F, 0.0F);
        }
        GlStateManager.func_179137_b(-0.5, -0.5, -0.5);
        render(te.func_190585_a(partialTicks));
        GlStateManager.func_179121_F();
    }

    /** Draws the box with the lid open by progress (0 closed, 1 open) in the current pose. */
    void render(float progress) {
        func_147499_a(TEXTURE);
        // The model serves every box and the item, so the last draw's lid is put back first.
        model.resetPose();
        ModelRenderer lid = model.part("lid");
        // Fully open, the lid is lifted 8 pixels and turned three quarters round.
        lid.field_78797_d -= progress * 8.0F;
        lid.field_78796_g = progress * 270.0F * 0.017453292F;
        model.root().func_78785_a(0.0625F);
    }

    /** Gives the box's item a stack renderer drawing the same, closed box. */
    public static void registerItem(Block block) {
        Item.func_150898_a(block).setTileEntityItemStackRenderer(new TileEntityItemStackRenderer() {
            @Override
            public void func_179022_a(ItemStack stack) {
                // Fetched on each draw, so the item shares the placed box's renderer.
                RenderUndyedShulkerBox renderer = (RenderUndyedShulkerBox) TileEntityRendererDispatcher.field_147556_a
                        .func_147546_a(BlockUndyedShulkerBox.Tile.class);
                renderer.render(0.0F);
            }
        });
    }
}
