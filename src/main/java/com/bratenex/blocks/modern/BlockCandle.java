/*
 * A stackable candle block holding one to four candles and a lit flag, both packed into metadata.
 * Stacking goes through canAddOne and addOne, which raise the count one step at a time. One held
 * item lights it, at the cost of one use of damage, and a burning arrow that touches it lights it
 * too, while an empty hand puts it out. It needs a solid or centred top face below and drops its
 * candles when that support goes. Light is 3 per lit candle, and every wick shows flame and
 * occasional smoke.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockCandle extends Block implements ItemStackingBlock.Stackable {
    public static final PropertyInteger CANDLES = PropertyInteger.func_177719_a("candles", 1, 4);
    public static final PropertyBool LIT = PropertyBool.func_177716_a("lit");

    /**
     * Indexed by candle count minus one; every box is 6/16 high and only its x and z extents grow
     * as candles are added.
     */
    private static final AxisAlignedBB[] BOXES = {
            box(7.0, 9.0, 7.0, 9.0),
            box(5.0, 11.0, 6.0, 9.0),
            box(5.0, 10.0, 6.0, 11.0),
            box(5.0, 11.0, 5.0, 10.0)
    };

    /**
     * Wick positions in sixteenths of a block, one group per candle count, so each lit candle gets
     * its own particles.
     */
    private static final double[][][] WICKS = {
            { { 8.0, 7.0, 8.0 } },
            { { 6.0, 7.0, 7.0 }, { 10.0, 6.0, 8.0 } },
            { { 8.0, 7.0, 7.0 }, { 6.0, 6.0, 9.0 }, { 9.0, 4.0, 10.0 } },
            { { 7.0, 7.0, 6.0 }, { 10.0, 6.0, 6.0 }, { 6.0, 6.0, 9.0 }, { 9.0, 4.0, 9.0 } }
    };

    /**
     * Takes pixel coordinates for x and z only, with height fixed from 0 to 6/16, so box(7, 9, 7,
     * 9) spans 0.4375 to 0.5625 on both axes.
     */
    private static AxisAlignedBB box(double x1, double x2, double z1, double z2) {
        return new AxisAlignedBB(x1 / 16.0, 0.0, z1 / 16.0, x2 / 16.0, 6.0 / 16.0, z2 / 16.0);
    }

    public BlockCandle(String name) {
        super(Material.field_151580_n);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185854_g);
        func_149711_c(0.1F);
        func_149647_a(ModCreativeTab.MAIN);
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(CANDLES, 1).func_177226_a(LIT, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, CANDLES, LIT);
    }

    @SuppressWarnings("deprecation")
    @Override
    public IBlockState func_176203_a(int meta) {
        // Bits 0 and 1 hold candles minus one and bit 2 holds lit, so meta 6 gives three lit
        // candles.
        return this.func_176223_P().func_177226_a(CANDLES, (meta & 3) + 1).func_177226_a(LIT, (meta & 4) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Subtraction binds before the OR, so four lit candles give 3 | 4 = 7, which the decoder
        // above reads back.
        return state.func_177229_b(CANDLES) - 1 | (state.func_177229_b(LIT) ? 4 : 0);
    }

    @Override
    public boolean canAddOne(IBlockState state) {
        // Four is the property's maximum; addOne does no check of its own and 5 is outside the
        // property's range, so canAddOne must pass first.
        return state.func_177229_b(CANDLES) < 4;
    }

    @Override
    public IBlockState addOne(IBlockState state) {
        return state.func_177226_a(CANDLES, state.func_177229_b(CANDLES) + 1);
    }

    @Override
    public int quantityDropped(IBlockState state, int fortune, Random random) {
        // One item per candle, so breaking a stack of three gives three.
        return state.func_177229_b(CANDLES);
    }

    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Three per lit candle: 3, 6, 9 or 12.
        return state.func_177229_b(LIT) ? 3 * state.func_177229_b(CANDLES) : 0;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack held = player.func_184586_b(hand);
        if (!state.func_177229_b(LIT) && held.func_77973_b() == Items.field_151033_d) {
            // The flags include 1 and 2, so neighbours are notified and clients receive the lit
            // state.
            world.func_180501_a(pos, state.func_177226_a(LIT, true), 0b1011);
            // Pitch is random between 0.8 and 1.2.
            world.func_184133_a(player, pos, SoundEvents.field_187649_bu, SoundCategory.BLOCKS, 1.0F, world.field_73012_v.nextFloat() * 0.4F + 0.8F);
            held.func_77972_a(1, player);
            return true;
        } else if (state.func_177229_b(LIT) && held.func_190926_b()) {
            world.func_180501_a(pos, state.func_177226_a(LIT, false), 0b1011);
            world.func_184133_a(player, pos, SoundEvents.field_187646_bt, SoundCategory.BLOCKS, 1.0F, 1.0F);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        // Server only, and only for a burning arrow that is touching the block; already-lit
        // candles are left alone.
        if (!world.field_72995_K && !state.func_177229_b(LIT) && entity instanceof EntityArrow && entity.func_70027_ad()) {
            world.func_180501_a(pos, state.func_177226_a(LIT, true), 0b1011);
        }
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        // Placement needs both the usual replaceability test and support below.
        return super.func_176196_c(world, pos) && hasSupport(world, pos);
    }

    private static boolean hasSupport(World world, BlockPos pos) {
        IBlockState below = world.func_180495_p(pos.func_177977_b());
        BlockFaceShape shape = below.func_193401_d(world, pos.func_177977_b(), EnumFacing.UP);
        // Full faces and centred post tops are accepted; any other shape, including UNDEFINED,
        // means no support.
        return shape == BlockFaceShape.SOLID || shape == BlockFaceShape.CENTER || shape == BlockFaceShape.CENTER_BIG;
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        // Any neighbour change rechecks support; without it the candles drop as items and the
        // block is set to air.
        if (!hasSupport(world, pos)) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // The outline grows with the candle count through BOXES.
        return BOXES[state.func_177229_b(CANDLES) - 1];
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        // Not a full or opaque cube, so neighbouring faces still render and light passes through.
        return false;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // Reports no usable face on any side, so nothing can count this block as support.
        return BlockFaceShape.UNDEFINED;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
        if (!state.func_177229_b(LIT)) {
            return;
        }
        for (double[] wick : WICKS[state.func_177229_b(CANDLES) - 1]) {
            // Each particle sits 1/16 above the wick's stored height; the single wick {8, 7, 8}
            // gives the exact block centre x + 0.5, y + 0.5, z + 0.5.
            Vec3d wickPos = new Vec3d(pos.func_177958_n() + wick[0] / 16.0, pos.func_177956_o() + wick[1] / 16.0 + 0.0625, pos.func_177952_p() + wick[2] / 16.0);
            // Smoke appears on about 17 percent of calls per wick, while flame appears on every
            // call.
            if (rand.nextFloat() < 0.17F) {
                world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, wickPos.field_72450_a, wickPos.field_72448_b, wickPos.field_72449_c, 0.0, 0.0, 0.0);
            }
            world.func_175688_a(EnumParticleTypes.FLAME, wickPos.field_72450_a, wickPos.field_72448_b, wickPos.field_72449_c, 0.0, 0.0, 0.0);
        }
    }
}
