/*
 * Client stonecutter screen that lists the container's outputs as grid cells. Each output stack
 * serves as its own icon, and the container's selected index marks the chosen cell.
 */
package com.bratenex.gui;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiStonecutter extends GuiSelectionWorkstation {
    private final ContainerStonecutter container;

    public GuiStonecutter(InventoryPlayer playerInv, World world, BlockPos pos) {
        this(new ContainerStonecutter(playerInv, world, pos));
    }

    private GuiStonecutter(ContainerStonecutter container) {
        // Grid at 52,14 with 4 columns and 3 rows of 16 by 18 cells, so icons are drawn full size
        // and 1 px lower; the scroller sits at 119,15 on a 54 px track.
        super(container, "stonecutter", "container.stonecutter", "stonecutter", 52, 14, 4, 3, 16, 18, 119, 15, 54);
        this.container = container;
    }

    @Override
    protected int choiceCount() {
        return container.getOutputs().size();
    }

    @Override
    protected int selectedChoice() {
        return container.getSelected();
    }

    @Override
    protected ItemStack choiceIcon(int index) {
        return container.getOutputs().get(index);
    }

    @Override
    protected String cellSprite() {
        return "recipe";
    }
}
