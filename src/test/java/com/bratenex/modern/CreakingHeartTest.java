/*
 * Runs a creaking heart through its life cycle in one script. Placed between pale oak logs at
 * midnight, the heart turns AWAKE and spawns exactly one creaking within 16 blocks. It reports
 * that creaking's distance as a comparator signal, takes it along when broken, and placed again at
 * noon stays DORMANT with no spawn. creakings and state are the shared readers: living creakings
 * around HEART, and the heart's shown state.
 */
package com.bratenex.modern;

import static com.bratenex.modern.Acts.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockCreakingHeart;
import com.bratenex.entity.mob.HostileMobs;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** D8: a creaking heart between pale oak logs wakes at night, spawns its creaking, reports its distance, and takes it along when broken. */
class CreakingHeartTest {
    /**
     * LOG, HEART and TOP are stacked one above another, so the heart sits between two log
     * positions.
     */
    static final BlockPos LOG = new BlockPos(0, 64, 0), HEART = LOG.func_177984_a(), TOP = HEART.func_177984_a();

    static List<HostileMobs.Creaking> creakings(WorldServer world) {
        List<HostileMobs.Creaking> found = world.func_72872_a(HostileMobs.Creaking.class, new AxisAlignedBB(HEART).func_186662_g(40));
        // Entities flagged dead are dropped, so a creaking removed this tick no longer counts.
        found.removeIf(c -> c.field_70128_L);
        return found;
    }

    static BlockCreakingHeart.HeartState state(WorldServer world) { return shown(world, HEART).func_177229_b(BlockCreakingHeart.STATE); }

    @Test
    void heartWakesAtNightSpawnsItsCreakingAndSleepsByDay() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // Freezing the daylight cycle keeps the set time fixed for the whole run.
        world.func_82736_K().func_82764_b("doDaylightCycle", "false");
        world.func_72912_H().func_76068_b(18000L); // midnight
        for (int x = -16; x <= 16; x++) for (int z = -16; z <= 16; z++) stone(world, new BlockPos(x, 63, z));
        set(world, LOG, TestHost.block("bratenex:pale_oak_log"));
        hold(player, "bratenex:creaking_heart", 1);
        use(player, LOG, EnumFacing.UP);
        // With only the log below, the heart reads UPROOTED; setting the top log wakes it.
        assertEquals(BlockCreakingHeart.HeartState.UPROOTED, state(world));
        set(world, TOP, TestHost.block("bratenex:pale_oak_log"));
        assertEquals(BlockCreakingHeart.HeartState.AWAKE, state(world));

        // Waits up to 200 ticks for the first spawn.
        for (int i = 0; i < 200 && creakings(world).isEmpty(); i++) TestHost.tick(world, 1);
        assertEquals(1, creakings(world).size());
        HostileMobs.Creaking creaking = creakings(world).get(0);
        // The spawn lies within 16.5 blocks of the heart's centre on both x and z.
        assertTrue(Math.abs(creaking.field_70165_t - 0.5) <= 16.5 && Math.abs(creaking.field_70161_v - 0.5) <= 16.5);
        TestHost.tick(world, 30);
        assertEquals(1, creakings(world).size(), "only one protector");

        creaking.func_70012_b(1.5, 64, 0.5, 0, 0);
        TestHost.tick(world, 1);
        int near = comparator(world, HEART);
        creaking.func_70012_b(0.5, 64, 20.5, 0, 0);
        TestHost.tick(world, 1);
        int far = comparator(world, HEART);
        // One block away the signal must be at least 14, and 20 blocks away between 1 and 7, so it
        // falls with distance.
        assertTrue(near >= 14 && far > 0 && far <= 7, near + " near, " + far + " far");

        hold(player, null, 0);
        TestHost.breakBlock(player, HEART);
        // Forty ticks give the creaking time to leave with its heart.
        TestHost.tick(world, 40);
        assertTrue(creakings(world).isEmpty(), "the creaking goes with its heart");

        // At noon a newly placed heart starts DORMANT, and 100 ticks bring no creaking.
        world.func_72912_H().func_76068_b(6000L); // noon
        set(world, HEART, TestHost.block("bratenex:creaking_heart"));
        assertEquals(BlockCreakingHeart.HeartState.DORMANT, state(world));
        TestHost.tick(world, 100);
        assertTrue(creakings(world).isEmpty(), "asleep by day");
    }
}
