/*
 * Base screen for the workstations: it draws a 176 by 166 background from the bratenex container
 * texture folder and the translated title and inventory labels. It then hands off to drawExtras
 * for per-station sprites. Subclasses use drawSprite and isIn, which both work in coordinates
 * relative to the GUI origin.
 */
package com.bratenex.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Shared base for the workstation GUIs: background texture, title and inventory label,
 * with {@link #drawExtras} for workstation-specific sprites. */
@SideOnly(Side.CLIENT)
public abstract class GuiWorkstation extends GuiContainer {
    private final ResourceLocation background;
    private final String titleKey;

    protected GuiWorkstation(ContainerWorkstation container, String backgroundName, String titleKey) {
        super(container);
        this.background = new ResourceLocation("bratenex",
                "textures/gui/container/" + backgroundName + ".png");
        this.titleKey = titleKey;
        field_146999_f = 176;
        field_147000_g = 166;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Order matters: the call before super draws beneath the screen, and the call after draws
        // over it.
        func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b(I18n.func_135052_a(titleKey), 8, 6, 0x404040);
        // With the 166 px height, the inventory label sits at y 72.
        field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), 8, field_147000_g - 96 + 2, 0x404040);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1, 1, 1, 1);
        field_146297_k.func_110434_K().func_110577_a(background);
        // drawExtras runs after the background so its sprites are layered on top.
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
        drawExtras(mouseX, mouseY);
    }

    /** Sprites and icons layered over the background. */
    protected void drawExtras(int mouseX, int mouseY) {
    }

    protected void drawSprite(String sprite, int x, int y, int width, int height) {
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179147_l();
        // Each sprite is its own texture, bound on every call and stretched so the whole file
        // fills width by height.
        field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("bratenex", "textures/gui/sprites/" + sprite + ".png"));
        func_146110_a(field_147003_i + x, field_147009_r + y, 0, 0, width, height, width, height);
    }

    protected boolean isIn(int mouseX, int mouseY, int x, int y, int width, int height) {
        int rx = mouseX - field_147003_i;
        int ry = mouseY - field_147009_r;
        // Half-open bounds: a 14 px cell at x 60 covers 60 through 73.
        return rx >= x && ry >= y && rx < x + width && ry < y + height;
    }
}
