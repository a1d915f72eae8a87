/*
 * Block-entity renderers for three functional blocks. Each one reads the block state at its tile's
 * position, pushes a matrix, moves to the camera-relative position it is given, draws, and pops
 * the matrix again so no transform leaks to the next tile. The campfire draws its item stacks, and
 * the lectern draws a book only when its state says it holds one. The bell draws a two-box model
 * that swings while the tile is shaking.
 */
package com.bratenex.client;

import com.bratenex.blocks.functional.BlockCampfire;
import com.bratenex.blocks.functional.BlockLectern;
import com.bratenex.blocks.functional.TileEntityBell;
import com.bratenex.blocks.functional.TileEntityCampfire;
import com.bratenex.blocks.functional.TileEntityLectern;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBook;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * TESRs for the functional-block tile entities: the campfire's cooking items over its
 * flames, the lectern's displayed book and the swinging bell.
 */
@SideOnly(Side.CLIENT)
public final class RenderFunctionalBlocks {

    private RenderFunctionalBlocks() {}

    /** Campfire cooking items, one per side, laid flat over the flames. */
    public static class Campfire extends TileEntitySpecialRenderer<TileEntityCampfire> {

        @Override
        public void func_192841_a(TileEntityCampfire te, double x, double y, double z,
                                  float partialTicks, int destroyStage, float alpha) {
            IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
            // Falls back to north when the block at the position is no longer a campfire, so a
            // stale tile still renders.
            EnumFacing facing = state.func_177230_c() instanceof BlockCampfire
                    ? state.func_177229_b(BlockCampfire.FACING) : EnumFacing.NORTH;
            for (int i = 0; i < te.getItems().size(); i++) {
                ItemStack stack = te.getItems().get(i);
                // An empty stack leaves its slot's side bare.
                if (stack.func_190926_b()) continue;
                // Slot i sits i quarter-turns from the block's facing. For example, north has
                // horizontal index 2, so slot 1 lands on (1 + 2) % 4 = 3, which is east. Slots
                // past the fourth wrap onto the same sides.
                EnumFacing side = EnumFacing.func_176731_b((i + facing.func_176736_b()) % 4);

                GlStateManager.func_179094_E();
                GlStateManager.func_179137_b(x + 0.5D, y + 0.44921875D, z + 0.5D);
                // Turns the item to face its slot's side, then tips it 90 degrees about X so it
                // lies flat.
                GlStateManager.func_179114_b(-side.func_185119_l(), 0.0F, 1.0F, 0.0F);
                GlStateManager.func_179114_b(90.0F, 1.0F, 0.0F, 0.0F);
                // Shifts the item off centre toward its side, then shrinks it to 3/8 size.
                GlStateManager.func_179137_b(-5.0D / 16.0D, -5.0D / 16.0D, 0.0D);
                GlStateManager.func_179152_a(3.0F / 8.0F, 3.0F / 8.0F, 3.0F / 8.0F);
                Minecraft.func_71410_x().func_175599_af().func_181564_a(stack,
                        ItemCameraTransforms.TransformType.FIXED);
                GlStateManager.func_179121_F();
            }
        }
    }

    /** Lectern book display, standing the enchanting-table book open over the desk. */
    public static class Lectern extends TileEntitySpecialRenderer<TileEntityLectern> {

        private static final ResourceLocation BOOK =
                new ResourceLocation("textures/entity/enchanting_table_book.png");

        private final ModelBook model = new ModelBook();

        @Override
        public void func_192841_a(TileEntityLectern te, double x, double y, double z,
                                  float partialTicks, int destroyStage, float alpha) {
            IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
            // Nothing is drawn when the block has been replaced or holds no book.
            if (!(state.func_177230_c() instanceof BlockLectern)
                    || !state.func_177229_b(BlockLectern.HAS_BOOK)) return;
            EnumFacing facing = state.func_177229_b(BlockLectern.FACING);

            GlStateManager.func_179094_E();
            GlStateManager.func_179137_b(x + 0.5D, y + 17.0D / 16.0D, z + 0.5D);
            // Aligns the book with the facing turned a quarter clockwise, then leans it 67.5
            // degrees about Z.
            GlStateManager.func_179114_b(-facing.func_176746_e().func_185119_l(), 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179114_b(67.5F, 0.0F, 0.0F, 1.0F);
            GlStateManager.func_179137_b(0.0D, -2.0D / 16.0D, 0.0D);
            this.func_147499_a(BOOK);
            GlStateManager.func_179089_o();
            // The pose values are constants, so the book does not animate.
            this.model.func_78088_a(null, 0.0F, 0.1F, 0.9F, 1.2F, 0.0F, 0.0625F);
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Bell model (body with its base) with a damped pendulum swing while
     * {@link TileEntityBell#shaking} is set, tilted toward the side the bell was struck from.
     */
    public static class Bell extends TileEntitySpecialRenderer<TileEntityBell> {

        private static final ResourceLocation TEXTURE =
                new ResourceLocation("bratenex", "textures/entity/bell_body.png");

        private final ModelRenderer body;

        /**
         * The body is a 6 x 7 x 6 box pivoted at 8, 12, 8 block pixels. The base is the body's
         * child, so it follows the swing. Its pivot of -8, -12, -8 cancels the body's, which
         * leaves its box in block pixels. Its UV starts at row 13 because the body's texture area
         * is 6 + 7 = 13 rows tall.
         */
        public Bell() {
            ModelBase model = new ModelBase() {};
            model.field_78090_t = 32;
            model.field_78089_u = 32;
            this.body = new ModelRenderer(model, 0, 0);
            this.body.func_78789_a(-3.0F, -6.0F, -3.0F, 6, 7, 6);
            this.body.func_78793_a(8.0F, 12.0F, 8.0F);
            ModelRenderer base = new ModelRenderer(model, 0, 13);
            base.func_78789_a(4.0F, 4.0F, 4.0F, 8, 2, 8);
            base.func_78793_a(-8.0F, -12.0F, -8.0F);
            this.body.func_78792_a(base);
        }

        @Override
        public void func_192841_a(TileEntityBell te, double x, double y, double z,
                                  float partialTicks, int destroyStage, float alpha) {
            float swing = 0.0F;
            if (te.shaking) {
                float t = te.ticks + partialTicks;
                // A decaying sine in radians. At t = 0 the amplitude is 1/4, and at t = 30 it is 1
                // / (4 + 10), about 0.07. sin(t / pi) repeats about every 19.7 ticks.
                swing = MathHelper.func_76126_a(t / (float) Math.PI) / (4.0F + t / 3.0F);
            }
            // One model is shared by every bell, so both angles are reset each frame before the
            // struck side sets one of them. Up and down leave the bell straight.
            this.body.field_78795_f = 0.0F;
            this.body.field_78808_h = 0.0F;
            switch (te.clickDirection) {
                case NORTH: this.body.field_78795_f = -swing; break;
                case SOUTH: this.body.field_78795_f = swing; break;
                case EAST:  this.body.field_78808_h = -swing; break;
                case WEST:  this.body.field_78808_h = swing; break;
                default: break;
            }
            GlStateManager.func_179094_E();
            // Only moves to the block corner, because the pivots are already given in block pixels
            // and the model is drawn at 1/16 scale.
            GlStateManager.func_179137_b(x, y, z);
            this.func_147499_a(TEXTURE);
            this.body.func_78785_a(0.0625F);
            GlStateManager.func_179121_F();
        }
    }
}
