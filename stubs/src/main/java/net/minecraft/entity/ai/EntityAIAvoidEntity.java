// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import com.google.common.base.Predicate;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.Vec3d;

public class EntityAIAvoidEntity<T extends Entity> extends EntityAIBase {
    protected EntityCreature field_75380_a;
    protected T field_75376_d;
    private final Class<T> classToAvoid;
    private final Predicate<? super T> avoidTargetSelector;
    private final float avoidDistance;
    private final double farSpeed;
    private final double nearSpeed;

    public EntityAIAvoidEntity(EntityCreature creature, Class<T> classToAvoid, float avoidDistance, double farSpeed, double nearSpeed) {
        this(creature, classToAvoid, e -> true, avoidDistance, farSpeed, nearSpeed);
    }

    public EntityAIAvoidEntity(EntityCreature creature, Class<T> classToAvoid, Predicate<? super T> selector, float avoidDistance, double farSpeed, double nearSpeed) {
        this.field_75380_a = creature; this.classToAvoid = classToAvoid; this.avoidTargetSelector = selector;
        this.avoidDistance = avoidDistance; this.farSpeed = farSpeed; this.nearSpeed = nearSpeed; func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        List<T> list = field_75380_a.field_70170_p.func_175647_a(classToAvoid,
            field_75380_a.func_174813_aQ().func_72314_b(avoidDistance, 3.0D, avoidDistance),
            e -> e != null && e.func_70089_S() && avoidTargetSelector.apply(e));
        if (list.isEmpty()) return false;
        field_75376_d = list.get(0);
        // Minecraft keeps the first entity the search returns, but this stub picks the nearest
        // one.
        for (T e : list) if (e.func_70068_e(field_75380_a) < field_75376_d.func_70068_e(field_75380_a)) field_75376_d = e;
        Vec3d away = null;
        for (int i = 0; i < 10 && away == null; i++) {
            // Minecraft draws one point away from the avoided entity, but this stub draws any
            // random point and retries up to ten times.
            Vec3d v = RandomPositionGenerator.func_75463_a(field_75380_a, 16, 7);
            if (v != null && field_75376_d.func_70092_e(v.field_72450_a, v.field_72448_b, v.field_72449_c) >= field_75376_d.func_70068_e(field_75380_a)) away = v;
        }
        return away != null && field_75380_a.func_70661_as().func_75492_a(away.field_72450_a, away.field_72448_b, away.field_72449_c, farSpeed);
    }

    @Override
    public boolean func_75253_b() { return !field_75380_a.func_70661_as().func_75500_f(); }

    @Override
    public void func_75251_c() { field_75376_d = null; }

    @Override
    public void func_75246_d() {
        field_75380_a.func_70661_as().func_75489_a(field_75380_a.func_70068_e(field_75376_d) < 49.0D ? nearSpeed : farSpeed);
    }
}
