// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;

public class EntityLookHelper {
    private final EntityLiving entity;
    private float deltaLookYaw, deltaLookPitch;
    private boolean isLooking;
    private double posX, posY, posZ;

    public EntityLookHelper(EntityLiving entity) { this.entity = entity; }

    public void func_75651_a(Entity target, float deltaYaw, float deltaPitch) {
        double y = target instanceof EntityLivingBase ? target.field_70163_u + target.func_70047_e()
            : (target.func_174813_aQ().field_72338_b + target.func_174813_aQ().field_72337_e) / 2.0D;
        func_75650_a(target.field_70165_t, y, target.field_70161_v, deltaYaw, deltaPitch);
    }

    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
        posX = x; posY = y; posZ = z;
        deltaLookYaw = deltaYaw; deltaLookPitch = deltaPitch;
        isLooking = true;
    }

    /**
     * Minecraft ends this by keeping the head within 75 degrees of the body's yaw while the entity
     * has a path; this stub omits that.
     */
    public void func_75649_a() {
        entity.field_70125_A = 0.0F;
        if (isLooking) {
            isLooking = false;
            double dx = posX - entity.field_70165_t, dy = posY - (entity.field_70163_u + entity.func_70047_e()), dz = posZ - entity.field_70161_v;
            double horizontal = MathHelper.func_76133_a((float) (dx * dx + dz * dz));
            float yaw = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
            float pitch = (float) -(MathHelper.func_181159_b(dy, horizontal) * (180D / Math.PI));
            entity.field_70125_A = updateRotation(entity.field_70125_A, pitch, deltaLookPitch);
            entity.field_70759_as = updateRotation(entity.field_70759_as, yaw, deltaLookYaw);
        } else {
            entity.field_70759_as = updateRotation(entity.field_70759_as, entity.field_70761_aq, 10.0F);
        }
    }

    private static float updateRotation(float current, float target, float maxChange) {
        float diff = MathHelper.func_76142_g(target - current);
        return current + Math.max(-maxChange, Math.min(maxChange, diff));
    }
}
