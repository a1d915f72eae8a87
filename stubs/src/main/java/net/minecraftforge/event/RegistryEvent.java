// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends GenericEvent<T> {
    RegistryEvent(Class<T> type) { super(type); }

    /** Fired once per registry while the mods load; handlers add their entries to getRegistry(). */
    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;
        private final ResourceLocation name;

        public Register(ResourceLocation name, IForgeRegistry<T> registry) {
            super(registry.getRegistrySuperType());
            this.name = name;
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() { return registry; }

        public ResourceLocation getName() { return name; }
    }

    /** Fired when a saved world names entries this registry no longer has. */
    public static class MissingMappings<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;
        private final List<Mapping<T>> mappings;

        public MissingMappings(IForgeRegistry<T> registry, List<ResourceLocation> missing) {
            super(registry.getRegistrySuperType());
            this.registry = registry;
            List<Mapping<T>> list = new ArrayList<>();
            for (ResourceLocation key : missing) list.add(new Mapping<>(registry, key));
            this.mappings = Collections.unmodifiableList(list);
        }

        /**
         * Every missing key is returned here, whereas Forge returns only the mappings whose
         * namespace is the active mod's id.
         */
        public List<Mapping<T>> getMappings() { return mappings; }

        public enum Action { DEFAULT, IGNORE }

        public static class Mapping<T extends IForgeRegistryEntry<T>> {
            public final IForgeRegistry<T> registry;
            public final ResourceLocation key;
            private Action action = Action.DEFAULT;

            public Mapping(IForgeRegistry<T> registry, ResourceLocation key) {
                this.registry = registry;
                this.key = key;
            }

            public void ignore() { action = Action.IGNORE; }

            public Action getAction() { return action; }
        }
    }
}
