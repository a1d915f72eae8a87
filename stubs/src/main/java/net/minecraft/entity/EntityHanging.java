// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity;

import javax.annotation.Nullable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityHanging extends Entity {
    protected BlockPos field_174861_a;
    @Nullable public EnumFacing field_174860_b;
    private int tickCounter;

    public EntityHanging(World world) {
        super(world);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityHanging(World world, BlockPos pos) {
        this(world);
        this.field_174861_a = pos;
    }

    @Override
    protected void func_70088_a() {}

    public abstract int func_82329_d();

    public abstract int func_82330_g();

    public abstract void func_110128_b(@Nullable Entity breaker);

    public abstract void func_184523_o();

    /**
     * Minecraft rejects a null or non-horizontal facing with validation checks before storing it;
     * this stub stores any facing.
     */
    protected void func_174859_a(EnumFacing facing) {
        this.field_174860_b = facing;
        this.field_70177_z = facing.func_176736_b() * 90;
        this.field_70126_B = this.field_70177_z;
        updateBoundingBox();
    }

    protected void updateBoundingBox() {
        if (field_174860_b == null || field_174861_a == null) return;
        double x = field_174861_a.func_177958_n() + 0.5D, y = field_174861_a.func_177956_o() + 0.5D, z = field_174861_a.func_177952_p() + 0.5D;
        double w = func_82329_d() % 32 == 0 ? 0.5D : 0.0D;
        double h = func_82330_g() % 32 == 0 ? 0.5D : 0.0D;
        x -= field_174860_b.func_82601_c() * 0.46875D;
        z -= field_174860_b.func_82599_e() * 0.46875D;
        y += h;
        EnumFacing left = field_174860_b.func_176735_f();
        x += w * left.func_82601_c();
        z += w * left.func_82599_e();
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
        double dx = func_82329_d(), dy = func_82330_g(), dz = func_82329_d();
        if (field_174860_b.func_176740_k() == EnumFacing.Axis.Z) dz = 1.0D; else dx = 1.0D;
        dx /= 32.0D; dy /= 32.0D; dz /= 32.0D;
        func_174826_a(new AxisAlignedBB(x - dx, y - dy, z - dz, x + dx, y + dy, z + dz));
    }

    @Override
    public void func_70071_h_() {
        field_70169_q = field_70165_t; field_70167_r = field_70163_u; field_70166_s = field_70161_v;
        if (tickCounter++ == 100 && !field_70170_p.field_72995_K) {
            tickCounter = 0;
            if (!field_70128_L && !func_70518_d()) {
                func_70106_y();
                func_110128_b(null);
            }
        }
    }

    public boolean func_70518_d() {
        if (field_174860_b == null || field_174861_a == null) return false;
        if (!field_70170_p.func_184144_a(this, func_174813_aQ()).isEmpty()) return false;
        int w = Math.max(1, func_82329_d() / 16), h = Math.max(1, func_82330_g() / 16);
        BlockPos behind = field_174861_a.func_177972_a(field_174860_b.func_176734_d());
        EnumFacing left = field_174860_b.func_176735_f();
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int a = (w - 1) / -2, b = (h - 1) / -2;
                BlockPos p = behind.func_177967_a(left, i + a).func_177981_b(j + b);
                // A support block counts here only if its material is solid; Minecraft also
                // accepts redstone repeaters and comparators, and Forge accepts any block whose
                // side toward the entity is solid.
                if (!field_70170_p.func_180495_p(p).func_185904_a().func_76220_a()) return false;
            }
        }
        for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ())) if (e instanceof EntityHanging) return false;
        return true;
    }

    @Override
    public boolean func_70067_L() { return true; }

    @Override
    public boolean func_85031_j(Entity entity) {
        return entity instanceof EntityPlayer && func_70097_a(DamageSource.func_76365_a((EntityPlayer) entity), 0.0F);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source)) return false;
        if (!field_70128_L && !field_70170_p.field_72995_K) {
            func_70106_y();
            func_110128_b(source.func_76346_g());
        }
        return true;
    }

    @Override
    public void func_70091_d(MoverType type, double x, double y, double z) {
        if (!field_70170_p.field_72995_K && !field_70128_L && x * x + y * y + z * z > 0.0D) {
            func_70106_y();
            func_110128_b(null);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        compound.func_74774_a("Facing", (byte) field_174860_b.func_176736_b());
        compound.func_74768_a("TileX", field_174861_a.func_177958_n());
        compound.func_74768_a("TileY", field_174861_a.func_177956_o());
        compound.func_74768_a("TileZ", field_174861_a.func_177952_p());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        field_174861_a = new BlockPos(compound.func_74762_e("TileX"), compound.func_74762_e("TileY"), compound.func_74762_e("TileZ"));
        func_174859_a(EnumFacing.func_176731_b(compound.func_74771_c("Facing")));
    }

    @Override
    public void func_70107_b(double x, double y, double z) {
        // Minecraft always replaces the hanging position here and marks the entity airborne; this
        // stub keeps a null position null and then falls back to plain entity positioning.
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
        if (field_174861_a != null) {
            field_174861_a = new BlockPos(x, y, z);
            updateBoundingBox();
        } else {
            super.func_70107_b(x, y, z);
        }
    }
}
