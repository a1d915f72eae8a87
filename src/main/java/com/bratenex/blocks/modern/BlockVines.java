/*
 * Vine blocks that extend one segment at a time in their growth direction, each segment held up by
 * the block behind it. They support either a solid face or another segment of the same vine. A
 * random tick or bone meal adds segments. Cave vines instead carry a berries flag, which glows,
 * can be picked by hand and is their only drop. Only the berries flag is saved per block; the tip
 * flag is worked out from the neighbour ahead each time the state is read.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Climbable vines that grow away from a support block, either upward from the
 * floor or downward from a ceiling. The last segment is marked as the tip and
 * growth stops at about 25 segments. Cave vines can carry glowing berries.
 */
public class BlockVines extends Block implements IGrowable {

    /**
     * Never saved in metadata; recomputed from the neighbouring block on every state read.
     */
    public static final PropertyBool TIP = PropertyBool.func_177716_a("tip");
    /**
     * Registered only in the berry-bearing subclass's state container, so it may be read only when
     * hasBerries() is true.
     */
    public static final PropertyBool BERRIES = PropertyBool.func_177716_a("berries");

    private static final AxisAlignedBB BOX = new AxisAlignedBB(0.25D, 0.0D, 0.25D, 0.75D, 1.0D, 0.75D);
    /**
     * UP for rising vines, DOWN for hanging ones; the support block always sits on the opposite
     * side.
     */
    private final EnumFacing growth;
    private final float growChance;

    /** Only set for cave vines: the item their berries drop as. */
    @Nullable
    private Supplier<Item> berry;

    /** A vine that grows from the floor. */
    public static BlockVines rising(String name) { return new BlockVines(name, EnumFacing.UP, 0.1f); }
    /** A vine that grows from the ceiling. */
    public static BlockVines hanging(String name) { return new BlockVines(name, EnumFacing.DOWN, 0.1f); }

    /**
     * Cave vines: hanging, and able to carry berries ({@link Berried}) that
     * glow and can be picked.
     */
    public static BlockVines caveVines(String name, Supplier<Item> berry) {
        // The berry supplier is set after construction, so it is null while the constructor runs
        // and must not be used there.
        BlockVines vines = new Berried(name);
        vines.berry = berry;
        return vines;
    }

    /** Hanging, berry bearing. */
    private static final class Berried extends BlockVines {
        Berried(String name) { super(name, EnumFacing.DOWN, 0.1f); }
    }

