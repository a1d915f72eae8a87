// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIHurtByTarget extends EntityAITarget {
    private final boolean entityCallsForHelp;
    private int revengeTimerOld;
    private final Class<?>[] excludedReinforcementTypes;

    public EntityAIHurtByTarget(EntityCreature creature, boolean callsForHelp, Class<?>... excluded) {
        super(creature, true);
        this.entityCallsForHelp = callsForHelp; this.excludedReinforcementTypes = excluded; func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        return field_75299_d.func_142015_aE() != revengeTimerOld && func_75296_a(field_75299_d.func_70643_av(), false);
    }

    @Override
    public void func_75249_e() {
        EntityLivingBase attacker = field_75299_d.func_70643_av();
        field_75299_d.func_70624_b(attacker);
        field_188509_g = attacker;
        revengeTimerOld = field_75299_d.func_142015_aE();
        // When the attacked mob is tamed, Minecraft alerts only mobs with the same owner, but this
        // stub alerts regardless of owner.
        if (entityCallsForHelp) {
            double range = func_111175_f();
            for (EntityCreature other : field_75299_d.field_70170_p.func_72872_a(field_75299_d.getClass(),
                field_75299_d.func_174813_aQ().func_72314_b(range, 10.0D, range))) {
                if (other == field_75299_d || other.func_70638_az() != null || other.func_184191_r(attacker)) continue;
                boolean excluded = false;
                for (Class<?> c : excludedReinforcementTypes) if (other.getClass() == c) excluded = true;
                if (!excluded) other.func_70624_b(attacker);
            }
        }
        super.func_75249_e();
    }
}
