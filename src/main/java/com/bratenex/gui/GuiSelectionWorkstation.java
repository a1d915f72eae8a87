/*
 * Scrollable grid of selectable cells shared by workstation screens: subclasses supply the count,
 * the selected index, the icons and the cell sprite name, and this class handles layout, hover
 * states, clicks and the scroller. One scroll fraction in 0..1 is turned into a first visible
 * index by rounding over the hidden rows. Drawing, clicking, dragging and the mouse wheel all read
 * or write that fraction. A clicked choice is applied to the local container before it is sent to
 * the server.
 */
package com.bratenex.gui;

import java.io.IOException;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public abstract class GuiSelectionWorkstation extends GuiWorkstation {
    /**
     * Grid and scroller positions are relative to the GUI origin; scrollerTrack is the track
     * height, along which the 15 px handle can travel scrollerTrack - 15 px.
     */
    private final int gridX, gridY, columns, rows, cellWidth, cellHeight, scrollerX, scrollerY, scrollerTrack;
    private final String spriteFolder;
    private float scroll;
    private boolean dragging;

    protected GuiSelectionWorkstation(ContainerWorkstation container, String background, String title, String spriteFolder,
                                      int gridX, int gridY, int columns, int rows, int cellWidth, int cellHeight,
                                      int scrollerX, int scrollerY, int scrollerTrack) {
        super(container, background, title);
        this.spriteFolder = spriteFolder;
        this.gridX = gridX;
        this.gridY = gridY;
        this.columns = columns;
        this.rows = rows;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.scrollerX = scrollerX;
        this.scrollerY = scrollerY;
        this.scrollerTrack = scrollerTrack;
    }

    /** Number of entries in the scrollable grid. */
    protected abstract int choiceCount();

    protected abstract int selectedChoice();

    protected abstract ItemStack choiceIcon(int index);

    protected abstract String cellSprite();

    private int hiddenRows() {
        // Rows beyond the visible ones, by ceiling division: 13 choices in 4 columns need 4 rows,
        // so with 3 visible rows 1 is hidden; the result is never negative.
        return Math.max(0, (choiceCount() + columns - 1) / columns - rows);
    }

    private int firstIndex() {
        // Snaps the fraction to a whole row: with 1 hidden row, scroll 0.6 rounds to row 1, so the
        // first index is 4 in a 4-column grid.
        return Math.round(scroll * hiddenRows()) * columns;
    }

    @Override
    protected void drawExtras(int mouseX, int mouseY) {
        // With a 54 px track the handle moves 39 px, from the top at scroll 0 to the bottom at
        // scroll 1.
        int scrollerOffset = (int) ((scrollerTrack - 15) * scroll);
        drawSprite(spriteFolder + (hiddenRows() > 0 ? "/scroller" : "/scroller_disabled"),
                scrollerX, scrollerY + scrollerOffset, 12, 15);

        int first = firstIndex();
        int last = Math.min(choiceCount(), first + columns * rows);
        for (int i = first; i < last; i++) {
            int cell = i - first;
            int x = gridX + cell % columns * cellWidth;
            int y = gridY + cell / columns * cellHeight;
            // Selection wins over hover, so a hovered selected cell keeps its selected sprite.
            String state = i == selectedChoice() ? "_selected"
                    : isIn(mouseX, mouseY, x, y, cellWidth, cellHeight) ? "_highlighted" : "";

            drawSprite(spriteFolder + '/' + cellSprite() + state, x, y, cellWidth, cellHeight);
        }

        // Icons are drawn in a second pass after all the cell sprites, so the calls around that
        // loop wrap every icon once. They use absolute coordinates because drawIcon renders
        // directly rather than through drawSprite.
        RenderHelper.func_74520_c();
        for (int i = first; i < last; i++) {
            int cell = i - first;
            int x = field_147003_i + gridX + cell % columns * cellWidth;
            int y = field_147009_r + gridY + cell / columns * cellHeight;
            drawIcon(choiceIcon(i), x, y);
        }
        RenderHelper.func_74518_a();
    }

    /** Icons in cells at least 16 px wide are centred vertically; narrower cells scale the icon down. */
    protected void drawIcon(ItemStack icon, int x, int y) {
        if (cellWidth >= 16) {
            field_146296_j.func_180450_b(icon, x, y + (cellHeight - 16) / 2);
        } else {
            // A 14 px wide cell gives a factor of 0.875, drawing the 16 px icon at 14 px from the
            // cell's top-left corner.
            float scale = cellWidth / 16f;
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(x, y, 0);
            GlStateManager.func_179152_a(scale, scale, 1);
            field_146296_j.func_180450_b(icon, 0, 0);
            GlStateManager.func_179121_F();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Cleared on every press so a drag only continues from a press that landed on the
        // scroller.
        dragging = false;
        int first = firstIndex();
        int last = Math.min(choiceCount(), first + columns * rows);
        for (int i = first; i < last; i++) {
            int cell = i - first;
            int x = gridX + cell % columns * cellWidth;
            int y = gridY + cell / columns * cellHeight;
            if (isIn(mouseX, mouseY, x, y, cellWidth, cellHeight)) {
                // Apply the choice locally, then send it to the server as a button click.
                field_147002_h.func_75140_a(field_146297_k.field_71439_g, i);
                field_146297_k.field_71442_b.func_78756_a(field_147002_h.field_75152_c, i);
                field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1));
                // Returning here skips super, so a cell click is not also handled as a slot click.
                return;
            }
        }

        // The hit test spans the whole track, not just the handle, and is ignored when no rows are
        // hidden.
        if (isIn(mouseX, mouseY, scrollerX, scrollerY, 12, scrollerTrack) && hiddenRows() > 0) {
            dragging = true;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (dragging) {
            // Subtracting 7.5 centres the 15 px handle on the cursor; the result is divided by the
            // travel and clamped to 0..1.
            float y = mouseY - field_147009_r - scrollerY - 7.5f;
            scroll = Math.max(0, Math.min(1, y / (scrollerTrack - 15f)));
        } else {
            super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0 && hiddenRows() > 0) {
            // One notch moves exactly one row: with 4 hidden rows the fraction changes by 0.25,
            // and a positive wheel value scrolls toward the top.
            scroll = Math.max(0, Math.min(1, scroll - Math.signum(wheel) / hiddenRows()));
        }
    }
}
