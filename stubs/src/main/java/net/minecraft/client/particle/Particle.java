// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/** A client particle: position, motion, age, colour and sprite; it moves and ages each tick. */
public class Particle {
    private static final AxisAlignedBB EMPTY_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    protected World field_187122_b;
    protected double field_187123_c;
    protected double field_187124_d;
    protected double field_187125_e;
    protected double field_187126_f;
    protected double field_187127_g;
    protected double field_187128_h;
    protected double field_187129_i;
    protected double field_187130_j;
    protected double field_187131_k;
    private AxisAlignedBB field_187120_G = EMPTY_AABB;
    protected boolean field_187132_l;
    protected boolean field_187133_m;
    protected float field_187134_n = 0.6F;
    protected float field_187135_o = 1.8F;
    protected Random field_187136_p = new Random();
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70544_f;
    protected float field_70545_g;
    protected float field_70552_h;
    protected float field_70553_i;
    protected float field_70551_j;
    protected TextureAtlasSprite field_187119_C;

    protected Particle(World world, double x, double y, double z) {
        this.field_187122_b = world;
        func_187115_a(0.2F, 0.2F);
        func_187109_b(x, y, z);
        this.field_187123_c = x;
        this.field_187124_d = y;
        this.field_187125_e = z;
        this.field_70552_h = this.field_70553_i = this.field_70551_j = 1.0F;
        this.field_70544_f = (field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;
        this.field_70547_e = (int) (4.0F / (field_187136_p.nextFloat() * 0.9F + 0.1F));
    }

    public Particle(World world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        this.field_187129_i = vx + (Math.random() * 2.0D - 1.0D) * 0.4D;
        this.field_187130_j = vy + (Math.random() * 2.0D - 1.0D) * 0.4D;
        this.field_187131_k = vz + (Math.random() * 2.0D - 1.0D) * 0.4D;
        float speed = (float) (Math.random() + Math.random() + 1.0D) * 0.15F;
        float length = MathHelper.func_76133_a(field_187129_i * field_187129_i + field_187130_j * field_187130_j + field_187131_k * field_187131_k);
        this.field_187129_i = field_187129_i / length * speed * 0.4D;
        this.field_187130_j = field_187130_j / length * speed * 0.4D + 0.1D;
        this.field_187131_k = field_187131_k / length * speed * 0.4D;
    }

    public Particle func_70543_e(float multiplier) {
        this.field_187129_i *= multiplier;
        this.field_187130_j = (field_187130_j - 0.1D) * multiplier + 0.1D;
        this.field_187131_k *= multiplier;
        return this;
    }

    public Particle func_70541_f(float scale) {
        func_187115_a(0.2F * scale, 0.2F * scale);
        this.field_70544_f *= scale;
        return this;
    }

    public void func_189213_a() {
        this.field_187123_c = field_187126_f;
        this.field_187124_d = field_187127_g;
        this.field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        this.field_187130_j -= 0.04D * field_70545_g;
        func_187110_a(field_187129_i, field_187130_j, field_187131_k);
        this.field_187129_i *= 0.98D;
        this.field_187130_j *= 0.98D;
        this.field_187131_k *= 0.98D;
        if (field_187132_l) {
            this.field_187129_i *= 0.7D;
            this.field_187131_k *= 0.7D;
        }
    }

    /** Draws the particle: nothing in the stand-in. */
    public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ,
            float rotationYZ, float rotationXY, float rotationXZ) {
    }

    public int func_70537_b() {
        return 0;
    }

    public void func_187117_a(TextureAtlasSprite sprite) {
        this.field_187119_C = sprite;
    }

    public void func_187112_i() {
        this.field_187133_m = true;
    }

    public boolean func_187113_k() {
        return !field_187133_m;
    }

    protected void func_187115_a(float width, float height) {
        if (width != field_187134_n || height != field_187135_o) {
            this.field_187134_n = width;
            this.field_187135_o = height;
            AxisAlignedBB box = func_187116_l();
            func_187108_a(new AxisAlignedBB(box.field_72340_a, box.field_72338_b, box.field_72339_c,
                    box.field_72340_a + width, box.field_72338_b + height, box.field_72339_c + width));
        }
    }

    public void func_187109_b(double x, double y, double z) {
        this.field_187126_f = x;
        this.field_187127_g = y;
        this.field_187128_h = z;
        float half = field_187134_n / 2.0F;
        func_187108_a(new AxisAlignedBB(x - half, y, z - half, x + half, y + field_187135_o, z + half));
    }

    /** Moves by the offset (no block collisions in the stand-in's particles). */
    public void func_187110_a(double x, double y, double z) {
        if (x != 0.0D || y != 0.0D || z != 0.0D) {
            func_187108_a(func_187116_l().func_72317_d(x, y, z));
            func_187118_j();
        }
        // In Minecraft, move sets onGround when a collision stops downward motion and zeroes
        // horizontal motion that a collision cuts; here onGround is always cleared, so the 0.7
        // ground friction in func_189213_a never applies.
        this.field_187132_l = false;
    }

    protected void func_187118_j() {
        AxisAlignedBB box = func_187116_l();
        this.field_187126_f = (box.field_72340_a + box.field_72336_d) / 2.0D;
        this.field_187127_g = box.field_72338_b;
        this.field_187128_h = (box.field_72339_c + box.field_72334_f) / 2.0D;
    }

    public int func_189214_a(float partialTicks) {
        BlockPos pos = new BlockPos(field_187126_f, field_187127_g, field_187128_h);
        return field_187122_b.func_175667_e(pos) ? field_187122_b.func_175626_b(pos, 0) : 0;
    }

    public AxisAlignedBB func_187116_l() {
        return field_187120_G;
    }

    public void func_187108_a(AxisAlignedBB box) {
        this.field_187120_G = box;
    }
}
