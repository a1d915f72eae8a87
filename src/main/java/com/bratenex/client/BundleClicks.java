package com.bratenex.client;

import com.bratenex.item.ItemBundle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Mouse;

/** Right-clicking a container slot while a bundle is on the cursor or in the slot
  * runs the bundle click on the client, sends it to the server, and cancels the
  * vanilla click. Creative screens are left alone. */
@Mod.EventBusSubscriber(modid = "bratenex", value = Side.CLIENT)
public final class BundleClicks {

    private BundleClicks() {}

    @SubscribeEvent
    public static void onMouse(GuiScreenEvent.MouseInputEvent.Pre event) {
        if (!(event.getGui() instanceof GuiContainer)) return;
        if (event.getGui() instanceof GuiContainerCreative) return; // remapped slot ids
        // This reacts only to the right button's press event, so each click runs once, not again
        // on release.
        if (Mouse.getEventButton() != 1 || !Mouse.getEventButtonState()) return;
        GuiContainer gui = (GuiContainer) event.getGui();
        Slot slot = gui.getSlotUnderMouse();
        if (slot == null) return;

        Minecraft mc = Minecraft.func_71410_x();
        ItemStack cursor = mc.field_71439_g.field_71071_by.func_70445_o();
        if (!(cursor.func_77973_b() instanceof ItemBundle)
                && !(slot.func_75211_c().func_77973_b() instanceof ItemBundle)) return;

        // The click is applied locally first so the screen updates at once. The server then
        // receives the window id and slot number to repeat it.
        ItemBundle.Click.apply(mc.field_71439_g, gui.field_147002_h, slot.field_75222_d);
        ItemBundle.CHANNEL.sendToServer(
                new ItemBundle.Click(gui.field_147002_h.field_75152_c, slot.field_75222_d));
        // Cancelling stops the vanilla click from also acting on the same slot.
        event.setCanceled(true);
    }
}
