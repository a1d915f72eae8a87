// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Entity types come from Forge's entity registry (ForgeRegistries.ENTITIES). */
public class EntityList {
    public static final Map<ResourceLocation, EntityEggInfo> field_75627_a = new LinkedHashMap<>();

    @Nullable
    private static EntityEntry entry(Class<? extends Entity> cls) {
        for (EntityEntry e : ForgeRegistries.ENTITIES) if (e.getEntityClass() == cls) return e;
        return null;
    }

    @Nullable
    public static ResourceLocation func_191301_a(Entity entity) { return func_191306_a(entity.getClass()); }

    @Nullable
    public static ResourceLocation func_191306_a(Class<? extends Entity> cls) {
        EntityEntry e = entry(cls);
        return e == null ? null : e.getRegistryName();
    }

    @Nullable
    public static String func_75621_b(Entity entity) {
        EntityEntry e = entry(entity.getClass());
        return e == null ? null : e.getName();
    }

    @Nullable
    public static Class<? extends Entity> func_192839_a(ResourceLocation key) {
        EntityEntry e = ForgeRegistries.ENTITIES.getValue(key);
        return e == null ? null : e.getEntityClass();
    }

    @Nullable
    public static Entity func_188429_b(ResourceLocation key, World world) {
        EntityEntry e = ForgeRegistries.ENTITIES.getValue(key);
        if (e == null) return null;
        try {
            return e.newInstance(world);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static class EntityEggInfo {
        public final ResourceLocation field_75613_a;
        public final int field_75611_b;
        public final int field_75612_c;

        public EntityEggInfo(ResourceLocation id, int primaryColor, int secondaryColor) {
            this.field_75613_a = id; this.field_75611_b = primaryColor; this.field_75612_c = secondaryColor;
        }
    }
}
