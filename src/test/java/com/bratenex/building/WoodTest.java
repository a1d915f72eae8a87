/*
 * Checks the mod's wood blocks inside a hosted server world, driving them the way a player would:
 * placing and using held items at positions, breaking blocks, then reading back block states and
 * drop lists. Logs are checked for taking their axis from the clicked face and for stripping once
 * with an axe. Leaves are checked for random sapling drops, dropping themselves with one tool, and
 * decaying only when not placed by a player. Saplings are grown with a consumable stack, and pale
 * oak saplings only when four stand in a square. The static count helper is shared by the growth
 * checks to measure a tree inside a box.
 */
package com.bratenex.building;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.init.ModWoodBlocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** B4 logs and stripping; B5 leaves, saplings and ModTrees. */
class WoodTest {
    /**
     * Counts the positions in the box from..to, both corners included, whose block is exactly the
     * given one. For example, corners (0,0,0) and (1,1,1) give a 2x2x2 box, so at most 8 matches.
     */
    static int count(World world, BlockPos from, BlockPos to, Block block) {
        int n = 0;
        for (BlockPos p : BlockPos.func_177980_a(from, to)) if (world.func_180495_p(p).func_177230_c() == block) n++;
        return n;
    }

    @Test
    void logsTakeTheClickedAxisAndStripWithAnAxe() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // log is the neighbour of wall where a block placed against wall's SOUTH face lands, so
        // the assertion below reads the new block from there.
        BlockPos wall = new BlockPos(0, 64, 0), log = wall.func_177968_d();
        // The wall needs a block to click on, because the log is placed against one of the wall's
        // faces.
        world.func_175656_a(wall, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:cherry_log")));
        TestHost.use(player, EnumHand.MAIN_HAND, wall, EnumFacing.SOUTH);
        // Clicking a SOUTH face puts the log on the Z axis, which shows the axis comes from the
        // clicked face rather than a fixed default.
        assertEquals(EnumFacing.Axis.Z, world.func_180495_p(log).func_177229_b(BlockRotatedPillar.field_176298_M));

        // The same stack object is held, so the damage check below reads the wear the use wrote
        // into it.
        ItemStack axe = new ItemStack(Items.field_151056_x);
        player.func_184611_a(EnumHand.MAIN_HAND, axe);
        TestHost.use(player, EnumHand.MAIN_HAND, log, EnumFacing.UP);
        IBlockState stripped = world.func_180495_p(log);
        assertSame(TestHost.block("bratenex:stripped_cherry_log"), stripped.func_177230_c());
        // Stripping keeps the axis the log already had.
        assertEquals(EnumFacing.Axis.Z, stripped.func_177229_b(BlockRotatedPillar.field_176298_M));
        assertEquals(1, axe.func_77952_i(), "stripping wears the axe");
        // A second use on the stripped log must leave the state untouched; assertSame compares the
        // state instance itself.
        TestHost.use(player, EnumHand.MAIN_HAND, log, EnumFacing.UP);
        assertSame(stripped, world.func_180495_p(log), "a stripped log has nothing left to strip");
    }

    @Test
    void leavesDropSaplingsAndKeepWhenPlaced() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        Block leaves = TestHost.block("bratenex:cherry_leaves");
        // Counts breaks that dropped a sapling; every other break must drop nothing, so no other
        // drop slips through.
        int saplings = 0;
        for (int i = 0; i < 100; i++) {
            BlockPos pos = new BlockPos(i, 70, 0);
            world.func_175656_a(pos, leaves.func_176223_P());
            TestHost.breakBlock(player, pos);
            List<String> drops = SlabTest.drops(world, pos);
            if (drops.equals(List.of("1 bratenex:cherry_sapling"))) saplings++;
            else assertEquals(List.of(), drops);
        }
        // The drop is random, so 100 breaks are checked loosely: at a rate of 1 in 20 about 5 are
        // expected, and 1 to 19 passes while ruling out never and always.
        assertTrue(saplings > 0 && saplings < 20, "1 in 20 leaves drops a sapling, got " + saplings);

        BlockPos pos = new BlockPos(0, 70, 0);
        world.func_175656_a(pos, leaves.func_176223_P());
        // With this item held the leaves drop as themselves, in place of the random sapling roll.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151097_aZ));
        TestHost.breakBlock(player, pos);
        assertEquals(List.of("1 bratenex:cherry_leaves"), SlabTest.drops(world, pos));

