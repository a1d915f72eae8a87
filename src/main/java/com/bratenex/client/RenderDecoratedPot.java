package com.bratenex.client;

import com.bratenex.blocks.modern.BlockDecoratedPot;
import com.bratenex.client.model.ModernModel;
import com.bratenex.init.ModNatureBlocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Renders the Decorated Pot: the pot body and a per-side pottery-sherd pattern.
 * The same drawing code serves the placed block and the inventory item.
 *
 * <p>The four sides are separate parts of one {@link ModernModel}; each side is
 * bound to its own sherd pattern as it is drawn.
 */
@SideOnly(Side.CLIENT)
public class RenderDecoratedPot extends TileEntitySpecialRenderer<BlockDecoratedPot.Tile> {

    private static final ResourceLocation BASE = tex("decorated_pot_base");
    private static final ResourceLocation SIDE = tex("decorated_pot_side");
    /**
     * Filled lazily by pattern(). It gains one entry per distinct sherd id and never drops any.
     */
    private static final Map<String, ResourceLocation> PATTERNS = new HashMap<>();

    private static ResourceLocation tex(String name) {
        return new ResourceLocation("bratenex",
                "textures/entity/decorated_pot/" + name + ".png");
    }

    /** {@code brick_pottery_sherd} -> {@code textures/.../brick_pottery_pattern.png}. */
    private static ResourceLocation pattern(String sherdItemId) {
        // A null id, or one not ending in "_pottery_sherd", gives the plain side texture rather
        // than a pattern path.
        if (sherdItemId != null && sherdItemId.endsWith("_pottery_sherd"))
            return PATTERNS.computeIfAbsent(sherdItemId, id -> tex(
                    id.substring(0, id.length() - "_sherd".length()) + "_pattern"));
        return SIDE; // plain pot
    }

    /** The decorated-pot body and side models. */
    private final ModernModel base = new ModernModel("decorated_pot_base");
    private final ModernModel sides = new ModernModel("decorated_pot_sides");

    @Override
    public void func_192841_a(BlockDecoratedPot.Tile te, double x, double y, double z, float partialTicks,
            int destroyStage, float alpha) {
        EnumFacing facing = EnumFacing.NORTH;
        if (te.func_145830_o()) {
            IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
            if (state.func_177230_c() instanceof BlockDecoratedPot)
                facing = state.func_177229_b(BlockDecoratedPot.FACING);
        }
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179109_b(0.5F, 0.5F, 0.5F);
        GlStateManager.func_179114_b(180.0F - facing.func_185119_l(), 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179109_b(-0.5F, -0.5F, -0.5F);
        // Wobbling needs world time, so a tile with no world never wobbles. Style 1 lasts 7 ticks
        // and any other nonzero style lasts 10.
        if (te.func_145830_o() && te.wobbleStyle != 0) {
            float duration = te.wobbleStyle == 1 ? POSITIVE : NEGATIVE;
            // Example: world time 103, wobbleStart 100, partialTicks 0.5 and style 1 give 3.5 / 7
            // = 0.5. Progress below 0 or above 1 skips the wobble.
            float progress = (te.func_145831_w().func_82737_E() - te.wobbleStart + partialTicks) / duration;
            if (progress >= 0.0F && progress <= 1.0F) {
                // The pivot is the centre of the pot's bottom face (y stays 0), so the pot rocks
                // on its base.
                GlStateManager.func_179109_b(0.5F, 0.0F, 0.5F);
                if (te.wobbleStyle == 1) {
                    float t = progress * ((float) Math.PI * 2F);
                    // At progress 0.5, t = pi, so tiltX = -1.5 * (-1 + 0.5) * 1 = 0.75. Scaled by
                    // 1/64 that is about 0.67 degrees. Both tilts are 0 at the start and the end,
                    // so there is no jump.
                    float tiltX = -1.5F * (MathHelper.func_76134_b(t) + 0.5F) * MathHelper.func_76126_a(t / 2.0F);
                    GlStateManager.func_179114_b((float) Math.toDegrees(tiltX * 0.015625F), 1.0F, 0.0F, 0.0F);
                    GlStateManager.func_179114_b((float) Math.toDegrees(MathHelper.func_76126_a(t) * 0.015625F), 0.0F, 0.0F, 1.0F);
                } else {
                    // Amplitude (1 - progress) damps the turn to 0 at the end. The sine runs 1.5
                    // cycles, with at most 0.125 rad (about 7.2 degrees).
                    float turn = MathHelper.func_76126_a(-progress * 3.0F * (float) Math.PI)
                            * 0.125F * (1.0F - progress);
                    GlStateManager.func_179114_b((float) Math.toDegrees(turn), 0.0F, 1.0F, 0.0F);
                }
                GlStateManager.func_179109_b(-0.5F, 0.0F, -0.5F);
            }
        }
        renderPot(te.sherds);
        GlStateManager.func_179121_F();
    }

    // ---- shared pot body + inventory item rendering ----------------------

    private static final int POSITIVE = 7;
    private static final int NEGATIVE = 10;
    /** The four side cubes, in sherd order back, left, right, front. */
    private static final String[] SIDES = { "back", "left", "right", "front" };

    /** Draw the pot body with the given per-side sherd patterns. */
    private void renderPot(String[] sherds) {
        // Reset any colour tint left by earlier rendering.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // The body parts (neck, top, bottom) use the base texture.
        func_147499_a(BASE);
        base.resetPose();
        base.part("neck").func_78785_a(0.0625F);
        base.part("top").func_78785_a(0.0625F);
        base.part("bottom").func_78785_a(0.0625F);
        // Rebind the pattern as each side is drawn.
        sides.resetPose();
        // Needs a sherds array of at least four entries, in the SIDES order. A null entry draws
        // that side plain.
        for (int i = 0; i < 4; i++) {
            // Each side is drawn separately because a draw uses only the texture bound at that
            // moment.
            func_147499_a(pattern(sherds[i]));
            sides.part(SIDES[i]).func_78785_a(0.0625F);
        }
    }

    /** Register the inventory renderer (client registry init). */
    public static void registerItems() {
        Item item = Item.func_150898_a(ModNatureBlocks.DECORATED_POT);
        item.setTileEntityItemStackRenderer(new TileEntityItemStackRenderer() {
            @Override
            public void func_179022_a(ItemStack stack) {
                // Reuse the dispatcher's renderer and its models.
                RenderDecoratedPot renderer = (RenderDecoratedPot) TileEntityRendererDispatcher.field_147556_a
                        .func_147546_a(BlockDecoratedPot.Tile.class);
                // No rotation or wobble is applied here, so the item is drawn in the caller's
                // current pose.
                renderer.renderPot(BlockDecoratedPot.sherds(stack));
            }
        });
    }
}
