// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common.registry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** An entity type in ForgeRegistries.ENTITIES: its class, name, spawn egg, and a factory taking the world. */
public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
    private final Class<? extends Entity> cls;
    private final String name;
    private EntityList.EntityEggInfo egg;
    /** Added to the world's spawn lists when the entry is registered (EntityEntryBuilder.spawn). */
    final List<Runnable> onRegister = new ArrayList<>();

    public EntityEntry(Class<? extends Entity> cls, String name) {
        this.cls = cls;
        this.name = name;
    }

    public Class<? extends Entity> getEntityClass() { return cls; }

    public String getName() { return name; }

    public void setEgg(EntityList.EntityEggInfo egg) { this.egg = egg; }

    /** A new entity of this type in the world (the class's constructor taking a World). */
    public Entity newInstance(World world) {
        try {
            Constructor<? extends Entity> c = cls.getConstructor(World.class);
            return c.newInstance(world);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entity " + getRegistryName() + " (" + cls.getName() + ")", e);
        }
    }

    /** Called by the entity registry when this entry is added. */
    void registered() {
        if (egg != null) EntityList.field_75627_a.put(getRegistryName(), egg);
        for (Runnable r : onRegister) r.run();
    }
}
