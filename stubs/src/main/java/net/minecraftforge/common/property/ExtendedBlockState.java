// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.common.property;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class ExtendedBlockState extends BlockStateContainer {
    private final ImmutableSet<IUnlistedProperty<?>> unlistedProperties;

    public ExtendedBlockState(Block block, IProperty<?>[] properties, IUnlistedProperty<?>[] unlisted) {
        super(block, properties, emptyValues(unlisted));
        this.unlistedProperties = ImmutableSet.copyOf(unlisted);
    }

    private static ImmutableMap<IUnlistedProperty<?>, Optional<?>> emptyValues(IUnlistedProperty<?>[] unlisted) {
        ImmutableMap.Builder<IUnlistedProperty<?>, Optional<?>> b = ImmutableMap.builder();
        for (IUnlistedProperty<?> p : unlisted) b.put(p, Optional.empty());
        return b.build();
    }

    public Collection<IUnlistedProperty<?>> getUnlistedProperties() { return unlistedProperties; }

    @Override
    @SuppressWarnings("unchecked")
    protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties, ImmutableMap<?, ?> unlisted) {
        if (unlisted == null || unlisted.isEmpty()) return super.createState(block, properties, unlisted);
        return new ExtendedStateImplementation(block, properties, (ImmutableMap<IUnlistedProperty<?>, Optional<?>>) unlisted, null);
    }

    protected static class ExtendedStateImplementation extends StateImplementation implements IExtendedBlockState {
        private final ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted;
        private final IBlockState clean;

        protected ExtendedStateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties,
                                              ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted, IBlockState clean) {
            super(block, properties);
            this.unlisted = unlisted;
            this.clean = clean == null ? this : clean;
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (clean == this) return super.func_177226_a(property, value);
            // For a state that holds unlisted values, setting a listed property to the value it
            // already has still builds a new object here, while Forge returns this same state, so
            // identity comparisons between states can give different answers.
            IBlockState s = clean.func_177226_a(property, value);
            return new ExtendedStateImplementation(func_177230_c(), s.func_177228_b(), unlisted, s);
        }

        public Collection<IUnlistedProperty<?>> getUnlistedNames() { return unlisted.keySet(); }

        public <V> V getValue(IUnlistedProperty<V> property) {
            Optional<?> o = unlisted.get(property);
            if (o == null) throw new IllegalArgumentException("Cannot get unlisted property " + property.getName() + " as it does not exist in " + this);
            return property.getType().cast(o.orElse(null));
        }

        public <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value) {
            if (!unlisted.containsKey(property)) throw new IllegalArgumentException("Cannot set unlisted property " + property.getName() + " as it does not exist in " + this);
            if (value != null && !property.isValid(value)) throw new IllegalArgumentException("Cannot set unlisted property " + property.getName() + " to " + value + " on " + this);
            Map<IUnlistedProperty<?>, Optional<?>> m = new HashMap<>(unlisted);
            m.put(property, Optional.ofNullable(value));
            ImmutableMap<IUnlistedProperty<?>, Optional<?>> im = ImmutableMap.copyOf(m);
            boolean empty = true;
            for (Optional<?> o : im.values()) if (o.isPresent()) empty = false;
            if (empty) return (IExtendedBlockState) getClean();
            return new ExtendedStateImplementation(func_177230_c(), func_177228_b(), im, getClean());
        }

        public ImmutableMap<IUnlistedProperty<?>, Optional<?>> getUnlistedProperties() { return unlisted; }
        public IBlockState getClean() { return clean; }
    }
}
