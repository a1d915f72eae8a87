// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/** Collects an entity type's class, id, name, tracking, egg and spawns, then builds its EntityEntry. */
public final class EntityEntryBuilder<E extends Entity> {
    private Class<? extends E> entity;
    private ResourceLocation id;
    private int network = -1;
    private String name;
    private int trackingRange = -1;
    private int trackingUpdateFrequency;
    private boolean trackingVelocityUpdates;
    private int eggPrimary;
    private int eggSecondary;
    private boolean egg;
    private final List<Runnable> spawns = new ArrayList<>();

    private EntityEntryBuilder() {
    }

    public static <E extends Entity> EntityEntryBuilder<E> create() {
        return new EntityEntryBuilder<>();
    }

    public EntityEntryBuilder<E> entity(Class<? extends E> entity) {
        this.entity = entity;
        return this;
    }

    /** The registry name, and the mod-local network id. */
    public EntityEntryBuilder<E> id(ResourceLocation id, int network) {
        this.id = id;
        this.network = network;
        return this;
    }

    public EntityEntryBuilder<E> name(String name) {
        this.name = name;
        return this;
    }

    public EntityEntryBuilder<E> tracker(int range, int updateFrequency, boolean sendVelocityUpdates) {
        this.trackingRange = range;
        this.trackingUpdateFrequency = updateFrequency;
        this.trackingVelocityUpdates = sendVelocityUpdates;
        return this;
    }

    public EntityEntryBuilder<E> egg(int primary, int secondary) {
        this.egg = true;
        this.eggPrimary = primary;
        this.eggSecondary = secondary;
        return this;
    }

    /** Natural spawns in these biomes, added to each biome's list for the creature type on registration. */
    @SuppressWarnings("unchecked")
    public EntityEntryBuilder<E> spawn(EnumCreatureType type, int weight, int min, int max, Iterable<Biome> biomes) {
        if (!EntityLiving.class.isAssignableFrom(entity)) {
            throw new IllegalArgumentException("Only living entities spawn naturally: " + entity.getName());
        }
        Class<? extends EntityLiving> living = (Class<? extends EntityLiving>) entity;
        for (Biome biome : biomes) {
            spawns.add(() -> biome.func_76747_a(type).add(new Biome.SpawnListEntry(living, weight, min, max)));
        }
        return this;
    }

    public EntityEntry build() {
        if (entity == null || id == null || name == null || network < 0) {
            throw new IllegalStateException("Entity entry needs entity, id and name: " + id);
        }
        // A missing tracker() call throws here; Forge's builder accepts the entry anyway and
        // registers it without tracking settings.
        if (trackingRange <= 0 || trackingUpdateFrequency <= 0) {
            throw new IllegalStateException("Entity " + id + " needs a tracker range and update frequency");
        }
        EntityEntry entry = new EntityEntry(entity, name);
        entry.setRegistryName(id);
        if (egg) entry.setEgg(new EntityList.EntityEggInfo(id, eggPrimary, eggSecondary));
        entry.onRegister.addAll(spawns);
        return entry;
    }
}
