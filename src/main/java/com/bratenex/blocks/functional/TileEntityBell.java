/*
 * Tracks a bell's swing animation and whether it is powered. A block event with id 1 restarts the
 * swing and records the facing taken from the event's second value, and each update then advances
 * the swing until SWING_TICKS ends it. Only the powered flag is written to and read from the saved
 * tag.
 */
package com.bratenex.blocks.functional;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;

/** The animation state of a {@link BlockBell}. */
public class TileEntityBell extends TileEntity implements ITickable {

    public static final int SWING_TICKS = 50;

    public int ticks;
    public boolean shaking;
    public EnumFacing clickDirection = EnumFacing.NORTH;
    public boolean powered;

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        this.powered = compound.func_74767_n("Powered");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("Powered", this.powered);
        return compound;
    }

    @Override
    public void func_73660_a() {
        if (this.shaking) {
            this.ticks++;

            // With SWING_TICKS at 50, a swing lasts 50 updates; ticks goes back to zero so the
            // next event starts a fresh swing.
            if (this.ticks >= SWING_TICKS) {
                this.shaking = false;
                this.ticks = 0;
            }
        }
    }

    @Override
    public boolean func_145842_c(int id, int type) {
        if (id == 1) {
            // The event's type value is read as a facing index.
            this.clickDirection = EnumFacing.func_82600_a(type);
            this.ticks = 0;
            this.shaking = true;
            return true;
        }

        return super.func_145842_c(id, type);
    }
}
