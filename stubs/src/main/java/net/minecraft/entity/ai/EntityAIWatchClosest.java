// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAIWatchClosest extends EntityAIBase {
    protected EntityLiving field_75332_b;
    protected Entity field_75334_a;
    protected float field_75333_c;
    private int lookTime;
    private final float chance;
    protected Class<? extends Entity> field_75329_f;

    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watchClass, float maxDistance) {
        this(entity, watchClass, maxDistance, 0.02F);
    }

    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watchClass, float maxDistance, float chance) {
        this.field_75332_b = entity; this.field_75329_f = watchClass; this.field_75333_c = maxDistance; this.chance = chance;
        func_75248_a(2);
    }

    @Override
    public boolean func_75250_a() {
        if (field_75332_b.func_70681_au().nextFloat() >= chance) return false;
        if (field_75332_b.func_70638_az() != null) field_75334_a = field_75332_b.func_70638_az();
        if (field_75329_f == EntityPlayer.class) {
            // The game also passes a filter here that skips players riding along with this entity;
            // this stub passes none, so such a player can be watched.
            field_75334_a = field_75332_b.field_70170_p.func_72890_a(field_75332_b, field_75333_c);
        } else {
            Entity closest = null;
            double best = Double.MAX_VALUE;
            for (Entity e : field_75332_b.field_70170_p.func_72872_a(field_75329_f, field_75332_b.func_174813_aQ().func_72314_b(field_75333_c, 3.0D, field_75333_c))) {
                if (e == field_75332_b) continue;
                double d = e.func_70068_e(field_75332_b);
                if (d < best) { best = d; closest = e; }
            }
            field_75334_a = closest;
        }
        return field_75334_a != null;
    }

    @Override
    public boolean func_75253_b() {
        return field_75334_a.func_70089_S() && field_75332_b.func_70068_e(field_75334_a) <= field_75333_c * field_75333_c && lookTime > 0;
    }

    @Override
    public void func_75249_e() { lookTime = 40 + field_75332_b.func_70681_au().nextInt(40); }

    @Override
    public void func_75251_c() { field_75334_a = null; }

    @Override
    public void func_75246_d() {
        field_75332_b.func_70671_ap().func_75650_a(field_75334_a.field_70165_t, field_75334_a.field_70163_u + field_75334_a.func_70047_e(),
            field_75334_a.field_70161_v, field_75332_b.func_184649_cE(), field_75332_b.func_70646_bf());
        --lookTime;
    }
}
