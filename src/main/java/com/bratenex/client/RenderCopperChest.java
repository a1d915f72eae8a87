package com.bratenex.client;

import com.bratenex.blocks.modern.BlockCopperChest;
import com.bratenex.client.model.ModernModel;
import com.bratenex.client.model.RenderModern;
import com.bratenex.init.ModNatureBlocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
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
 * Renders each Copper Chest's oxidation stage on the {@link BlockCopperChest.Tile},
 * with the lid animated like a vanilla chest.
 *
 * <p>Every stage's geometry comes from the one {@link ModernModel}; this only
 * selects the per-stage texture and drives the lid pivot.
 */
@SideOnly(Side.CLIENT)
public class RenderCopperChest extends TileEntitySpecialRenderer<BlockCopperChest.Tile> {

    /** Stage index -> texture suffix (index = stage: 0 raw .. 3 oxidized). */
    private static final String[] STAGES = { "copper", "copper_exposed",
            "copper_weathered", "copper_oxidized" };

    /**
     * Built once at class load. The index must stay in 0..3 to match STAGES and every value
     * getStage() can return, or the texture lookup throws ArrayIndexOutOfBoundsException.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[4];
    static {
        for (int i = 0; i < 4; i++)
            TEXTURES[i] = RenderModern.texture("chest/" + STAGES[i]);
    }

    /** The copper chest model. */
    private final ModernModel model = new ModernModel("chest");

    @Override
    public void func_192841_a(BlockCopperChest.Tile te, double x, double y, double z, float partialTicks,
            int destroyStage, float alpha) {
        // A tile with no world gets a null state and draws with stage 0 facing SOUTH. The
        // instanceof check covers a block at this position that is no longer a copper chest.
        IBlockState state = te.func_145830_o()
                ? te.func_145831_w().func_180495_p(te.func_174877_v()) : null;
        int stage = 0;
        EnumFacing facing = EnumFacing.SOUTH;
        if (state != null && state.func_177230_c() instanceof BlockCopperChest) {
            stage = ((BlockCopperChest) state.func_177230_c()).getStage();
            facing = state.func_177229_b(BlockCopperChest.FACING);
        }
        func_147499_a(TEXTURES[stage]);

        GlStateManager.func_179094_E();
        // Turns about the block centre: shift to the centre, rotate about Y, shift back. Keeping
        // this order makes the chest turn in place inside its own cell.
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);
        GlStateManager.func_179114_b(-facing.func_185119_l(), 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179137_b(-0.5, -0.5, -0.5);

        // Vanilla chest lid easing: closed (0) -> angle 0, fully open (1) -> -90deg.
        float open = te.prevLid + (te.lid - te.prevLid) * partialTicks;
        // Cubic ease-out. For example, 0.5 becomes 1 - 0.5^3 = 0.875, so the angle is about -1.374
        // rad: the lid moves quickly at first and slows near fully open.
        open = 1.0F - open;
        open = 1.0F - open * open * open;
        // The one model serves every chest and the item, so the previous draw's lid angle is
        // cleared before the new one is set.
        model.resetPose();
        float angle = -(open * 3.1415927F / 2.0F);
        model.part("lid").field_78795_f = angle;
        // The lock uses the same angle as the lid so it stays attached to it.
        model.part("lock").field_78795_f = angle;
        model.root().func_78785_a(0.0625F);

        GlStateManager.func_179121_F();
    }

    // ---- Inventory item rendering ----------------------------------------

    /** Register the item renderer for every Copper Chest variant (client registry init). */
    public static void registerItems() {
        // Plain + waxed share the stage renderer; the stage is read from the block itself.
        List<Block> chests = new ArrayList<>();
        Collections.addAll(chests, ModNatureBlocks.COPPER_CHESTS);
        Collections.addAll(chests, ModNatureBlocks.WAXED_COPPER_CHESTS);
        for (Block chest : chests) {
            // One dummy per variant, made at registration and reused for every item draw.
            // renderStage never reads it.
            BlockCopperChest.Tile dummy = new BlockCopperChest.Tile();
            // Every entry of both arrays must be a BlockCopperChest, or this cast throws while the
            // items are being registered.
            int stage = ((BlockCopperChest) chest).getStage();
            Item.func_150898_a(chest).setTileEntityItemStackRenderer(new TileEntityItemStackRenderer() {
                @Override
                public void func_179022_a(ItemStack stack) {
                    // Fetched from the dispatcher on each draw, so the item shares the placed
                    // chest's model. The cast fails if another renderer is bound to the tile
                    // class.
                    RenderCopperChest renderer = (RenderCopperChest) TileEntityRendererDispatcher.field_147556_a
                            .func_147546_a(BlockCopperChest.Tile.class);
                    renderer.renderStage(dummy, stage);
                }
            });
        }
    }

    /** Draws a closed chest of the given oxidation stage for the inventory item. */
    void renderStage(BlockCopperChest.Tile te, int stage) {
        // There is no rotation and no lid angle, so the item is a closed chest drawn in the
        // caller's current pose.
        func_147499_a(TEXTURES[stage]);
        model.resetPose();
        model.root().func_78785_a(0.0625F);
    }
}
