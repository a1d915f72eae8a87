// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.chunk.storage;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** Entity loading from NBT, passengers included. */
public class AnvilChunkLoader {
    @Nullable
    public static Entity func_186054_a(NBTTagCompound tag, World world, double x, double y, double z, boolean spawn) {
        Entity entity = createWithPassengers(tag, world, x, y, z);
        // Minecraft gives null when the world refuses the spawn, but this stub returns the entity
        // regardless.
        if (entity != null && spawn) func_186052_a(entity, world);
        return entity;
    }

    @Nullable
    public static Entity func_186051_a(NBTTagCompound tag, World world, boolean spawn) {
        Entity entity = fromTag(tag, world);
        if (entity == null) return null;
        if (tag.func_150297_b("Passengers", 9)) {
            NBTTagList list = tag.func_150295_c("Passengers", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                Entity rider = func_186051_a(list.func_150305_b(i), world, spawn);
                if (rider != null) rider.func_184205_a(entity, true);
            }
        }
        // The entity is spawned after its riders and the result is ignored, whereas Minecraft
        // spawns it first and gives null on refusal.
        if (spawn) world.func_72838_d(entity);
        return entity;
    }

    @Nullable
    private static Entity createWithPassengers(NBTTagCompound tag, World world, double x, double y, double z) {
        Entity entity = fromTag(tag, world);
        if (entity == null) return null;
        entity.func_70012_b(x, y, z, entity.field_70177_z, entity.field_70125_A);
        if (tag.func_150297_b("Passengers", 9)) {
            NBTTagList list = tag.func_150295_c("Passengers", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                Entity rider = createWithPassengers(list.func_150305_b(i), world, x, y, z);
                if (rider != null) rider.func_184205_a(entity, true);
            }
        }
        return entity;
    }

    @Nullable
    private static Entity fromTag(NBTTagCompound tag, World world) {
        if (!tag.func_74764_b("id")) return null;
        Entity entity = EntityList.func_188429_b(new ResourceLocation(tag.func_74779_i("id")), world);
        if (entity != null) entity.func_70020_e(tag);
        return entity;
    }

    public static void func_186052_a(Entity entity, World world) {
        if (world.func_72838_d(entity)) for (Entity rider : entity.func_184188_bt()) func_186052_a(rider, world);
    }
}
