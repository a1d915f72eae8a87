// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.tileentity.TileEntity;

/** The special renderer of each tile entity class. */
public class TileEntityRendererDispatcher {
    public static TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

    public final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<? extends TileEntity>> field_147559_m = new HashMap<>();
    public TextureManager field_147553_e;

    private TileEntityRendererDispatcher() {
    }

    /** The renderer for the class or its nearest superclass that has one, or null. */
    @SuppressWarnings("unchecked")
    public TileEntitySpecialRenderer<? extends TileEntity> func_147546_a(Class<? extends TileEntity> type) {
        TileEntitySpecialRenderer<? extends TileEntity> renderer = field_147559_m.get(type);
        if (renderer == null && type != TileEntity.class && TileEntity.class.isAssignableFrom(type.getSuperclass())) {
            renderer = func_147546_a((Class<? extends TileEntity>) type.getSuperclass());
            if (renderer != null) field_147559_m.put(type, renderer);
        }
        return renderer;
    }

    @SuppressWarnings("unchecked")
    public <T extends TileEntity> TileEntitySpecialRenderer<T> func_147547_b(TileEntity te) {
        return te == null ? null : (TileEntitySpecialRenderer<T>) func_147546_a(te.getClass());
    }

    /** Draws a tile entity with its renderer, if it has one. */
    public void func_192854_a(TileEntity te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        TileEntitySpecialRenderer<TileEntity> renderer = func_147547_b(te);
        if (renderer != null) renderer.func_192841_a(te, x, y, z, partialTicks, destroyStage, alpha);
    }

    public FontRenderer func_147548_a() {
        return Minecraft.func_71410_x().field_71466_p;
    }
}
