/*
 * Tests the warden against a flat 61 by 61 stone field at normal difficulty. Every warden comes
 * from its spawn egg path and is ticked past emerging before use. Vibrations from steps, broken
 * and placed blocks are checked through the anger level, then melee and sonic boom damage, the
 * darkness range, digging away when idle and summoning by a shrieker. The last test builds a
 * client world and sets the pose through the entity's data manager by reflection, so the animation
 * states can be checked without a server. Players made by tough have 100 health, which keeps them
 * alive through the damage checks.
 */
package com.bratenex.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockSculk;
import com.bratenex.effect.ModernEffects;
import com.bratenex.entity.mob.Warden;
import com.bratenex.init.ModNatureBlocks;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;

/** H10: the warden and WardenEvents. */
class WardenTest {
    /**
     * Each call builds a new world, so a test can hold two separate ones.
     */
    private static WorldServer field() {
        WorldServer world = TestHost.world();
        Mobs.fill(world, Blocks.field_150348_b, -30, 63, -30, 30, 63, 30);
        // Normal difficulty for every test.
        world.func_72912_H().func_176144_a(EnumDifficulty.NORMAL);
        return world;
    }

    /** A warden from its egg, past its 134 emerging ticks. */
    private static Warden warden(WorldServer world, double x, double z) {
        // Spawning runs the initial-spawn setup, which puts the warden in the emerging pose.
        Warden warden = Mobs.spawn(world, "bratenex:warden", x, 64, z);
        assertTrue(warden.hasPose(Warden.EMERGING));
        // One tick past the emerge length, so the pose has changed by the time the warden is
        // returned.
        TestHost.tick(world, Warden.EMERGE_DURATION + 1);
        assertFalse(warden.isDiggingOrEmerging());
        return warden;
    }

