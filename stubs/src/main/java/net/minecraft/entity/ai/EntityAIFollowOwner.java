// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;

public class EntityAIFollowOwner extends EntityAIBase {
    private final EntityTameable tameable;
    private EntityLivingBase owner;
    private final double followSpeed;
    private final float minDist;
    private final float maxDist;
    private int timeToRecalcPath;

    public EntityAIFollowOwner(EntityTameable tameable, double speed, float minDist, float maxDist) {
        this.tameable = tameable; this.followSpeed = speed; this.minDist = minDist; this.maxDist = maxDist; func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase o = tameable.func_70902_q();
        if (o == null || tameable.func_70906_o() || tameable.func_70068_e(o) < minDist * minDist) return false;
        owner = o;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        return !tameable.func_70661_as().func_75500_f() && tameable.func_70068_e(owner) > maxDist * maxDist && !tameable.func_70906_o();
    }

    @Override
    public void func_75249_e() { timeToRecalcPath = 0; }

    @Override
    public void func_75251_c() { owner = null; tameable.func_70661_as().func_75499_g(); }

    @Override
    public void func_75246_d() {
        tameable.func_70671_ap().func_75651_a(owner, 10.0F, tameable.func_70646_bf());
        // Minecraft teleports the pet beside its owner when they are 12 or more blocks apart and
        // the path fails, but this stub never teleports.
        if (!tameable.func_70906_o() && --timeToRecalcPath <= 0) {
            timeToRecalcPath = 10;
            tameable.func_70661_as().func_75497_a(owner, followSpeed);
        }
    }
}
