// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import javax.annotation.Nullable;
import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.Vec3d;

public class EntityAIWanderAvoidWater extends EntityAIWander {
    protected final float field_190865_h;

    public EntityAIWanderAvoidWater(EntityCreature creature, double speed) { this(creature, speed, 0.001F); }

    public EntityAIWanderAvoidWater(EntityCreature creature, double speed, float probability) {
        super(creature, speed);
        this.field_190865_h = probability;
    }

    @Nullable
    @Override
    protected Vec3d func_190864_f() {
        // Minecraft calls getLandPos (15 blocks out in water, else 10) instead of retrying and
        // rejecting water blocks.
        for (int i = 0; i < 10; i++) {
            Vec3d v = super.func_190864_f();
            if (v == null) return null;
            net.minecraft.util.math.BlockPos p = new net.minecraft.util.math.BlockPos(v.field_72450_a, v.field_72448_b, v.field_72449_c);
            if (field_75457_a.field_70170_p.func_180495_p(p).func_185904_a() != net.minecraft.block.material.Material.field_151586_h
                || field_75457_a.func_70681_au().nextFloat() < field_190865_h) return v;
        }
        return null;
    }
}
