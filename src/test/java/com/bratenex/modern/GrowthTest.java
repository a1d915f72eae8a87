/*
 * Covers several growing blocks through the Acts helpers. Amethyst buds grow in stages on budding
 * amethyst, and bamboo grows up to a limit that depends on its column. Coral dies away from water,
 * big dripleaf tilts under weight and recovers, and small dripleaf grows with bone meal. Pointed
 * dripstone forms a column that multiplies fall damage and breaks as one. Tests raise
 * randomTickSpeed so random growth happens within a bounded number of ticks, or set it to 0 so
 * that only explicit calls change anything.
 */
package com.bratenex.modern;

import static com.bratenex.modern.Acts.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockAmethystCluster;
import com.bratenex.blocks.modern.BlockBamboo;
import com.bratenex.blocks.modern.BlockDripleaf;
import com.bratenex.blocks.modern.BlockDripstone;
import com.bratenex.blocks.modern.BlockDripstone.Thickness;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** D1 amethyst, D2 bamboo, D6 coral, D10 dripleaf, D11 dripstone. */
class GrowthTest {
    @Test
    void amethystGrowsThroughStagesAndDropsShards() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // At 4096 every stage comes within reach of the 3000-tick limit used below.
        randomTickSpeed(world, 4096);
        BlockPos bud = new BlockPos(0, 70, 0), budding = bud.func_177977_b();
        set(world, budding, TestHost.block("bratenex:budding_amethyst"));
        // Every side of the budding block except the top is filled, so the only open face is
        // above, where the bud must grow facing UP.
        for (EnumFacing f : EnumFacing.values()) if (f != EnumFacing.UP) stone(world, budding.func_177972_a(f));
        for (String stage : new String[] {"small_amethyst_bud", "medium_amethyst_bud", "large_amethyst_bud", "amethyst_cluster"}) {
            // tickUntil must return a positive tick count for each stage in turn, ending at
            // amethyst_cluster.
            assertTrue(tickUntil(world, bud, TestHost.block("bratenex:" + stage), 3000) > 0, stage);
            assertEquals(EnumFacing.UP, world.func_180495_p(bud).func_177229_b(BlockAmethystCluster.FACING));
        }

        BlockPos wall = new BlockPos(5, 70, 0), cluster = wall.func_177974_f();
        stone(world, wall);
        hold(player, "bratenex:amethyst_cluster", 1);
        // Used on the wall's east face, the cluster is placed east of it and faces EAST.
        use(player, wall, EnumFacing.EAST);
        assertEquals(EnumFacing.EAST, world.func_180495_p(cluster).func_177229_b(BlockAmethystCluster.FACING));
        // Breaking the wall takes away the cluster's support, so it breaks too and drops 4 shards.
        TestHost.breakBlock(player, wall);
        assertEquals(Blocks.field_150350_a, block(world, cluster));
        assertEquals(Map.of("bratenex:amethyst_shard", 4), drops(world, cluster));

