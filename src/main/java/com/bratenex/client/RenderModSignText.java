/*
 * Draws the lines of a sign's text, and while a line is being edited it also draws the sign's
 * block model as a board. The render method moves to the block centre and turns by the yaw derived
 * from the block state. It then applies the offset and line width for the standing, wall or
 * hanging kind. Finally it wraps each line and centres it.
 */
package com.bratenex.client;

import com.bratenex.blocks.sign.BlockHangingSign;
import com.bratenex.blocks.sign.TileEntityModSign;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStandingSign;
import net.minecraft.block.BlockWallSign;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiUtilRenderComponents;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws the text of the mod's signs, positioned per sign kind. While a sign is being
 * edited, its board model is drawn as well.
 */
@SideOnly(Side.CLIENT)
public class RenderModSignText extends TileEntitySpecialRenderer<TileEntityModSign>
{
    /** Text scale: 1/96 block per font pixel, as vanilla signs. */
    private static final float TEXT_SCALE = 1.0F / 96.0F;

    @Override
    public void func_192841_a(TileEntityModSign te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha)
    {
        if (destroyStage >= 0) // breaking animation, leave it to the model
            return;

        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        Block block = state.func_177230_c();
        // Holds the index of the line being edited, or a negative value when no line is being
        // edited; it also picks the line that gets the markers below.
        boolean editing = te.field_145918_i >= 0;

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);

        // Rotates about the block centre set by the translation above.
        GlStateManager.func_179114_b(-yaw(state), 0.0F, 1.0F, 0.0F);
        // While editing, the board is drawn under the same rotation, so board and text line up.
        if (editing)
            renderBoard(block);

        // Wrap width in font pixels; hanging signs are narrower.
        int lineWidth = 90;
        if (block instanceof BlockHangingSign)
        {
            GlStateManager.func_179109_b(0.0F, -0.1875F, 0.0675F);
            lineWidth = 60;
        }
        else if (block instanceof BlockWallSign)
        {
            GlStateManager.func_179109_b(0.0F, 0.020833343F, -0.39083332F);
        }
        else
        {
            GlStateManager.func_179109_b(0.0F, 0.33333334F, 0.046666667F);
        }
        // The negative Y turns the font's downward-growing rows upright, and the normal is then
        // set for the flat text face.
        GlStateManager.func_179152_a(TEXT_SCALE, -TEXT_SCALE, TEXT_SCALE);
        GlStateManager.func_187432_a(0.0F, 0.0F, -TEXT_SCALE);

        GlStateManager.func_179132_a(false); // don't write depth for the text
        FontRenderer font = this.func_147498_b();
        for (int j = 0; j < te.field_145915_a.length; ++j)
        {
            ITextComponent line = te.field_145915_a[j];
            if (line == null)
                continue;
            String text;
            // Wraps the line to the width and keeps only its first part, so any overflow is
            // dropped; a line that wraps to nothing is drawn as an empty string.
            List<ITextComponent> lines = GuiUtilRenderComponents.func_178908_a(
                line, lineWidth, font, false, true);
            text = (lines == null || lines.isEmpty()) ? "" : lines.get(0).func_150254_d();
            if (j == te.field_145918_i)
                text = "> " + text + " <"; // the line being typed, cursor-less
            // Each line is centred on x. With four lines, y is j * 10 - 20, giving -20, -10, 0 and
            // 10, so the text block stays vertically centred.
            font.func_78276_b(text, -font.func_78256_a(text) / 2,
                j * 10 - te.field_145915_a.length * 5, 0);
        }
        GlStateManager.func_179132_a(true);

        // Resets the colour to white so later drawing is not tinted.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
    }

    /** Block yaw in TESR degrees, from the placement properties. */
    private static float yaw(IBlockState state)
    {
        Block block = state.func_177230_c();
        // A standing sign has 16 rotation steps of 22.5 degrees each, so rotation 4 gives 90.
        if (block instanceof BlockStandingSign)
            return state.func_177229_b(BlockStandingSign.field_176413_a) * 360.0F / 16.0F;
        // Any other block counts as south-facing and gets yaw 0.
        EnumFacing facing =
            block instanceof BlockHangingSign ? state.func_177229_b(BlockHangingSign.FACING)
          : block instanceof BlockWallSign    ? state.func_177229_b(BlockWallSign.field_176412_a)
          : EnumFacing.SOUTH;
        switch (facing)
        {
            case NORTH: return 180.0F;
            case WEST:  return 90.0F;
            case EAST:  return -90.0F;
            default:    return 0.0F;
        }
    }

    /** Draws the sign's own block model, facing south, as the editing board. */
    private void renderBoard(Block block)
    {
        // The facing is forced to south because the yaw is already on the matrix; using the real
        // facing would turn the board twice.
        IBlockState board = block.func_176223_P();
        if (block instanceof BlockHangingSign)
            board = board.func_177226_a(BlockHangingSign.FACING, EnumFacing.SOUTH);
        else if (block instanceof BlockWallSign)
            board = board.func_177226_a(BlockWallSign.field_176412_a, EnumFacing.SOUTH);

        GlStateManager.func_179094_E();
        // The block renderer draws from 0 to 1, while the matrix origin is at the block centre.
        GlStateManager.func_179109_b(-0.5F, -0.5F, -0.5F);
        // Block models are textured from the block atlas.
        this.func_147499_a(TextureMap.field_110575_b);
        Minecraft.func_71410_x().func_175602_ab().func_175016_a(board, 1.0F);
        GlStateManager.func_179121_F();
    }
}
