// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import javax.annotation.Nullable;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.passive.EntityAnimal;

public class EntityAIMate extends EntityAIBase {
    private final EntityAnimal animal;
    private final Class<? extends EntityAnimal> mateClass;
    private final double moveSpeed;
    private EntityAnimal targetMate;
    private int spawnBabyDelay;

    public EntityAIMate(EntityAnimal animal, double speed) { this(animal, speed, animal.getClass()); }

    public EntityAIMate(EntityAnimal animal, double speed, Class<? extends EntityAnimal> mateClass) {
        this.animal = animal; this.moveSpeed = speed; this.mateClass = mateClass; func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        if (!animal.func_70880_s()) return false;
        targetMate = getNearbyMate();
        return targetMate != null;
    }

    @Override
    public boolean func_75253_b() { return targetMate.func_70089_S() && targetMate.func_70880_s() && spawnBabyDelay < 60; }

    @Override
    public void func_75251_c() { targetMate = null; spawnBabyDelay = 0; }

    @Override
    public void func_75246_d() {
        animal.func_70671_ap().func_75651_a(targetMate, 10.0F, animal.func_70646_bf());
        animal.func_70661_as().func_75497_a(targetMate, moveSpeed);
        ++spawnBabyDelay;
        if (spawnBabyDelay >= 60 && animal.func_70068_e(targetMate) < 9.0D) spawnBaby();
    }

    @Nullable
    private EntityAnimal getNearbyMate() {
        EntityAnimal best = null;
        double bestDistance = Double.MAX_VALUE;
        for (EntityAnimal other : animal.field_70170_p.func_72872_a(mateClass, animal.func_174813_aQ().func_186662_g(8.0D))) {
            if (animal.func_70878_b(other) && animal.func_70068_e(other) < bestDistance) { best = other; bestDistance = animal.func_70068_e(other); }
        }
        return best;
    }

    /**
     * In Minecraft a null child leaves both parents untouched, and a birth also brings stats,
     * hearts and experience orbs. This stub resets both parents either way and skips those extras.
     */
    private void spawnBaby() {
        EntityAgeable child = animal.func_90011_a(targetMate);
        animal.func_70873_a(6000);
        targetMate.func_70873_a(6000);
        animal.func_70875_t();
        targetMate.func_70875_t();
        if (child != null) {
            child.func_70873_a(-24000);
            child.func_70012_b(animal.field_70165_t, animal.field_70163_u, animal.field_70161_v, 0.0F, 0.0F);
            animal.field_70170_p.func_72838_d(child);
        }
    }
}
