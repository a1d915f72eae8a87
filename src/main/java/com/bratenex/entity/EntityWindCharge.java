/*
 * A small projectile with no gravity trails cloud particles on the client and removes itself on
 * the server after 200 ticks. On the server, any impact deals 1 damage to a struck entity other
 * than the thrower, then triggers a wind burst at the impact point and removes the charge.
 */
package com.bratenex.entity;

import com.bratenex.effect.WindBurst;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityWindCharge extends EntityThrowable {
	public EntityWindCharge(World world) {
		super(world);
		func_70105_a(0.3125F, 0.3125F);
	}

	public EntityWindCharge(World world, EntityLivingBase thrower) {
		super(world, thrower);
		func_70105_a(0.3125F, 0.3125F);
	}

	protected float func_70185_h() {
		// Zero gravity keeps the charge flying in a straight line.
		return 0.0F;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		if (field_70170_p.field_72995_K)
			field_70170_p.func_175688_a(EnumParticleTypes.CLOUD, field_70165_t, field_70163_u, field_70161_v, 0, 0, 0);
		else if (field_70173_aa > 200)
			func_70106_y();
	}

	protected void func_70184_a(RayTraceResult hit) {
		if(field_70170_p.field_72995_K)
			return;
		// The thrower is excluded so the charge cannot damage whoever launched it.
		if (hit.field_72308_g != null && hit.field_72308_g != func_85052_h())
			hit.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, func_85052_h()), 1);

		// The burst fires for both block and entity hits, and the thrower is passed along with it.
		WindBurst.burst(field_70170_p, hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c, 2.5D, 1.1D, func_85052_h());
		func_70106_y();
	}
}
