// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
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

    public void func_70071_h_() {
        super.func_70071_h_();
        ++ticksInAir;
        Vec3d from = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d to = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        RayTraceResult hit = field_70170_p.func_147447_a(from, to, false, true, false);
        if (hit != null) to = hit.field_72307_f;
        Entity found = null;
        double best = Double.MAX_VALUE;
        AxisAlignedBB area = func_174813_aQ().func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_186662_g(1.0D);
        List<Entity> list = field_70170_p.func_72839_b(this, area);
        for (Entity e : list) {
            if (!e.func_70067_L() || (e == field_70235_a && ticksInAir < 25)) continue;
            RayTraceResult r = e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(from, to);
            if (r == null) continue;
            double d = from.func_72436_e(r.field_72307_f);
            if (d < best) { best = d; found = e; }
        }
        if (found != null) hit = new RayTraceResult(found);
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

    public void func_70014_b(NBTTagCompound tag) {}

    public void func_70037_a(NBTTagCompound tag) {}
}