    /**
     * Max health and health both raised to 100, so a 30 hit does not kill the player and damage
     * can be read as 100 minus health.
     */
    private static EntityPlayerMP tough(WorldServer world) {
        EntityPlayerMP player = TestHost.player(world);
        player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100.0);
        player.func_70606_j(100.0F);
        return player;
    }

    @Test
    void stepsAndBlockEventsAreHeardNotThroughWoolAndAngerRises() {
        WorldServer world = field();
        EntityPlayerMP player = tough(world);
        EntityPlayerMP quiet = TestHost.player(world);
        // This player never moves, so it gives off no vibrations and should not become the target.
        quiet.func_70107_b(-8.5, 64, 3.5);
        Warden warden = warden(world, 0.5, -6.5);
        warden.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.0); // it stays where it stands

        Mobs.fill(world, Blocks.field_150325_L, -3, 64, -2, 3, 67, -2); // a wool wall
        // A 1.5-block move along x counts as a step, but the wool wall between player and warden
        // blocks it.
        player.func_70091_d(MoverType.SELF, 1.5, 0.0, 0.0);
        TestHost.tick(world, 30);
        assertEquals(Warden.AngerLevel.CALM, warden.getAngerLevel());
        // Both the anger level and the client's number stay at zero.
        assertEquals(0, warden.getClientAngerLevel(), "a step behind wool is not heard");

        Mobs.fill(world, Blocks.field_150350_a, -3, 64, -2, 3, 67, -2);
        player.func_70091_d(MoverType.SELF, -1.5, 0.0, 0.0); // a step
        TestHost.tick(world, 60); // past the 40-tick listening cooldown
        // Sixty ticks are three seconds. One vibration of 35, less 1 a second, gives about 32,
        // which the bounds 31 to 35 allow.
        assertTrue(warden.getClientAngerLevel() > 30 && warden.getClientAngerLevel() <= 35, "one vibration, 35 anger, less 1 a second");
        // The block is placed first, so there is something for the player to break.
        world.func_175656_a(new BlockPos(2, 64, 1), Blocks.field_150348_b.func_176223_P());
        assertTrue(TestHost.breakBlock(player, new BlockPos(2, 64, 1))); // a broken block
        TestHost.tick(world, 60); // past the 40-tick listening cooldown
        assertEquals(Warden.AngerLevel.AGITATED, warden.getAngerLevel(), "agitated from 40");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150348_b));
        // Placing on top of the floor block at y 63 is the third vibration.
        TestHost.use(player, EnumHand.MAIN_HAND, new BlockPos(1, 63, 0), EnumFacing.UP); // a placed block
        TestHost.tick(world, 60); // past the 40-tick listening cooldown
        assertEquals(Warden.AngerLevel.ANGRY, warden.getAngerLevel(), "angry from 80");
        // Only the moving player made sounds, so the warden's anger is aimed at it.
        assertSame(player, warden.getEntityAngryAt(), "it goes after the loud player, not the quiet one");
    }

    @Test
    void meleeHits30AndSonicBoomHits10ThroughArmour() {
        WorldServer world = field();
        EntityPlayerMP player = tough(world);
        Warden warden = warden(world, 0.5, 1.5);
        TestHost.attack(player, warden);
        // The loop stops as soon as health leaves 100, so only the first melee hit is measured.
        for (int t = 0; t < 40 && player.func_110143_aJ() == 100.0F; t++) TestHost.tick(world, 1);
        assertEquals(70.0F, player.func_110143_aJ(), "one melee hit of 30");
        // The first warden is removed so it cannot take part in the ranged check.
        warden.func_70106_y();

        EntityPlayerMP archer = tough(world);
        // A pillar from y 64 to 71 at x 10, with the archer placed on top at y 72, so the new
        // warden cannot reach it for melee.
        Mobs.fill(world, Blocks.field_150348_b, 10, 64, 0, 10, 71, 0); // a pillar out of reach
        archer.func_70012_b(10.5, 72, 0.5, 0, 0);
        archer.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(Items.field_151161_ac)); // diamond armour
        archer.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(Items.field_151163_ad));
        archer.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(Items.field_151173_ae));
        archer.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(Items.field_151175_af));
        Warden boomer = warden(world, 4.5, 0.5);
        TestHost.attack(archer, boomer);
        // Up to 300 ticks, stopping on the first damage taken, which must come from the sonic
        // boom.
        for (int t = 0; t < 300 && archer.func_110143_aJ() == 100.0F; t++) TestHost.tick(world, 1);
        assertEquals(90.0F, archer.func_110143_aJ(), "the sonic boom does 10 through diamond armour");
    }

    @Test
    void darknessWithin20AndDiggingAwayWhenIdle() {
        WorldServer world = field();
        EntityPlayerMP near = TestHost.player(world);
        EntityPlayerMP far = TestHost.player(world);
        // The far player is at z 28.5 and the warden at z -12.5, which makes 41 blocks apart.
        far.func_70012_b(0.5, 64, 28.5, 0, 0);
        Warden warden = warden(world, 0.5, -12.5);
        warden.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.0);
        // The speed was set to zero just above, so distances stay as placed for the 120 ticks.
        TestHost.tick(world, 120);
        assertNotNull(near.func_70660_b(ModernEffects.DARKNESS), "darkness within 20 blocks");
        assertNull(far.func_70660_b(ModernEffects.DARKNESS), "none 41 blocks away");

        // A second world with no players, so nothing disturbs this warden.
        WorldServer quiet = field();
        Warden idle = warden(quiet, 0.5, 0.5);
        // The warden helper already spent EMERGE_DURATION + 1 ticks. With the 134 emerge ticks and
        // 1200 idle ticks the comments give, this waits 1056 more, 1191 since spawn, which should
        // still be before it digs.
        TestHost.tick(quiet, Warden.DIGGING_COOLDOWN - Warden.EMERGE_DURATION - 10);
        assertTrue(idle.hasPose(Warden.STANDING));
        // It ends its last walk first; caught off the ground it leaves at once, else it digs for 100 ticks.
        for (int t = 0; t < 600 && !idle.hasPose(Warden.DIGGING) && !idle.field_70128_L; t++) TestHost.tick(quiet, 1);
        // 101 ticks covers the 100-tick dig with one tick to spare.
        TestHost.tick(quiet, 101);
        assertTrue(idle.field_70128_L, "it dug itself away after 1200 idle ticks");
    }

    @Test
    void shriekerAnsweredFourTimesSummonsAWarden() {
        WorldServer world = field();
        EntityPlayerMP player = TestHost.player(world);
        BlockPos shrieker = new BlockPos(0, 64, 3);
        // The shrieker is placed with CAN_SUMMON set, which this test needs in order to produce a
        // warden.
        world.func_175656_a(shrieker, ModNatureBlocks.SCULK_SHRIEKER.func_176223_P().func_177226_a(BlockSculk.CAN_SUMMON, true));
        player.func_70107_b(0.5, 64.5, 3.5);
        for (int i = 0; i < 4; i++) {
            assertTrue(Mobs.around(world, Warden.class, shrieker, 12).isEmpty(), "no warden after " + i + " shrieks");
            // A small move down and sideways while standing on the shrieker, so the step sets it
            // off.
            player.func_70091_d(MoverType.SELF, 0.05, -0.1, 0.0); // steps on the shrieker
            // 201 ticks pass between steps, so each step is counted as its own answer.
            TestHost.tick(world, 201);
        }
        List<Warden> wardens = Mobs.around(world, Warden.class, shrieker, 12);
        assertEquals(1, wardens.size(), "the fourth answer summons a warden");
        // By the check after the last 201 ticks the warden may still be emerging or may already be
        // standing, so either pose passes.
        assertTrue(wardens.get(0).hasPose(Warden.EMERGING) || wardens.get(0).hasPose(Warden.STANDING));
    }

    @Test
    void clientAnimationStatesFollowThePose() throws ReflectiveOperationException {
        // A client world: the animation states are driven there by pose updates and status bytes.
        WorldClient client = new WorldClient(new WorldSettings(TestHost.SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "client");
        Warden warden = (Warden) EntityList.func_188429_b(new ResourceLocation("bratenex:warden"), client);
        warden.field_70173_aa = 40;
        warden.func_180482_a(client.func_175649_E(new BlockPos(warden)), null); // emerges
        assertTrue(warden.emergeAnimationState.isStarted());
        // The animation started at tick 40. At time 50 it has run 10 ticks, and 10 × 50 ms gives
        // 500.
        assertEquals(500.0F, warden.emergeAnimationState.getTimeInMillis(50.0F));
        assertFalse(warden.roarAnimationState.isStarted());

        // The pose key is a private static field, read by reflection so the test can set the pose
        // as a server update would.
        Field pose = Warden.class.getDeclaredField("POSE");
        pose.setAccessible(true);
        @SuppressWarnings("unchecked")
        DataParameter<Byte> key = (DataParameter<Byte>) pose.get(null);
        warden.field_70173_aa = 200;
        Field data = net.minecraft.entity.Entity.class.getDeclaredField("field_70180_af");
        data.setAccessible(true);
        ((net.minecraft.network.datasync.EntityDataManager) data.get(warden)).func_187227_b(key, (byte) Warden.ROARING); // the server's pose arrives
        assertTrue(warden.roarAnimationState.isStarted());
        // The roar started at tick 200, so at 202.5 it has run 2.5 ticks × 50 ms = 125.
        assertEquals(125.0F, warden.roarAnimationState.getTimeInMillis(202.5F));
        // Status byte 4 must stop the roar state and start the attack state.
        warden.func_70103_a((byte) 4); // the server's melee status: the roar stops, the attack starts
        assertFalse(warden.roarAnimationState.isStarted());
        assertTrue(warden.attackAnimationState.isStarted());
    }
}
