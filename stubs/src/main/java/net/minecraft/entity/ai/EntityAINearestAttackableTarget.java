// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai;

import com.google.common.base.Predicate;
import javax.annotation.Nullable;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {
    protected final Class<T> field_75307_b;
    private final int targetChance;
    protected final Predicate<? super T> field_82643_g;
    protected T field_75309_a;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight) { this(creature, classTarget, checkSight, false); }

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight, boolean onlyNearby) {
        this(creature, classTarget, 10, checkSight, onlyNearby, null);
    }

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, int chance, boolean checkSight, boolean onlyNearby, @Nullable Predicate<? super T> selector) {
        super(creature, checkSight, onlyNearby);
        this.field_75307_b = classTarget; this.targetChance = chance; this.field_82643_g = selector; func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        if (targetChance > 0 && field_75299_d.func_70681_au().nextInt(targetChance) != 0) return false;
        double range = func_111175_f();
        T best = null;
        double bestDistance = Double.MAX_VALUE;
        // For players, Minecraft shortens the range when the matching mob head is worn, but this
        // stub uses the same box search for every class.
        for (T candidate : field_75299_d.field_70170_p.func_72872_a(field_75307_b, func_188511_a(range))) {
            if (field_82643_g != null && !field_82643_g.apply(candidate)) continue;
            if (candidate instanceof EntityPlayer && ((EntityPlayer) candidate).func_175149_v()) continue;
            if (!func_75296_a(candidate, false)) continue;
            double d = field_75299_d.func_70068_e(candidate);
            if (d < bestDistance) { bestDistance = d; best = candidate; }
        }
        field_75309_a = best;
        return best != null;
    }

    protected AxisAlignedBB func_188511_a(double distance) { return field_75299_d.func_174813_aQ().func_72314_b(distance, 4.0D, distance); }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75309_a);
        super.func_75249_e();
    }
}
