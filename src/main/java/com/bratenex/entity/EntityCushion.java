/*
 * Provides a seat entity that keeps a 0–15 color in synchronized data, falls and slows down each
 * tick, lets a player ride it on interaction, and breaks on any accepted hit. The color enters
 * through the long constructor or func_70037_a, passes through setColor into the COLOR parameter
 * and comes back out through getColor. getColor's value indexes ModItems.CUSHIONS for the drop and
 * the pick result, and is saved by func_70014_b. COLOR gets its default of 0 in func_70088_a, and
 * every color read or write goes through that same parameter.
 */
package com.bratenex.entity;

import com.bratenex.init.ModEntities;
import com.bratenex.init.ModItems;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/** A floor cushion: a flat dyed seat. Right-click the cushion to sit, attack it to break. */
public class EntityCushion extends Entity
{
    /**
     * Only the low four bits are ever stored, so getColor always yields 0 to 15, which is then
     * used as an index into ModItems.CUSHIONS.
     */
    private static final DataParameter<Byte> COLOR =
            EntityDataManager.func_187226_a(EntityCushion.class, DataSerializers.field_187191_a);

    // Entity size (1/16 block units).
    public static final float WIDTH = 16 / 16F;
    /**
     * The width is 16/16 = 1 block and the height is 4/16 = 0.25 block, both passed to
     * func_70105_a by the short constructor.
     */
    public static final float HEIGHT = 4 / 16F;

    public EntityCushion(World world)
    {
        super(world);
        func_70105_a(WIDTH, HEIGHT);
        field_70156_m = true;
    }

    /**
     * The facing is written to both field_70177_z and field_70126_B, so the two start out equal.
     */
    public EntityCushion(World world, double posX, double posY, double posZ,
            float facing, int color)
    {
        this(world);
        func_70107_b(posX, posY, posZ);
        field_70177_z = facing;
        field_70126_B = facing;
        setColor(color);
    }

    @Override
    protected void func_70088_a()
    {
        field_70180_af.func_187214_a(COLOR, (byte) 0);
    }

    public int getColor()
    {
        // Masking with 15 keeps the result non-negative and below 16, so a stored byte of -1 reads
        // back as 15.
        return field_70180_af.func_187225_a(COLOR).byteValue() & 15;
    }

    public void setColor(int color)
    {
        // Only the low four bits are kept, so 17 is stored as 1 and -1 is stored as 15.
        field_70180_af.func_187227_b(COLOR, (byte) (color & 15));
    }

    @Override
    protected boolean func_70041_e_()
    {
        return false;
    }

    @Override
    public boolean func_70067_L()
    {
        // Stays true until field_70128_L is set; the damage path checks the same field before
        // breaking.
        return !field_70128_L;
    }

    @Override
    public boolean func_70104_M()
    {
        return false;
    }

    @Nullable
    @Override
    public AxisAlignedBB func_70046_E()
    {
        return null;
    }

    @Override
    public double func_70042_X()
    {
        return 0;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // Unless func_189652_ae is true, field_70181_x drops by 0.04 each tick before the move.
        if (!func_189652_ae())
            field_70181_x -= 0.04D;

        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);

        // After the move, the x and z values halve and y keeps 98%. For example, a y of -0.04
        // becomes -0.0392, and the next tick subtracts another 0.04.
        field_70159_w *= 0.5D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.5D;
    }

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand)
    {
        // Returns false when any of the three checks holds. Otherwise it returns true on both
        // sides, even if func_184220_m fails on the server.
        if (player.func_70093_af() || func_184207_aI() || player.func_184218_aH())
            return false;

        // CUSHION_SIT plays only when field_72995_K is false and func_184220_m succeeds.
        if (!field_70170_p.field_72995_K && player.func_184220_m(this))
            func_184185_a(ModEntities.CUSHION_SIT, 1, 1);

        return true;
    }

    @Override
    protected void func_184225_p(Entity passenger)
    {
        super.func_184225_p(passenger);
        // CUSHION_GET_UP plays only when field_72995_K and field_70128_L are both false.
        if (!field_70170_p.field_72995_K && !field_70128_L)
            func_184185_a(ModEntities.CUSHION_GET_UP, 1, 1);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // A source rejected by func_180431_b leaves the cushion untouched and reports false.
        if (func_180431_b(source))
            return false;

        // Any accepted hit breaks the cushion outright, whatever the amount. The breaking steps
        // run only where field_72995_K is false, yet true is returned on both sides.
        if (!field_70170_p.field_72995_K && !field_70128_L)
        {
            func_184185_a(ModEntities.CUSHION_BREAK, 1, 1);
            func_184226_ay();

            // The drop is skipped when func_76346_g is a player whose field_71075_bZ.field_75098_d
            // is set, or when the doEntityDrops game rule is off.
            boolean creative = source.func_76346_g() instanceof EntityPlayer
                    && ((EntityPlayer) source.func_76346_g()).field_71075_bZ.field_75098_d;
            if (!creative && field_70170_p.func_82736_K().func_82766_b("doEntityDrops"))
                func_70099_a(new ItemStack(ModItems.CUSHIONS[getColor()]), 0);

            func_70106_y();
        }
        return true;
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target)
    {
        // Returns the same color-indexed item that func_70097_a drops.
        return new ItemStack(ModItems.CUSHIONS[getColor()]);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound)
    {
        // setColor masks the saved byte again, so an out-of-range stored value still lands in 0 to
        // 15.
        setColor(compound.func_74771_c("Color"));
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound)
    {
        compound.func_74774_a("Color", (byte) getColor());
    }
}