        // Leaves left alone decay; leaves the player places never do.
        world.func_82736_K().func_82764_b("randomTickSpeed", "4096");
        BlockPos wild = new BlockPos(0, 70, 0), placed = new BlockPos(0, 65, 0);
        world.func_175656_a(wild, leaves.func_176223_P());
        // The placed leaves need a block below to be placed onto; that block sits at y 64, one
        // under placed.
        world.func_175656_a(placed.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(leaves));
        TestHost.use(player, EnumHand.MAIN_HAND, placed.func_177977_b(), EnumFacing.UP);
        // Placing by hand leaves this leaves property false, and the survival of placed below
        // depends on it.
        assertFalse(world.func_180495_p(placed).func_177229_b(BlockLeaves.field_176237_a));
        TestHost.tick(world, 100);
        // wild is expected to have decayed into that block, while placed is still leaves.
        assertSame(Blocks.field_150350_a, world.func_180495_p(wild).func_177230_c());
        assertSame(leaves, world.func_180495_p(placed).func_177230_c());
    }

    @Test
    void saplingsGrowTheirTrees() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // A 17x17 ground layer at y 63 gives both saplings something to stand on and room for the
        // trees.
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(-8, 63, -8), new BlockPos(8, 63, 8))) world.func_175656_a(p, Blocks.field_150349_c.func_176223_P());
        BlockPos cherry = new BlockPos(-4, 64, -4);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:cherry_sapling")));
        TestHost.use(player, EnumHand.MAIN_HAND, cherry.func_177977_b(), EnumFacing.UP);
        // A full stack of 64 with damage value 15; each use below may take one from it.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151100_aR, 64, 15));
        // Uses are repeated until the sapling block is gone, capped at 40 so a sapling that never
        // grows fails the asserts rather than looping forever.
        for (int i = 0; i < 40 && world.func_180495_p(cherry).func_177230_c() == ModWoodBlocks.CHERRY_SAPLING; i++) {
            TestHost.use(player, EnumHand.MAIN_HAND, cherry, EnumFacing.UP);
        }
        assertTrue(player.func_184614_ca().func_190916_E() < 64, "bone meal was used");
        // The box runs 4 blocks out on each side and 12 up from the sapling, 9x13x9 positions, to
        // hold the grown tree.
        BlockPos low = cherry.func_177982_a(-4, 0, -4), high = cherry.func_177982_a(4, 12, 4);
        assertTrue(count(world, low, high, TestHost.block("bratenex:cherry_log")) >= 3);
        assertTrue(count(world, low, high, ModWoodBlocks.CHERRY_LEAVES) > 10);

        // Pale oak: one sapling alone never grows; four in a square grow on random ticks.
        world.func_82736_K().func_82764_b("randomTickSpeed", "4096");
        BlockPos pale = new BlockPos(4, 64, 4);
        world.func_175656_a(pale, ModWoodBlocks.PALE_OAK_SAPLING.func_176223_P());
        TestHost.tick(world, 100);
        // After 100 ticks the lone sapling must still be there.
        assertSame(ModWoodBlocks.PALE_OAK_SAPLING, world.func_180495_p(pale).func_177230_c());
        // These are the three neighbours that, with pale, fill a 2x2 square of saplings.
        for (BlockPos p : new BlockPos[] {pale.func_177974_f(), pale.func_177968_d(), pale.func_177968_d().func_177974_f()}) {
            world.func_175656_a(p, ModWoodBlocks.PALE_OAK_SAPLING.func_176223_P());
        }
        // Ticks one at a time until pale is no longer a sapling, stopping after 400 ticks.
        for (int i = 0; i < 400 && world.func_180495_p(pale).func_177230_c() == ModWoodBlocks.PALE_OAK_SAPLING; i++) TestHost.tick(world, 1);
        // At least 20 logs, such as a 2x2 trunk five blocks high, in a 10x15x10 box that covers
        // the whole square.
        assertTrue(count(world, pale.func_177982_a(-4, 0, -4), pale.func_177982_a(5, 14, 5), ModWoodBlocks.PALE_OAK_LOG) >= 4 * 5);
        assertTrue(count(world, pale.func_177982_a(-4, 0, -4), pale.func_177982_a(5, 14, 5), ModWoodBlocks.PALE_OAK_LEAVES) > 10);
    }
}