        ItemStack pick = new ItemStack(Items.field_151046_w);
        // With this enchantment at level 1, breaking the grown cluster drops the cluster itself
        // instead of shards.
        pick.func_77966_a(Enchantments.field_185306_r, 1);
        player.func_184611_a(EnumHand.MAIN_HAND, pick);
        assertTrue(TestHost.breakBlock(player, bud));
        assertEquals(Map.of("bratenex:amethyst_cluster", 1), drops(world, bud));
    }

    @Test
    void bambooPlantsStacksGrowsToItsMaximumAndTakesBoneMeal() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        Block stalk = TestHost.block("bratenex:bamboo");
        BlockPos sand = new BlockPos(1, 69, 1), shoot = sand.func_177984_a(), roof = new BlockPos(1, 100, 1);
        set(world, sand, Blocks.field_150354_m);
        hold(player, "bratenex:bamboo", 10);
        // On sand the item makes a sapling; used again on the sapling it adds a stalk above, and
        // the stack goes from 10 to 8.
        use(player, sand, EnumFacing.UP);
        assertEquals(TestHost.block("bratenex:bamboo_sapling"), block(world, shoot));
        use(player, shoot, EnumFacing.NORTH);
        assertEquals(stalk, block(world, shoot.func_177984_a()));
        assertEquals(8, player.func_184614_ca().func_190916_E());

        randomTickSpeed(world, 4096);
        // A block high above cuts off sky light, and 100 ticks must leave the single stalk as it
        // is.
        stone(world, roof); // no sky light: no growth
        TestHost.tick(world, 100);
        assertEquals(1, column(world, shoot.func_177984_a(), stalk));
        world.func_175698_g(roof);
        TestHost.tick(world, 600);
        // the column's maximum at x=1, z=1: 12 + (31 + 17) % 5 = 15 stalks, the top one done
        assertEquals(15, column(world, shoot.func_177984_a(), stalk));
        // The stalk 15 above the shoot, the top of the column, has STAGE 1.
        assertEquals(1, world.func_180495_p(shoot.func_177981_b(15)).func_177229_b(BlockBamboo.STAGE));

        // Random ticks are off, so only bone meal changes the second column.
        randomTickSpeed(world, 0);
        BlockPos sand2 = new BlockPos(4, 69, 4);
        set(world, sand2, Blocks.field_150354_m);
        use(player, sand2, EnumFacing.UP);
        use(player, sand2.func_177984_a(), EnumFacing.NORTH);
        boneMeal(world, sand2.func_177981_b(2));
        int grown = column(world, sand2.func_177981_b(2), stalk);
        // Counted from its first stalk the column starts at 1, so bone meal's 1 or 2 extra gives 2
        // or 3.
        assertTrue(grown == 2 || grown == 3, "bone meal adds 1-2: " + grown);
    }

    @Test
    void coralDiesWithoutWaterAndBlocksLight() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        randomTickSpeed(world, 0);
        Block living = TestHost.block("bratenex:tube_coral_block"), dead = TestHost.block("bratenex:dead_tube_coral_block");
        // The living block's default state must report 255, the value this test takes as blocking
        // light.
        assertEquals(255, living.func_176223_P().func_185891_c());

        BlockPos dry = new BlockPos(0, 64, 0), wet = new BlockPos(-3, 64, 0);
        stone(world, dry.func_177977_b(), wet.func_177977_b());
        set(world, wet.func_177972_a(EnumFacing.WEST), Blocks.field_150355_j);
        hold(player, "bratenex:tube_coral_block", 2);
        use(player, dry.func_177977_b(), EnumFacing.UP);
        use(player, wet.func_177977_b(), EnumFacing.UP);
        // The dry block must die between tick 60 and tick 100, while the wet one lives through
        // another 200 ticks.
        int died = tickUntil(world, dry, dead, 200);
        assertTrue(died >= 60 && died <= 100, "died after " + died);
        TestHost.tick(world, 200);
        assertEquals(living, block(world, wet));
    }

    /**
     * Reads the TILT property of the big dripleaf at pos.
     */
    static BlockDripleaf.Tilt tilt(WorldServer world, BlockPos pos) { return world.func_180495_p(pos).func_177229_b(BlockDripleaf.Big.TILT); }

    @Test
    void dripleafTipsUnderAnEntityRecoversAndGrowsFromSmall() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos dirt = new BlockPos(0, 63, 0), leaf = dirt.func_177984_a();
        set(world, dirt, Blocks.field_150346_d);
        hold(player, "bratenex:big_dripleaf", 1);
        use(player, dirt, EnumFacing.UP);
        EntityItem item = new EntityItem(world, 0.5, 65.5, 0.5, new ItemStack(Items.field_151045_i));
        // With all velocity zeroed the item drops straight down onto the leaf.
        item.field_70159_w = item.field_70181_x = item.field_70179_y = 0;
        world.func_72838_d(item);
        // Waits up to 60 ticks for the item's weight to start a tilt.
        for (int i = 0; i < 60 && tilt(world, leaf) == BlockDripleaf.Tilt.NONE; i++) TestHost.tick(world, 1);
        assertEquals(BlockDripleaf.Tilt.UNSTABLE, tilt(world, leaf));
        TestHost.tick(world, 10);
        // The tilt steps from UNSTABLE to PARTIAL to FULL ten ticks apart; at PARTIAL the state's
        // query already returns null.
        assertEquals(BlockDripleaf.Tilt.PARTIAL, tilt(world, leaf));
        assertNull(world.func_180495_p(leaf).func_185890_d(world, leaf));
        TestHost.tick(world, 10);
        assertEquals(BlockDripleaf.Tilt.FULL, tilt(world, leaf));
        TestHost.tick(world, 100);
        // After 100 more ticks the leaf is back at NONE, and the same query is non-null again.
        assertEquals(BlockDripleaf.Tilt.NONE, tilt(world, leaf));
        assertNotNull(world.func_180495_p(leaf).func_185890_d(world, leaf));

        BlockPos dirt2 = new BlockPos(5, 63, 0);
        set(world, dirt2, Blocks.field_150346_d);
        hold(player, "bratenex:small_dripleaf", 1);
        use(player, dirt2, EnumFacing.UP);
        // The small dripleaf is two blocks tall, its upper half at dirt2 plus 2.
        assertEquals(TestHost.block("bratenex:small_dripleaf"), block(world, dirt2.func_177981_b(2)));
        boneMeal(world, dirt2.func_177984_a());
        // Bone meal turns it into a big dripleaf column between 2 and 4 tall.
        int height = column(world, dirt2.func_177984_a(), TestHost.block("bratenex:big_dripleaf"));
        assertTrue(height >= 2 && height <= 4, "big dripleaf " + height + " tall");
    }

    @Test
    void dripstoneHangsStandsBreaksAsAColumnAndDoublesFallDamage() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos ceiling = new BlockPos(0, 80, 0), floor = new BlockPos(0, 63, 0);
        stone(world, ceiling, floor);
        hold(player, "bratenex:pointed_dripstone", 4);
        // Used on the ceiling's underside, the dripstone hangs with direction DOWN.
        use(player, ceiling, EnumFacing.DOWN);
        assertEquals(BlockDripstone.Direction.DOWN, world.func_180495_p(ceiling.func_177977_b()).func_177229_b(BlockDripstone.VERTICAL_DIRECTION));
        // Each use targets the top of the previous piece, stacking three pieces upward from the
        // floor.
        for (int i = 0; i < 3; i++) use(player, floor.func_177981_b(i), EnumFacing.UP);
        // Bottom to top, the column must read BASE, FRUSTUM, TIP.
        Thickness[] expected = {Thickness.BASE, Thickness.FRUSTUM, Thickness.TIP};
        for (int i = 0; i < 3; i++) {
            assertEquals(BlockDripstone.Direction.UP, world.func_180495_p(floor.func_177981_b(i + 1)).func_177229_b(BlockDripstone.VERTICAL_DIRECTION));
            assertEquals(expected[i], shown(world, floor.func_177981_b(i + 1)).func_177229_b(BlockDripstone.THICKNESS));
        }

        EntityZombie zombie = new EntityZombie(world);
        // The zombie starts at y 72, five blocks above the top of the tip at floor plus 4, and
        // falls onto it.
        zombie.func_70012_b(0.5, floor.func_177956_o() + 4 + 5, 0.5, 0, 0);
        world.func_72838_d(zombie);
        for (int i = 0; i < 60 && !zombie.field_70122_E; i++) TestHost.tick(world, 1);
        assertEquals(zombie.func_110138_aP() - 8, zombie.func_110143_aJ(), 0.01); // (5 + 2 - 3) * 2
        zombie.func_70106_y();

        // Breaking the lowest piece brings down all three.
        assertTrue(TestHost.breakBlock(player, floor.func_177984_a()));
        for (int i = 1; i <= 3; i++) assertEquals(Blocks.field_150350_a, block(world, floor.func_177981_b(i)));
    }
}
