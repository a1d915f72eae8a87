/*
 * Decorates each overworld chunk with modern plants, bee nests, suspicious archaeology blocks and
 * glow lichen. It chooses features by the Forge biome dictionary tags of the biome at the centre
 * of the decorated area. generate runs every feature check in a fixed order on the shared Random
 * and passes positions to small placers. seabed finds the floor of a water column for seagrass,
 * kelp and suspicious ocean blocks, and patch scatters surface plants. beeNest, bamboo and
 * suspicious each place their own structure, and suspicious blocks get loot tables named under
 * bratenex:archaeology/, the same names CommonProxy registers.
 */
package com.bratenex.world;

import com.bratenex.blocks.modern.BlockBamboo;
import com.bratenex.blocks.modern.BlockBeehive;
import com.bratenex.blocks.modern.BlockFlowerbed;
import com.bratenex.blocks.modern.BlockModernCrops;
import com.bratenex.blocks.modern.BlockSuspicious;
import com.bratenex.blocks.modern.BlockTallPlant;
import com.bratenex.blocks.modern.BlockWaterPlant;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.init.ModNatureBlocks;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.IWorldGenerator;

/**
 * Overworld flora and archaeology additions, chosen by biome tag.
 */
public class ModernWorldGen implements IWorldGenerator
{
    /**
     * Each random roll inside a condition comes after the biome test, so rolls are only used up in
     * matching biomes. Reordering or adding checks changes which positions a given Random picks
     * for every later feature.
     */
    @Override
    public void generate(Random rand, int chunkX, int chunkZ, World world, IChunkGenerator generator, IChunkProvider provider)
    {
        // Overworld only
        if (world.field_73011_w.getDimension() != 0)
        {
            return;
        }

        // Block origin of the decorated area, offset by 8 from the chunk corner
        int x0 = chunkX * 16 + 8;
        int z0 = chunkZ * 16 + 8;
        // The biome is sampled at x0+8, z0+8, the middle of the 16-block area. For chunkX 3, x0 is
        // 56, so the area spans x 56 to 71 and the sample lies at x 64.
        Biome biome = world.func_180494_b(new BlockPos(x0 + 8, 64, z0 + 8));

        // Seagrass on ocean and river beds, kelp in oceans
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.OCEAN) || BiomeDictionary.hasType(biome, BiomeDictionary.Type.RIVER))
        {
            // There are ten seagrass tries per ocean or river area. When seabed finds no
            // still-water floor it returns null, and seagrass then places nothing.
            for (int i = 0; i < 10; i++)
            {
                seagrass(world, rand, seabed(world, x0 + rand.nextInt(16), z0 + rand.nextInt(16)));
            }
            if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.OCEAN))
            {
                // Kelp is ocean-only: rivers pass the outer test but get seagrass alone.
                for (int i = 0; i < 4; i++)
                {
                    kelp(world, rand, seabed(world, x0 + rand.nextInt(16), z0 + rand.nextInt(16)));
                }
            }
        }
        // Sweet berry bushes in coniferous biomes
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.CONIFEROUS) && rand.nextInt(3) == 0)
        {
            // Bushes are placed already at age 3, across up to four tries.
            patch(world, rand, x0, z0, ModNatureBlocks.SWEET_BERRY_BUSH.func_176223_P()
                    .func_177226_a(BlockModernCrops.SweetBerryBush.AGE, 3), 4);
        }
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.JUNGLE) && rand.nextInt(3) == 0)
        {
            bamboo(world, rand, x0, z0);
        }
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.PLAINS) && rand.nextInt(5) == 0)
        {
            // Facing and flower count (1 to 4) are drawn once, so every flowerbed in one patch
            // shares them.
            IBlockState flowers = ModNatureBlocks.WILDFLOWERS.func_176223_P()
                    .func_177226_a(BlockFlowerbed.FACING, EnumFacing.Plane.HORIZONTAL.func_179518_a(rand))
                    .func_177226_a(BlockFlowerbed.FLOWER_AMOUNT, 1 + rand.nextInt(4));
            patch(world, rand, x0, z0, flowers, 8);
        }
        // Bushes in plains and forests
        if ((BiomeDictionary.hasType(biome, BiomeDictionary.Type.PLAINS)
                || BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST)) && rand.nextInt(4) == 0)
        {
            patch(world, rand, x0, z0, ModNatureBlocks.BUSH.func_176223_P(), 3);
        }
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SWAMP) && rand.nextInt(3) == 0)
        {
            patch(world, rand, x0, z0, ModNatureBlocks.FIREFLY_BUSH.func_176223_P(), 2);
        }
        // Leaf litter on the floor of non-coniferous forests
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST)
                && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.CONIFEROUS) && rand.nextInt(3) == 0)
        {
            IBlockState litter = ModNatureBlocks.LEAF_LITTER.func_176223_P()
                    .func_177226_a(BlockFlowerbed.FACING, EnumFacing.Plane.HORIZONTAL.func_179518_a(rand))
                    .func_177226_a(BlockFlowerbed.SEGMENT_AMOUNT, 1 + rand.nextInt(4));
            // As with wildflowers, one facing and one segment count (1 to 4) serve the whole patch
            // of six tries.
            patch(world, rand, x0, z0, litter, 6);
        }
        // Short or tall dry grass in sandy and mesa biomes
        if ((BiomeDictionary.hasType(biome, BiomeDictionary.Type.SANDY) || BiomeDictionary.hasType(biome, BiomeDictionary.Type.MESA))
                && rand.nextInt(2) == 0)
        {
            // The choice between short and tall grass is made once per patch, so each patch is all
            // one kind.
            patch(world, rand, x0, z0, (rand.nextBoolean()
                    ? ModNatureBlocks.SHORT_DRY_GRASS : ModNatureBlocks.TALL_DRY_GRASS).func_176223_P(), 5);
        }

        // Bee nests in the deciduous biomes
        if ((BiomeDictionary.hasType(biome, BiomeDictionary.Type.PLAINS)
                || BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST))
                && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.CONIFEROUS) && rand.nextInt(12) == 0)
        {
            // Non-coniferous plains and forest areas get a nest attempt one time in twelve.
            // beeNest can still place nothing if it finds no log with free space beside it.
            beeNest(world, rand, x0, z0);
        }
        // Suspicious sand buried in sandy biomes other than beaches
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SANDY) && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.BEACH)
                && rand.nextInt(6) == 0)
        {
            BlockPos top = world.func_175645_m(new BlockPos(x0 + rand.nextInt(16), 0, z0 + rand.nextInt(16)));
            // The spot is 2 to 4 blocks below the height-map position. It is replaced only if it
            // is already sand, so nothing is put into air or other ground.
            BlockPos p = top.func_177979_c(2 + rand.nextInt(3));
            if (world.func_180495_p(p).func_177230_c() == Blocks.field_150354_m)
            {
                // Desert pyramid loot is used one time in four, desert well loot otherwise.
                suspicious(world, rand, p, ModNatureBlocks.SUSPICIOUS_SAND,
                        rand.nextInt(4) == 0 ? "desert_pyramid" : "desert_well");
            }
        }
        // Suspicious gravel or sand on ocean and river beds
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.OCEAN) || BiomeDictionary.hasType(biome, BiomeDictionary.Type.RIVER))
        {
            if (rand.nextInt(8) == 0)
            {
                // seabed returns the water block, so the floor that is tested and replaced is the
                // block under it. Dirt and clay floors pass seabed but get nothing here.
                BlockPos p = seabed(world, x0 + rand.nextInt(16), z0 + rand.nextInt(16));
                // Gravel floors take suspicious gravel, sand floors suspicious sand
                if (p != null && world.func_180495_p(p.func_177977_b()).func_177230_c() == Blocks.field_150351_n)
                {
                    // Biome values below 0.5 get the cold table; all others get the warm one.
                    suspicious(world, rand, p.func_177977_b(), ModNatureBlocks.SUSPICIOUS_GRAVEL,
                            biome.func_185353_n() < 0.5f ? "ocean_ruin_cold" : "ocean_ruin_warm");
                }
                else if (p != null && world.func_180495_p(p.func_177977_b()).func_177230_c() == Blocks.field_150354_m)
                {
                    suspicious(world, rand, p.func_177977_b(), ModNatureBlocks.SUSPICIOUS_SAND, "ocean_ruin_warm");
                }
            }
        }
        // Glow lichen in dark underground air
        for (int i = 0; i < 8; i++)
        {
            // Heights run from 8 to 49, with eight tries in every overworld biome.
            BlockPos p = new BlockPos(x0 + rand.nextInt(16), 8 + rand.nextInt(42), z0 + rand.nextInt(16));
            // Only air that is fully dark (light value 0) and passes the lichen's own placement
            // check is filled. A failed try is not retried.
            if (world.func_175623_d(p) && world.func_175699_k(p) == 0
                    && ModNatureBlocks.GLOW_LICHEN.func_176196_c(world, p))
            {
                world.func_180501_a(p, ModNatureBlocks.GLOW_LICHEN.func_176223_P(), 2);
            }
        }
    }

    /**
     * The lowest still-water block of a column, if it rests on sand, gravel, dirt or clay;
     * null otherwise
     */
    private static BlockPos seabed(World world, int x, int z)
    {
        // The top solid-or-liquid search passes water and plants, so p is the one just above the floor
        BlockPos p = world.func_175672_r(new BlockPos(x, 0, z));
        IBlockState state = world.func_180495_p(p);
        // Only a still water source counts
        if (state.func_177230_c() != Blocks.field_150355_j || state.func_177229_b(BlockLiquid.field_176367_b) != 0)
        {
            // A null result makes seagrass, kelp and the suspicious seabed step skip this column.
            return null;
        }
        Block floor = world.func_180495_p(p.func_177977_b()).func_177230_c();
        // For example, a water source over clay returns p, while one over stone returns null.
        return floor == Blocks.field_150354_m || floor == Blocks.field_150351_n || floor == Blocks.field_150346_d
                || floor == Blocks.field_150435_aG ? p : null;
    }

    private static void seagrass(World world, Random rand, BlockPos p)
    {
        if (p == null)
        {
            return;
        }
        // The roll of 1 in 4 is always drawn. The plant goes tall only when that roll hits and the
        // block above is also water; otherwise plain seagrass is placed.
        boolean tall = rand.nextInt(4) == 0 && world.func_180495_p(p.func_177984_a()).func_177230_c() == Blocks.field_150355_j;
        if (tall)
        {
            world.func_180501_a(p, ModNatureBlocks.TALL_SEAGRASS.func_176223_P(), 2);
            world.func_180501_a(p.func_177984_a(),
                    ModNatureBlocks.TALL_SEAGRASS.func_176223_P().func_177226_a(BlockWaterPlant.HALF, BlockTallPlant.Half.UPPER), 2);
        }
        else
        {
            world.func_180501_a(p, ModNatureBlocks.SEAGRASS.func_176223_P(), 2);
        }
    }

    private static void kelp(World world, Random rand, BlockPos p)
    {
        if (p == null)
        {
            return;
        }
        // Grows while the block and the one above it are water
        int height = 2 + rand.nextInt(12);
        // For example, starting at y 40 with water up to y 45, kelp fills y 40 to 44 even if the
        // drawn height is larger, leaving water above the top stalk. A drawn height of 3 fills y
        // 40 to 42.
        for (int i = 0; i < height; i++)
        {
            BlockPos q = p.func_177981_b(i);
            if (world.func_180495_p(q).func_177230_c() != Blocks.field_150355_j
                    || world.func_180495_p(q.func_177984_a()).func_177230_c() != Blocks.field_150355_j)
            {
                break;
            }
            world.func_180501_a(q, ModNatureBlocks.KELP.func_176223_P(), 2);
        }
    }

    /** Scatters a plant over a few tries around a random surface spot of the area */
    private static void patch(World world, Random rand, int x0, int z0, IBlockState plant, int count)
    {
        // The centre is the height-map surface position of a random column in the area.
        BlockPos center = world.func_175645_m(new BlockPos(x0 + rand.nextInt(16), 0, z0 + rand.nextInt(16)));
        for (int i = 0; i < count; i++)
        {
            // Each try shifts the centre by -3 to 3 on x and z, a 7 by 7 square that can reach
            // three blocks past the area. It then rereads the surface height there, so tries
            // follow uneven ground.
            BlockPos p = world.func_175645_m(center.func_177982_a(rand.nextInt(7) - 3, 0, rand.nextInt(7) - 3));
            // A rejected spot is skipped, not retried, so count is only an upper bound on
            // placements.
            if (world.func_175623_d(p) && plant.func_177230_c().func_176196_c(world, p))
            {
                world.func_180501_a(p, plant, 2);
            }
        }
    }

    /** Places a suspicious block holding an archaeology loot table */
    private static void suspicious(World world, Random rand, BlockPos pos, Block block, String table)
    {
        // The block is placed first so its tile entity exists. The loot table and a random seed
        // are set only if that tile is a BlockSuspicious.Tile; otherwise the block stays without
        // loot.
        world.func_180501_a(pos, block.func_176223_P(), 2);
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof BlockSuspicious.Tile)
        {
            ((BlockSuspicious.Tile) te).setLootTable(
                    new ResourceLocation("bratenex", "archaeology/" + table), rand.nextLong());
        }
    }

    /** Places a bee nest beside a log below the surface and fills it with three bees */
    private static void beeNest(World world, Random rand, int x0, int z0)
    {
        // Up to eight columns are tried, and the method returns after the first nest is placed.
        for (int attempt = 0; attempt < 8; attempt++)
        {
            BlockPos top = world.func_175645_m(new BlockPos(x0 + rand.nextInt(16), 0, z0 + rand.nextInt(16)));
            BlockPos p = top.func_177977_b();
            // Scans down from just below the height-map position, covering top-1 to top-11, and
            // skips blocks that are not logs.
            while (p.func_177956_o() > top.func_177956_o() - 12)
            {
                IBlockState state = world.func_180495_p(p);
                if (state.func_177230_c() != Blocks.field_150364_r)
                {
                    p = p.func_177977_b();
                    continue;
                }
                // At the first log found, the four horizontal sides are checked. The nest needs
                // air at its own spot and below it, and it faces away from the log.
                for (EnumFacing side : EnumFacing.Plane.HORIZONTAL)
                {
                    BlockPos nest = p.func_177972_a(side);
                    if (world.func_175623_d(nest) && world.func_175623_d(nest.func_177977_b()))
                    {
                        world.func_180501_a(nest,
                                ModNatureBlocks.BEE_NEST.func_176223_P().func_177226_a(BlockBeehive.FACING, side), 2);
                        TileEntity te = world.func_175625_s(nest);
                        if (te instanceof BlockBeehive.Hive)
                        {
                            for (int i = 0; i < 3; i++)
                            {
                                FlyingMobs.Bee bee = new FlyingMobs.Bee(world);
                                // Each bee gets the nest's position before it is handed to the
                                // hive tile's enter method.
                                bee.func_70012_b(nest.func_177958_n() + 0.5, nest.func_177956_o(), nest.func_177952_p() + 0.5, 0.0F, 0.0F);
                                ((BlockBeehive.Hive) te).enter(bee);
                            }
                        }
                        return;
                    }
                }
                // A log with no free side ends the scan of this column. The next attempt picks a
                // new column rather than looking at lower logs.
                break;
            }
        }
    }

    /** Grows bamboo clumps on the jungle floor */
    private static void bamboo(World world, Random rand, int x0, int z0)
    {
        BlockPos center = world.func_175645_m(new BlockPos(x0 + rand.nextInt(16), 0, z0 + rand.nextInt(16)));
        BlockBamboo stalk = ModNatureBlocks.BAMBOO;
        for (int i = 0; i < 6; i++)
        {
            // Six tries fall within -2 to 2 of a surface centre, a 5 by 5 square.
            BlockPos p = world.func_175645_m(center.func_177982_a(rand.nextInt(5) - 2, 0, rand.nextInt(5) - 2));
            if (world.func_175623_d(p) && stalk.func_176196_c(world, p))
            {
                // Heights run from 4 to 13, and the stalk stops early at the first block above
                // that is not air.
                int height = 4 + rand.nextInt(10);
                for (int h = 0; h < height && world.func_175623_d(p.func_177981_b(h)); h++)
                {
                    // AGE is 1 for stalks taller than 5 and 0 otherwise. STAGE marks only the
                    // planned top segment, so a stalk cut short by an obstacle has no marked top.
                    // For a height of 4, segments 0 to 3 get AGE 0 and only segment 3 gets STAGE
                    // 1.
                    world.func_180501_a(p.func_177981_b(h), stalk.func_176223_P()
                            .func_177226_a(BlockBamboo.AGE, height > 5 ? 1 : 0)
                            .func_177226_a(BlockBamboo.STAGE, h == height - 1 ? 1 : 0), 2);
                }
            }
        }
    }
}
