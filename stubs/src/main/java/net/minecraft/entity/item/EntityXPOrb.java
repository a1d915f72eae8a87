// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Falls, bounces and expires after 6000 ticks like the game's orb, but never flies toward nearby
 * players, and pickup ignores the player's XP cooldown and mending repair, adding the full value
 * at once.
 */
public class EntityXPOrb extends Entity {
    public int field_70530_e;
    private int age;
    private int pickupDelay;

    public EntityXPOrb(World w) {
        super(w);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityXPOrb(World w, double x, double y, double z, int value) {
        this(w);
        func_70107_b(x, y, z);
        field_70177_z = (float) (Math.random() * 360.0D);
        field_70159_w = (Math.random() * 0.2D - 0.1D) * 2.0D;
        field_70181_x = Math.random() * 0.2D * 2.0D;
        field_70179_y = (Math.random() * 0.2D - 0.1D) * 2.0D;
        this.field_70530_e = value;
    }

    protected void func_70088_a() {}

    public static int func_70527_a(int value) {
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int size : sizes) if (value >= size) return size;
        return 1;
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (pickupDelay > 0) --pickupDelay;
        if (!func_189652_ae()) field_70181_x -= 0.03D;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        float friction = field_70122_E ? 0.588F : 0.98F;
        field_70159_w *= friction;
        field_70181_x *= 0.98D;
        field_70179_y *= friction;
        if (field_70122_E) field_70181_x *= -0.9D;
        ++age;
        if (age >= 6000) func_70106_y();
    }

    public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || pickupDelay > 0 || field_70128_L) return;
        player.func_71001_a(this, 1);
        player.func_71023_q(field_70530_e);
        func_70106_y();
    }

    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("Age", age);
        tag.func_74768_a("Value", field_70530_e);
    }

    public void func_70037_a(NBTTagCompound tag) {
        age = tag.func_74762_e("Age");
        field_70530_e = tag.func_74762_e("Value");
    }
}
