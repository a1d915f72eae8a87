// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.world.chunk;

public class Chunk {
    private final net.minecraft.world.World field_76637_e;
    public final int field_76635_g;
    public final int field_76647_h;
    private boolean field_76646_k;

    public Chunk(net.minecraft.world.World world, int x, int z) {
        this.field_76637_e = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    /** Populates the chunk once: the mods' world generators run for it. */
    public void func_186030_a(IChunkProvider provider, net.minecraft.world.gen.IChunkGenerator generator) {
        if (field_76646_k) return;
        field_76646_k = true;
        net.minecraftforge.fml.common.registry.GameRegistry.generateWorld(field_76635_g, field_76647_h, field_76637_e, generator, provider);
    }

    public enum EnumCreateEntityType { IMMEDIATE, QUEUED, CHECK }
}
