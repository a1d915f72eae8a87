// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.world.Explosion;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();
    public static final DamageSource field_76367_g = new DamageSource("cactus");
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();

    private final String damageType;
    private boolean unblockable;
    private boolean allowedInCreative;
    private boolean projectile;
    private boolean fireDamage;

    public DamageSource(String damageType) { this.damageType = damageType; }

    @Override public String toString() { return "DamageSource{" + damageType + "}"; }

    public static DamageSource func_76358_a(EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }

    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }

    public static DamageSource func_76353_a(EntityArrow arrow, Entity shooter) {
        return new EntityDamageSourceIndirect("arrow", arrow, shooter).func_76349_b();
    }

    public static DamageSource func_76356_a(Entity thrown, Entity thrower) {
        return new EntityDamageSourceIndirect("thrown", thrown, thrower).func_76349_b();
    }

    /**
     * Explosion sources set no extra flags in this stub, whereas Minecraft marks both results as
     * explosion damage that scales with difficulty.
     */
    public static DamageSource func_94539_a(Explosion explosion) {
        EntityLivingBase placer = explosion == null ? null : explosion.func_94613_c();
        return placer != null ? new EntityDamageSource("explosion.player", placer) : new DamageSource("explosion");
    }

    /**
     * Only sets the unblockable flag here, while Minecraft's version also zeroes the hunger that
     * the damage costs.
     */
    public DamageSource func_76348_h() {
        this.unblockable = true;
        return this;
    }

    public DamageSource func_76359_i() {
        this.allowedInCreative = true;
        return this;
    }

    public DamageSource func_76349_b() {
        this.projectile = true;
        return this;
    }

    public DamageSource func_76361_j() {
        this.fireDamage = true;
        return this;
    }

    public boolean func_76347_k() { return fireDamage; }

    public boolean func_76363_c() { return unblockable; }

    public boolean func_76357_e() { return allowedInCreative; }

    public boolean func_76352_a() { return projectile; }

    public Entity func_76364_f() { return func_76346_g(); }

    public Entity func_76346_g() { return null; }
}
