/*
 * A randomly ticking stone block that grows crystal clusters on its faces. On each random tick
 * there is a one-in-five chance that it picks a random direction. An air neighbour there gets the
 * first-stage cluster pointing that way, while a cluster already pointing that way is swapped for
 * its next stage. A cluster with no next stage stays as it is. The block itself drops nothing.
 */
package com.bratenex.blocks.modern;

import com.bratenex.blocks.base.BlockSimpleBase;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockBuddingAmethyst extends BlockSimpleBase {
    /**
     * Read through a supplier at tick time, so the cluster block only has to exist when growth
     * happens, not when this block is built.
     */
    private final Supplier<BlockAmethystCluster> firstStage;

    public BlockBuddingAmethyst(String name, Supplier<BlockAmethystCluster> firstStage) {
        super(name, Material.field_151576_e, SoundType.field_185853_f, 1.5f, 1.5f);
        this.firstStage = firstStage;
        func_149675_a(true);
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (rand.nextInt(5) != 0) {
            return;
        }
        EnumFacing facing = EnumFacing.func_176741_a(rand);
        BlockPos target = pos.func_177972_a(facing);
        IBlockState there = world.func_180495_p(target);
        if (world.func_175623_d(target)) {
            world.func_175656_a(target, firstStage.get().func_176223_P().func_177226_a(BlockAmethystCluster.FACING, facing));
        } else if (there.func_177230_c() instanceof BlockAmethystCluster && there.func_177229_b(BlockAmethystCluster.FACING) == facing) {
            BlockAmethystCluster next = (BlockAmethystCluster) ((BlockAmethystCluster) there.func_177230_c()).getNext();
            if (next != null) {
                world.func_175656_a(target, next.func_176223_P().func_177226_a(BlockAmethystCluster.FACING, facing));
            }
        }
    }
    
    @Override
    public int func_149745_a(Random random) {
        // Breaking it yields no item.
        return 0;
    }
}
