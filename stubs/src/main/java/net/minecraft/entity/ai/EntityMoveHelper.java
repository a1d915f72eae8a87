// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.MathHelper;

public class EntityMoveHelper {
    protected final EntityLiving field_75648_a;
    protected double field_75646_b;
    protected double field_75647_c;
    protected double field_75644_d;
    protected double field_75645_e;
    public Action field_188491_h = Action.WAIT;

    public EntityMoveHelper(EntityLiving entity) { this.field_75648_a = entity; }

    public void func_75642_a(double x, double y, double z, double speed) {
        field_75646_b = x; field_75647_c = y; field_75644_d = z; field_75645_e = speed;
        field_188491_h = Action.MOVE_TO;
    }

    protected double attributeSpeed() { return field_75648_a.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(); }

    public void func_75641_c() {
        if (field_188491_h == Action.MOVE_TO) {
            field_188491_h = Action.WAIT;
            double dx = field_75646_b - field_75648_a.field_70165_t;
            double dy = field_75647_c - field_75648_a.field_70163_u;
            double dz = field_75644_d - field_75648_a.field_70161_v;
            if (dx * dx + dy * dy + dz * dz < 2.500000277905201E-7D) {
                field_75648_a.func_191989_p(0.0F);
                return;
            }
            float yaw = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
            field_75648_a.field_70177_z = func_75639_a(field_75648_a.field_70177_z, yaw, 90.0F);
            field_75648_a.func_70659_e((float) (field_75645_e * attributeSpeed()));
            if (dy > field_75648_a.field_70138_W && dx * dx + dz * dz < Math.max(1.0F, field_75648_a.field_70130_N)) {
                field_75648_a.func_70683_ar().func_75660_a();
                field_188491_h = Action.JUMPING;
            }
        } else if (field_188491_h == Action.JUMPING) {
            field_75648_a.func_70659_e((float) (field_75645_e * attributeSpeed()));
            if (field_75648_a.field_70122_E) field_188491_h = Action.WAIT;
        } else {
            // STRAFE also ends here and just stops forward motion; Minecraft gives STRAFE its own
            // branch that moves the entity forward and sideways.
            field_75648_a.func_191989_p(0.0F);
        }
    }

    protected float func_75639_a(float current, float target, float maxChange) {
        float diff = MathHelper.func_76142_g(target - current);
        diff = Math.max(-maxChange, Math.min(maxChange, diff));
        float result = current + diff;
        if (result < 0.0F) result += 360.0F; else if (result > 360.0F) result -= 360.0F;
        return result;
    }

    public enum Action { WAIT, MOVE_TO, STRAFE, JUMPING }
}
