// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.biome.Biome;

/** Tags biomes with types (ocean, forest, ...); world gen and spawns select biomes by type. */
public class BiomeDictionary {
    /**
     * The stub has only these fourteen types and a private get, so no other type can be made;
     * Forge has more types and a public getType that creates new ones.
     */
    public static final class Type {
        private static final Map<String, Type> BY_NAME = new HashMap<>();

        public static final Type COLD = get("COLD");
        public static final Type SAVANNA = get("SAVANNA");
        public static final Type CONIFEROUS = get("CONIFEROUS");
        public static final Type JUNGLE = get("JUNGLE");
        public static final Type OCEAN = get("OCEAN");
        public static final Type RIVER = get("RIVER");
        public static final Type MESA = get("MESA");
        public static final Type FOREST = get("FOREST");
        public static final Type PLAINS = get("PLAINS");
        public static final Type MOUNTAIN = get("MOUNTAIN");
        public static final Type SWAMP = get("SWAMP");
        public static final Type SANDY = get("SANDY");
        public static final Type BEACH = get("BEACH");
        public static final Type NETHER = get("NETHER");

        private final String name;

        private Type(String name) { this.name = name; }

        private static synchronized Type get(String name) { return BY_NAME.computeIfAbsent(name, Type::new); }

        @Override
        public String toString() { return name; }
    }

    private static final Map<Biome, Set<Type>> TYPES_OF = new HashMap<>();
    private static final Map<Type, Set<Biome>> BIOMES_OF = new HashMap<>();

    static {
        // The vanilla biomes give themselves their types when net.minecraft.init.Biomes loads.
        try {
            Class.forName("net.minecraft.init.Biomes");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unlike Forge, which rejects a biome missing from the biome registry, this stub records types
     * for any biome.
     */
    public static synchronized void addTypes(Biome biome, Type... types) {
        for (Type t : types) {
            TYPES_OF.computeIfAbsent(biome, b -> new LinkedHashSet<>()).add(t);
            BIOMES_OF.computeIfAbsent(t, k -> new LinkedHashSet<>()).add(biome);
        }
    }

    public static synchronized boolean hasType(Biome biome, Type type) {
        return TYPES_OF.getOrDefault(biome, Collections.emptySet()).contains(type);
    }

    public static synchronized Set<Biome> getBiomes(Type type) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(BIOMES_OF.getOrDefault(type, Collections.emptySet())));
    }
}
