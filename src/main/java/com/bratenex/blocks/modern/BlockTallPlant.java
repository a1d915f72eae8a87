/*
 * A plant two blocks tall, split into LOWER and UPPER halves by HALF, with an optional horizontal
 * FACING when the facing flag is set. It can only be placed with air above and a block below that
 * passes the soil predicate, and placing the lower half also writes the upper half above it. On a
 * neighbour change each half checks its partner, and the lower half also checks its soil; a half
 * that fails is removed, and only a failing lower half drops the item. Breaking the upper half
 * also removes the lower one, and only the LOWER half yields the item, so one plant drops one
 * item.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockTallPlant extends Block implements IGrowable {
    public enum Half implements IStringSerializable {
        LOWER, UPPER;
        /**
         * Serialised names are "lower" and "upper".
         */
        public String func_176610_l() { return name().toLowerCase(); }
    }

    public static final PropertyEnum<Half> HALF = PropertyEnum.func_177709_a("half", Half.class);
    /**
     * Shared with BlockDripleaf so both classes use one property object.
     */
    public static final PropertyDirection FACING = BlockDripleaf.FACING;

    private static final AxisAlignedBB BOX = new AxisAlignedBB(0.125, 0, 0.125, 0.875, 1, 0.875);
    private final java.util.function.Predicate<IBlockState> soil;
    /**
     * Decides whether FACING is set at placement and stored in metadata.
     */
    private final boolean facing;

    public BlockTallPlant(String name, java.util.function.Predicate<IBlockState> soil, boolean facing) {
        super(Material.field_151585_k);
        this.soil = soil;
        this.facing = facing;
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185850_c);
        func_149647_a(ModCreativeTab.MAIN);
        IBlockState state = field_176227_L.func_177621_b().func_177226_a(HALF, Half.LOWER);
        if (facing) state = state.func_177226_a(FACING, EnumFacing.NORTH);
        func_180632_j(state);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return this instanceof BlockDripleaf.Small
                ? new BlockStateContainer(this, FACING, HALF)
                : new BlockStateContainer(this, HALF);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Bit 4 marks the upper half and the low two bits give the horizontal index, e.g. meta 6
        // is UPPER with index 2.
        IBlockState state = func_176223_P().func_177226_a(HALF, (meta & 4) != 0 ? Half.UPPER : Half.LOWER);
        return facing ? state.func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3)) : state;
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Inverse of the above: UPPER with horizontal index 1 gives 4 | 1 = 5.
        return (state.func_177229_b(HALF) == Half.UPPER ? 4 : 0)
                | (facing ? state.func_177229_b(FACING).func_176736_b() : 0);
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        IBlockState state = func_176223_P();
        // Facing is derived from the placer's facing when this plant uses FACING.
        return facing ? state.func_177226_a(FACING, placer.func_174811_aO().func_176734_d()) : state;
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        // Needs air directly above for the upper half and a soil-accepted block directly below.
        return super.func_176196_c(world, pos)
                && world.func_175623_d(pos.func_177984_a())
                && soil.test(world.func_180495_p(pos.func_177977_b()));
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, net.minecraft.item.ItemStack stack) {
        // The upper half copies the placed state, so any FACING matches the lower half.
        world.func_180501_a(pos.func_177984_a(), state.func_177226_a(HALF, Half.UPPER), 2);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        boolean lower = state.func_177229_b(HALF) == Half.LOWER;
        // Lower half needs this block above and valid soil below; upper half only needs this block
        // below.
        boolean ok = lower
                ? world.func_180495_p(pos.func_177984_a()).func_177230_c() == this && soil.test(world.func_180495_p(pos.func_177977_b()))
                : world.func_180495_p(pos.func_177977_b()).func_177230_c() == this;
        if (!ok) {
            world.func_175698_g(pos);
            // Only the lower half drops, so a plant losing both halves drops once.
            if (lower) this.func_176226_b(world, pos, state, 0);
        }
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        // When the upper half is broken by a player who is not in creative mode, the lower half's
        // drops are spawned, since the upper half yields nothing; the lower half is removed either
        // way.
        if (state.func_177229_b(HALF) == Half.UPPER && world.func_180495_p(pos.func_177977_b()).func_177230_c() == this) {
            if (!player.field_71075_bZ.field_75098_d)
                this.func_176226_b(world, pos.func_177977_b(), world.func_180495_p(pos.func_177977_b()), 0);
            world.func_175698_g(pos.func_177977_b());
        }
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // Upper half yields the empty item, leaving the lower half as the only source of the drop.
        return state.func_177229_b(HALF) == Half.LOWER ? Item.func_150898_a(this) : net.minecraft.init.Items.field_190931_a;
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) { return false; }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) { return true; }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {}

    @Override
    public AxisAlignedBB func_185496_a(IBlockState s, net.minecraft.world.IBlockAccess w, BlockPos p) { return BOX; }

    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState s, net.minecraft.world.IBlockAccess w, BlockPos p) { return field_185506_k; }

    @Override
    public boolean func_149662_c(IBlockState s) { return false; }

    @Override
    public boolean func_149686_d(IBlockState s) { return false; }

    @Override
    public BlockFaceShape func_193383_a(net.minecraft.world.IBlockAccess w, IBlockState s, BlockPos p, EnumFacing f) {
        return BlockFaceShape.UNDEFINED;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
}
