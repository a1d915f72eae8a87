/*
 * A thrown trident built on the arrow entity keeps its own copy of the thrown item and syncs two
 * values to clients: its loyalty level and its glint flag. Each tick, a loyal trident that has hit
 * an entity, or has sat in the ground past four ticks, steers back toward its owner. If the owner
 * is dead or a spectator, it instead drops its item and removes itself. An entity hit deals damage
 * only once and knocks the trident back, and pickup and NBT save/load complete its lifecycle.
 */
package com.bratenex.entity;

import com.bratenex.effect.ModernEnchantments;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.passive.EntityWaterMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EntityThrownTrident extends EntityArrow {
	/**
	 * The level is cast to a byte wherever it is stored, both at throw time and after loading from
	 * NBT.
	 */
	private static final DataParameter<Byte> LOYALTY = EntityDataManager.<Byte>func_187226_a(EntityThrownTrident.class, DataSerializers.field_187191_a);
    private static final DataParameter<Boolean> FOIL = EntityDataManager.<Boolean>func_187226_a(EntityThrownTrident.class, DataSerializers.field_187198_h);
    /**
     * Starts as the empty stack, so a trident made with the world-only constructor holds a
     * non-null stack until NBT is read.
     */
    private ItemStack stack = ItemStack.field_190927_a;
    /**
     * Set after one entity hit or more than four ticks in the ground. It blocks further damage,
     * allows pickup and starts the loyalty return, and it is saved to NBT.
     */
    private boolean dealtDamage;
    /**
     * Counts ticks spent returning, so the return sound plays only on the first one. It is not
     * saved, so a reloaded trident that is returning plays the sound again.
     */
    public int returningTicks;

    public EntityThrownTrident(World worldIn) {
        super(worldIn);
    }

    public EntityThrownTrident(World worldIn, EntityLivingBase thrower, ItemStack thrownStackIn) {
        super(worldIn, thrower);
        // The stack is copied, so later changes to the thrower's held stack do not alter the
        // trident.
        stack = thrownStackIn.func_77946_l();
        field_70180_af.func_187227_b(LOYALTY, (byte)EnchantmentHelper.func_77506_a(ModernEnchantments.LOYALTY, thrownStackIn));
        field_70180_af.func_187227_b(FOIL, thrownStackIn.func_77962_s());
    }

    /**
     * Registers the synced loyalty level and enchantment glint flag.
     */
    
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(LOYALTY, (byte)0);
        field_70180_af.func_187214_a(FOIL, false);
    }

    public boolean isFoil() {
        return (boolean)field_70180_af.func_187225_a(FOIL);
    }

    /**
     * Called to update the entity's position/logic.
     */
    public void func_70071_h_() {
        // A ground counter above 4 means the trident has stuck for five ticks, so it counts as
        // used and a loyal trident starts returning.
        if (field_184552_b > 4)
            dealtDamage = true;

        Entity entity = field_70250_c;

        int loyalty = field_70180_af.func_187225_a(LOYALTY);

        if (loyalty > 0 && (dealtDamage || field_70145_X) && entity != null) {
            if (!entity.func_70089_S() || entity instanceof EntityPlayer && ((EntityPlayer)entity).func_175149_v()) {
                // The drop happens only on the server and only when pickup is allowed, so a
                // creative-only trident vanishes without leaving an item.
                if (!field_70170_p.field_72995_K && field_70251_a == EntityArrow.PickupStatus.ALLOWED) {
                    func_70099_a(func_184550_j(), 0.1F);
                }
                func_70106_y();
            } else {
                // Loyalty: fly back towards the owner's eyes
                field_70145_X = true;
                Vec3d toOwner = new Vec3d(entity.field_70165_t - field_70165_t, entity.field_70163_u + (double)entity.func_70047_e() - field_70163_u, entity.field_70161_v - field_70161_v);
                // Y is nudged directly by a share of the gap to the owner's eyes. With loyalty 3
                // and eyes 10 blocks above, it moves 10 × 0.015 × 3 = 0.45 blocks up this tick.
                field_70163_u += toOwner.field_72448_b * 0.015D * (double)loyalty;

                if (field_70170_p.field_72995_K) {
                    field_70137_T = field_70163_u;
                }

                double speed = 0.05D * (double)loyalty;
                toOwner = toOwner.func_72432_b();
                // Each axis keeps 95% of its old motion and adds the unit direction times 0.05 per
                // loyalty level. Loyalty 3 adds 0.15 per tick toward the owner.
                field_70159_w = field_70159_w * 0.95D + toOwner.field_72450_a * speed;
                field_70181_x = field_70181_x * 0.95D + toOwner.field_72448_b * speed;
                field_70179_y = field_70179_y * 0.95D + toOwner.field_72449_c * speed;

                if(returningTicks == 0)
                	func_184185_a(SoundEvents.field_187638_cR, 10.0F, 1.0F);
                
                ++returningTicks;
            }
        }

        // The arrow update runs last, so the movement it applies already uses the motion set
        // above.
        super.func_70071_h_();
    }

    /**
     * Called when the trident hits a block or an entity.
     */
    protected void func_184549_a(RayTraceResult result) {
    	Entity entity = result.field_72308_g;
    	
    	if(entity == null){
    		// Block hits fall through to the arrow's own handling.
    		super.func_184549_a(result);
    		return;
    	}
    	
    	// Only the first entity struck takes damage; later contacts are ignored.
    	if(dealtDamage)
    		return;
    	
        float damage = 8.0F;

        // Impaling only adds damage against water creatures
        if (entity instanceof EntityWaterMob || entity instanceof EntityGuardian) {
            // Only water mobs and guardians get the bonus. Impaling 2 against a squid gives 8 + 2
            // × 2.5 = 13 damage.
            damage += 2.5F * EnchantmentHelper.func_77506_a(ModernEnchantments.IMPALING, stack);
        }

        // Without an owner, the trident itself is credited as the source.
        Entity owner = field_70250_c == null ? this : field_70250_c;
        DamageSource damagesource = DamageSource.func_76353_a(this, owner);
        // The flag is set before the damage attempt, so a hit that the target rejects still uses
        // up the trident's single hit.
        dealtDamage = true;

        if (entity.func_70097_a(damagesource, damage)) {
            if (entity instanceof EntityLivingBase) {
                EntityLivingBase entitylivingbase = (EntityLivingBase)entity;

                // The two enchantment hooks run only when the owner is a living entity.
                if (owner instanceof EntityLivingBase) {
                    EnchantmentHelper.func_151384_a(entitylivingbase, owner);
                    EnchantmentHelper.func_151385_b((EntityLivingBase)owner, entitylivingbase);
                }
            }
        }

        // Motion is reversed and shrunk, horizontal to 1% and vertical to 10%, so the trident
        // bounces back weakly instead of piercing on.
        field_70159_w *= -0.01D;
        field_70181_x *= -0.1D;
        field_70179_y *= -0.01D;
        float volume = 1.0F;
        // Channeling acts only on the server, only when func_72911_I holds for the world, and only
        // if the stack carries the enchantment.
        if (!field_70170_p.field_72995_K && field_70170_p.func_72911_I() && EnchantmentHelper.func_77506_a(ModernEnchantments.CHANNELING, stack) > 0) {
            BlockPos blockpos = new BlockPos(entity);

            // The bolt spawns at the struck entity only if its block position passes
            // func_175678_i.
            if (field_70170_p.func_175678_i(blockpos)) {
                EntityLightningBolt entitylightningbolt = new EntityLightningBolt(field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, false);
                field_70170_p.func_72942_c(entitylightningbolt);
                func_184185_a(SoundEvents.field_187754_de, 5.0F, 1.0F);
            }
        }

        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187731_t, SoundCategory.NEUTRAL, volume, 1.0F);
    }

    /**
     * Called by a player entity when they collide with an entity
     */
    
    public void func_70100_b_(EntityPlayer playerIn) {
        // Pickup is handled only on the server. Another player cannot take an owned trident while
        // it is airborne, but anyone may take one lying in the ground.
        if (field_70170_p.field_72995_K || !(field_70250_c == null || field_70250_c == playerIn || inGround())) {
            return;
        }

        if ((inGround() || field_70145_X || dealtDamage) && field_70249_b <= 0) {
            // There are three ways to take it. The inventory accepts a copy when pickup is
            // allowed, a creative player takes it when pickup is creative-only without an item
            // being added, or a returning trident reaches its own owner even when pickup is not
            // allowed.
            boolean taken = field_70251_a == EntityArrow.PickupStatus.ALLOWED && playerIn.field_71071_by.func_70441_a(func_184550_j())
            		|| field_70251_a == EntityArrow.PickupStatus.CREATIVE_ONLY && playerIn.field_71075_bZ.field_75098_d
            		|| field_70251_a != EntityArrow.PickupStatus.ALLOWED && field_70145_X && field_70250_c == playerIn;

            if (taken) {
                playerIn.func_71001_a(this, 1);
                func_70106_y();
            }
        }
    }
    
    private boolean inGround(){
    	return field_184552_b > 0;
    }

    /**
     * Gets a copy of the ItemStack representing the Trident.
     */
    protected ItemStack func_184550_j() {
        // A fresh copy is returned each time, so callers such as pickup and drop cannot modify the
        // stored stack.
        return stack.func_77946_l();
    }

    /**
     * Writes the trident's data to NBT.
     */
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74782_a("Trident", stack.func_77955_b(new NBTTagCompound()));
        compound.func_74757_a("DealtDamage", dealtDamage);
    }

    /**
     * Reads the trident's data from NBT.
     */
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        stack = new ItemStack(compound.func_74775_l("Trident"));
        dealtDamage = compound.func_74767_n("DealtDamage");
        // Loyalty and glint are recomputed from the loaded stack rather than read back from
        // separate tags.
        field_70180_af.func_187227_b(LOYALTY, (byte)EnchantmentHelper.func_77506_a(ModernEnchantments.LOYALTY, stack));
        field_70180_af.func_187227_b(FOIL, stack.func_77962_s());
    }
}
