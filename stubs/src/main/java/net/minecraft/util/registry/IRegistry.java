// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util.registry;

import java.util.Set;

import javax.annotation.Nullable;

/** A keyed registry (reached by the mod only through ModelBakeEvent). */
public interface IRegistry<K, V> extends Iterable<V> {
    @Nullable
    V func_82594_a(K key);

    void func_82595_a(K key, V value);

    Set<K> func_148742_b();
}
