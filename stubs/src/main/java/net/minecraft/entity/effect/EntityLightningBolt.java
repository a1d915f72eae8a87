// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.effect;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityLightningBolt extends EntityWeatherEffect {
    private final boolean effectOnly;
    private int lightningState = 2;

    public EntityLightningBolt(World w, double x, double y, double z, boolean effectOnly) {
        super(w);
        this.effectOnly = effectOnly;
        func_70012_b(x, y, z, 0.0F, 0.0F);
        BlockPos pos = new BlockPos(this);
        // Only one fire block and no difficulty check; Minecraft requires Normal or Hard and tries
        // four more nearby spots.
        if (!effectOnly && !w.field_72995_K && w.func_82736_K().func_82766_b("doFireTick")
                && w.func_175623_d(pos) && Blocks.field_150480_ab.func_176196_c(w, pos)) {
            w.func_175656_a(pos, Blocks.field_150480_ab.func_176223_P());
        }
    }

    protected void func_70088_a() {}

    public void func_70071_h_() {
        super.func_70071_h_();
        if (lightningState == 2 && !field_70170_p.field_72995_K && !effectOnly) {
            AxisAlignedBB area = new AxisAlignedBB(field_70165_t - 3.0D, field_70163_u - 3.0D, field_70161_v - 3.0D,
                    field_70165_t + 3.0D, field_70163_u + 6.0D + 3.0D, field_70161_v + 3.0D);
            List<Entity> hit = field_70170_p.func_72839_b(this, area);
            for (Entity e : hit) {
                // Minecraft instead calls onStruckByLightning, which entities can override.
                e.func_70097_a(DamageSource.field_76372_a, 5.0F);
                e.func_70015_d(8);
            }
        }
        if (--lightningState < 0) func_70106_y();
    }

    public void func_70014_b(NBTTagCompound tag) {}

    public void func_70037_a(NBTTagCompound tag) {}
}
