// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block.properties;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final ImmutableSet<T> allowed;
    private final Map<String, T> byName = new HashMap<>();

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> values) {
        super(name, valueClass);
        allowed = ImmutableSet.copyOf(values);
        for (T t : allowed) {
            String n = t.func_176610_l();
            if (byName.put(n, t) != null) throw new IllegalArgumentException("Duplicate value name " + n + " in " + name);
        }
    }
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) {
        return func_177708_a(name, clazz, Predicates.<T>alwaysTrue());
    }
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> clazz, Predicate<T> filter) {
        ImmutableSet.Builder<T> b = ImmutableSet.builder();
        for (T t : clazz.getEnumConstants()) if (filter.apply(t)) b.add(t);
        return func_177707_a(name, clazz, b.build());
    }
    @SafeVarargs
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177706_a(String name, Class<T> clazz, T... values) {
        return func_177707_a(name, clazz, Arrays.asList(values));
    }
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177707_a(String name, Class<T> clazz, Collection<T> values) {
        return new PropertyEnum<T>(name, clazz, values);
    }
    public Collection<T> func_177700_c() { return allowed; }
    public Optional<T> func_185929_b(String value) { return Optional.fromNullable(byName.get(value)); }
    public String func_177702_a(T value) { return value.func_176610_l(); }
}
