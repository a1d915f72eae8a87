/*
 * Tests the sculk blocks in TestHost worlds, starting with a sensor over a stone floor. The sensor
 * must move from INACTIVE to ACTIVE when an entity moves near it, keep its redstone output for a
 * fixed number of ticks, then pass through COOLDOWN back to INACTIVE. The walk helper simulates
 * movement by setting a z velocity before each tick and stops as soon as the sensor reacts, so the
 * tick counts after it start from that moment. Other tests check that a sneaking player goes
 * unheard, and that stepping on a shrieker raises a warning level in the player's entity data. The
 * last checks that a death near a catalyst spreads sculk and sets its BLOOM flag for a few ticks.
 */
package com.bratenex.modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockSculk;
import com.bratenex.blocks.modern.Copper;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** E3: sensor hears movement by distance (not sneaking), shrieker stepped on, catalyst blooms on a death. */
class SculkTest {
    /**
     * Lays a square of stone one block below centre with (2r+1) blocks per side, e.g. r = 6 gives
     * 13 by 13, so walkers have ground around the sensor.
     */
    private static void floor(WorldServer world, BlockPos centre, int r) {
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++) world.func_175656_a(centre.func_177982_a(x, -1, z), Blocks.field_150348_b.func_176223_P());
    }

    /**
     * Reads the PHASE property that walk polls and the asserts compare.
     */
    private static BlockSculk.Phase phase(WorldServer world, BlockPos pos) { return world.func_180495_p(pos).func_177229_b(BlockSculk.PHASE); }

    /** Ticks while the entity walks along z, until the sensor's phase is no longer INACTIVE (at most n ticks). */
    private static void walk(WorldServer world, Entity walker, BlockPos sensor, int n) {
        // Ends at n ticks or at the first tick the phase leaves INACTIVE, whichever comes first; a
        // timeout ends without failing, so callers assert the phase afterwards.
        for (int i = 0; i < n && phase(world, sensor) == BlockSculk.Phase.INACTIVE; i++) {
            // Re-applied before each tick, giving a steady push along +z.
            walker.field_70179_y = 0.08;
            TestHost.tick(world, 1);
        }
    }

    @Test
    void sensorHearsWalkingPigAtFourBlocks() {
        WorldServer world = TestHost.world();
        BlockPos sensor = new BlockPos(20, 64, 20);
        floor(world, sensor, 6);
        world.func_175656_a(sensor, TestHost.block("bratenex:sculk_sensor").func_176223_P());
        EntityPig pig = new EntityPig(world);
        pig.func_70012_b(sensor.func_177958_n() + 4.5, sensor.func_177956_o(), sensor.func_177952_p() + 0.5, 0, 0); // 4 from the centre
        world.func_72838_d(pig);
        walk(world, pig, sensor, 10);
        assertEquals(BlockSculk.Phase.ACTIVE, phase(world, sensor));
        // The active sensor gives a signal of 8 on its north side.
        assertEquals(8, world.func_180495_p(sensor).func_185911_a(world, sensor, EnumFacing.NORTH));
        // The pig is removed so nothing new is heard; the 29 and 1 ticks that follow show ACTIVE
        // ends exactly 30 ticks after detection.
        pig.func_70106_y();
        TestHost.tick(world, 29);
        assertEquals(BlockSculk.Phase.ACTIVE, phase(world, sensor));
        TestHost.tick(world, 1);
        assertEquals(BlockSculk.Phase.COOLDOWN, phase(world, sensor));
        assertEquals(0, world.func_180495_p(sensor).func_185911_a(world, sensor, EnumFacing.NORTH));
        // COOLDOWN lasts 10 ticks before the sensor is INACTIVE and can react again.
        TestHost.tick(world, 10);
        assertEquals(BlockSculk.Phase.INACTIVE, phase(world, sensor));

        // The bulb sits one down and one east of the sensor, touching the floor block under the
        // sensor but not the sensor itself.
        BlockPos bulb = sensor.func_177977_b().func_177974_f();
        world.func_175656_a(bulb, TestHost.block("bratenex:copper_bulb").func_176223_P());
        EntityPig again = new EntityPig(world);
        again.func_70012_b(sensor.func_177958_n() + 4.5, sensor.func_177956_o(), sensor.func_177952_p() + 0.5, 0, 0);
        world.func_72838_d(again);
        walk(world, again, sensor, 10);
        assertTrue(world.func_180495_p(bulb).func_177229_b(Copper.Bulb.POWERED), "powered through the block below");
        // Removing the sensor while ACTIVE must cut the bulb's power at once, with no tick in
        // between.
        world.func_175698_g(sensor);
        assertFalse(world.func_180495_p(bulb).func_177229_b(Copper.Bulb.POWERED), "breaking the active sensor ends the power");
    }

    @Test
    void sneakingPlayerSetsNothingOffWalkingOneDoes() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos sensor = new BlockPos(0, 64, 0);
        floor(world, sensor, 6);
        world.func_175656_a(sensor, TestHost.block("bratenex:sculk_sensor").func_176223_P());
        // Sneaking on: the walk below must move the player more than half a block yet leave the
        // sensor INACTIVE.
        player.func_70095_a(true);
        double z = player.field_70161_v;
        walk(world, player, sensor, 20);
        assertTrue(player.field_70161_v - z > 0.5, "the player walked");
        assertEquals(BlockSculk.Phase.INACTIVE, phase(world, sensor));
        // Sneaking off, the same walk now sets the sensor off within 10 ticks.
        player.func_70095_a(false);
        walk(world, player, sensor, 10);
        assertEquals(BlockSculk.Phase.ACTIVE, phase(world, sensor));
    }

    @Test
    void shriekerSteppedOnShrieks() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // The shrieker is the block right under the player's start spot, so the player stands on
        // it.
        BlockPos shrieker = TestHost.PLAYER_POS.func_177977_b();
        floor(world, TestHost.PLAYER_POS, 3);
        world.func_175656_a(shrieker, TestHost.block("bratenex:sculk_shrieker").func_176223_P().func_177226_a(BlockSculk.CAN_SUMMON, true));
        for (int i = 0; i < 5; i++) {
            // A small +z push before each of 5 ticks keeps the player moving on top of the
            // shrieker.
            player.field_70179_y = 0.02;
            TestHost.tick(world, 1);
        }
        // One stepping episode raises warning_level in the bratenex:warden_spawn_tracker compound
        // of the player's entity data to 1.
        assertEquals(1, player.getEntityData().func_74775_l("bratenex:warden_spawn_tracker").func_74762_e("warning_level"));
    }

    @Test
    void zombieDeathNearCatalystBloomsSculk() {
        WorldServer world = TestHost.world();
        // Catalyst 4 blocks east of the death spot; both sit on the floor laid next.
        BlockPos death = new BlockPos(30, 64, 30), catalyst = death.func_177982_a(4, 0, 0);
        floor(world, death, 7);
        world.func_175656_a(catalyst, TestHost.block("bratenex:sculk_catalyst").func_176223_P());
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70012_b(death.func_177958_n() + 0.5, death.func_177956_o(), death.func_177952_p() + 0.5, 0, 0);
        world.func_72838_d(zombie);
        // Kills the zombie with 1000 damage; the BLOOM assert right after runs with no tick, so
        // the catalyst reacts during the death itself.
        zombie.func_70097_a(DamageSource.field_76380_i, 1000.0F);
        assertTrue(world.func_180495_p(catalyst).func_177229_b(BlockSculk.BLOOM));
        Block sculk = TestHost.block("bratenex:sculk");
        int count = 0;
        // Counts sculk in a 7 by 7 box from death level down 4 blocks, which covers the floor
        // where it may spread.
        for (BlockPos p : BlockPos.func_177980_a(death.func_177982_a(-3, -4, -3), death.func_177982_a(3, 0, 3)))
            if (world.func_180495_p(p).func_177230_c() == sculk) count++;
        assertTrue(count > 0, "sculk around the death");
        // BLOOM is cleared again within 8 ticks.
        TestHost.tick(world, 8);
        assertFalse(world.func_180495_p(catalyst).func_177229_b(BlockSculk.BLOOM));
    }
}
