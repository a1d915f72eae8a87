/*
 * Client screen for the crafter: it draws the background, an overlay on each disabled grid slot,
 * and a powered or unpowered redstone icon taken from the container's synced flags. Clicking an
 * empty grid slot toggles its disabled state. The screen first changes the container's local copy,
 * then sends a button id to the server, then plays a click whose pitch marks the direction, and
 * finally lets the normal click handling run. A tooltip appears over any empty, enabled grid slot
 * while the cursor is empty, which is the state in which a click would disable it.
 */
package com.bratenex.gui;

import com.bratenex.blocks.modern.BlockCrafter;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiCrafter extends GuiContainer {
    private static final ResourceLocation BACKGROUND =
            new ResourceLocation("bratenex", "textures/gui/container/crafter.png");
    private static final ResourceLocation DISABLED_SLOT = sprite("disabled_slot");
    private static final ResourceLocation POWERED_REDSTONE = sprite("powered_redstone");
    private static final ResourceLocation UNPOWERED_REDSTONE = sprite("unpowered_redstone");

    private final ContainerCrafter container;
    private final InventoryPlayer playerInv;

    public GuiCrafter(InventoryPlayer playerInv, BlockCrafter.Tile tile) {
        super(new ContainerCrafter(playerInv, tile));
        // The base class holds the container; it is kept here with its concrete type to reach the
        // crafter methods.
        this.container = (ContainerCrafter) field_147002_h;
        this.playerInv = playerInv;
        // The panel is 176 by 166 pixels.
        field_146999_f = 176;
        field_147000_g = 166;
    }

    private static ResourceLocation sprite(String name) {
        return new ResourceLocation("bratenex", "textures/gui/sprites/crafter/" + name + ".png");
    }

    @Override
    protected void func_184098_a(Slot slot, int slotId, int mouseButton, ClickType type) {
        // Toggling applies only to empty grid slots, and not when the func_175149_v check on the
        // player is true.
        if (slot instanceof ContainerCrafter.CrafterSlot && !slot.func_75216_d()
                && !field_146297_k.field_71439_g.func_175149_v()) {
            int index = slot.getSlotIndex();
            // A pickup enables a disabled slot or, with nothing held, disables an enabled one; a
            // SWAP enables a disabled slot only when mouseButton is a hotbar index 0-8 that holds
            // a stack.
            if (type == ClickType.PICKUP) {
                if (container.isSlotDisabled(index)) {
                    updateSlotState(index, true); // click a disabled slot to enable it
                } else if (playerInv.func_70445_o().func_190926_b()) {
                    updateSlotState(index, false); // clicking an empty slot with an empty cursor disables it
                }
            } else if (type == ClickType.SWAP && container.isSlotDisabled(index)
                    && mouseButton >= 0 && mouseButton < 9
                    && !playerInv.func_70301_a(mouseButton).func_190926_b()) {
                updateSlotState(index, true); // swapping a hotbar item into the slot enables it
            }
        }
        // This runs after the local flag has flipped, so the base handling already sees an enabled
        // slot and can place the item.
        super.func_184098_a(slot, slotId, mouseButton, type);
    }

    private void updateSlotState(int index, boolean enabled) {
        // The local flip comes first, so the overlay and slot checks change before the server
        // answers.
        container.setSlotStateClient(index, enabled);
        // Ids 9-17 enable, 0-8 disable — same mapping as ContainerCrafter.func_75140_a.
        field_146297_k.field_71442_b.func_78756_a(container.field_75152_c, enabled ? index + 9 : index);
        // The pitch is 1.0 when enabling and 0.75 when disabling.
        field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(
                SoundEvents.field_187909_gi, enabled ? 1.0F : 0.75F));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);

        Slot hovered = getSlotUnderMouse();
        if (hovered instanceof ContainerCrafter.CrafterSlot
                && !container.isSlotDisabled(hovered.getSlotIndex())
                && playerInv.func_70445_o().func_190926_b() && !hovered.func_75216_d()
                && !field_146297_k.field_71439_g.func_175149_v()) {
            func_146279_a(I18n.func_135052_a("gui.togglable_slot"), mouseX, mouseY);
        }
    }

    protected void func_146979_b(int mouseX, int mouseY) {
        String title = container.getTile().func_145748_c_().func_150260_c();
        // The title is centred; for example, a 40-pixel title starts at (176 - 40) / 2 = 68.
        field_146289_q.func_78276_b(title, (field_146999_f - field_146289_q.func_78256_a(title)) / 2, 6, 0x404040);
        // 166 - 94 = 72, just above the inventory rows.
        field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), 8, field_147000_g - 94, 0x404040);
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(BACKGROUND);
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);

        GlStateManager.func_179147_l();
        // Only grid indices 0-8 can be disabled.
        for (int i = 0; i < 9; i++) {
            if (container.isSlotDisabled(i)) {
                Slot slot = container.func_75139_a(i);
                // The overlay is shifted one pixel and drawn 18 wide so it covers the slot's
                // border as well as its 16-pixel face.
                drawSprite(DISABLED_SLOT, slot.field_75223_e - 1, slot.field_75221_f - 1, 18, 18);
            }
        }
        // The synced triggered flag picks the icon.
        drawSprite(container.isPowered() ? POWERED_REDSTONE : UNPOWERED_REDSTONE, 97, 35, 16, 16);
    }

    private void drawSprite(ResourceLocation texture, int x, int y, int width, int height) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(texture);
        // The texture size equals the drawn size, so the whole image is drawn once at 1:1, offset
        // from the panel's top-left corner.
        func_146110_a(field_147003_i + x, field_147009_r + y, 0.0F, 0.0F, width, height, width, height);
    }
}
