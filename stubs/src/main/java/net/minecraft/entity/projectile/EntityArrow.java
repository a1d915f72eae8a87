// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;


import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class EntityArrow extends Entity implements IProjectile {
    public enum PickupStatus { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    public int field_70249_b;
    public Entity field_70250_c;
    public int field_184552_b;
    protected boolean inGround;
    private int ticksInAir;
    private double damage = 2.0D;
    private int knockback;
    private boolean critical;

    public EntityArrow(World w) {
        super(w);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World w, double x, double y, double z) {
        this(w);
        func_70107_b(x, y, z);
    }

    public EntityArrow(World w, EntityLivingBase shooter) {
        this(w, shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
        this.field_70250_c = shooter;
        if (shooter instanceof EntityPlayer) this.field_70251_a = PickupStatus.ALLOWED;
    }

    /**
     * Registers no synced critical flag: critical lives only in a plain field here, while
     * Minecraft keeps it in a data parameter that clients see.
     */
    protected void func_70088_a() {}

    protected abstract ItemStack func_184550_j();

    public void func_184547_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        ProjectileHelper.shootFrom(this, this, shooter, pitch, yaw, pitchOffset, velocity, inaccuracy);
    }

    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        ProjectileHelper.shoot(this, field_70146_Z, x, y, z, velocity, inaccuracy);
        field_184552_b = 0;
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70249_b > 0) --field_70249_b;
        if (inGround && field_70145_X) inGround = false;
        // Once in ground, the arrow only counts toward removal at 1200 ticks, while Minecraft also
        // lets it fall again when the block it is stuck in changes.
        if (inGround) {
            ++field_184552_b;
            if (field_184552_b >= 1200) func_70106_y();
            return;
        }
        ++ticksInAir;
        RayTraceResult hit = field_70145_X ? null : ProjectileHelper.trace(this, field_70250_c, ticksInAir < 5);
        if (hit != null && !ForgeEventFactory.onProjectileImpact(this, hit)) func_184549_a(hit);
        if (field_70128_L || inGround) return;
        field_70165_t += field_70159_w;
        field_70163_u += field_70181_x;
        field_70161_v += field_70179_y;
        float drag = func_70090_H() ? 0.6F : 0.99F;
        field_70159_w *= drag;
        field_70181_x *= drag;
        field_70179_y *= drag;
        if (!func_189652_ae()) field_70181_x -= 0.05D;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /**
     * Leaves out parts of Minecraft's hit handling: a burning arrow sets no fire on the target, no
     * sound plays, and a bounced arrow that has nearly stopped is not dropped as an item.
     */
    protected void func_184549_a(RayTraceResult hit) {
        Entity entity = hit.field_72308_g;
        if (entity != null) {
            double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            int amount = (int) Math.ceil(speed * damage);
            if (critical) amount += field_70146_Z.nextInt(amount / 2 + 2);
            DamageSource source = DamageSource.func_76353_a(this, field_70250_c == null ? this : field_70250_c);
            if (entity.func_70097_a(source, (float) amount)) {
                if (entity instanceof EntityLivingBase) {
                    EntityLivingBase living = (EntityLivingBase) entity;
                    if (knockback > 0) {
                        double h = Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
                        if (h > 0.0D) living.func_70024_g(field_70159_w * knockback * 0.6D / h, 0.1D, field_70179_y * knockback * 0.6D / h);
                    }
                    func_184548_a(living);
                }
                func_70106_y();
            } else {
                field_70159_w *= -0.1D;
                field_70181_x *= -0.1D;
                field_70179_y *= -0.1D;
                field_70177_z += 180.0F;
            }
        } else {
            Vec3d at = hit.field_72307_f;
            field_70159_w = 0.0D;
            field_70181_x = 0.0D;
            field_70179_y = 0.0D;
            func_70107_b(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            inGround = true;
            field_70249_b = 7;
            critical = false;
        }
    }

    protected void func_184548_a(EntityLivingBase living) {}

    public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || !inGround || field_70249_b > 0) return;
        boolean taken = field_70251_a == PickupStatus.ALLOWED
                || field_70251_a == PickupStatus.CREATIVE_ONLY && player.field_71075_bZ.field_75098_d;
        if (field_70251_a == PickupStatus.ALLOWED && !player.field_71071_by.func_70441_a(func_184550_j())) taken = false;
        if (taken) {
            player.func_71001_a(this, 1);
            func_70106_y();
        }
    }

    public void func_70239_b(double damage) { this.damage = damage; }

    public double func_70242_d() { return damage; }

    public void func_70240_a(int knockback) { this.knockback = knockback; }

    public void func_70243_d(boolean critical) { this.critical = critical; }

    public boolean func_70241_g() { return critical; }

    /**
     * Stores no stuck-in block position or state, which Minecraft also saves.
     */
    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("life", field_184552_b);
        tag.func_74774_a("shake", (byte) field_70249_b);
        tag.func_74757_a("inGround", inGround);
        tag.func_74774_a("pickup", (byte) field_70251_a.ordinal());
        tag.func_74780_a("damage", damage);
        tag.func_74757_a("crit", critical);
    }

    public void func_70037_a(NBTTagCompound tag) {
        field_184552_b = tag.func_74762_e("life");
        field_70249_b = tag.func_74771_c("shake") & 255;
        inGround = tag.func_74767_n("inGround");
        if (tag.func_74764_b("damage")) damage = tag.func_74769_h("damage");
        int pickup = tag.func_74771_c("pickup");
        field_70251_a = pickup >= 0 && pickup < PickupStatus.values().length ? PickupStatus.values()[pickup] : PickupStatus.DISALLOWED;
        critical = tag.func_74767_n("crit");
    }
}
