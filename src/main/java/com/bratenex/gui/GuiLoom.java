/*
 * Client loom screen that fills the shared selection grid with one cell per pattern in the
 * container's list. Each cell previews its pattern on a base item in the dye slot's colour, and
 * the result slot's stack is drawn enlarged.
 */
package com.bratenex.gui;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiLoom extends GuiSelectionWorkstation {
    private final ContainerLoom container;

    public GuiLoom(InventoryPlayer playerInv, World world, BlockPos pos) {
        this(new ContainerLoom(playerInv, world, pos));
    }

    private GuiLoom(ContainerLoom container) {
        // Grid at 60,13 with 4 columns and 4 rows of 14 by 14 cells; the scroller sits at 119,13
        // on a 56 px track.
        super(container, "loom", "container.loom", "loom", 60, 13, 4, 4, 14, 14, 119, 13, 56);
        this.container = container;
    }

    @Override
    protected int choiceCount() {
        // No cells are offered while either input 0 or input 1 reports func_190926_b, so the grid
        // empties as soon as one of them does.
        return container.getInput(0).func_190926_b() || container.getInput(1).func_190926_b() ? 0 : container.getPatterns().size();
    }

    @Override
    protected int selectedChoice() {
        return container.getSelected();
    }

    @Override
    protected ItemStack choiceIcon(int index) {
        ItemStack dye = container.getInput(1);
        // Without a dye the preview uses BLACK. The base's metadata is GRAY's value only when the
        // colour is WHITE, so a white pattern is never drawn on a white base.
        EnumDyeColor color = dye.func_190926_b() ? EnumDyeColor.BLACK : EnumDyeColor.func_176766_a(dye.func_77960_j());
        ItemStack base = new ItemStack(Items.field_179564_cE, 1,
                color == EnumDyeColor.WHITE ? EnumDyeColor.GRAY.func_176767_b() : EnumDyeColor.WHITE.func_176767_b());
        return ContainerLoom.withPattern(base, container.getPatterns().get(index), color);
    }

    @Override
    protected String cellSprite() {
        return "pattern";
    }

    @Override
    protected void drawExtras(int mouseX, int mouseY) {
        super.drawExtras(mouseX, mouseY);
        // Runs after super so the enlarged result, at 141,12 past the GUI origin with a 1.25
        // factor, sits above the grid.
        ItemStack result = container.field_75151_b.get(container.resultSlot).func_75211_c();
        if (!result.func_190926_b()) {
            RenderHelper.func_74520_c();
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(field_147003_i + 141, field_147009_r + 12, 0);
            GlStateManager.func_179152_a(1.25f, 1.25f, 1);
            field_146296_j.func_180450_b(result, 0, 0);
            GlStateManager.func_179121_F();
            RenderHelper.func_74518_a();
        }
    }
}
