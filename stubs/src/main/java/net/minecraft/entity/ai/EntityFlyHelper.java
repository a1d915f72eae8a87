// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.math.MathHelper;

public class EntityFlyHelper extends EntityMoveHelper {
    public EntityFlyHelper(EntityLiving entity) { super(entity); }

    @Override
    public void func_75641_c() {
        if (field_188491_h == Action.MOVE_TO) {
            field_188491_h = Action.WAIT;
            field_75648_a.func_189654_d(true);
            double dx = field_75646_b - field_75648_a.field_70165_t;
            double dy = field_75647_c - field_75648_a.field_70163_u;
            double dz = field_75644_d - field_75648_a.field_70161_v;
            if (dx * dx + dy * dy + dz * dz < 2.500000277905201E-7D) {
                field_75648_a.func_70657_f(0.0F);
                field_75648_a.func_191989_p(0.0F);
                return;
            }
            float yaw = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
            field_75648_a.field_70177_z = func_75639_a(field_75648_a.field_70177_z, yaw, 10.0F);
            IAttributeInstance flying = field_75648_a.func_110148_a(SharedMonsterAttributes.field_193334_e);
            // Falls back to movement speed when the flying-speed attribute is absent; Minecraft
            // reads that attribute without such a fallback.
            double base = field_75648_a.field_70122_E || flying == null ? attributeSpeed() : flying.func_111126_e();
            float speed = (float) (field_75645_e * base);
            field_75648_a.func_70659_e(speed);
            double horizontal = MathHelper.func_76133_a((float) (dx * dx + dz * dz));
            float pitch = (float) -(MathHelper.func_181159_b(dy, horizontal) * (180D / Math.PI));
            field_75648_a.field_70125_A = func_75639_a(field_75648_a.field_70125_A, pitch, 10.0F);
            field_75648_a.func_70657_f(dy > 0.0D ? speed : -speed);
        } else {
            field_75648_a.func_189654_d(false);
            field_75648_a.func_70657_f(0.0F);
            field_75648_a.func_191989_p(0.0F);
        }
    }
}
