/*
 * Checks the mod's world decoration on flat land built by hand. land sets a biome and an
 * eight-layer floor from y 56 to 63, with optional log pillars or water, then has the server
 * populate chunks 0 to CHUNKS-1 in both directions. find scans y 0 to 90 over the whole square for
 * one block type. Each test asserts that the feature appeared and checks its heights, block
 * states, tile entities or loot table names, except the glow lichen test, which skips land and
 * builds its own cave.
 */
package com.bratenex.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockBamboo;
import com.bratenex.blocks.modern.BlockBeehive;
import com.bratenex.blocks.modern.BlockModernCrops;
import com.bratenex.blocks.modern.BlockSuspicious;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;

/** G6: ModernWorldGen decorating the chunks the server populates, by biome. */
class WorldGenTest {
    /**
     * land covers CHUNKS*16+32 = 128 blocks each way (0 to 127), while only chunks 0 to 5, blocks
     * 0 to 95, are populated, leaving 32 blocks of floor past them; find scans the same 128 by 128
     * square.
     */
    static final int CHUNKS = 6;

    @Test
    void jungleGetsBambooAndTaigaBerryBushes() {
        WorldServer jungle = land(Biomes.field_76782_w, Blocks.field_150349_c, false, false);
        List<BlockPos> bamboo = find(jungle, TestHost.block("bratenex:bamboo"));
        assertFalse(bamboo.isEmpty(), "bamboo grows in the jungle");
        for (BlockPos p : bamboo) {
            if (jungle.func_180495_p(p.func_177977_b()).func_177230_c() != Blocks.field_150349_c) continue; // the foot of a column
            // A column holds one stalk per try that landed there, each 4-13 tall with its planned top marked (STAGE 1).
            int length = 0;
            // length counts bamboo blocks since the last marked top: a STAGE 1 block closes a
            // stalk, which must be 4 to 13 tall, and resets the count, so a 5-block stalk topped
            // at its fifth block passes with length 5.
            for (BlockPos q = p; jungle.func_180495_p(q).func_177230_c() instanceof BlockBamboo; q = q.func_177984_a()) {
                length++;
                if (jungle.func_180495_p(q).func_177229_b(BlockBamboo.STAGE) == 1) {
                    assertTrue(length >= 4 && length <= 13, "stalk of " + length + " at " + p);
                    length = 0;
                }
            }
            // A nonzero length here means bamboo continued above the last marked top.
            assertEquals(0, length, "every stalk ends at its marked top");
        }

        WorldServer taiga = land(Biomes.field_76768_g, Blocks.field_150349_c, false, false);
        List<BlockPos> bushes = find(taiga, TestHost.block("bratenex:sweet_berry_bush"));
        assertFalse(bushes.isEmpty(), "berry bushes in the taiga");
        // Every bush is placed fully grown, at AGE 3.
        for (BlockPos p : bushes) assertEquals(3, (int) taiga.func_180495_p(p).func_177229_b(BlockModernCrops.SweetBerryBush.AGE));
        assertTrue(find(taiga, TestHost.block("bratenex:bamboo")).isEmpty(), "no bamboo outside the jungle");
    }

    @Test
    void forestLogsGetBeeNestsWithBees() {
        WorldServer forest = land(Biomes.field_76767_f, Blocks.field_150349_c, true, false);
        List<BlockPos> nests = find(forest, TestHost.block("bratenex:bee_nest"));
        assertFalse(nests.isEmpty(), "a nest beside a log");
        for (BlockPos p : nests) {
            BlockBeehive.Hive hive = (BlockBeehive.Hive) forest.func_175625_s(p);
            assertTrue(hive.isFull(), "three bees inside");
        }
    }

    @Test
    void desertSandHidesSuspiciousSandWithItsTable() {
        WorldServer desert = land(Biomes.field_76769_d, Blocks.field_150354_m, false, false);
        List<BlockPos> found = find(desert, TestHost.block("bratenex:suspicious_sand"));
        assertFalse(found.isEmpty());
        for (BlockPos p : found) {
            // The floor's top is y 63, counted as depth 1, so y 62 down to 60 are 2 to 4 deep.
            assertTrue(p.func_177956_o() >= 60 && p.func_177956_o() <= 62, "buried 2-4 deep: " + p);
            String table = ((BlockSuspicious.Tile) desert.func_175625_s(p)).func_189515_b(new NBTTagCompound()).func_74779_i("LootTable");
            assertTrue(table.equals("bratenex:archaeology/desert_well") || table.equals("bratenex:archaeology/desert_pyramid"), table);
        }
    }

