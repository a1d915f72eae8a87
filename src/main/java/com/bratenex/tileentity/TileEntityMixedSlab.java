/*
 * Holds two nullable block states, which are set together by setParts, and setParts then calls
 * func_70296_d. func_189515_b writes each non-null part as its block's registry name under the
 * key, plus an integer under key + "Meta". func_145839_a rebuilds each part by registry lookup and
 * that integer. The update tag and packet reuse the same write path, and onDataPacket feeds the
 * packet's tag back through the read path before calling func_175704_b on its own position.
 */
package com.bratenex.tileentity;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Stores the two block states that make up a mixed slab, saved to NBT as
 * registry name plus metadata and synced to the client.
 */
public class TileEntityMixedSlab extends TileEntity {

    /**
     * Either part may be null, before setParts runs or after a load whose name resolved to no
     * block, so getter callers must handle null.
     */
    @Nullable private IBlockState partA;
    @Nullable private IBlockState partB;

    @Nullable
    public IBlockState getPartA() {
        return partA;
    }

    @Nullable
    public IBlockState getPartB() {
        return partB;
    }

    public void setParts(IBlockState a, IBlockState b) {
        this.partA = a;
        this.partB = b;
        func_70296_d();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        writeState(compound, "PartA", partA);
        writeState(compound, "PartB", partB);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        partA = readState(compound, "PartA");
        partB = readState(compound, "PartB");
    }

    /**
     * A null part writes nothing. For example, with partB null the tag holds only PartA and
     * PartAMeta, and readState later returns null for PartB.
     */
    private static void writeState(NBTTagCompound compound, String key, @Nullable IBlockState state) {
        if (state != null) {
            compound.func_74778_a(key, String.valueOf(state.func_177230_c().getRegistryName()));
            compound.func_74768_a(key + "Meta", state.func_177230_c().func_176201_c(state));
        }
    }

    @Nullable
    private static IBlockState readState(NBTTagCompound compound, String key) {
        if (!compound.func_74764_b(key)) return null;
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(compound.func_74779_i(key)));
        if (block == null) return null;
        // Only the block and the func_176201_c integer are stored, so the rebuilt state is
        // whatever func_176203_a yields for that integer.
        return block.func_176203_a(compound.func_74762_e(key + "Meta"));
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // Same contents as the saved NBT, so saving and client sync share one format.
        return func_189515_b(new NBTTagCompound());
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
        // Guarded because field_145850_b may be null; the same position is passed as both bounds.
        if (field_145850_b != null) field_145850_b.func_175704_b(field_174879_c, field_174879_c);
    }
}
