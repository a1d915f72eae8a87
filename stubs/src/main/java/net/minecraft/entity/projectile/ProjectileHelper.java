// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.IProjectile;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/** The flight steps the host's projectiles share. */
final class ProjectileHelper {
    private ProjectileHelper() {}

    /** This tick's hit along the motion: the nearest entity crossed (the shooter is skipped while shooterSafe), else the block. */
    static RayTraceResult trace(Entity projectile, Entity shooter, boolean shooterSafe) {
        Vec3d from = new Vec3d(projectile.field_70165_t, projectile.field_70163_u, projectile.field_70161_v);
        Vec3d to = from.func_72441_c(projectile.field_70159_w, projectile.field_70181_x, projectile.field_70179_y);
        RayTraceResult hit = projectile.field_70170_p.func_147447_a(from, to, false, true, false);
        if (hit != null) to = hit.field_72307_f;
        Entity found = null;
        double best = Double.MAX_VALUE;
        AxisAlignedBB area = projectile.func_174813_aQ().func_72321_a(projectile.field_70159_w, projectile.field_70181_x, projectile.field_70179_y).func_186662_g(1.0D);
        for (Entity e : projectile.field_70170_p.func_72839_b(projectile, area)) {
            if (!e.func_70067_L() || (e == shooter && shooterSafe)) continue;
            RayTraceResult r = e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(from, to);
            if (r == null) continue;
            double d = from.func_72436_e(r.field_72307_f);
            if (d < best) { best = d; found = e; }
        }
        return found != null ? new RayTraceResult(found) : hit;
    }

    /** Sets the motion along (x, y, z) at velocity, spread by inaccuracy, and faces it. */
    static void shoot(Entity p, java.util.Random rand, double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len == 0.0D) len = 1.0D;
        x = x / len + rand.nextGaussian() * 0.0075D * inaccuracy;
        y = y / len + rand.nextGaussian() * 0.0075D * inaccuracy;
        z = z / len + rand.nextGaussian() * 0.0075D * inaccuracy;
        p.field_70159_w = x * velocity;
        p.field_70181_x = y * velocity;
        p.field_70179_y = z * velocity;
        p.field_70177_z = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        p.field_70125_A = (float) (Math.atan2(y, Math.sqrt(x * x + z * z)) * 180.0D / Math.PI);
    }

    /** Shoots along the shooter's pitch and yaw and adds the shooter's motion. */
    static void shootFrom(IProjectile p, Entity self, Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180.0F;
        float x = -MathHelper.func_76126_a(yaw * rad) * MathHelper.func_76134_b(pitch * rad);
        float y = -MathHelper.func_76126_a((pitch + pitchOffset) * rad);
        float z = MathHelper.func_76134_b(yaw * rad) * MathHelper.func_76134_b(pitch * rad);
        p.func_70186_c(x, y, z, velocity, inaccuracy);
        self.field_70159_w += shooter.field_70159_w;
        self.field_70179_y += shooter.field_70179_y;
        if (!shooter.field_70122_E) self.field_70181_x += shooter.field_70181_x;
    }
}
