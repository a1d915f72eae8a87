// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class EntityLivingBase extends Entity {
    private static final DataParameter<Float> HEALTH = EntityDataManager.func_187226_a(EntityLivingBase.class, DataSerializers.field_187193_c);
    private AbstractAttributeMap attributeMap;
    private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EntityEquipmentSlot.class);
    public int field_70737_aN;
    public int field_70738_aO;
    public int field_70725_aQ;
    public int field_70771_an = 20;
    protected float field_110153_bc;
    public float field_70759_as, field_70758_at;
    public float field_70761_aq, field_70760_ar;
    public float field_70747_aH = 0.02F;
    public float field_70702_br, field_70701_bs, field_191988_bg;
    protected boolean field_70703_bu;
    protected int field_70718_bc;
    protected EntityPlayer field_70717_bb;
    protected boolean field_70729_aU;
    public boolean field_82175_bq;
    public EnumHand field_184622_au;
    public float field_70721_aZ, field_184619_aG;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private EnumHand activeHand;
    private float landMovementFactor;
    private int jumpTicks;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;
    private Entity lastAttackedEntity;
    private int lastAttackedEntityTime;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
        this.field_70156_m = true;
        this.field_70177_z = (float) (Math.random() * Math.PI * 2.0D);
        this.field_70759_as = this.field_70177_z;
        this.field_70138_W = 0.6F;
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(HEALTH, 1.0F);
    }

    // ---- attributes and health

    protected void func_110147_ax() {
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111266_c);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188791_g);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_189429_h);
    }

    public AbstractAttributeMap func_110140_aT() {
        if (attributeMap == null) attributeMap = new AttributeMap();
        return attributeMap;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return func_110140_aT().func_111151_a(attribute); }

    public float func_110143_aJ() { return field_70180_af.func_187225_a(HEALTH); }

    public void func_70606_j(float health) { field_70180_af.func_187227_b(HEALTH, MathHelper.func_76131_a(health, 0.0F, func_110138_aP())); }

    public final float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

    public int func_70658_aO() {
        IAttributeInstance armor = func_110148_a(SharedMonsterAttributes.field_188791_g);
        return armor == null ? 0 : MathHelper.func_76128_c(armor.func_111126_e());
    }

    @Override
    public boolean func_70089_S() { return !field_70128_L && func_110143_aJ() > 0.0F; }

    public boolean func_70631_g_() { return false; }

    public EnumCreatureAttribute func_70668_bt() { return EnumCreatureAttribute.UNDEFINED; }

    public boolean func_70648_aU() { return false; }

    public Random func_70681_au() { return field_70146_Z; }

    public boolean func_184613_cA() { return false; }

    public void func_71001_a(Entity entity, int quantity) {}

    public boolean func_70613_aW() { return !field_70170_p.field_72995_K; }

    // ---- damage

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // This stub posts no LivingAttackEvent and never lets a shield block, unlike Minecraft
        // with Forge, where an attack first fires that event and an active shield can stop the
        // damage.
        if (func_180431_b(source) || field_70170_p.field_72995_K || func_110143_aJ() <= 0.0F) return false;
        if (source.func_76347_k() && func_70644_a(Potion.func_180142_b("fire_resistance"))) return false;
        boolean fresh = true;
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
            fresh = false;
        } else {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70738_aO = 10;
            field_70737_aN = field_70738_aO;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) func_70604_c((EntityLivingBase) attacker);
        if (attacker instanceof EntityPlayer) { field_70718_bc = 100; field_70717_bb = (EntityPlayer) attacker; }
        if (fresh) {
            field_70170_p.func_72960_a(this, (byte) 2);
            field_70133_I = true;
            if (attacker != null) {
                double dx = attacker.field_70165_t - field_70165_t, dz = attacker.field_70161_v - field_70161_v;
                while (dx * dx + dz * dz < 1.0E-4D) { dx = (Math.random() - Math.random()) * 0.01D; dz = (Math.random() - Math.random()) * 0.01D; }
                func_70653_a(attacker, 0.4F, dx, dz);
            }
        }
        if (func_110143_aJ() <= 0.0F) {
            SoundEvent death = func_184615_bR();
            if (fresh && death != null) func_184185_a(death, func_70599_aP(), func_70647_i());
            func_70645_a(source);
        } else if (fresh) {
            SoundEvent hurt = func_184601_bQ(source);
            if (hurt != null) func_184185_a(hurt, func_70599_aP(), func_70647_i());
        }
        return true;
    }

    protected void func_70665_d(DamageSource source, float amount) {
        if (func_180431_b(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0.0F) return;
        if (!source.func_76363_c()) {
            float armor = func_70658_aO();
            // This stub ignores armor toughness and skips the Resistance effect, protection
            // enchantments and absorption health, all of which Minecraft applies when reducing
            // damage.
            amount = amount * (1.0F - Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / 2.0F)) / 25.0F);
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        amount = damage.getAmount();
        if (amount != 0.0F) func_70606_j(func_110143_aJ() - amount);
    }

    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) return;
        if (field_70729_aU) return;
        field_70729_aU = true;
        Entity killer = cause.func_76346_g();
        if (killer instanceof EntityLivingBase) ((EntityLivingBase) killer).func_70074_a(this);
        // Looting is always 0 here and no LivingDropsEvent is fired, unlike Forge, which computes
        // a looting level and posts the drops event.
        if (!field_70170_p.field_72995_K) func_184610_a(field_70718_bc > 0, 0, cause);
        field_70170_p.func_72960_a(this, (byte) 3);
    }

    /**
     * Empty in this stub, so nothing drops; in Minecraft, the entity's loot table is dropped.
     */
    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source) {}

    public void func_70074_a(EntityLivingBase killed) {}

    protected void func_70609_aI() {
        ++field_70725_aQ;
        if (field_70725_aQ == 20) {
            // This stub neither checks the doMobLoot game rule nor posts
            // LivingExperienceDropEvent, unlike Minecraft with Forge, which does both before
            // spawning orbs.
            if (!field_70170_p.field_72995_K && field_70718_bc > 0 && !func_70631_g_()) {
                int xp = func_70693_a(field_70717_bb);
                while (xp > 0) {
                    int part = EntityXPOrb.func_70527_a(xp);
                    xp -= part;
                    field_70170_p.func_72838_d(new EntityXPOrb(field_70170_p, field_70165_t, field_70163_u, field_70161_v, part));
                }
            }
            func_70106_y();
        }
    }

    protected int func_70693_a(EntityPlayer player) { return 0; }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        distance = event.getDistance();
        damageMultiplier = event.getDamageMultiplier();
        super.func_180430_e(distance, damageMultiplier);
        // The Jump Boost effect is ignored here; in Minecraft, its level is subtracted from the
        // safe fall distance.
        int damage = MathHelper.func_76123_f((distance - 3.0F) * damageMultiplier);
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }

    public void func_70653_a(Entity attacker, float strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, attacker, strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength(); x = event.getRatioX(); z = event.getRatioZ();
        IAttributeInstance resistance = func_110148_a(SharedMonsterAttributes.field_111266_c);
        if (field_70146_Z.nextDouble() >= (resistance == null ? 0.0D : resistance.func_111126_e())) {
            field_70133_I = true;
            float f = MathHelper.func_76133_a((float) (x * x + z * z));
            field_70159_w /= 2.0D; field_70179_y /= 2.0D;
            field_70159_w -= x / f * strength;
            field_70179_y -= z / f * strength;
            if (field_70122_E) {
                field_70181_x /= 2.0D;
                field_70181_x = Math.min(0.4D, field_70181_x + strength);
            }
        }
    }

    public void func_70604_c(@Nullable EntityLivingBase target) { revengeTarget = target; revengeTimer = field_70173_aa; }

    @Nullable
    public EntityLivingBase func_70643_av() { return revengeTarget; }

    public int func_142015_aE() { return revengeTimer; }

    public void func_130011_c(Entity entity) {
        lastAttackedEntity = entity instanceof EntityLivingBase ? entity : null;
        lastAttackedEntityTime = field_70173_aa;
    }

    public boolean func_70652_k(Entity entity) { func_130011_c(entity); return false; }

    // ---- sounds

    @Nullable
    protected SoundEvent func_184601_bQ(DamageSource source) { return SoundEvents.field_187543_bD; }

    @Nullable
    protected SoundEvent func_184615_bR() { return SoundEvents.field_187661_by; }

    protected float func_70599_aP() { return 1.0F; }

    protected float func_70647_i() {
        return func_70631_g_() ? (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2F + 1.5F
            : (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2F + 1.0F;
    }

    // ---- ticking

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        updateActiveHand();
        if (!field_70170_p.field_72995_K) updateEquipment();
        func_70636_d();
        field_70760_ar = field_70761_aq;
        field_70758_at = field_70759_as;
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (func_70089_S()) {
            if (func_70055_a(net.minecraft.block.material.Material.field_151586_h) && !func_70648_aU()) {
                // Air drops by one every tick in this stub, with no regard for Respiration or
                // Water Breathing, unlike Minecraft.
                func_70050_g(func_70086_ai() - 1);
                if (func_70086_ai() == -20) { func_70050_g(0); func_70097_a(DamageSource.field_76369_e, 2.0F); }
            } else {
                func_70050_g(300);
            }
        }
        if (field_70737_aN > 0) --field_70737_aN;
        if (field_70172_ad > 0) --field_70172_ad;
        if (func_110143_aJ() <= 0.0F) func_70609_aI();
        if (field_70718_bc > 0) --field_70718_bc; else field_70717_bb = null;
        if (revengeTarget != null && (!revengeTarget.func_70089_S() || field_70173_aa - revengeTimer > 100)) func_70604_c(null);
        updatePotionEffects();
    }

    private void updateEquipment() {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.field_190927_a);
            ItemStack now = func_184582_a(slot);
            if (!ItemStack.func_77989_b(now, before)) {
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, before, now));
                if (!before.func_190926_b()) func_110140_aT().func_111147_b(before.func_77973_b().getAttributeModifiers(slot, before));
                if (!now.func_190926_b()) func_110140_aT().func_111148_a(now.func_77973_b().getAttributeModifiers(slot, now));
                lastEquipment.put(slot, now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l());
            }
        }
    }

    protected void updatePotionEffects() {
        Iterator<PotionEffect> it = activePotionsMap.values().iterator();
        while (it.hasNext()) {
            PotionEffect effect = it.next();
            // Expired effects are only dropped from the map here; Minecraft also removes their
            // attribute modifiers and tells the effect it finished.
            if (!effect.func_76455_a(this)) it.remove();
        }
    }

    public void func_70636_d() {
        if (jumpTicks > 0) --jumpTicks;
        if (func_70613_aW()) func_70626_be();
        if (Math.abs(field_70159_w) < 0.003D) field_70159_w = 0.0D;
        if (Math.abs(field_70181_x) < 0.003D) field_70181_x = 0.0D;
        if (Math.abs(field_70179_y) < 0.003D) field_70179_y = 0.0D;
        if (func_110143_aJ() <= 0.0F) {
            field_70703_bu = false; field_70702_br = 0.0F; field_191988_bg = 0.0F;
        }
        if (field_70703_bu) {
            if (func_70090_H() || func_180799_ab()) field_70181_x += 0.04D;
            else if (field_70122_E && jumpTicks == 0) { func_70664_aZ(); jumpTicks = 10; }
        } else {
            jumpTicks = 0;
        }
        field_70702_br *= 0.98F;
        field_191988_bg *= 0.98F;
        func_191986_a(field_70702_br, field_70701_bs, field_191988_bg);
        func_85033_bc();
    }

    protected void func_70626_be() {}

    protected void func_70664_aZ() {
        // Jump height ignores the Jump Boost effect and fires no Forge jump hook beyond this
        // event, whereas Minecraft raises the jump by the effect's level.
        field_70181_x = 0.42D;
        if (func_70051_ag()) {
            float f = field_70177_z * 0.017453292F;
            field_70159_w -= MathHelper.func_76126_a(f) * 0.2F;
            field_70179_y += MathHelper.func_76134_b(f) * 0.2F;
        }
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public void func_70637_d(boolean jumping) { this.field_70703_bu = jumping; }

    public void func_191986_a(float strafe, float vertical, float forward) {
        if (func_70090_H() || func_180799_ab()) {
            double y = field_70163_u;
            func_191958_b(strafe, vertical, forward, 0.02F);
            func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
            double drag = func_70090_H() ? 0.8D : 0.5D;
            field_70159_w *= drag; field_70181_x *= drag; field_70179_y *= drag;
            if (!func_189652_ae()) field_70181_x -= 0.02D;
            if (field_70123_F && field_70163_u + 0.6D - y == 0.0D) field_70181_x = 0.3D;
        } else {
            // Ground friction uses a fixed 0.6 here; Minecraft takes the slipperiness of the block
            // below, so ice and slime act differently.
            float friction = field_70122_E ? 0.6F * 0.91F : 0.91F;
            float accel = field_70122_E ? func_70689_ay() * (0.16277136F / (friction * friction * friction)) : field_70747_aH;
            func_191958_b(strafe, vertical, forward, accel);
            if (func_70617_f_()) {
                field_70159_w = MathHelper.func_151237_a(field_70159_w, -0.15D, 0.15D);
                field_70179_y = MathHelper.func_151237_a(field_70179_y, -0.15D, 0.15D);
                field_70143_R = 0.0F;
                if (field_70181_x < -0.15D) field_70181_x = -0.15D;
            }
            func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
            if (field_70123_F && func_70617_f_()) field_70181_x = 0.2D;
            if (!func_189652_ae()) field_70181_x -= 0.08D;
            field_70181_x *= 0.98D;
            field_70159_w *= friction;
            field_70179_y *= friction;
        }
        double dx = field_70165_t - field_70169_q, dz = field_70161_v - field_70166_s;
        float swing = Math.min(1.0F, MathHelper.func_76133_a((float) (dx * dx + dz * dz)) * 4.0F);
        field_70721_aZ += (swing - field_70721_aZ) * 0.4F;
        field_184619_aG += field_70721_aZ;
    }

    public float func_70689_ay() { return landMovementFactor; }

    public void func_70659_e(float speed) { this.landMovementFactor = speed; }

    public boolean func_70617_f_() {
        BlockPos pos = new BlockPos(field_70165_t, func_174813_aQ().field_72338_b, field_70161_v);
        IBlockState state = field_70170_p.func_180495_p(pos);
        return state.func_177230_c().isLadder(state, field_70170_p, pos, this);
    }

    protected void func_85033_bc() {
        List<Entity> list = field_70170_p.func_72839_b(this, func_174813_aQ());
        for (Entity e : list) if (e.func_70104_M()) func_82167_n(e);
    }

    protected void func_82167_n(Entity entity) { entity.func_70108_f(this); }

    @Override
    public boolean func_70067_L() { return !field_70128_L; }

    @Override
    public boolean func_70104_M() { return func_70089_S() && !func_70617_f_(); }

    public boolean func_70685_l(Entity other) {
        return field_70170_p.func_147447_a(new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v),
            new Vec3d(other.field_70165_t, other.field_70163_u + other.func_70047_e(), other.field_70161_v), false, true, false) == null;
    }

    @Override
    public float func_70079_am() { return field_70759_as; }

    @Override
    public void func_70034_d(float yaw) { field_70759_as = yaw; }

    // ---- equipment and hands

    public abstract Iterable<ItemStack> func_184193_aE();

    public abstract ItemStack func_184582_a(EntityEquipmentSlot slot);

    public abstract void func_184201_a(EntityEquipmentSlot slot, ItemStack stack);

    /**
     * Fixed to the right hand in this stub; Minecraft leaves this abstract for subclasses.
     */
    public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }

    public void func_70669_a(ItemStack stack) {}

    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }

    public ItemStack func_184592_cb() { return func_184582_a(EntityEquipmentSlot.OFFHAND); }

    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? func_184582_a(EntityEquipmentSlot.MAINHAND) : func_184582_a(EntityEquipmentSlot.OFFHAND);
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    public void func_184609_a(EnumHand hand) {
        field_82175_bq = true;
        field_184622_au = hand;
    }

    public boolean func_184587_cr() { return !field_184627_bm.func_190926_b(); }

    public ItemStack func_184607_cu() { return field_184627_bm; }

    public EnumHand func_184600_cs() { return activeHand == null ? EnumHand.MAIN_HAND : activeHand; }

    public int func_184605_cv() { return field_184628_bn; }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            // No LivingEntityUseItemEvent.Start is posted here, so listeners cannot cancel the use
            // or change its duration as they can in Forge.
            field_184627_bm = stack;
            field_184628_bn = stack.func_77973_b().func_77626_a(stack);
            activeHand = hand;
        }
    }

    public void func_184602_cy() {
        // Forge posts LivingEntityUseItemEvent.Stop before this call, which this stub skips.
        if (!field_184627_bm.func_190926_b()) field_184627_bm.func_77973_b().func_77615_a(field_184627_bm, field_70170_p, this, func_184605_cv());
        func_184597_cx();
    }

    public void func_184597_cx() {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
        activeHand = null;
    }

    public boolean func_184585_cz() {
        return func_184587_cr() && field_184627_bm.func_77973_b().func_77661_b(field_184627_bm) == net.minecraft.item.EnumAction.BLOCK
            && field_184627_bm.func_77973_b().func_77626_a(field_184627_bm) - field_184628_bn >= 5;
    }

    private void updateActiveHand() {
        if (!func_184587_cr()) return;
        ItemStack held = func_184586_b(func_184600_cs());
        if (held != field_184627_bm) { func_184597_cx(); return; }
        // The Forge LivingEntityUseItemEvent.Tick event is not posted here before the item's own
        // tick.
        field_184627_bm.func_77973_b().onUsingTick(field_184627_bm, this, field_184628_bn);
        if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K) func_71036_o();
    }

    protected void func_71036_o() {
        if (field_184627_bm.func_190926_b()) return;
        EnumHand hand = func_184600_cs();
        ItemStack copy = field_184627_bm.func_77946_l();
        ItemStack result = field_184627_bm.func_77973_b().func_77654_b(field_184627_bm, field_70170_p, this);
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, copy, field_184628_bn, result);
        MinecraftForge.EVENT_BUS.post(event);
        func_184611_a(hand, event.getResultStack());
        func_184597_cx();
    }

    // ---- potions

    public boolean func_70644_a(Potion potion) { return potion != null && activePotionsMap.containsKey(potion); }

    @Nullable
    public PotionEffect func_70660_b(Potion potion) { return activePotionsMap.get(potion); }

    public void func_70690_d(PotionEffect effect) {
        PotionEffect old = activePotionsMap.get(effect.func_188419_a());
        if (old == null || effect.func_76458_c() > old.func_76458_c()
            || (effect.func_76458_c() == old.func_76458_c() && effect.func_76459_b() > old.func_76459_b())) {
            // Unlike Minecraft, this stub replaces rather than merges the existing effect, applies
            // none of the effect's attribute modifiers and performs no applicability check.
            activePotionsMap.put(effect.func_188419_a(), effect);
        }
    }

    public void func_184589_d(Potion potion) { activePotionsMap.remove(potion); }


    // ---- NBT

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // Only these three tags are written; Minecraft also saves attributes, active effects and
        // absorption.
        compound.func_74776_a("Health", func_110143_aJ());
        compound.func_74768_a("HurtTime", field_70737_aN);
        compound.func_74768_a("DeathTime", field_70725_aQ);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        if (compound.func_150297_b("Health", 99)) func_70606_j(compound.func_74760_g("Health"));
        field_70737_aN = compound.func_74762_e("HurtTime");
        field_70725_aQ = compound.func_74762_e("DeathTime");
    }
}
