// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private static final Pattern NAME = Pattern.compile("^[a-z0-9_]+$");
    private final Block block;
    private final ImmutableSortedMap<String, IProperty<?>> properties;
    private final ImmutableList<IBlockState> validStates;

    public BlockStateContainer(Block block, IProperty<?>... properties) { this(block, properties, null); }

    protected BlockStateContainer(Block block, IProperty<?>[] properties, ImmutableMap<?, ?> unlisted) {
        this.block = block;
        Map<String, IProperty<?>> byName = new HashMap<>();
        for (IProperty<?> p : properties) {
            if (!NAME.matcher(p.func_177701_a()).matches()) throw new IllegalArgumentException("Block: " + block + " has invalidly named property: " + p.func_177701_a());
            checkValueNames(block, p);
            byName.put(p.func_177701_a(), p);
        }
        this.properties = ImmutableSortedMap.copyOf(byName);
        // every combination of values, each combination one state
        List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (IProperty<?> p : this.properties.values()) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<IProperty<?>, Comparable<?>> m : combos) {
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> n = new LinkedHashMap<>(m);
                    n.put(p, v);
                    next.add(n);
                }
            }
            combos = next;
        }
        Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> all = new LinkedHashMap<>();
        for (Map<IProperty<?>, Comparable<?>> m : combos) {
            ImmutableMap<IProperty<?>, Comparable<?>> im = ImmutableMap.copyOf(m);
            all.put(im, createState(block, im, unlisted));
        }
        for (StateImplementation s : all.values()) s.buildTable(all);
        this.validStates = ImmutableList.<IBlockState>copyOf(all.values());
    }

    private static <T extends Comparable<T>> void checkValueNames(Block block, IProperty<T> p) {
        for (T v : p.func_177700_c()) {
            if (!NAME.matcher(p.func_177702_a(v)).matches())
                throw new IllegalArgumentException("Block: " + block.getClass() + " has property: " + p.func_177701_a() + " with invalidly named value: " + p.func_177702_a(v));
        }
    }

    protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties, ImmutableMap<?, ?> unlisted) {
        return new StateImplementation(block, properties);
    }

    public ImmutableList<IBlockState> func_177619_a() { return validStates; }
    public IBlockState func_177621_b() { return validStates.get(0); }
    public Block func_177622_c() { return block; }
    public Collection<IProperty<?>> func_177623_d() { return properties.values(); }
    public IProperty<?> func_185920_a(String name) { return properties.get(name); }
    public String toString() { return "BlockStateContainer{block=" + block.getRegistryName() + ", properties=" + properties.keySet() + "}"; }

    /**
     * Minecraft's state also overrides hashCode to hash its property map; this one keeps identity
     * hashing, so hash codes can differ between runs.
     */
    public static class StateImplementation extends BlockStateBase {
        private final Block block;
        private final ImmutableMap<IProperty<?>, Comparable<?>> properties;
        private final Map<IProperty<?>, Map<Comparable<?>, IBlockState>> table = new HashMap<>();

        protected StateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties) {
            this.block = block;
            this.properties = properties;
        }

        /**
         * Minecraft throws IllegalStateException when the table is built a second time; this stub
         * has no such check and simply replaces the rows, and each row here also maps the current
         * value back to this state.
         */
        void buildTable(Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> all) {
            for (IProperty<?> p : properties.keySet()) {
                Map<Comparable<?>, IBlockState> row = new HashMap<>();
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> key = new LinkedHashMap<>(properties);
                    key.put(p, v);
                    row.put(v, all.get(key));
                }
                table.put(p, row);
            }
        }

        public Collection<IProperty<?>> func_177227_a() { return properties.keySet(); }

        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            Comparable<?> v = properties.get(property);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block.func_176194_O());
            return property.func_177699_b().cast(v);
        }

        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            Comparable<?> cur = properties.get(property);
            if (cur == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block.func_176194_O());
            if (cur == value) return this;
            IBlockState s = table.get(property).get(value);
            if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + block.getRegistryName() + ", it is not an allowed value");
            return s;
        }

        public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() { return properties; }
        public Block func_177230_c() { return block; }
    }
}
