// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A registry kept in insertion order. */
public class RegistrySimple<K, V> implements IRegistry<K, V> {
    /**
     * Insertion-ordered here, while Minecraft's registry keeps a hash map with no set order.
     */
    protected final Map<K, V> field_82596_a = new LinkedHashMap<>();

    @Override
    public V func_82594_a(K key) {
        return field_82596_a.get(key);
    }

    @Override
    public void func_82595_a(K key, V value) {
        field_82596_a.put(key, value);
    }

    @Override
    public Set<K> func_148742_b() {
        return Collections.unmodifiableSet(field_82596_a.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        return field_82596_a.values().iterator();
    }
}
