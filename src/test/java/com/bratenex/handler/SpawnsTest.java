/*
 * Drives natural spawns by ticking TestHost worlds and counting mobs in a fixed box around the
 * origin. One test is pinned to run first by Order(1), while the others run after it in any order.
 * The player's awake time is set and read through its persisted NBT with the two rest() overloads.
 * The golem test places its blocks and uses a pumpkin on them, then checks what is left.
 */
package com.bratenex.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.bratenex.TestHost;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.entity.mob.HostileMobs;
import com.bratenex.entity.mob.LandMobs;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** G5: wandering trader with its llamas, phantoms from insomnia, pillager patrols, the copper golem build. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SpawnsTest {
    /** First: the trader and patrol timers count every overworld tick of the JVM from the mod's start. */
    @Test
    @Order(1)
    void traderAndPatrolComeOnTheirRolls() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        player.func_71033_a(GameType.CREATIVE); // the pillagers leave it be for the whole day
        // A 101 by 101 stone floor at y 63 around the origin, inside the all() search box.
        floor(world, 50);
        world.func_72912_H().func_76068_b(13000); // the patrol roll, 12000 ticks on, comes in the morning
        // The world's dice: every trader roll (out of 1000) and patrol roll (out of 5) hits.
        world.field_73012_v = new Random(TestHost.SEED) {
            @Override
            public int nextInt(int bound) { return bound == 1000 || bound == 5 ? 0 : super.nextInt(bound); }
        };
        int ticks = 0;
        // Ticks one at a time and stops at the first pillager or after 12000 ticks, so a missing
        // patrol ends the loop instead of hanging.
        while (count(world, HostileMobs.Pillager.class) == 0 && ticks < 12000) { TestHost.tick(world, 1); ticks++; }
        // 12000 alone can't tell a patrol on the last allowed tick from no patrol at all; the
        // pillager count check below separates the two.
        assertEquals(12000, ticks, "the first patrol roll comes after 12000 ticks");
        long pillagers = count(world, HostileMobs.Pillager.class);
        assertTrue(pillagers >= 2 && pillagers <= 4, "2 + nextInt(3) on normal: " + pillagers);
        // ticks carries on from 12000, so 24000 is the total since the test began, not the number
        // of ticks after the patrol.
        while (count(world, LandMobs.WanderingTrader.class) == 0 && ticks < 24000) { TestHost.tick(world, 1); ticks++; }
        assertEquals(24000, ticks, "the trader's roll comes every 24000 ticks");

        LandMobs.WanderingTrader trader = all(world, LandMobs.WanderingTrader.class).get(0);
        // Passing the trader's own y makes this a horizontal distance.
        double distance = Math.sqrt(trader.func_70092_e(player.field_70165_t, trader.field_70163_u, player.field_70161_v));
        assertTrue(distance >= 9 && distance <= 49, "near the player: " + distance);
        // Exactly two llamas must be tied to this trader, found through the trader they return.
        assertEquals(2, all(world, LandMobs.TraderLlama.class).stream().filter(llama -> llama.func_110166_bE() == trader).count());
    }

    @Test
    void sleeplessPlayersGetPhantomsUntilTheyWake() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        world.func_72912_H().func_76068_b(18000); // midnight, open sky
        // 72000 is three 24000-tick days; starting 1300 short, the first 1200 ticks reach 71900,
        // still under, and the next 1200 reach 73100, past it.
        rest(player, 72000 - 1300);
        TestHost.tick(world, 1200);
        assertEquals(0, count(world, FlyingMobs.Phantom.class), "not yet three days awake");
        TestHost.tick(world, 1200);
        assertTrue(count(world, FlyingMobs.Phantom.class) >= 1);
        Entity phantom = all(world, FlyingMobs.Phantom.class).get(0);
        // The phantom must appear at least 10 blocks above the player.
        assertTrue(phantom.field_70163_u >= player.field_70163_u + 10, "from above");

        player.func_70999_a(true, true, false); // wakes up
        // Waking resets the stored count to 0.
        assertEquals(0, rest(player));
    }

    @Test
    void pumpkinOnCopperBuildsAGolem() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos copper = new BlockPos(0, 64, 1), top = copper.func_177984_a();
        // Stone under the copper gives it a solid block to rest on.
        world.func_175656_a(copper.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(copper, TestHost.block("bratenex:copper_block").func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150423_aK));
        // Using the pumpkin on the copper's top face places it at top, which completes the build.
        TestHost.use(player, EnumHand.MAIN_HAND, copper, EnumFacing.UP);

        // Both the copper block and the pumpkin above it become air when the golem forms.
        assertEquals(Blocks.field_150350_a, world.func_180495_p(copper).func_177230_c());
        assertEquals(Blocks.field_150350_a, world.func_180495_p(top).func_177230_c());
        assertEquals(1, count(world, HostileMobs.CopperGolem.class));
    }

    private static void floor(World world, int radius) {
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++)
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
    }

    private static long count(World world, Class<? extends Entity> type) {
        return all(world, type).size();
    }

    private static <T extends Entity> List<T> all(World world, Class<T> type) {
        // The box spans x and z from -100 to 100 and the full height 0 to 256, which covers the
        // floor and the trader's range of up to 49 blocks.
        return world.func_72872_a(type, new AxisAlignedBB(-100, 0, -100, 100, 256, 100));
    }

    /** The mod's count of ticks the player has been awake, kept in its persisted data. */
    private static int rest(EntityPlayer player) {
        // getInteger returns 0 when the key is absent, so a player that was never written reads 0.
        return player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG).func_74762_e("BrateNexTimeSinceRest");
    }

    private static void rest(EntityPlayer player, int ticks) {
        // getCompoundTag returns a new, detached compound when the tag is missing, so the compound
        // is put back below to make the write stick.
        NBTTagCompound persisted = player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        persisted.func_74768_a("BrateNexTimeSinceRest", ticks);
        player.getEntityData().func_74782_a(EntityPlayer.PERSISTED_NBT_TAG, persisted);
    }
}
