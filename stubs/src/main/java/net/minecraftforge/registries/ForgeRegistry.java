// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.util.ResourceLocation;

/** A registry: entries kept by name in registration order. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistryModifiable<V> {
    private static final Logger LOGGER = LogManager.getLogger("Registries");
    private final ResourceLocation name;
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new java.util.IdentityHashMap<>();

    private final Consumer<V> onAdd;

    /** onAdd (may be null) runs after each new entry is in, as the host's registry callbacks do. */
    public ForgeRegistry(ResourceLocation name, Class<V> type, Consumer<V> onAdd) {
        this.name = name;
        this.type = type;
        this.onAdd = onAdd;
    }

    public ResourceLocation getRegistryName() { return name; }

    public Class<V> getRegistrySuperType() { return type; }

    @Override
    public synchronized void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) {
            throw new NullPointerException("Can't register an object without a registry name: " + value);
        }
        V old = entries.get(key);
        if (old == value) {
            LOGGER.warn("Registry {}: {} registered twice under {}", name, value, key);
            return;
        }
        ResourceLocation oldName = names.get(value);
        if (oldName != null) {
            throw new IllegalArgumentException("The object " + value + " has been registered twice, using the names "
                    + oldName + " and " + key);
        }
        if (old != null) {
            // Only vanilla entries may be replaced by a mod; two entries of one namespace under one name clash.
            if (!"minecraft".equals(key.func_110624_b())) {
                throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + old
                        + " and " + value);
            }
            names.remove(old);
            LOGGER.debug("Registry {}: {} replaced", name, key);
        }
        entries.put(key, value);
        names.put(value, key);
        // onAdd gets only the new entry, while Forge's add callbacks also receive the numeric ID
        // and any replaced entry.
        if (onAdd != null) onAdd.accept(value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) {
        for (V v : values) register(v);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

    @Override
    public synchronized V getValue(ResourceLocation key) { return key == null ? null : entries.get(key); }

    @Override
    public synchronized Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(entries.keySet()); }

    @Override
    public synchronized Collection<V> getValuesCollection() { return Collections.unmodifiableCollection(entries.values()); }

    @Override
    public Iterator<V> iterator() { return getValuesCollection().iterator(); }

    @Override
    public synchronized V remove(ResourceLocation key) {
        V v = entries.remove(key);
        if (v != null) names.remove(v);
        return v;
    }

    @Override
    public String toString() { return "Registry[" + name + ", " + entries.size() + " entries]"; }

}
