/*
 * Tests the mod's land animals on floors built by Mobs.pen from a chosen block: a frog eating only
 * the smaller sulfur cube, a fox asleep at noon that hunts a chicken at midnight, pandas striking
 * back, a goat ramming on a 600-tick timer and giving milk, an armadillo rolling up and shedding a
 * scute, and sniffers laying an egg when bred and then digging seeds. Each test spawns and counts
 * through the Mobs helpers and checks outcomes after exact tick counts, so those counts encode the
 * timing each mob has to keep.
 */
package com.bratenex.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.entity.mob.HostileMobs;
import com.bratenex.entity.mob.LandMobs;
import com.bratenex.init.ModModernItems;
import com.bratenex.init.ModNatureBlocks;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** H4 land animals. */
class LandMobsTest {
    private static WorldServer floor(net.minecraft.block.Block ground) {
        WorldServer world = TestHost.world();
        Mobs.pen(world, ground, 12);
        return world;
    }

    @Test
    void frogEatsOnlyASmallSlime() {
        WorldServer world = floor(Blocks.field_150348_b);
        LandMobs.Frog frog = Mobs.spawn(world, "bratenex:frog", 0.5, 64, -3.5);
        HostileMobs.SulfurCube small = (HostileMobs.SulfurCube) EntityList.func_188429_b(new ResourceLocation("bratenex:sulfur_cube"), world);
        HostileMobs.SulfurCube big = (HostileMobs.SulfurCube) EntityList.func_188429_b(new ResourceLocation("bratenex:sulfur_cube"), world);
        NBTTagCompound size2 = big.func_189511_e(new NBTTagCompound());
        // The small cube keeps its default size, while the big one stores 1, which the message
        // below calls size 2.
        size2.func_74768_a("Size", 1);
        big.func_70020_e(size2);
        // The small cube is 3 blocks to one side of the frog and the big one 3 blocks to the
        // other, so both are in reach within the 100 ticks.
        small.func_70107_b(3.5, 64, -3.5);
        big.func_70107_b(-2.5, 64, -3.5);
        world.func_72838_d(small);
        world.func_72838_d(big);
        TestHost.tick(world, 100);
        assertTrue(small.field_70128_L, "the small slime was eaten");
        // The slimeball is looked for within 3 blocks of where the small cube was last.
        assertEquals(1, Mobs.dropped(world, Items.field_151123_aH, new BlockPos(small), 3), "it dropped a slimeball");
        assertFalse(big.field_70128_L, "a size 2 slime is left alone");
    }

    @Test
    void foxSleepsByDayAndHuntsAtNight() {
        WorldServer world = floor(Blocks.field_150349_c);
        // Time 6000 is taken as noon here and 18000 below as midnight.
        world.func_72912_H().func_76068_b(6000);
        LandMobs.Fox fox = Mobs.spawn(world, "bratenex:fox", 0.5, 64, 0.5);
        TestHost.tick(world, 40);
        assertTrue(fox.isSleeping(), "asleep at noon");
        world.func_72912_H().func_76068_b(18000);
        EntityChicken chicken = new EntityChicken(world);
        chicken.func_70012_b(3.5, 64, 0.5, 0, 0);
        world.func_72838_d(chicken);
        TestHost.tick(world, 80);
        assertFalse(fox.isSleeping(), "awake at midnight");
        // Health below its maximum shows the fox hit the chicken at least once in 80 ticks.
        assertTrue(chicken.func_110143_aJ() < chicken.func_110138_aP(), "the fox hunts the chicken");
    }

