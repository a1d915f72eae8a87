// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Never moves or hits anything, unlike Minecraft's spit, which flies and damages.
 */
public class EntityLlamaSpit extends Entity {
    public EntityLlama field_190539_a;

    public EntityLlamaSpit(World w) {
        super(w);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityLlamaSpit(World w, EntityLlama owner) {
        this(w);
        this.field_190539_a = owner;
        func_70107_b(owner.field_70165_t, owner.field_70163_u + owner.func_70047_e() - 0.1D, owner.field_70161_v);
    }

    protected void func_70088_a() {}

    public void func_70014_b(NBTTagCompound tag) {}

    public void func_70037_a(NBTTagCompound tag) {}
}
