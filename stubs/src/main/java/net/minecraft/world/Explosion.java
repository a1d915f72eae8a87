// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

/** An explosion: picks the blocks it breaks and hurts and pushes the entities near it. */
public class Explosion {
    private final World world;
    @Nullable private final Entity exploder;
    private final double x, y, z;
    private final float size;
    private final boolean flaming, damagesTerrain;
    private final Random random;
    private final List<BlockPos> affectedBlocks = new ArrayList<>();

    public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float size, boolean flaming, boolean damagesTerrain) {
        this.world = world;
        this.exploder = exploder;
        this.x = x; this.y = y; this.z = z;
        this.size = size;
        this.flaming = flaming;
        this.damagesTerrain = damagesTerrain;
        // Uses the world's seeded Random, while Minecraft gives each explosion a new Random, so
        // here blasts advance the world's sequence.
        this.random = world.field_73012_v;
    }

    private float resistance(BlockPos p) {
        IBlockState s = world.func_180495_p(p);
        if (s.func_185904_a() == net.minecraft.block.material.Material.field_151579_a) return 0.0F;
        float r = s.func_177230_c().getExplosionResistance(world, p, exploder, this);
        return (r + 0.3F) * 0.3F;
    }

    /** First stage: find the blocks to break, then hurt and push entities in range. */
    public void func_77278_a() {
        // Tests each block within the radius along one straight line from the centre, while
        // Minecraft casts a fixed grid of rays outward in 0.3-block steps.
        int r = (int) Math.ceil(size);
        BlockPos centre = new BlockPos(x, y, z);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos p = centre.func_177982_a(dx, dy, dz);
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (dist > size) continue;
            float power = size * (0.7F + random.nextFloat() * 0.6F) - (float) dist * 0.75F;
            int steps = (int) Math.ceil(dist);
            BlockPos last = centre;
            for (int i = 1; i < steps && power > 0; i++) {
                BlockPos q = new BlockPos(x + dx * (double) i / steps, y + dy * (double) i / steps, z + dz * (double) i / steps);
                if (!q.equals(last) && !q.equals(p)) power -= resistance(q);
                last = q;
            }
            power -= resistance(p);
            if (power > 0)
                affectedBlocks.add(p);
        }
        float reach = size * 2.0F;
        AxisAlignedBB box = new AxisAlignedBB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        List<Entity> entities = world.func_72839_b(exploder, box);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, this, entities));
        for (Entity e : entities) {
            double d = Math.sqrt(e.func_70092_e(x, y, z)) / reach;
            if (d > 1.0D) continue;
            double ex = e.field_70165_t - x, ey = e.field_70163_u + e.field_70131_O * 0.85D - y, ez = e.field_70161_v - z;
            double len = Math.sqrt(ex * ex + ey * ey + ez * ez);
            if (len == 0.0D) continue;
            ex /= len; ey /= len; ez /= len;
            // Assumes full exposure, while Minecraft scales impact by how much of the entity's box
            // the blast reaches and skips entities immune to explosions.
            double impact = 1.0D - d;
            e.func_70097_a(DamageSource.func_94539_a(this), (float) ((int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D)));
            e.field_70159_w += ex * impact;
            e.field_70181_x += ey * impact;
            e.field_70179_y += ez * impact;
        }
    }

    /** Second stage: break the chosen blocks (dropping some of them) and light fires if flaming. */
    public void func_77279_a(boolean spawnParticles) {
        if (damagesTerrain) {
            for (BlockPos p : affectedBlocks) {
                IBlockState s = world.func_180495_p(p);
                Block b = s.func_177230_c();
                if (s.func_185904_a() == net.minecraft.block.material.Material.field_151579_a) continue;
                b.func_180653_a(world, p, s, 1.0F / size, 0);
                b.onBlockExploded(world, p, this);
            }
        }
        if (flaming) {
            for (BlockPos p : affectedBlocks) {
                if (random.nextInt(3) == 0 && world.func_175623_d(p) && world.func_180495_p(p.func_177977_b()).func_185914_p())
                    world.func_175656_a(p, Blocks.field_150480_ab.func_176223_P());
            }
        }
    }

    @Nullable
    public EntityLivingBase func_94613_c() {
        return exploder instanceof EntityLivingBase ? (EntityLivingBase) exploder : null;
    }

    public Vec3d getPosition() { return new Vec3d(x, y, z); }
}
