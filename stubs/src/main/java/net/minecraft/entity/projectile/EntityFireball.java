// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;


import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class EntityFireball extends Entity {
    public EntityLivingBase field_70235_a;
    public double field_70232_b;
    public double field_70233_c;
    public double field_70230_d;
    private int ticksInAir;

    public EntityFireball(World w) {
        super(w);
        func_70105_a(1.0F, 1.0F);
    }

    public EntityFireball(World w, double x, double y, double z, double ax, double ay, double az) {
        this(w);
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
        func_70107_b(x, y, z);
        setAcceleration(ax, ay, az);
    }

    public EntityFireball(World w, EntityLivingBase shooter, double ax, double ay, double az) {
        this(w);
        this.field_70235_a = shooter;
        func_70012_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, shooter.field_70177_z, shooter.field_70125_A);
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        setAcceleration(ax + field_70146_Z.nextGaussian() * 0.4D, ay + field_70146_Z.nextGaussian() * 0.4D, az + field_70146_Z.nextGaussian() * 0.4D);
    }

    private void setAcceleration(double ax, double ay, double az) {
        double len = Math.sqrt(ax * ax + ay * ay + az * az);
        if (len == 0.0D) return;
        field_70232_b = ax / len * 0.1D;
        field_70233_c = ay / len * 0.1D;
        field_70230_d = az / len * 0.1D;
    }

    protected void func_70088_a() {}

    protected abstract void func_70227_a(RayTraceResult hit);

    /**
     * Does not set itself alight each tick or remove itself when its shooter dies or its chunk
     * unloads, as Minecraft's fireball does.
     */
    public void func_70071_h_() {
        super.func_70071_h_();
        ++ticksInAir;
        RayTraceResult hit = ProjectileHelper.trace(this, field_70235_a, ticksInAir < 25);
        if (hit != null && !ForgeEventFactory.onProjectileImpact(this, hit)) func_70227_a(hit);
        if (field_70128_L) return;
        field_70165_t += field_70159_w;
        field_70163_u += field_70181_x;
        field_70161_v += field_70179_y;
        float drag = func_70090_H() ? 0.8F : 0.95F;
        field_70159_w = (field_70159_w + field_70232_b) * drag;
        field_70181_x = (field_70181_x + field_70233_c) * drag;
        field_70179_y = (field_70179_y + field_70230_d) * drag;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /**
     * Saves nothing, so acceleration is lost on reload, while Minecraft stores it.
     */
    public void func_70014_b(NBTTagCompound tag) {}

    public void func_70037_a(NBTTagCompound tag) {}
}
