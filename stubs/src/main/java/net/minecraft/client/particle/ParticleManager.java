// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;

/** The live particles: added, ticked, and dropped once expired. */
public class ParticleManager {
    private final List<Particle> particles = new ArrayList<>();

    public void func_78873_a(Particle particle) {
        if (particle != null) particles.add(particle);
    }

    /** Ticks every particle and removes the expired ones. */
    public void func_78868_a() {
        for (Particle particle : new ArrayList<>(particles)) {
            particle.func_189213_a();
            if (!particle.func_187113_k()) particles.remove(particle);
        }
    }

    /** Breaking fragments: a 4x4x4 grid of digging particles over the block. */
    public void func_180533_a(BlockPos pos, IBlockState state) {
        for (int i = 0; i < 4; ++i)
            for (int j = 0; j < 4; ++j)
                for (int k = 0; k < 4; ++k) {
                    double x = pos.func_177958_n() + (i + 0.5D) / 4.0D;
                    double y = pos.func_177956_o() + (j + 0.5D) / 4.0D;
                    double z = pos.func_177952_p() + (k + 0.5D) / 4.0D;
                    func_78873_a(new ParticleDigging(Minecraft.func_71410_x().field_71441_e, x, y, z,
                            x - pos.func_177958_n() - 0.5D, y - pos.func_177956_o() - 0.5D, z - pos.func_177952_p() - 0.5D, state).func_174846_a(pos));
                }
    }
}
