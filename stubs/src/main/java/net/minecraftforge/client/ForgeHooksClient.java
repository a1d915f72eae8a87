// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.client;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeHooksClient {
    static final ThreadLocal<BlockRenderLayer> renderLayer = new ThreadLocal<>();

    /** Set by the host while it draws a block layer (null after). */
    public static void setRenderLayer(BlockRenderLayer layer) {
        renderLayer.set(layer);
    }

    /** Posts RenderSpecificHandEvent for one first-person hand; true when a handler cancelled its drawing. */
    public static boolean renderSpecificFirstPersonHand(EnumHand hand, float partialTicks, float interpPitch, float swingProgress, float equipProgress, ItemStack stack) {
        return MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(hand, partialTicks, interpPitch, swingProgress, equipProgress, stack));
    }

    /** Draws a screen with Forge's DrawScreenEvent before (cancelable) and after. */
    public static void drawScreen(GuiScreen screen, int mouseX, int mouseY, float partialTicks) {
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(screen, mouseX, mouseY, partialTicks))) {
            screen.func_73863_a(mouseX, mouseY, partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, mouseX, mouseY, partialTicks));
    }
}
