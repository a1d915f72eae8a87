/*
 * Tests the mod's flying mobs in a grass field built by Mobs.pen, with the time set to 1000 and
 * the difficulty to NORMAL: a bee collecting nectar and entering a hive, a bee's single sting and
 * its poison, an allay fetching items that match what it holds, a phantom that leaves a creative
 * player alone and circles before biting, and a breeze that jumps, shoots wind charges and turns
 * aside arrows. Each test ticks the world with TestHost and reads entity state, NBT or nearby
 * entities through the Mobs helpers, mostly polling tick by tick up to a limit so a failure ends
 * instead of looping forever.
 */
package com.bratenex.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockBeehive;
import com.bratenex.entity.EntityWindCharge;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.init.ModNatureBlocks;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;

/** H8: bee, allay, phantom, breeze. */
class FlyingMobsTest {
    private static WorldServer field() {
        WorldServer world = TestHost.world();
        Mobs.pen(world, Blocks.field_150349_c, 12);
        // The phantom test calls this and then sets the time to 18000 itself.
        world.func_72912_H().func_76068_b(1000);
        // NORMAL difficulty fixes the poison length checked in the sting test.
        world.func_72912_H().func_176144_a(EnumDifficulty.NORMAL);
        return world;
    }

    @Test
    void beeGathersNectarAndEntersItsHive() {
        WorldServer world = field();
        BlockPos hivePos = new BlockPos(6, 64, 0);
        world.func_175656_a(hivePos, ModNatureBlocks.BEEHIVE.func_176223_P());
        // The hive is at x 6 and the five flowers at x -5, z -2 to 2, with the bee starting at x
        // 0.5, so it must fly one way for nectar and the other way to reach the hive.
        for (int z = -2; z <= 2; z++) world.func_175656_a(new BlockPos(-5, 64, z), Blocks.field_150328_O.func_176223_P());
        FlyingMobs.Bee bee = Mobs.spawn(world, "bratenex:bee", 0.5, 65, 0.5);
        boolean nectar = false;
        // The loop ends once the bee is gone, and nectar is OR-ed in each tick because it only has
        // to have been true at some tick, not at the end.
        for (int t = 0; t < 1000 && !bee.field_70128_L; t++) {
            TestHost.tick(world, 1);
            nectar |= bee.hasNectar();
        }
        assertTrue(nectar, "it pollinated a flower");
        assertTrue(bee.field_70128_L, "it went into the hive");
        // The hive block entity is written to NBT; its Bees list of compounds (tag type 10) must
        // hold one entry whose Nectar flag is set, so the nectar went into the hive with the bee.
        NBTTagCompound hive = world.func_175625_s(hivePos).func_189515_b(new NBTTagCompound());
        assertEquals(1, hive.func_150295_c("Bees", 10).func_74745_c());
        assertTrue(hive.func_150295_c("Bees", 10).func_150305_b(0).func_74767_n("Nectar"));
        assertTrue(world.func_175625_s(hivePos) instanceof BlockBeehive.Hive);
    }

    @Test
    void beeStingsOncePoisoningForTenSecondsOnNormal() {
        WorldServer world = field();
        EntityPlayerMP player = TestHost.player(world);
        FlyingMobs.Bee bee = Mobs.spawn(world, "bratenex:bee", 0.5, 64, 0.5);
        TestHost.tick(world, 5);
        TestHost.attack(player, bee);
        PotionEffect poison = null;
        for (int t = 0; t < 100 && poison == null; t++) {
            TestHost.tick(world, 1);
            poison = player.func_70660_b(MobEffects.field_76436_u);
        }
        assertNotNull(poison, "the bee stung");
        // A length from 191 to 200 means 200 ticks, ten seconds at 20 ticks a second, read within
        // a few ticks of the sting.
        assertTrue(poison.func_76459_b() > 190 && poison.func_76459_b() <= 200, "" + poison.func_76459_b());
        // HasStung is read from the bee's saved NBT, not from a getter.
        assertTrue(bee.func_189511_e(new NBTTagCompound()).func_74767_n("HasStung"));
        assertFalse(bee.isAngry(), "one sting, then it calms down");
    }

