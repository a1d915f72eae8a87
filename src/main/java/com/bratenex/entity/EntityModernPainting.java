/*
 * Hangs paintings with one of the modern variants, sized from the VARIANTS table. place() builds
 * one candidate per variant at the clicked position and face, keeps those for which func_70518_d
 * returns true, and picks one at random. The variant's name is saved under "Motive" and matched
 * back to an index on load. Spawn data carries the variant, position and facing, so the client
 * entity gets the same size and placement.
 */
package com.bratenex.entity;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityHanging;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

/** A painting with one of the modern variants, hung on a side face by the vanilla painting item. */
public class EntityModernPainting extends EntityHanging implements IEntityAdditionalSpawnData
{
    /** Variant name (its texture file under textures/painting/), width and height in pixels. */
    private static final Object[][] VARIANTS = {
            {"meditative", 16, 16}, {"prairie_ride", 16, 32}, {"baroque", 32, 32}, {"humble", 32, 32},
            {"changing", 64, 32}, {"finding", 64, 32}, {"lowmist", 64, 32}, {"passage", 64, 32},
            {"bouquet", 48, 48}, {"cavebird", 48, 48}, {"cotan", 48, 48}, {"endboss", 48, 48},
            {"fern", 48, 48}, {"owlemons", 48, 48}, {"sunflowers", 48, 48}, {"tides", 48, 48},
            {"backyard", 48, 64}, {"pond", 48, 64}, {"orb", 64, 64}, {"unpacked", 64, 64}};

    /**
     * Index into VARIANTS; 0 (meditative) until a constructor, load or spawn data sets it.
     */
    private int variant;

    public EntityModernPainting(World world)
    {
        super(world);
    }

    private EntityModernPainting(World world, BlockPos pos, EnumFacing facing, int variant)
    {
        super(world, pos);
        // Set before func_174859_a, so any use that call makes of the width and height getters
        // sees this variant's size.
        this.variant = variant;
        func_174859_a(facing);
    }

    /** A painting hung at pos facing out of face, of a variant picked at random among those that fit, or null. */
    public static EntityModernPainting place(World world, BlockPos pos, EnumFacing face)
    {
        // One throwaway entity per variant, each tested at the same spot, so the pick only ever
        // falls among variants that pass the check.
        List<EntityModernPainting> fitting = new ArrayList<>();
        for (int i = 0; i < VARIANTS.length; i++)
        {
            EntityModernPainting painting = new EntityModernPainting(world, pos, face, i);
            if (painting.func_70518_d()) fitting.add(painting);
        }
        // With, say, 5 fitting variants, nextInt(5) gives 0 to 4, each equally likely; with none,
        // the caller gets null and nothing is hung.
        return fitting.isEmpty() ? null : fitting.get(world.field_73012_v.nextInt(fitting.size()));
    }

    public String getVariantName()
    {
        return (String) VARIANTS[variant][0];
    }

    @Override
    public int func_82329_d()
    {
        return (Integer) VARIANTS[variant][1];
    }

    @Override
    public int func_82330_g()
    {
        return (Integer) VARIANTS[variant][2];
    }

    /** Drops the painting item unless a creative player broke it. */
    @Override
    public void func_110128_b(Entity breaker)
    {
        if (breaker instanceof EntityPlayer && ((EntityPlayer) breaker).field_71075_bZ.field_75098_d) return;
        func_70099_a(new ItemStack(Items.field_151159_an), 0.0F);
    }

    @Override
    public void func_184523_o()
    {
        func_184185_a(SoundEvents.field_187694_dM, 1.0F, 1.0F);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        compound.func_74778_a("Motive", getVariantName());
        super.func_70014_b(compound);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        String name = compound.func_74779_i("Motive");
        for (int i = 0; i < VARIANTS.length; i++)
        {
            // There is no break, so the last match wins; an unknown or missing name leaves variant
            // as it was, 0 on a fresh entity.
            if (VARIANTS[i][0].equals(name)) variant = i;
        }
        super.func_70037_a(compound);
    }

    @Override
    public void writeSpawnData(ByteBuf buffer)
    {
        // The order here (byte, long, byte) must match readSpawnData exactly, or the client reads
        // the fields shifted.
        buffer.writeByte(variant);
        buffer.writeLong(field_174861_a.func_177986_g());
        buffer.writeByte(field_174860_b.func_176736_b());
    }

    @Override
    public void readSpawnData(ByteBuf buffer)
    {
        // readByte is signed, so indexes up to 127 round-trip; the 20 variants fit.
        variant = buffer.readByte();
        field_174861_a = BlockPos.func_177969_a(buffer.readLong());
        // The horizontal index written by writeSpawnData is turned back into a facing and applied
        // the same way the server constructor applies it.
        func_174859_a(EnumFacing.func_176731_b(buffer.readByte()));
    }
}
