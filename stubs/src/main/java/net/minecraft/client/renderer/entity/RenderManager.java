// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

/** The renderer of each entity class; renderers registered with RenderingRegistry are built on first use. */
public class RenderManager {
    public final TextureManager field_78724_e;
    private final RenderItem renderItem;
    private final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();
    private final Map<String, RenderPlayer> field_178636_l = new LinkedHashMap<>();

    public RenderManager(TextureManager textureManager, RenderItem renderItem) {
        this.field_78724_e = textureManager;
        this.renderItem = renderItem;
        field_178636_l.put("default", new RenderPlayer(this, false));
        field_178636_l.put("slim", new RenderPlayer(this, true));
    }

    public Map<String, RenderPlayer> getSkinMap() {
        return field_178636_l;
    }

    /** The renderer for the entity's class (or the nearest superclass that has one), or null. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        if (entity instanceof net.minecraft.client.entity.AbstractClientPlayer) return (Render<T>) (Render<?>) field_178636_l.get("default");
        for (Class<?> type = entity.getClass(); type != null && Entity.class.isAssignableFrom(type); type = type.getSuperclass()) {
            Render<? extends Entity> render = field_78729_o.get(type);
            if (render == null) {
                render = RenderingRegistry.createRenderer((Class<? extends Entity>) type, this);
                if (render != null) field_78729_o.put((Class<? extends Entity>) type, render);
            }
            if (render != null) return (Render<T>) render;
        }
        return null;
    }

    /** Draws the entity with its renderer (the drawing goes nowhere). */
    public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debugBoundingBox) {
        Render<Entity> render = func_78713_a(entity);
        if (render != null) render.func_76986_a(entity, x, y, z, yaw, partialTicks);
    }
}