    @Test
    void pandaFightsBackAndGoatRamsAndGivesMilk() {
        WorldServer world = floor(Blocks.field_150349_c);
        EntityPlayerMP player = TestHost.player(world);
        LandMobs.Panda panda = Mobs.spawn(world, "bratenex:panda", 3.5, 64, 3.5);
        TestHost.tick(world, 5);
        TestHost.attack(player, panda);
        TestHost.tick(world, 1);
        assertSame(player, panda.func_70638_az(), "a hurt panda turns on its attacker");
        panda.func_70106_y();
        LandMobs.Panda aggressive = Mobs.spawn(world, "bratenex:panda", 3.5, 64, 3.5);
        // Variant 6 is the one this test treats as aggressive; given the player as target it must
        // hurt them within 40 ticks.
        aggressive.setVariant(6);
        aggressive.func_70624_b(player);
        TestHost.tick(world, 40);
        assertTrue(player.func_110143_aJ() < 20.0F, "an aggressive panda bites its target");
        aggressive.func_70106_y();
        // Healed to 20 so the goat's ram can be read as exactly 2 damage.
        player.func_70606_j(20.0F);

        LandMobs.Goat goat = Mobs.spawn(world, "bratenex:goat", 0.5, 64, -1.5);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151015_O)); // keeps the goat close
        // z is recorded before the ram so the knockback can be measured along z.
        double z = player.field_70161_v;
        // Full health after 599 ticks and 18 after the 600th pin the ram to exactly tick 600, for
        // 2 damage.
        TestHost.tick(world, 599);
        assertEquals(20.0F, player.func_110143_aJ());
        TestHost.tick(world, 1);
        assertEquals(18.0F, player.func_110143_aJ(), "the ram hit for 2");
        TestHost.tick(world, 3);
        // Within 3 ticks of the ram the player must have moved more than 0.3 blocks along z.
        assertTrue(Math.abs(player.field_70161_v - z) > 0.3, "knocked back");

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151133_ar));
        TestHost.interact(player, EnumHand.MAIN_HAND, goat);
        assertEquals(Items.field_151117_aB, player.func_184614_ca().func_77973_b());
    }

    @Test
    void armadilloRollsUpWhenThreatenedAndShedsAScute() {
        WorldServer world = floor(Blocks.field_150349_c);
        EntityPlayerMP player = TestHost.player(world);
        LandMobs.Armadillo armadillo = Mobs.spawn(world, "bratenex:armadillo", 0.5, 64, 0.5);
        TestHost.tick(world, 1);
        assertFalse(armadillo.isRolled());
        player.func_70031_b(true);
        TestHost.tick(world, 1);
        // One tick after the player starts sprinting, the armadillo must be rolled.
        assertTrue(armadillo.isRolled(), "a sprinting player within 5 blocks");
        armadillo.func_70097_a(DamageSource.field_76377_j, 5.0F);
        // With (5 - 1) / 2 = 2 damage taken, health lands on 10 only if it was 12 before this hit.
        assertEquals(10.0F, armadillo.func_110143_aJ(), "the shell takes (5 - 1) / 2");
        player.func_70031_b(false);
        TestHost.tick(world, 100);
        // Sprinting stops and 100 ticks later the armadillo must have unrolled.
        assertFalse(armadillo.isRolled(), "unrolls once the threat is gone");

        player.func_70107_b(0.5, 64, 11.5); // out of its way
        // age carries on from the ticks already run above rather than starting at 0, so the 6000
        // to 11999 bounds refer to the armadillo's whole life in this test.
        int age = 103;
        // Stops as soon as a scute is held by the player or lies within 14 blocks of the origin,
        // and gives up at age 12000.
        for (; age < 12000 && Mobs.held(player, ModModernItems.ARMADILLO_SCUTE) + Mobs.dropped(world, ModModernItems.ARMADILLO_SCUTE, new BlockPos(0, 64, 0), 14) == 0; age++)
            TestHost.tick(world, 1);
        assertTrue(age >= 6000 && age < 12000, "it shed a scute after 6000 to 11999 ticks: " + age);
    }


    @Test
    void snifferLaysAnEggWhenBredAndDigsUpSeeds() {
        WorldServer world = floor(Blocks.field_150349_c);
        EntityPlayerMP player = TestHost.player(world);
        LandMobs.Sniffer sniffer = Mobs.spawn(world, "bratenex:sniffer", 0.5, 64, -3.5);
        LandMobs.Sniffer mate = Mobs.spawn(world, "bratenex:sniffer", 3.0, 64, -3.5);
        // Two seeds, one fed to each sniffer so they breed.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModModernItems.TORCHFLOWER_SEEDS, 2));
        TestHost.interact(player, EnumHand.MAIN_HAND, sniffer);
        TestHost.interact(player, EnumHand.MAIN_HAND, mate);
        TestHost.tick(world, 80);
        List<BlockPos> eggs = Mobs.find(world, ModNatureBlocks.SNIFFER_EGG, 12);
        assertEquals(1, eggs.size());
        world.func_175698_g(eggs.get(0)); // so that no sniffer stands on it when it digs
        assertEquals(2, Mobs.around(world, LandMobs.Sniffer.class, new BlockPos(sniffer), 10).size(), "an egg, not a baby");

        for (LandMobs.Sniffer s : new LandMobs.Sniffer[] {sniffer, mate}) { // they stand still now (NoAI), never mid-jump
            // NoAI is turned on through an NBT round trip: the saved tag gets the flag and is read
            // back into the same sniffer.
            NBTTagCompound tag = s.func_189511_e(new NBTTagCompound());
            tag.func_74757_a("NoAI", true);
            s.func_70020_e(tag);
        }
        // 80 + 1119 puts the world one tick short of 1200 ticks after breeding, with no seeds yet;
        // the next tick must bring exactly two.
        TestHost.tick(world, 1200 - 80 - 1);
        assertEquals(0, seeds(world, player));
        TestHost.tick(world, 1);
        assertEquals(2, seeds(world, player), "each sniffer dug one seed out of the grass at tick 1200");
    }

    /** Seeds on the ground, or picked up by the player. */
    private static int seeds(WorldServer world, EntityPlayerMP player) {
        // Counts both seed kinds within 30 blocks of the origin plus any in the player's hands or
        // inventory, since a dig may yield either kind and the player may pick it up.
        int n = Mobs.dropped(world, ModModernItems.TORCHFLOWER_SEEDS, new BlockPos(0, 64, 0), 30)
                + Mobs.dropped(world, ModModernItems.PITCHER_POD, new BlockPos(0, 64, 0), 30);
        return n + Mobs.held(player, ModModernItems.TORCHFLOWER_SEEDS) + Mobs.held(player, ModModernItems.PITCHER_POD);
    }
}
