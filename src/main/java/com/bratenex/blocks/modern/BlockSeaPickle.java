/*
 * Defines a block holding one to four pickles, where the count sets the metadata, the bounding
 * box, the number of items dropped and the light level, and ItemStackingBlock.Stackable lets other
 * code test for room and add one pickle at a time. Placement needs a solid top face below, and
 * every neighbor update checks that support again, dropping the block when it is gone and
 * otherwise re-checking light, because the glow depends on adjacent water.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// Stackable sea pickle (1-4 per block) that only glows next to water.
public class BlockSeaPickle extends Block implements ItemStackingBlock.Stackable {

    /**
     * The range 1 to 4 fits in two metadata bits once shifted down by one, which is how the meta
     * conversions below store it.
     */
    public static final PropertyInteger PICKLES = PropertyInteger.func_177719_a("pickles", 1, 4);

    /**
     * Indexed by pickle count minus one; each box is wider or taller than the one before, and all
     * of them sit on the block floor.
     */
    private static final AxisAlignedBB[] BOXES = {
            new AxisAlignedBB(0.375, 0, 0.375, 0.625, 0.375, 0.625),
            new AxisAlignedBB(0.1875, 0, 0.1875, 0.8125, 0.375, 0.8125),
            new AxisAlignedBB(0.125, 0, 0.125, 0.875, 0.375, 0.875),
            new AxisAlignedBB(0.125, 0, 0.125, 0.875, 0.4375, 0.875)
    };

    public BlockSeaPickle(String name) {
        super(Material.field_151585_k);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185859_l);
        func_149647_a(ModCreativeTab.MAIN);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(PICKLES, 1));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{PICKLES});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the low two bits are read, so meta 0-3 map to 1-4 pickles and higher bits are
        // ignored; for example, meta 2 gives 3 pickles.
        return func_176223_P().func_177226_a(PICKLES, (meta & 3) + 1);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Inverse of the mapping above: 1-4 pickles become meta 0-3.
        return state.func_177229_b(PICKLES) - 1;
    }

    @Override
    public boolean canAddOne(IBlockState state) {
        // A fifth pickle is refused because the property tops out at 4; addOne does no check of
        // its own, so callers should consult this first.
        return state.func_177229_b(PICKLES) < 4;
    }

    @Override
    public IBlockState addOne(IBlockState state) {
        return state.func_177226_a(PICKLES, state.func_177229_b(PICKLES) + 1);
    }

    @Override
    public int quantityDropped(IBlockState state, int fortune, Random random) {
        // One item per pickle, so breaking a block of 4 yields 4.
        return state.func_177229_b(PICKLES);
    }

    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Any one of the six neighbors being water is enough. The light is 3 plus 3 per pickle, so
        // 1 pickle gives 6 and 4 pickles give 15; with no adjacent water the block gives no light.
        for (EnumFacing facing : EnumFacing.values()) {
            if (world.func_180495_p(pos.func_177972_a(facing)).func_185904_a() == Material.field_151586_h) {
                return 3 + 3 * state.func_177229_b(PICKLES);
            }
        }
        return 0;
    }

    private static boolean hasSupport(World world, BlockPos pos) {
        // Asks the block below for the shape of its upward face, so only a face reported as SOLID
        // counts as support.
        return world.func_180495_p(pos.func_177977_b()).func_193401_d(world, pos.func_177977_b(), EnumFacing.UP) == BlockFaceShape.SOLID;
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        return super.func_176196_c(world, pos) && hasSupport(world, pos);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        if (!hasSupport(world, pos)) {
            // Drops as many items as there are pickles before clearing the position.
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        } else {
            // A neighbor change may add or remove adjacent water and so change the brightness,
            // which is recalculated here.
            world.func_175664_x(pos);
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // The box grows with the pickle count.
        return BOXES[state.func_177229_b(PICKLES) - 1];
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        // Not a full cube, so the faces of neighboring blocks still render around the small model.
        return false;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing facing) {
        // Reports UNDEFINED on every side, so no face of this block counts as solid.
        return BlockFaceShape.UNDEFINED;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        // Cutout rendering lets transparent texture pixels show through.
        return BlockRenderLayer.CUTOUT;
    }
}
