// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * A hit flips the rock direction, sets a 10-tick shake and adds ten times the damage, breaking
 * above 40 or at once for a creative attacker. Unlike the game, it keeps no synced data or saved
 * type, always drops the oak boat, and its tick only floats, falls and slows.
 */
public class EntityBoat extends Entity {
    private final boolean[] paddleState = new boolean[2];
    private final float[] paddlePositions = new float[2];
    private final float[] prevPaddlePositions = new float[2];
    private float damageTaken;
    private int timeSinceHit;
    private int forwardDirection = 1;

    public EntityBoat(World w) {
        super(w);
        func_70105_a(1.375F, 0.5625F);
    }

    public EntityBoat(World w, double x, double y, double z) {
        this(w);
        func_70107_b(x, y, z);
        field_70169_q = x;
        field_70167_r = y;
        field_70166_s = z;
    }

    protected void func_70088_a() {}

    public Item func_184455_j() { return Items.field_151124_az; }

    public boolean func_70067_L() { return !field_70128_L; }

    public boolean func_70104_M() { return true; }

    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || field_70128_L) return true;
        forwardDirection = -forwardDirection;
        timeSinceHit = 10;
        damageTaken += amount * 10.0F;
        boolean creative = source.func_76346_g() instanceof EntityPlayer && ((EntityPlayer) source.func_76346_g()).field_71075_bZ.field_75098_d;
        if (creative || damageTaken > 40.0F) {
            if (!creative && field_70170_p.func_82736_K().func_82766_b("doEntityDrops")) func_145778_a(func_184455_j(), 1, 0.0F);
            func_70106_y();
        }
        return true;
    }

    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        if (player.func_70093_af()) return false;
        if (!field_70170_p.field_72995_K) player.func_184220_m(this);
        return true;
    }

    public float func_70271_g() { return damageTaken; }

    public int func_70268_h() { return timeSinceHit; }

    public int func_70267_i() { return forwardDirection; }

    public float func_184448_a(int side, float partialTicks) {
        if (!paddleState[side]) return 0.0F;
        return prevPaddlePositions[side] + (paddlePositions[side] - prevPaddlePositions[side]) * partialTicks;
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (timeSinceHit > 0) --timeSinceHit;
        if (damageTaken > 0.0F) damageTaken -= 1.0F;
        for (int i = 0; i < 2; ++i) {
            prevPaddlePositions[i] = paddlePositions[i];
            paddlePositions[i] = paddleState[i] ? paddlePositions[i] + 0.3926991F : 0.0F;
        }
        if (func_70090_H()) field_70181_x = Math.min(field_70181_x + 0.04D, 0.1D);
        else if (!func_189652_ae()) field_70181_x -= 0.04D;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        float friction = func_70090_H() ? 0.9F : field_70122_E ? 0.5F : 0.9F;
        field_70159_w *= friction;
        field_70179_y *= friction;
    }

    protected void func_70014_b(NBTTagCompound tag) {}

    protected void func_70037_a(NBTTagCompound tag) {}
}
