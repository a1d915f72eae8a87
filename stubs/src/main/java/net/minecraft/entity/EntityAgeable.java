// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature {
    private static final DataParameter<Boolean> BABY = EntityDataManager.func_187226_a(EntityAgeable.class, DataSerializers.field_187198_h);
    protected int field_175504_a;
    protected int field_175502_b;
    private float ageWidth = -1.0F;
    private float ageHeight;

    public EntityAgeable(World world) { super(world); }

    @Nullable
    public abstract EntityAgeable func_90011_a(EntityAgeable ageable);

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(BABY, false);
    }

    public int func_70874_b() {
        if (field_70170_p.field_72995_K) return field_70180_af.func_187225_a(BABY) ? -1 : 1;
        return field_175504_a;
    }

    public void func_70873_a(int age) {
        field_70180_af.func_187227_b(BABY, age < 0);
        field_175504_a = age;
        func_98054_a(func_70631_g_());
    }

    protected void func_175500_n() {}

    @Override
    public boolean func_70631_g_() { return func_70874_b() < 0; }

    /**
     * Only the server ages the entity here; Minecraft also counts the forced-age timer down on the
     * client and spawns particles while it runs, which this stub never does.
     */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (!field_70170_p.field_72995_K) {
            int age = func_70874_b();
            if (age < 0) {
                func_70873_a(++age);
                if (age == 0) func_175500_n();
            } else if (age > 0) {
                func_70873_a(--age);
            }
        }
    }

    public void func_98054_a(boolean child) { func_98055_j(child ? 0.5F : 1.0F); }

    protected final void func_98055_j(float scale) {
        if (ageWidth > 0.0F) super.func_70105_a(ageWidth * scale, ageHeight * scale);
    }

    @Override
    protected final void func_70105_a(float width, float height) {
        boolean first = ageWidth > 0.0F;
        this.ageWidth = width;
        this.ageHeight = height;
        if (!first) func_98055_j(1.0F);
        else func_98054_a(func_70631_g_());
    }

    @Override
    public void func_184206_a(net.minecraft.network.datasync.DataParameter<?> key) {
        if (BABY.equals(key)) func_98054_a(func_70631_g_());
        super.func_184206_a(key);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("Age", func_70874_b());
        compound.func_74768_a("ForcedAge", field_175502_b);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        func_70873_a(compound.func_74762_e("Age"));
        field_175502_b = compound.func_74762_e("ForcedAge");
    }
}
