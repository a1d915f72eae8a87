/*
 * Checks the shared mob behaviour by building a small floor or pond with Mobs.fill, spawning mobs
 * by registry id with Mobs.spawn, feeding them through TestHost.interact and advancing the server
 * with TestHost.tick. Each test then reads positions, health, nearby entities or placed blocks.
 * Every test makes its own world, so no mob, block or player state carries from one test to the
 * next.
 */
package com.bratenex.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.entity.mob.AquaticMobs;
import com.bratenex.entity.mob.LandMobs;
import com.bratenex.init.ModNatureBlocks;

import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** H1: the shared mob bases (ModernMob): tempt, breeding, a fish out of water, egg laying. */
class MobBasesTest {
    /**
     * The goat is first drawn to the held stack. Then one feed each puts the goat and its mate
     * into breeding, which must give one baby.
     */
    @Test
    void goatFollowsWheatAndTwoFedGoatsMakeABaby() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // A 25 by 25 solid floor at y 63, so mobs spawned at y 64 stand on it.
        Mobs.fill(world, Blocks.field_150348_b, -12, 63, -12, 12, 63, 12);
        LandMobs.Goat goat = Mobs.spawn(world, "bratenex:goat", 0.5, 64, -3.5);
        // Two of the item, one for each goat. The same stack both tempts the goat and is spent by
        // the feeds.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151015_O, 2));
        TestHost.tick(world, 50);
        // Squared distance against 3 squared, so the goat must end within 3 blocks of the player.
        assertTrue(goat.func_70068_e(player) < 3.0 * 3.0, "the goat came to the wheat from 6 blocks");

        // The mate is placed one block east of where the goat now stands, so the pair start close
        // enough to breed.
        LandMobs.Goat mate = Mobs.spawn(world, "bratenex:goat", goat.field_70165_t + 1.0, 64, goat.field_70161_v);
        assertEquals(EnumActionResult.SUCCESS, TestHost.interact(player, EnumHand.MAIN_HAND, goat));
        assertEquals(EnumActionResult.SUCCESS, TestHost.interact(player, EnumHand.MAIN_HAND, mate));
        // An empty hand proves each of the two interactions took exactly one item.
        assertTrue(player.func_184614_ca().func_190926_b(), "both wheat were eaten");
        TestHost.tick(world, 80);
        List<LandMobs.Goat> goats = Mobs.around(world, LandMobs.Goat.class, new BlockPos(goat), 8);
        // Three means the two parents plus one new goat.
        assertEquals(3, goats.size());
        assertEquals(1, goats.stream().filter(EntityAnimal::func_70631_g_).count(), "one baby goat");
        assertTrue(goat.func_70874_b() > 0, "the parent waits before breeding again");
    }

    @Test
    void codOutOfWaterFlopsAndFirstTakesDamageAtTick320() {
        WorldServer world = TestHost.world();
        Mobs.fill(world, Blocks.field_150348_b, -3, 63, -3, 3, 66, 3);
        // The solid box -3..3 by 63..66 minus this air leaves a floor at y 63 and a one-block wall
        // around a 5 by 5 space.
        Mobs.fill(world, Blocks.field_150350_a, -2, 64, -2, 2, 66, 2); // a walled pen
        AquaticMobs.Cod cod = Mobs.spawn(world, "bratenex:cod", 0.5, 64, 0.5);
        double highest = 0;
        // This runs ticks 1 to 319 and keeps the greatest height above y 64, so a single hop is
        // caught even if the cod has landed again by the end.
        for (int t = 1; t < 320; t++) {
            TestHost.tick(world, 1);
            highest = Math.max(highest, cod.field_70163_u - 64);
        }
        assertTrue(highest > 0.1, "it flopped");
        // Still 3 health after 319 ticks, so no damage has come yet.
        assertEquals(3.0F, cod.func_110143_aJ());
        TestHost.tick(world, 1);
        // Tick 320 takes it from 3 to 1.
        assertEquals(1.0F, cod.func_110143_aJ());
    }

    @Test
    void frogsBredByWaterLaySpawnOnIt() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        Mobs.fill(world, Blocks.field_150348_b, -7, 62, -7, 7, 64, 7);
        // Water fills -6..6 by 63..64 inside the stone basin laid first. The next two fills turn
        // the middle 3 by 3 back into stone at y 63 with air above, where the frogs stand.
        Mobs.fill(world, Blocks.field_150355_j, -6, 63, -6, 6, 64, 6); // a pond, with a stone island in it
        Mobs.fill(world, Blocks.field_150348_b, -1, 63, -1, 1, 63, 1);
        Mobs.fill(world, Blocks.field_150350_a, -1, 64, -1, 1, 64, 1);
        LandMobs.Frog frog = Mobs.spawn(world, "bratenex:frog", 0.5, 64, 0.5);
        LandMobs.Frog mate = Mobs.spawn(world, "bratenex:frog", 1.0, 64, 0.5);
        // Two of the feeding item, one used on each frog.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151123_aH, 2));
        TestHost.interact(player, EnumHand.MAIN_HAND, frog);
        TestHost.interact(player, EnumHand.MAIN_HAND, mate);
        TestHost.tick(world, 100);
        // Searches within 6 blocks of the origin, y 60 to 68, which covers the whole pond.
        List<BlockPos> spawn = Mobs.find(world, ModNatureBlocks.FROGSPAWN, 6);
        assertEquals(1, spawn.size());
        assertEquals(Blocks.field_150355_j, world.func_180495_p(spawn.get(0).func_177977_b()).func_177230_c(), "laid on the water");
        assertTrue(Mobs.around(world, AquaticMobs.Tadpole.class, new BlockPos(frog), 8).isEmpty(), "no tadpoles when the spawn was laid");
        assertTrue(frog.func_70874_b() > 0 && mate.func_70874_b() > 0 && !mate.func_70880_s(), "both frogs wait");
    }
}
