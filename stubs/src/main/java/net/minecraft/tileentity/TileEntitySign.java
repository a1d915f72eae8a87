// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class TileEntitySign extends TileEntity {
    public final ITextComponent[] field_145915_a = {new TextComponentString(""), new TextComponentString(""),
            new TextComponentString(""), new TextComponentString("")};
    public int field_145918_i = -1;

    /** The lines are kept as their plain text under Text1..Text4. */
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // Vanilla saves each line as a JSON text component, while this stub writes only its plain
        // text, so formatting is lost.
        for (int i = 0; i < 4; i++) compound.func_74778_a("Text" + (i + 1), field_145915_a[i].func_150260_c());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        for (int i = 0; i < 4; i++) field_145915_a[i] = new TextComponentString(compound.func_74779_i("Text" + (i + 1)));
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() { return new SPacketUpdateTileEntity(field_174879_c, 9, func_189517_E_()); }

    @Override
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }

    @Override
    public boolean func_183000_F() { return true; }
}
