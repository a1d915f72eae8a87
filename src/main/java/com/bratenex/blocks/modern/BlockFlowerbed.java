/*
 * One class serves two low plants, chosen by the leaves flag: a pad of one to four flowers or leaf
 * segments, facing opposite to the placer. Both amount properties sit in the state, but only the
 * one picked by amount() is read or written, so the other keeps its default of 1. The soil
 * predicate passed in decides placement, whether the block may stay, and which blocks count as
 * valid soil. Items can add to an existing pad through the stackable interface, and bonemeal is
 * accepted only when leaves is false.
 */
package com.bratenex.blocks.modern;

import com.bratenex.blocks.base.BlockPlantBase;

import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.IGrowable;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Flowerbed and leaf litter: a low pad of 1-4 flowers or segments facing the placer,
 * stackable by hand and, for flowers, growable with bonemeal.
 */
public class BlockFlowerbed extends BlockPlantBase implements ItemStackingBlock.Stackable, IGrowable {

    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyInteger FLOWER_AMOUNT = PropertyInteger.func_177719_a("flower_amount", 1, 4);
    public static final PropertyInteger SEGMENT_AMOUNT = PropertyInteger.func_177719_a("segment_amount", 1, 4);

    private static final AxisAlignedBB BOX = new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 0.1875, 1.0);

    /**
     * Drives three checks: valid soil for the base plant class, whether the block can stay, and
     * whether it can be placed.
     */
    private final Predicate<IBlockState> soil;
    private final boolean leaves;

    public BlockFlowerbed(String name, Predicate<IBlockState> soil, boolean leaves) {
        super(name);
        this.soil = soil;
        this.leaves = leaves;
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(amount(), 1));
    }

    private PropertyInteger amount() {
        return leaves ? SEGMENT_AMOUNT : FLOWER_AMOUNT;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Both amounts are registered so the two variants share one state layout; metadata stores
        // only the active one.
        return new BlockStateContainer(this, FACING, FLOWER_AMOUNT, SEGMENT_AMOUNT);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The low two bits hold the facing index and the upper two hold the amount minus one. Meta
        // 7 (0b0111) gives facing index 3 with an amount of 2.
        return func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(amount(), (meta >> 2) + 1);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Subtraction binds tighter than the shift, so this is (amount - 1) << 2; four flowers at
        // facing index 3 give 3 | 12 = 15.
        return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(amount()) - 1 << 2);
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY,
                                     float hitZ, int meta, EntityLivingBase placer) {
        // Faces opposite to the placer's horizontal facing; the amount starts at 1 from the
        // default state.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public boolean canAddOne(IBlockState state) {
        return state.func_177229_b(amount()) < 4;
    }

    @Override
    public IBlockState addOne(IBlockState state) {
        return state.func_177226_a(amount(), state.func_177229_b(amount()) + 1);
    }

    @Override
    public int quantityDropped(IBlockState state, int fortune, Random random) {
        // One item per flower or segment, so a pad of three drops three.
        return state.func_177229_b(amount());
    }

    @Override
    protected boolean func_185514_i(IBlockState state) {
        return soil.test(state);
    }

    @Override
    public boolean func_180671_f(World world, BlockPos pos, IBlockState state) {
        return soil.test(world.func_180495_p(pos.func_177977_b()));
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        // The block now at the position must pass its own func_176200_f check, and the block below
        // must satisfy the soil predicate.
        return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)
                && soil.test(world.func_180495_p(pos.func_177977_b()));
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return BOX;
    }

    // Only flowerbeds take bonemeal: it adds a flower, or drops one when the bed is full.
    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        return !leaves;
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return !leaves;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        if (canAddOne(state)) {
            world.func_180501_a(pos, addOne(state), 2);
        } else {
            func_180635_a(world, pos, new ItemStack(this));
        }
    }
}
