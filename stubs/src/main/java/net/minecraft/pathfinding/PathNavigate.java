// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.pathfinding;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/** Navigation without path finding: a path is the single target point, walked to in a straight line. */
public abstract class PathNavigate {
    protected EntityLiving field_75515_a;
    protected World field_75513_b;
    @Nullable protected Path field_75514_c;
    protected double field_75511_d;
    private int stuckTicks;
    private double lastDistance = Double.MAX_VALUE;

    public PathNavigate(EntityLiving entity, World world) { this.field_75515_a = entity; this.field_75513_b = world; }

    public void func_75489_a(double speed) { this.field_75511_d = speed; }

    @Nullable
    public Path func_75488_a(double x, double y, double z) { return func_179680_a(new BlockPos(x, y, z)); }

    @Nullable
    public Path func_179680_a(BlockPos pos) {
        return new Path(new PathPoint[] {new PathPoint(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())});
    }

    @Nullable
    public Path func_75494_a(Entity entity) { return func_179680_a(new BlockPos(entity)); }

    public boolean func_75492_a(double x, double y, double z, double speed) { return func_75484_a(func_75488_a(x, y, z), speed); }

    public boolean func_75497_a(Entity entity, double speed) { return func_75484_a(func_75494_a(entity), speed); }

    public boolean func_75484_a(@Nullable Path path, double speed) {
        if (path == null || path.func_75874_d() == 0) { field_75514_c = null; return false; }
        field_75514_c = path;
        field_75511_d = speed;
        stuckTicks = 0;
        lastDistance = Double.MAX_VALUE;
        return true;
    }

    @Nullable
    public Path func_75505_d() { return field_75514_c; }

    public void func_75501_e() {
        if (func_75500_f()) return;
        PathPoint p = field_75514_c.func_75877_a(field_75514_c.func_75873_e());
        double x = p.field_75839_a + 0.5D, y = p.field_75837_b, z = p.field_75838_c + 0.5D;
        double dx = x - field_75515_a.field_70165_t, dz = z - field_75515_a.field_70161_v, dy = y - field_75515_a.field_70163_u;
        // Reach is the larger of 0.5 and half the width plus 0.25 (width 0.6 gives 0.55); the game
        // uses half the width above 0.75, else 0.75 minus half the width (0.45).
        double reach = Math.max(0.5D, field_75515_a.field_70130_N / 2.0D + 0.25D);
        if (dx * dx + dz * dz < reach * reach && Math.abs(dy) < Math.max(1.0D, field_75515_a.field_70131_O)) {
            field_75514_c.func_75875_a();
            if (field_75514_c.func_75879_b()) { func_75499_g(); return; }
            lastDistance = Double.MAX_VALUE;
            return;
        }
        double distance = dx * dx + dy * dy + dz * dz;
        // Gives up after 100 straight ticks that bring the squared distance no closer by 1.0E-4;
        // the game checks every 100 ticks and clears the path if the entity moved under 1.5
        // blocks.
        if (distance < lastDistance - 1.0E-4D) { lastDistance = distance; stuckTicks = 0; }
        else if (++stuckTicks > 100) { func_75499_g(); return; }
        field_75515_a.func_70605_aq().func_75642_a(x, MathHelper.func_76128_c(y), z, field_75511_d);
    }

    public boolean func_75500_f() { return field_75514_c == null || field_75514_c.func_75879_b(); }

    public void func_75499_g() { field_75514_c = null; }
}