    @Test
    void oceanFloorGetsSeagrassKelpAndSuspiciousSand() {
        WorldServer ocean = land(Biomes.field_76771_b, Blocks.field_150354_m, false, true);
        assertFalse(find(ocean, TestHost.block("bratenex:seagrass")).isEmpty(), "seagrass on the sand under the water");
        List<BlockPos> kelp = find(ocean, TestHost.block("bratenex:kelp"));
        assertFalse(kelp.isEmpty(), "kelp in the ocean");
        // Water fills y 58 to 63, so kelp must stay between the sand and the top water layer.
        for (BlockPos p : kelp) assertTrue(p.func_177956_o() >= 58 && p.func_177956_o() <= 62, "kelp in the water: " + p);
        List<BlockPos> found = find(ocean, TestHost.block("bratenex:suspicious_sand"));
        assertFalse(found.isEmpty(), "suspicious sand in the floor");
        for (BlockPos p : found) {
            // With sea set, ground only remains at y 56 and 57, so 57 is the top floor block.
            assertEquals(57, p.func_177956_o(), "the floor's top block");
            assertEquals("bratenex:archaeology/ocean_ruin_warm",
                    ((BlockSuspicious.Tile) ocean.func_175625_s(p)).func_189515_b(new NBTTagCompound()).func_74779_i("LootTable"));
        }
    }

    @Test
    void glowLichenGrowsInDarkCaves() {
        WorldServer world = TestHost.world();
        // A cave of stone and dark air under a roof, over one chunk's decoration area.
        for (int x = 8; x < 24; x++)
            for (int z = 8; z < 24; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
                // (x+y+z) % 2 == 0 fills half the cells as a 3D checkerboard from y 8 to 49, so
                // air cells inside the checkerboard touch stone on every side, under the stone
                // roof at y 63.
                for (int y = 8; y < 50; y++)
                    if ((x + y + z) % 2 == 0) world.func_175656_a(new BlockPos(x, y, z), Blocks.field_150348_b.func_176223_P());
            }
        // Only chunk 0,0 is populated here, unlike land, which populates all CHUNKS by CHUNKS.
        world.func_72863_F().func_186025_d(0, 0);
        assertFalse(find(world, TestHost.block("bratenex:glow_lichen")).isEmpty());
    }

    /** A world whose chunks 0..CHUNKS-1 (both ways) are of the biome, on a floor of ground (with log pillars, or under six of water), then populated. */
    private static WorldServer land(Biome biome, Block ground, boolean logs, boolean sea) {
        WorldServer world = TestHost.world();
        for (int x = 0; x < CHUNKS * 16 + 32; x++)
            for (int z = 0; z < CHUNKS * 16 + 32; z++) {
                BlockPos column = new BlockPos(x, 63, z);
                world.setBiome(column, biome);
                // With sea, y 56 and 57 stay ground and y 58 to 63 become water, the six layers
                // the doc names; otherwise all eight layers are ground.
                for (int y = 56; y <= 63; y++) world.func_175656_a(new BlockPos(x, y, z), (sea && y > 57 ? Blocks.field_150355_j : ground).func_176223_P());
                // Pillars five logs high, y 64 to 68, stand on every fourth column in x and z: 32
                // by 32 of them across the 128-block square.
                if (logs && x % 4 == 0 && z % 4 == 0)
                    for (int y = 64; y < 69; y++) world.func_175656_a(new BlockPos(x, y, z), Blocks.field_150364_r.func_176223_P());
            }
        for (int cx = 0; cx < CHUNKS; cx++)
            for (int cz = 0; cz < CHUNKS; cz++) world.func_72863_F().func_186025_d(cx, cz);
        return world;
    }

    private static List<BlockPos> find(WorldServer world, Block block) {
        List<BlockPos> found = new ArrayList<>();
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(0, 0, 0), new BlockPos(CHUNKS * 16 + 31, 90, CHUNKS * 16 + 31))) {
            IBlockState state = world.func_180495_p(p);
            if (state.func_177230_c() == block) found.add(p.func_185334_h());
        }
        return found;
    }
}
