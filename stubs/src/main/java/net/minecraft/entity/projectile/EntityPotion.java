// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityPotion extends EntityThrowable {
    private ItemStack potion = ItemStack.field_190927_a;

    public EntityPotion(World w) { super(w); }

    public EntityPotion(World w, EntityLivingBase thrower, ItemStack stack) {
        super(w, thrower);
        this.potion = stack.func_77946_l();
    }

    public EntityPotion(World w, double x, double y, double z, ItemStack stack) {
        super(w, x, y, z);
        this.potion = stack.func_77946_l();
    }

    protected float func_70185_h() { return 0.05F; }

    /**
     * Only removes itself on impact, with no splash effects, cloud or fire putting-out as in
     * Minecraft.
     */
    protected void func_70184_a(RayTraceResult hit) {
        if (!field_70170_p.field_72995_K) func_70106_y();
    }

    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74782_a("Potion", potion.func_77955_b(new NBTTagCompound()));
    }

    public void func_70037_a(NBTTagCompound tag) {
        potion = new ItemStack(tag.func_74775_l("Potion"));
    }
}
