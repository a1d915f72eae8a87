// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.particle;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A block-breaking fragment of a block state. */
public class ParticleDigging extends Particle {
    private final IBlockState field_174847_a;
    private BlockPos field_181019_az;

    protected ParticleDigging(World world, double x, double y, double z, double vx, double vy, double vz, IBlockState state) {
        super(world, x, y, z, vx, vy, vz);
        this.field_174847_a = state;
        func_187117_a(Minecraft.func_71410_x().func_175602_ab().func_175023_a().func_178125_b(state).func_177554_e());
        // Fixed at 1 in this stub; Minecraft takes the gravity from the block's
        // blockParticleGravity field, which is 1 unless that block changes it.
        this.field_70545_g = 1.0F;
        this.field_70552_h = this.field_70553_i = this.field_70551_j = 0.6F;
        this.field_70544_f /= 2.0F;
    }

    public ParticleDigging func_174846_a(BlockPos pos) {
        this.field_181019_az = pos;
        return this;
    }

    public ParticleDigging func_174845_l() {
        this.field_181019_az = new BlockPos(field_187126_f, field_187127_g, field_187128_h);
        return this;
    }

    @Override
    public int func_70537_b() {
        return 1;
    }

    public static class Factory implements IParticleFactory {
        @Override
        public Particle func_178902_a(int particleID, World world, double x, double y, double z, double vx, double vy, double vz, int... parameters) {
            return new ParticleDigging(world, x, y, z, vx, vy, vz, Block.func_176220_d(parameters[0])).func_174845_l();
        }
    }
}
