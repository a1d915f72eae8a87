// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * No flight, bobbing or catching here, unlike Minecraft's hook.
 */
public class EntityFishHook extends Entity {
    private EntityPlayer angler;

    public EntityFishHook(World w, EntityPlayer angler) {
        super(w);
        func_70105_a(0.25F, 0.25F);
        this.angler = angler;
    }

    public EntityPlayer func_190619_l() { return angler; }

    protected void func_70088_a() {}

    public void func_70014_b(NBTTagCompound tag) {}

    public void func_70037_a(NBTTagCompound tag) {}
}