    protected BlockVines(String name, EnumFacing growth, float growChance) {
        super(Material.field_151585_k);
        this.growth = growth;
        this.growChance = growChance;
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185850_c);
        func_149647_a(ModCreativeTab.MAIN);
        func_149675_a(true);
        // The state container already exists here because the superclass constructor builds it.
        // That is why createBlockState tests the subclass type rather than any field, since fields
        // are still unset at that point.
        IBlockState state = this.field_176227_L.func_177621_b().func_177226_a(TIP, true);
        if (hasBerries()) state = state.func_177226_a(BERRIES, false);
        func_180632_j(state);
    }

    private boolean hasBerries() { return this instanceof Berried; }

    @Override
    protected BlockStateContainer func_180661_e() {
        return this instanceof Berried
                ? new BlockStateContainer(this, BERRIES, TIP)
                : new BlockStateContainer(this, TIP);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only bit 1 means anything: 1 is berries and 0 is none. Other vines ignore the meta
        // entirely.
        return hasBerries() ? this.func_176223_P().func_177226_a(BERRIES, (meta & 1) != 0) : this.func_176223_P();
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return hasBerries() && state.func_177229_b(BERRIES) ? 1 : 0;
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // A segment is the tip when the block one step ahead in the growth direction is not this
        // same vine.
        return state.func_177226_a(TIP, world.func_180495_p(pos.func_177972_a(this.growth)).func_177230_c() != this);
    }

    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Berried cave vines give light level 14, and every other state gives 0.
        return hasBerries() && state.func_177229_b(BERRIES) ? 14 : 0;
    }

    private boolean canStay(World world, BlockPos pos) {
        // For a hanging vine the anchor is the block above. That block must be this vine or show a
        // solid face on its side facing the vine, which is its bottom face.
        BlockPos anchor = pos.func_177972_a(this.growth.func_176734_d());
        IBlockState state = world.func_180495_p(anchor);
        return state.func_177230_c() == this
                || state.func_193401_d(world, anchor, this.growth) == BlockFaceShape.SOLID;
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        return super.func_176196_c(world, pos) && canStay(world, pos);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos neighbor) {
        // Removing an unsupported segment, with drops, changes the neighbour of the segment beyond
        // it. That segment is then checked in turn, so a cut column unravels to its end.
        if (!canStay(world, pos)) world.func_175655_b(pos, true);
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
        BlockPos next = pos.func_177972_a(this.growth);
        // Growth needs a 10% roll, air ahead and a current length under 25. A column of 24 can
        // grow to 25, but a column of 25 stops.
        if (random.nextFloat() < this.growChance && world.func_175623_d(next) && length(world, pos) < 25) {
            // new cave vine segments sometimes carry berries
            IBlockState grown = this.func_176223_P();
            if (hasBerries()) grown = grown.func_177226_a(BERRIES, random.nextFloat() < 0.11f);
            world.func_175656_a(next, grown);
        }
    }

    private int length(World world, BlockPos pos) {
        int n = 1;
        BlockPos p = pos.func_177972_a(this.growth.func_176734_d());
        // Counts this block plus connected segments behind it. The loop stops at 26, so very long
        // columns report no more than 26.
        while (n < 26 && world.func_180495_p(p).func_177230_c() == this) { n++; p = p.func_177972_a(this.growth.func_176734_d()); }
        return n;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hx, float hy, float hz) {
        if (hasBerries() && state.func_177229_b(BERRIES)) {
            // Only the server spawns the berry and clears the flag, and flag 2 sends the change to
            // clients. Both sides return true so the click counts as used.
            if (!world.field_72995_K) {
                func_180635_a(world, pos, new ItemStack(this.berry.get()));
                world.func_180501_a(pos, state.func_177226_a(BERRIES, false), 2);
            }
            return true;
        }
        return false;
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        if (hasBerries()) {
            // Cave vines drop only a berry, and only when the flag is set; they never drop
            // themselves.
            if (state.func_177229_b(BERRIES)) drops.add(new ItemStack(this.berry.get()));
        }
        // other vines drop themselves a third of the time
        else if (RANDOM.nextFloat() < 0.33f) drops.add(new ItemStack(this));
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        return hasBerries() ? new ItemStack(this.berry.get()) : new ItemStack(this);
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        // Cave vines accept bone meal only while they have no berries. Other vines accept it while
        // the block ahead is air.
        return hasBerries() ? !state.func_177229_b(BERRIES) : world.func_175623_d(pos.func_177972_a(this.growth));
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        if (hasBerries()) {
            world.func_180501_a(pos, state.func_177226_a(BERRIES, true), 2);
            return;
        }
        BlockPos p = pos.func_177972_a(this.growth);
        // Places segments ahead for as long as the next block is air. The random limit is drawn
        // again on every pass of the loop.
        for (int i = 0; i < 1 + rand.nextInt(4) && world.func_175623_d(p); i++, p = p.func_177972_a(this.growth)) {
            world.func_175656_a(p, this.func_176223_P());
        }
    }

    @Override
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) {
        return true;
    }

    /** Drops are handled in {@link #getDrops}. */
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // Returning the air item makes the default drop path give nothing, so getDrops alone
        // decides the drops.
        return Items.field_190931_a;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return BOX;
    }

    @Override
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // With no collision box, entities pass through the vine. isLadder still lets them climb
        // it.
        return field_185506_k;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // Other blocks see no solid face here, so a vine can only support another segment of the
        // same vine through canStay's same-block check.
        return BlockFaceShape.UNDEFINED;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }
}
