// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.monster;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackRanged;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/**
 * Fires a tipped arrow aimed a fifth of the horizontal distance high, with spread 14 minus four
 * per difficulty id. Unlike the game, it uses a plain ranged task without bow check or sun and
 * wolf avoidance, applies no bow enchantments and plays no shot sound.
 */
public abstract class AbstractSkeleton extends EntityMob implements IRangedAttackMob {
    private boolean swingingArms;

    public AbstractSkeleton(World w) {
        super(w);
        func_70105_a(0.6F, 1.99F);
    }

    protected void func_184651_r() {
        field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(4, new EntityAIAttackRanged(this, 1.0D, 20, 15.0F));
        field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 1.0D));
        field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
        field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget<>(this, EntityIronGolem.class, true));
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
    }

    protected abstract SoundEvent func_190727_o();

    protected void func_180429_a(BlockPos pos, Block block) {
        SoundEvent step = func_190727_o();
        if (step != null) func_184185_a(step, 0.15F, 1.0F);
    }

    protected EntityArrow func_190726_a(float distanceFactor) {
        EntityTippedArrow arrow = new EntityTippedArrow(field_70170_p, this);
        arrow.func_70239_b(distanceFactor * 2.0F + field_70146_Z.nextGaussian() * 0.25D + field_70170_p.func_175659_aa().func_151525_a() * 0.11D);
        return arrow;
    }

    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        EntityArrow arrow = func_190726_a(distanceFactor);
        double dx = target.field_70165_t - field_70165_t;
        double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F - arrow.field_70163_u;
        double dz = target.field_70161_v - field_70161_v;
        arrow.func_70186_c(dx, dy + MathHelper.func_76133_a(dx * dx + dz * dz) * 0.2D, dz, 1.6F, 14 - field_70170_p.func_175659_aa().func_151525_a() * 4);
        field_70170_p.func_72838_d(arrow);
    }

    public void func_184724_a(boolean swingingArms) { this.swingingArms = swingingArms; }
}
