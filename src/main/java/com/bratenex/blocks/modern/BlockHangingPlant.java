/*
 * Defines a non-opaque block that hangs below its support and breaks when that support goes. The
 * bounding box is anchored to the top of its cell. Placement and neighbour updates both go through
 * canHangAt, which accepts a SOLID downward face above, a block above whose material is
 * field_151584_j, or, for chain variants, the same block above. Chain variants come only from
 * chain(); they add a TIP property that is not stored in metadata but recomputed from the block
 * below. The spores() flag, set once after construction, turns on client-side falling particles.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockHangingPlant extends Block {
    /**
     * Only Chain instances register this property; in a plain hanging plant it is never part of
     * the state.
     */
    public static final PropertyBool TIP = PropertyBool.func_177716_a("tip");
    private final boolean chain;
    private final AxisAlignedBB box;
    private boolean spores;

    /**
     * Public entry point for a single, non-chain plant. Chain variants must be made through
     * chain() so that their class is Chain.
     */
    public BlockHangingPlant(String name, double width, double height) {
        this(name, false, width, height);
    }

    private BlockHangingPlant(String name, boolean chain, double width, double height) {
        super(Material.field_151585_k);
        this.chain = chain;
        // Width and height are in sixteenths of a block. For width 14 and height 12: inset = 2/32
        // = 0.0625, giving x and z from 0.0625 to 0.9375 and y from 0.25 to 1.0, so the box hangs
        // from the top face.
        double inset = (16.0 - width) / 32.0;
        box = new AxisAlignedBB(inset, 1.0 - height / 16.0, inset, 1.0 - inset, 1.0, 1.0 - inset);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185850_c);
        func_149647_a(ModCreativeTab.MAIN);
        if (chain) {
            // A freshly built chain segment defaults to being the tip.
            func_180632_j(field_176227_L.func_177621_b().func_177226_a((IProperty<Boolean>) TIP, true));
        }
    }

    public static BlockHangingPlant chain(String name, double width, double height) {
        return new Chain(name, width, height);
    }

    /**
     * Mutates and returns this, so it can be chained straight after construction.
     */
    public BlockHangingPlant spores() {
        spores = true;
        return this;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Decided by runtime class rather than by the chain field, so the answer is the same
        // whether or not that field has been assigned when the container is built.
        return this instanceof Chain
                ? new BlockStateContainer(this, TIP)
                : new BlockStateContainer(this);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Every state maps to 0, so TIP is never saved; func_176221_a below rebuilds it each time
        // it is asked.
        return 0;
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return chain
                ? state.func_177226_a((IProperty<Boolean>) TIP, world.func_180495_p(pos.func_177977_b()).func_177230_c() != this)
                : state;
    }

    private boolean canHangAt(World world, BlockPos pos) {
        IBlockState above = world.func_180495_p(pos.func_177984_a());
        // A chain segment may hang from another segment of the same block. Otherwise the block
        // above must offer a SOLID face downward or have material field_151584_j.
        return (chain && above.func_177230_c() == this)
                || above.func_193401_d(world, pos.func_177984_a(), EnumFacing.DOWN) == BlockFaceShape.SOLID
                || above.func_185904_a() == Material.field_151584_j;
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        return super.func_176196_c(world, pos) && canHangAt(world, pos);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        // Runs on any neighbour change. Losing support makes the block drop its items with the
        // current state, then clears the position.
        if (!canHangAt(world, pos)) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return box;
    }

    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Returns the shared field_185506_k instead of box, so collision does not use the hanging
        // box.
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
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
        if (!spores) {
            return;
        }
        // Four particles per call, spread over about ten blocks. x and z run from -4.5 up to 5.5
        // around the block, and y runs down to 10 below it, with a small downward velocity. For
        // example, rand 0.5 gives x + 0.5 and y - 5.
        for (int i = 0; i < 4; i++) {
            world.func_175688_a(
                    EnumParticleTypes.TOWN_AURA,
                    pos.func_177958_n() + rand.nextDouble() * 10.0 - 4.5,
                    pos.func_177956_o() - rand.nextDouble() * 10.0,
                    pos.func_177952_p() + rand.nextDouble() * 10.0 - 4.5,
                    0.0, -0.02, 0.0);
        }
    }

    public ItemBlock createItemBlock() {
        // The item takes the block's registry name, so it should be created only after the block
        // has been named.
        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(getRegistryName());
        return item;
    }

    /**
     * Private, so the only way to get a chain is through chain(). Its sole difference is passing
     * chain = true.
     */
    private static final class Chain extends BlockHangingPlant {
        Chain(String name, double width, double height) {
            super(name, true, width, height);
        }
    }
}
