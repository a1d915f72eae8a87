// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class EntityLlama extends AbstractChestHorse {
    private int variant;

    public EntityLlama(World w) {
        super(w);
        func_70105_a(0.9F, 1.87F);
    }

    /**
     * Kept in a plain field here, where the game holds it in tracked entity data that reaches
     * clients.
     */
    public int func_190719_dM() { return variant; }

    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) {
        variant = field_70146_Z.nextInt(4);
        return super.func_180482_a(difficulty, data);
    }

    public EntityLlama func_90011_a(EntityAgeable mate) {
        EntityLlama child = new EntityLlama(field_70170_p);
        child.variant = field_70146_Z.nextBoolean() ? variant : ((EntityLlama) mate).variant;
        return child;
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Variant", variant);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        variant = tag.func_74762_e("Variant");
    }
}
