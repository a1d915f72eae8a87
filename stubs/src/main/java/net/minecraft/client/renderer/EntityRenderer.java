// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

/** The world view's renderer; here only its first-person hand pass. */
public class EntityRenderer {
    private final Minecraft field_78531_r;

    public EntityRenderer(Minecraft mc) {
        this.field_78531_r = mc;
    }

    /** The hand pass: Forge's RenderHandEvent may cancel it; in first person the held items are drawn. */
    public void func_78476_b(float partialTicks, int pass) {
        if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(partialTicks, pass))) return;
        if (field_78531_r.field_71474_y.field_74320_O == 0) field_78531_r.func_175597_ag().func_78440_a(partialTicks);
    }
}
