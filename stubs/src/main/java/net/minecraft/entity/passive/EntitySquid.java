// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class EntitySquid extends EntityWaterMob {
    public float field_70866_j;
    public float field_70865_by;
    private float rotation;
    private float rotationVelocity;
    private float swimX;
    private float swimY;
    private float swimZ;

    public EntitySquid(World w) {
        super(w);
        func_70105_a(0.8F, 0.8F);
    }

    public void func_70636_d() {
        super.func_70636_d();
        field_70865_by = field_70866_j;
        if (rotationVelocity == 0.0F) rotationVelocity = 1.0F / (field_70146_Z.nextFloat() + 1.0F) * 0.2F;
        rotation += rotationVelocity;
        if (rotation > (float) Math.PI * 2.0F) {
            rotation -= (float) Math.PI * 2.0F;
            if (field_70146_Z.nextInt(10) == 0) rotationVelocity = 1.0F / (field_70146_Z.nextFloat() + 1.0F) * 0.2F;
        }
        if (func_70090_H()) {
            float f = rotation / (float) Math.PI;
            field_70866_j = rotation < (float) Math.PI ? MathHelper.func_76126_a(f * f * (float) Math.PI) * (float) Math.PI * 0.25F : 0.0F;
        } else {
            field_70866_j = Math.abs(MathHelper.func_76126_a(rotation)) * (float) Math.PI * 0.25F;
        }
        if (field_70170_p.field_72995_K || !func_70090_H()) return;
        if (field_70146_Z.nextInt(50) == 0 || (swimX == 0.0F && swimY == 0.0F && swimZ == 0.0F)) {
            float angle = field_70146_Z.nextFloat() * (float) Math.PI * 2.0F;
            swimX = MathHelper.func_76134_b(angle) * 0.2F;
            swimY = -0.1F + field_70146_Z.nextFloat() * 0.2F;
            swimZ = MathHelper.func_76126_a(angle) * 0.2F;
        }
        field_70159_w = swimX;
        field_70181_x = swimY;
        field_70179_y = swimZ;
    }

    public boolean func_70601_bi() {
        // The upper bound is fixed at 63 here, where the game uses the world's sea level.
        return field_70163_u > 45.0D && field_70163_u < 63.0D && super.func_70601_bi();
    }
}
