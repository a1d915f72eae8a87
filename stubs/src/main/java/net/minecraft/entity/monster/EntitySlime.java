// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/**
 * Max health is size squared and speed 0.2 plus 0.1 per size; dying above size 1 spawns 2 to 4
 * half-size slimes, half a block off each way at size 4. Unlike the game, spawn size ignores
 * difficulty and no hop or attack AI is added.
 */
public class EntitySlime extends EntityLiving {
    private int size = 1;

    public EntitySlime(World w) {
        super(w);
        func_70799_a(1, true);
    }

    protected void func_184651_r() {
        field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
    }

    protected void func_70799_a(int size, boolean resetHealth) {
        this.size = size;
        func_70105_a(0.51000005F * size, 0.51000005F * size);
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(size * size);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2F + 0.1F * size);
        if (resetHealth) func_70606_j((float) (size * size));
    }

    public int func_70809_q() { return size; }

    protected EntitySlime func_70802_j() { return new EntitySlime(field_70170_p); }

    protected SoundEvent func_184709_cY() { return null; }

    protected SoundEvent func_184710_cZ() { return null; }

    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) {
        func_70799_a(1 << field_70146_Z.nextInt(3), true);
        return super.func_180482_a(difficulty, data);
    }

    public void func_70106_y() {
        if (!field_70170_p.field_72995_K && size > 1 && func_110143_aJ() <= 0.0F) {
            int half = size / 2;
            int count = 2 + field_70146_Z.nextInt(3);
            for (int n = 0; n < count; ++n) {
                float dx = ((n % 2) - 0.5F) * size / 4.0F;
                float dz = ((n / 2) - 0.5F) * size / 4.0F;
                EntitySlime child = func_70802_j();
                if (func_145818_k_()) child.func_96094_a(func_95999_t());
                child.func_70799_a(half, true);
                child.func_70012_b(field_70165_t + dx, field_70163_u + 0.5D, field_70161_v + dz, field_70146_Z.nextFloat() * 360.0F, 0.0F);
                field_70170_p.func_72838_d(child);
            }
        }
        super.func_70106_y();
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Size", size - 1);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_70799_a(Math.max(0, tag.func_74762_e("Size")) + 1, false);
    }
}
