// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class EntityTippedArrow extends EntityArrow {
    private final List<PotionEffect> effects = new ArrayList<>();
    private ItemStack arrowStack = ItemStack.field_190927_a;

    public EntityTippedArrow(World w) { super(w); }

    public EntityTippedArrow(World w, double x, double y, double z) { super(w, x, y, z); }

    public EntityTippedArrow(World w, EntityLivingBase shooter) { super(w, shooter); }

    /**
     * Stores a one-count copy instead of reading the stack's potion effects as Minecraft does, so
     * only func_184558_a adds effects.
     */
    public void func_184555_a(ItemStack stack) {
        arrowStack = stack.func_77973_b() == Items.field_185167_i ? stack.func_77946_l() : ItemStack.field_190927_a;
        if (!arrowStack.func_190926_b()) arrowStack.func_190920_e(1);
    }

    public void func_184558_a(PotionEffect effect) { effects.add(effect); }

    protected void func_184548_a(EntityLivingBase living) {
        super.func_184548_a(living);
        for (PotionEffect effect : effects) living.func_70690_d(effect);
    }

    protected ItemStack func_184550_j() {
        return arrowStack.func_190926_b() ? new ItemStack(Items.field_151032_g) : arrowStack.func_77946_l();
    }
}
