// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntitySmallFireball extends EntityFireball {
    public EntitySmallFireball(World w) {
        super(w);
        func_70105_a(0.3125F, 0.3125F);
    }

    public EntitySmallFireball(World w, double x, double y, double z, double ax, double ay, double az) {
        super(w, x, y, z, ax, ay, az);
        func_70105_a(0.3125F, 0.3125F);
    }

    public EntitySmallFireball(World w, EntityLivingBase shooter, double ax, double ay, double az) {
        super(w, shooter, ax, ay, az);
        func_70105_a(0.3125F, 0.3125F);
    }

    protected void func_70227_a(RayTraceResult hit) {
        if (field_70170_p.field_72995_K) return;
        if (hit.field_72308_g != null) {
            if (!hit.field_72308_g.func_70045_F()) {
                hit.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, field_70235_a == null ? this : field_70235_a), 5.0F);
                // Burns even when the damage is refused; Minecraft burns, and applies
                // enchantments, only after damage lands.
                hit.field_72308_g.func_70015_d(5);
            }
        } else if (hit.func_178782_a() != null) {
            // Minecraft skips this for a mob shooter that fails Forge's mob-griefing check.
            BlockPos fire = hit.func_178782_a().func_177972_a(hit.field_178784_b);
            if (field_70170_p.func_175623_d(fire)) field_70170_p.func_175656_a(fire, Blocks.field_150480_ab.func_176223_P());
        }
        func_70106_y();
    }
}
