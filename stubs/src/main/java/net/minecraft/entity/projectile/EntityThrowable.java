// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;


import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class EntityThrowable extends Entity implements IProjectile {
    protected EntityLivingBase field_70192_c;
    private int ticksInAir;

    public EntityThrowable(World w) {
        super(w);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World w, double x, double y, double z) {
        this(w);
        func_70107_b(x, y, z);
    }

    public EntityThrowable(World w, EntityLivingBase thrower) {
        this(w, thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
        this.field_70192_c = thrower;
    }

    protected void func_70088_a() {}

    public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        ProjectileHelper.shootFrom(this, this, shooter, pitch, yaw, pitchOffset, velocity, inaccuracy);
    }

    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        ProjectileHelper.shoot(this, field_70146_Z, x, y, z, velocity, inaccuracy);
    }

    protected float func_70185_h() { return 0.03F; }

    public EntityLivingBase func_85052_h() { return field_70192_c; }

    protected abstract void func_70184_a(RayTraceResult hit);

    public void func_70071_h_() {
        super.func_70071_h_();
        ++ticksInAir;
        RayTraceResult hit = ProjectileHelper.trace(this, field_70192_c, ticksInAir < 5);
        if (hit != null && !ForgeEventFactory.onProjectileImpact(this, hit)) func_70184_a(hit);
        if (field_70128_L) return;
        field_70165_t += field_70159_w;
        field_70163_u += field_70181_x;
        field_70161_v += field_70179_y;
        float drag = func_70090_H() ? 0.8F : 0.99F;
        field_70159_w *= drag;
        field_70181_x *= drag;
        field_70179_y *= drag;
        if (!func_189652_ae()) field_70181_x -= func_70185_h();
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /**
     * Saves and loads nothing, so thrower and ground state are lost on reload, while Minecraft
     * stores both, the thrower by name.
     */
    public void func_70014_b(NBTTagCompound tag) {}

    public void func_70037_a(NBTTagCompound tag) {}
}
