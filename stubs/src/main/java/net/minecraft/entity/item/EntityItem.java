// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Each tick it falls, moves, slows, counts down pickup delay (32767 holds) and dies at its
 * lifespan or when empty. Unlike the game, ground friction is a fixed 0.588 instead of coming from
 * the block below, and items never merge.
 */
public class EntityItem extends Entity {
    private ItemStack stack = ItemStack.field_190927_a;
    private int age;
    private int pickupDelay;
    public int lifespan = 6000;

    public EntityItem(World w) {
        super(w);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World w, double x, double y, double z) {
        this(w);
        func_70107_b(x, y, z);
        field_70177_z = (float) (Math.random() * 360.0D);
        field_70159_w = Math.random() * 0.2D - 0.1D;
        field_70181_x = 0.2D;
        field_70179_y = Math.random() * 0.2D - 0.1D;
    }

    public EntityItem(World w, double x, double y, double z, ItemStack stack) {
        this(w, x, y, z);
        this.stack = stack;
    }

    protected void func_70088_a() {}

    public ItemStack func_92059_d() { return stack; }

    public void func_174867_a(int ticks) { this.pickupDelay = ticks; }

    public void func_174869_p() { this.pickupDelay = 10; }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (pickupDelay > 0 && pickupDelay != 32767) --pickupDelay;
        if (!func_189652_ae()) field_70181_x -= 0.04D;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        float friction = field_70122_E ? 0.588F : 0.98F;
        field_70159_w *= friction;
        field_70181_x *= 0.98D;
        field_70179_y *= friction;
        if (field_70122_E) field_70181_x *= -0.5D;
        ++age;
        if (!field_70170_p.field_72995_K && (age >= lifespan || stack.func_190926_b())) func_70106_y();
    }

    public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || pickupDelay > 0 || stack.func_190926_b()) return;
        int count = stack.func_190916_E();
        if (player.field_71071_by.func_70441_a(stack)) {
            player.func_71001_a(this, count);
            if (stack.func_190926_b()) func_70106_y();
        }
    }

    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("Age", age);
        tag.func_74768_a("PickupDelay", pickupDelay);
        tag.func_74768_a("Lifespan", lifespan);
        if (!stack.func_190926_b()) tag.func_74782_a("Item", stack.func_77955_b(new NBTTagCompound()));
    }

    public void func_70037_a(NBTTagCompound tag) {
        age = tag.func_74762_e("Age");
        pickupDelay = tag.func_74762_e("PickupDelay");
        if (tag.func_74764_b("Lifespan")) lifespan = tag.func_74762_e("Lifespan");
        stack = new ItemStack(tag.func_74775_l("Item"));
        if (stack.func_190926_b()) func_70106_y();
    }
}
