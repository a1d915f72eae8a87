// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Map;

/** A map that answers its default value for keys it does not hold. */
public class RegistryDefaulted<K, V> {
    private final V defaultObject;
    private final Map<K, V> map = new HashMap<>();

    public RegistryDefaulted(V defaultObject) { this.defaultObject = defaultObject; }

    public void func_82595_a(K key, V value) { map.put(key, value); }
    public V func_82594_a(K key) {
        V v = map.get(key);
        return v == null ? defaultObject : v;
    }
}
