// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIOcelotAttack extends EntityAIBase {
    private final EntityLiving entity;
    private EntityLivingBase target;
    private int attackCountdown;

    public EntityAIOcelotAttack(EntityLiving entity) { this.entity = entity; func_75248_a(3); }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase t = entity.func_70638_az();
        if (t == null) return false;
        target = t;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        return target.func_70089_S() && entity.func_70068_e(target) <= 225.0D && (!entity.func_70661_as().func_75500_f() || func_75250_a());
    }

    @Override
    public void func_75251_c() { target = null; entity.func_70661_as().func_75499_g(); }

    @Override
    public void func_75246_d() {
        entity.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double reach = entity.field_70130_N * 2.0F * entity.field_70130_N * 2.0F;
        double distance = entity.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
        double speed = distance > reach && distance < 16.0D ? 1.33D : distance < 225.0D ? 0.6D : 0.8D;
        entity.func_70661_as().func_75497_a(target, speed);
        attackCountdown = Math.max(attackCountdown - 1, 0);
        if (distance <= reach && attackCountdown <= 0) {
            attackCountdown = 20;
            entity.func_70652_k(target);
        }
    }
}
