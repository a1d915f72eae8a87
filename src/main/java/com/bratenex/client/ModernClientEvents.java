/*
 * Three client event handlers share one test: the entity is using an item that is the mod's
 * spyglass, and the setting field_74320_O reads 0. When it holds, the FOV handler sets the field
 * of view to 0.1, the hand render is cancelled, and the helmet overlay pass draws the scope
 * texture in a centred square and fills the rest of the screen with black quads. The overlay turns
 * off depth test and depth writes and enables blending, then re-enables texturing, depth writes
 * and depth test and disables blending when it is done.
 */
package com.bratenex.client;

import com.bratenex.init.ModModernItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/** Client-side presentation only: spyglass FOV + overlay + hand hide. */
@Mod.EventBusSubscriber(modid = "bratenex", value = Side.CLIENT)
public final class ModernClientEvents {
    private ModernClientEvents() {}

    private static final ResourceLocation SCOPE = new ResourceLocation("bratenex",
            "textures/misc/spyglass_scope.png");

    private static boolean isScoping(EntityLivingBase entity) {
        // The null check comes first, so a missing entity yields false without any call on it.
        return entity != null && entity.func_184587_cr()
                && entity.func_184607_cu().func_77973_b() == ModModernItems.SPYGLASS;
    }

    private static boolean isScopingFirstPerson() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc.field_71474_y.field_74320_O == 0 && isScoping(mc.field_71439_g);
    }

    /** Deep FOV zoom while scoping in first person. */
    @SubscribeEvent
    public static void onFov(FOVUpdateEvent event) {
        EntityPlayer player = event.getEntity();
        // This is the same test as isScopingFirstPerson, but it is applied to the event's entity
        // rather than to the client player.
        if (isScoping(player) && Minecraft.func_71410_x().field_71474_y.field_74320_O == 0)
            event.setNewfov(0.1F);
    }

    /** Hide the hand while scoping in first person. */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        if (isScopingFirstPerson()) event.setCanceled(true);
    }

    /** Scope texture in a central square with a black mask around it, drawn in the helmet overlay pass. */
    @SubscribeEvent
    public static void onOverlay(RenderGameOverlayEvent.Pre event) {
        // Any other overlay type, or a player who is not scoping, returns early and leaves GL
        // state untouched.
        if (event.getType() != RenderGameOverlayEvent.ElementType.HELMET || !isScopingFirstPerson()) return;
        ScaledResolution res = event.getResolution();
        double width = res.func_78327_c(), height = res.func_78324_d();
        // The square's side is the shorter screen dimension; e.g. 480x270 gives size 270, left 105
        // and top 0.
        double size = Math.min(width, height);
        double left = (width - size) / 2, top = (height - size) / 2;

        // Reticle.
        GlStateManager.func_179097_i();
        // With depth test and depth writes off, the quads at z -90 draw over the scene regardless
        // of its depth values and leave the depth buffer unchanged.
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        // White with full alpha, so the texture is not tinted.
        GlStateManager.func_179131_c(1, 1, 1, 1);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(SCOPE);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        // The vertices run bottom-left, bottom-right, top-right, top-left, and the texture
        // coordinates span the whole image from 0 to 1.
        buffer.func_181662_b(left, top + size, -90).func_187315_a(0, 1).func_181675_d();
        buffer.func_181662_b(left + size, top + size, -90).func_187315_a(1, 1).func_181675_d();
        buffer.func_181662_b(left + size, top, -90).func_187315_a(1, 0).func_181675_d();
        buffer.func_181662_b(left, top, -90).func_187315_a(0, 0).func_181675_d();
        tessellator.func_78381_a();

        // Black mask = whole screen minus the central square hole.
        GlStateManager.func_179090_x();
        buffer.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        // The top and bottom bands span the full width, while the side bands cover only the
        // square's height, so no band overlaps another; at 480x270 the top and bottom bands have
        // zero height and each side band is 105 wide.
        quad(buffer, 0, 0, width, top);
        quad(buffer, 0, top + size, width, height);
        quad(buffer, 0, top, left, top + size);
        quad(buffer, left + size, top, width, top + size);
        tessellator.func_78381_a();

        // Each state changed above is put back here: texturing, depth writes and depth test are
        // enabled again and blending is disabled.
        GlStateManager.func_179098_w();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179084_k();
    }

    private static void quad(BufferBuilder buffer, double x1, double y1, double x2, double y2) {
        // The vertex order matches the scope quad, and every vertex is opaque black.
        buffer.func_181662_b(x1, y2, -90).func_181669_b(0, 0, 0, 255).func_181675_d();
        buffer.func_181662_b(x2, y2, -90).func_181669_b(0, 0, 0, 255).func_181675_d();
        buffer.func_181662_b(x2, y1, -90).func_181669_b(0, 0, 0, 255).func_181675_d();
        buffer.func_181662_b(x1, y1, -90).func_181669_b(0, 0, 0, 255).func_181675_d();
    }
}