    @Test
    void allayBringsMatchingItemsToThePlayer() {
        WorldServer world = field();
        EntityPlayerMP player = TestHost.player(world);
        FlyingMobs.Allay allay = Mobs.spawn(world, "bratenex:allay", 0.5, 64, 1.5);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151045_i, 2));
        TestHost.interact(player, EnumHand.MAIN_HAND, allay);
        assertEquals(Items.field_151045_i, allay.func_184614_ca().func_77973_b());
        // Of the two diamonds the allay takes one, leaving the player with 1.
        assertEquals(1, player.func_184614_ca().func_190916_E());
        // Emptying the hand keeps the diamond the player kept from being counted as one the allay
        // brought.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // The diamond and the coal lie side by side about 9 blocks from the player, so only the
        // item kind tells them apart.
        EntityItem far = new EntityItem(world, 0.5, 64, -8.5, new ItemStack(Items.field_151045_i));
        EntityItem other = new EntityItem(world, 1.5, 64, -8.5, new ItemStack(Items.field_151044_h));
        world.func_72838_d(far);
        world.func_72838_d(other);
        TestHost.tick(world, 200);
        assertTrue(far.field_70128_L, "the allay fetched the diamond");
        // A delivered diamond may still lie within 2 blocks of the player or already be picked up,
        // so both counts are added and their sum must be 1.
        assertEquals(1, Mobs.dropped(world, Items.field_151045_i, new BlockPos(player), 2) + Mobs.held(player, Items.field_151045_i), "to the player");
        assertFalse(other.field_70128_L, "coal does not match the held diamond");
    }

    @Test
    void phantomFindsThePlayerFarBelowCirclesThenSwoops() {
        WorldServer world = field();
        Mobs.fill(world, Blocks.field_150350_a, -13, 64, -13, 13, 66, 13); // no walls in the way
        world.func_72912_H().func_76068_b(18000);
        EntityPlayerMP player = TestHost.player(world);
        player.func_71033_a(GameType.CREATIVE);
        // As ModernSpawns places it: up to 34 blocks above the player.
        FlyingMobs.Phantom phantom = Mobs.spawn(world, "bratenex:phantom", 0.5, 98, 3.5);
        TestHost.tick(world, 100);
        // 100 ticks with the player in creative, and the phantom still has no target.
        assertNull(phantom.func_70638_az(), "a creative player is left alone");
        player.func_71033_a(GameType.SURVIVAL);
        // Starts at 99, above the spawn height of 98, so the first tick always lowers it.
        double lowest = 99;
        for (int t = 0; t < 100; t++) {
            TestHost.tick(world, 1);
            lowest = Math.min(lowest, phantom.field_70163_u);
        }
        assertSame(player, phantom.func_70638_az());
        assertEquals(20.0F, player.func_110143_aJ(), "it circles first");
        // Full health and a lowest height above 66 over the first 100 survival ticks show the
        // phantom took its target but had not yet dived.
        assertTrue(lowest > 66, "circling in the air above the player: " + lowest);
        // Waits up to 400 more ticks, stopping at the first damage to the player.
        for (int t = 0; t < 400 && player.func_110143_aJ() == 20.0F; t++) TestHost.tick(world, 1);
        assertTrue(player.func_110143_aJ() < 20.0F, "then it swooped and bit");
    }

    @Test
    void breezeJumpsShootsWindChargesAndDeflectsArrows() {
        WorldServer world = field();
        EntityPlayerMP player = TestHost.player(world);
        FlyingMobs.Breeze breeze = Mobs.spawn(world, "bratenex:breeze", 0.5, 64, -5.5);
        boolean jumped = false, shot = false;
        for (int t = 0; t < 100; t++) {
            TestHost.tick(world, 1);
            // A height above 65 counts as a jump from the floor at 64, and any wind charge within
            // 10 blocks counts as a shot.
            jumped |= breeze.field_70163_u > 65.0;
            shot |= !Mobs.around(world, EntityWindCharge.class, new BlockPos(breeze), 10).isEmpty();
        }
        assertTrue(jumped && shot, "jumped " + jumped + ", shot " + shot);
        float health = breeze.func_110143_aJ();
        EntityTippedArrow arrow = new EntityTippedArrow(world, player);
        // func_70097_a must return false for an arrow damage source and leave the health as it
        // was, yet return true for a wind charge, so only arrows are turned aside.
        assertFalse(breeze.func_70097_a(DamageSource.func_76353_a(arrow, player), 5.0F));
        assertEquals(health, breeze.func_110143_aJ(), "the arrow was deflected");
        assertTrue(breeze.func_70097_a(DamageSource.func_76356_a(new EntityWindCharge(world, player), player), 1.0F),
                "a wind charge is not deflected");
    }
}
