// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * Wheat starts a 600-tick love timer on an adult or, on a child, cuts a tenth off its remaining
 * age: age -24000 becomes -21600. Unlike the game, feeding an adult has no server-side check and
 * sends no heart effect.
 */
public abstract class EntityAnimal extends EntityAgeable {
    private int inLove;
    private UUID playerInLove;

    public EntityAnimal(World w) { super(w); }

    public void func_70636_d() {
        super.func_70636_d();
        if (func_70874_b() != 0) inLove = 0;
        if (inLove > 0) --inLove;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        inLove = 0;
        return super.func_70097_a(source, amount);
    }

    public boolean func_70877_b(ItemStack stack) { return stack.func_77973_b() == Items.field_151015_O; }

    public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        ItemStack held = player.func_184586_b(hand);
        if (!held.func_190926_b() && func_70877_b(held)) {
            if (func_70874_b() == 0 && inLove <= 0) {
                if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
                func_146082_f(player);
                return true;
            }
            if (func_70631_g_()) {
                if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
                func_70873_a(Math.min(0, func_70874_b() + (int) (-func_70874_b() / 20 * 0.1F) * 20));
                return true;
            }
        }
        return super.func_184645_a(player, hand);
    }

    public void func_146082_f(EntityPlayer player) {
        inLove = 600;
        if (player != null) playerInLove = player.func_110124_au();
    }

    public EntityPlayer func_191993_do() {
        return playerInLove == null ? null : field_70170_p.func_152378_a(playerInLove);
    }

    public boolean func_70880_s() { return inLove > 0; }

    public void func_70875_t() { inLove = 0; }

    public boolean func_70878_b(EntityAnimal other) {
        return other != this && other.getClass() == getClass() && func_70880_s() && other.func_70880_s();
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("InLove", inLove);
        if (playerInLove != null) tag.func_74778_a("LoveCause", playerInLove.toString());
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        inLove = tag.func_74762_e("InLove");
        playerInLove = tag.func_74764_b("LoveCause") ? UUID.fromString(tag.func_74779_i("LoveCause")) : null;
    }
}
