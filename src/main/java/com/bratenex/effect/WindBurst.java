package com.bratenex.effect;

import com.bratenex.item.ModernSounds;

import net.minecraft.entity.Entity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

/** A burst of wind, as a wind charge, a mace smash or a Wind Charged death makes it. */
public final class WindBurst {

    private WindBurst() {
    }

    /**
     * Pushes every entity within radius of the point away from it, harder the nearer it is, at
     * most strength at the centre. The source (a thrower, the smashing player, the dying entity)
     * is left where it is.
     */
    public static void burst(World world, double x, double y, double z, double radius, double strength, Entity source) {
        AxisAlignedBB area = new AxisAlignedBB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
        for (Entity entity : world.func_72872_a(Entity.class, area)) {
            if (entity == source) continue;
            double dx = entity.field_70165_t - x;
            double dy = entity.field_70163_u + entity.field_70131_O / 2.0D - y;
            double dz = entity.field_70161_v - z;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // An entity exactly at the centre has no direction to be pushed in.
            if (distance > radius || distance < 1.0E-4D) continue;
            double push = strength * (1.0D - distance / radius) / distance;
            entity.func_70024_g(dx * push, dy * push, dz * push);
            entity.field_70133_I = true;
        }
        SoundEvent sound = ModernSounds.mob("entity.breeze.wind_burst");
        if (sound != null) {
            world.func_184148_a(null, x, y, z, sound, SoundCategory.NEUTRAL, 1.0F, 1.0F);
        }
    }
}
