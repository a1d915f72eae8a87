package com.bratenex.blocks.modern;

import com.bratenex.item.ModernSounds;

import java.util.Random;

import net.minecraft.block.SoundType;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Presentation helpers for the "Trial" blocks: particles, sounds, sound types,
  * item ejection and the packing of a position offset into an int param. */
public final class TrialFx {

    private TrialFx() {}

    /** SPELL_MOB particle colors to fake "soul flame". */
    private static final double SOUL_R = 0.3, SOUL_G = 0.8, SOUL_B = 1.0;

    /** A particle spawner long enough to read. */
    @FunctionalInterface
    public interface FlameSpawner {
        void spawn(World world, double x, double y, double z, double vx, double vy, double vz);
    }

    /** SPELL_MOB colored cyan, standing in for a soul flame. SPELL_MOB reads its
      * speed arguments as color, so the given velocity is ignored. */
    public static FlameSpawner soulFlame = (world, x, y, z, vx, vy, vz) ->
            world.func_175688_a(EnumParticleTypes.SPELL_MOB, x, y, z, SOUL_R, SOUL_G, SOUL_B);

    /** A flame particle. {@code soul} swaps the vanilla fire for {@link #soulFlame}. */
    public static void flame(World world, boolean soul, double x, double y, double z,
                             double vx, double vy, double vz) {
        // soulFlame is a mutable static, so the spawner current at call time is used.
        if (soul) soulFlame.spawn(world, x, y, z, vx, vy, vz);
        else world.func_175688_a(EnumParticleTypes.FLAME, x, y, z, vx, vy, vz);
    }

    /** A single normal smoke particle. */
    public static void smoke(World world, double x, double y, double z,
                             double vx, double vy, double vz) {
        world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x, y, z, vx, vy, vz);
    }

    /** Plays a mod block sound at a block; does nothing if the sound isn't registered. */
    public static void sound(World world, BlockPos pos, String name, float volume, float pitch) {
        SoundEvent sound = ModernSounds.block(name);
        if (sound != null) world.func_184133_a(null, pos, sound, SoundCategory.BLOCKS, volume, pitch);
    }

    /** Plays a mod block sound locally at the centre of the block; does nothing if
      * the sound isn't registered. */
    public static void localSound(World world, BlockPos pos, String name, float volume, float pitch) {
        SoundEvent sound = ModernSounds.block(name);
        if (sound != null) {
            world.func_184134_a(pos.func_177958_n() + .5, pos.func_177956_o() + .5, pos.func_177952_p() + .5,
                    sound, SoundCategory.BLOCKS, volume, pitch, false);
        }
    }

    /** A SoundType built from the mod's {@code block.<name>.*} sounds, or null when
      * the break sound is missing. */
    static SoundType soundType(String name) {
        SoundEvent breakSound = ModernSounds.block("block." + name + ".break");
        // Only the break sound is required. The step, place, hit and fall sounds may still be null
        // in the returned SoundType.
        if (breakSound == null) return null;
        return new SoundType(1F, 1F,
                breakSound,
                ModernSounds.block("block." + name + ".step"),
                ModernSounds.block("block." + name + ".place"),
                ModernSounds.block("block." + name + ".hit"),
                ModernSounds.block("block." + name + ".fall"));
    }

    /** Pops a single stack up out of the top of a block. */
    static void ejectUp(World world, BlockPos pos, ItemStack stack) {
        Random random = world.field_73012_v;
        // The item starts 1.075 above the block's base, for example at y 65.075 for a block at y
        // 64.
        double x = pos.func_177958_n() + 0.5, y = pos.func_177956_o() + 1.2 - 0.125, z = pos.func_177952_p() + 0.5;
        EntityItem item = new EntityItem(world, x, y, z, stack);
        // The upward power is in [0.2, 0.3), plus the same small spread as the other axes.
        double power = random.nextDouble() * 0.1 + 0.2;
        double spread = 0.034455;
        // A difference of two uniform doubles lies in (-1, 1) and clusters near 0, so the sideways
        // speed stays within ±0.034455.
        item.field_70159_w = spread * (random.nextDouble() - random.nextDouble());
        item.field_70181_x = power + spread * (random.nextDouble() - random.nextDouble());
        item.field_70179_y = spread * (random.nextDouble() - random.nextDouble());
        world.func_72838_d(item);
    }

    /** Packs the block offset of (x, y, z) from {@code pos}, clamped to [−128, 127]
      * per axis, plus 7 extra bits. */
    static int pack(BlockPos pos, double x, double y, double z, int extra) {
        // Flooring before subtracting rounds negative fractions down, so -0.5 gives -1, not 0 as a
        // plain cast would.
        int dx = clamp((int) Math.floor(x) - pos.func_177958_n());
        int dy = clamp((int) Math.floor(y) - pos.func_177956_o());
        int dz = clamp((int) Math.floor(z) - pos.func_177952_p());
        // Each axis offset + 128 fits one byte (0–255). extra is cut to 7 bits, keeping bit 31
        // clear so the result is never negative. For pos (10, 64, 10), point (11.3, 63.9, 10.0)
        // and extra 5, the bytes are 0x81, 0x7F, 0x80 and 0x05, giving 0x05807F81.
        return (dx + 128) | ((dy + 128) << 8) | ((dz + 128) << 16) | ((extra & 0x7F) << 24);
    }

    /** The block position packed into a particle param. */
    static BlockPos unpackPos(BlockPos anchor, int param) {
        // This exactly reverses pack for offsets within [-128, 127]. An offset that was clamped
        // comes back as the clamp bound.
        return anchor.func_177982_a((param & 0xFF) - 128, ((param >> 8) & 0xFF) - 128,
                ((param >> 16) & 0xFF) - 128);
    }

    /** The extra bits packed into a particle param. */
    static int unpackExtra(int param) { return param >>> 24 & 0x7F; }

    private static int clamp(int v) { return Math.max(-128, Math.min(127, v)); }
}
