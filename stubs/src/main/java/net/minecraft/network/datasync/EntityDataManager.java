// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, Object> entries = new HashMap<>();

    public EntityDataManager(Entity entity) { this.entity = entity; }

    /** Keys get ids unique across all entity classes, so a subclass never clashes with its parents. */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        // Ids come from one counter shared by every class; the game numbers a class's keys after
        // its parents' highest id and throws once an id passes 254.
        return serializer.func_187161_a(NEXT_ID.getAndIncrement());
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        int id = key.func_187155_a();
        if (entries.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        entries.put(id, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!entries.containsKey(key.func_187155_a())) throw new NullPointerException("Data key " + key.func_187155_a() + " is not registered for " + entity.getClass());
        return (T) entries.get(key.func_187155_a());
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        Object old = func_187225_a(key);
        if (!java.util.Objects.equals(old, value)) {
            entries.put(key.func_187155_a(), key.func_187156_b().func_192717_a(value));
            entity.func_184206_a(key);
        }
    }
}
