/*
 * Client screens for the grindstone, smithing and cartography workstations, held as nested
 * classes; the private constructor means the holder itself is never created. All three share
 * WithError, which overlays an error sprite based on the listed input slots and the result slot.
 * The cartography screen first lays a map preview underneath.
 */
package com.bratenex.gui;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class GuiSimpleWorkstations {
    private GuiSimpleWorkstations() {
    }

    /** Workstations that show an error sprite when an input is present but there is no result. */
    private static abstract class WithError extends GuiWorkstation {
        private final String errorSprite;
        private final int errorX, errorY;
        /**
         * Indices passed to getInput; only these slots count when deciding whether to show the
         * error.
         */
        private final int[] requiredInputs;

        WithError(ContainerWorkstation container, String background, String title, String errorSprite, int errorX, int errorY, int... requiredInputs) {
            super(container, background, title);
            this.errorSprite = errorSprite;
            this.errorX = errorX;
            this.errorY = errorY;
            this.requiredInputs = requiredInputs;
        }

        @Override
        protected void drawExtras(int mouseX, int mouseY) {
            ContainerWorkstation c = (ContainerWorkstation) field_147002_h;
            boolean anyInput = false;
            // The flag is an OR over the listed inputs, so one filled input is enough, and an
            // empty list never shows the error.
            for (int i : requiredInputs) {
                anyInput |= !c.getInput(i).func_190926_b();
            }
            if (anyInput && !c.field_75151_b.get(c.resultSlot).func_75216_d()) {
                // The error sprite is fixed at 28 by 21 px, at the position each workstation
                // gives.
                drawSprite(errorSprite, errorX, errorY, 28, 21);
            }
        }
    }

    public static class Grindstone extends WithError {
        public Grindstone(InventoryPlayer playerInv, World world, BlockPos pos) {
            super(new ContainerGrindstone(playerInv, world, pos), "grindstone", "container.grindstone_title", "grindstone/error", 92, 31, 0, 1);
        }
    }

    public static class Smithing extends WithError {
        public Smithing(InventoryPlayer playerInv, World world, BlockPos pos) {
            // Checks inputs 1 and 2 only, so input 0 alone never triggers the error.
            super(new ContainerSmithing(playerInv, world, pos), "smithing", "container.upgrade", "smithing/error", 65, 46, 1, 2);
        }
    }

    public static class Cartography extends WithError {
        public Cartography(InventoryPlayer playerInv, World world, BlockPos pos) {
            super(new ContainerCartography(playerInv, world, pos), "cartography_table", "container.cartography_table",
                    "cartography_table/error", 35, 31, 0);
        }

        @Override
        protected void drawExtras(int mouseX, int mouseY) {
            ContainerWorkstation c = (ContainerWorkstation) field_147002_h;
            if (!c.getInput(0).func_190926_b()) {
                // Input 1's item picks the preview; any other item, or none, falls back to the
                // plain map sprite.
                String sprite = c.getInput(1).func_77973_b() == Items.field_151121_aF ? "cartography_table/scaled_map"
                        : c.getInput(1).func_77973_b() == Items.field_151148_bJ ? "cartography_table/duplicated_map"
                        : "cartography_table/map";
                // The duplicated preview is 50 px wide; the others are 66.
                drawSprite(sprite, 67, 13, sprite.endsWith("duplicated_map") ? 50 : 66, 66);
            }
            // Called last so the error sprite lands over the map preview.
            super.drawExtras(mouseX, mouseY);
        }
    }
}
