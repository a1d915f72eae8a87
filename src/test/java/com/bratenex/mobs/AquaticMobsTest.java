/*
 * Exercises the mod's water mobs in worlds built fresh by TestHost: a salmon put in a bucket, a
 * tropical fish's variant saved and reloaded, a pufferfish puffing and poisoning a player in its
 * cell, a tadpole grown by feeding, dolphin grace, swimmers closing on the player, turtles laying
 * an egg on sand, a baby turtle's scute, and the glow squid's depth and light rule. Each test
 * places blocks and mobs through the Mobs helpers, advances time with TestHost.tick and checks
 * state after fixed tick counts, so those counts are part of what the tests pin down.
 */
package com.bratenex.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.effect.ModernEffects;
import com.bratenex.entity.mob.AquaticMobs;
import com.bratenex.entity.mob.LandMobs;
import com.bratenex.init.ModModernItems;
import com.bratenex.init.ModNatureBlocks;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** H2 fish and H3 swimmers. */
class AquaticMobsTest {
    /** A stone basin around the player's spot (0, 64, 3), water from y 60 to 64, rim at 66. */
    private static WorldServer basin() {
        WorldServer world = TestHost.world();
        // The water and air boxes sit inside the stone box, so together they give the basin
        // described above: a wall one block thick at x and z of 9 either way, a floor at y 59 and
        // two air layers over the water up to the rim.
        Mobs.fill(world, Blocks.field_150348_b, -9, 59, -9, 9, 66, 9);
        Mobs.fill(world, Blocks.field_150355_j, -8, 60, -8, 8, 64, 8);
        Mobs.fill(world, Blocks.field_150350_a, -8, 65, -8, 8, 66, 8);
        return world;
    }

    @Test
    void fishBucketVariantPufferfishAndTadpole() {
        WorldServer world = basin();
        EntityPlayerMP player = TestHost.player(world);
        AquaticMobs.Salmon salmon = Mobs.spawn(world, "bratenex:salmon", 2.5, 62, 2.5);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151131_as));
        // One interaction must both put a salmon bucket in the player's main hand and set
        // field_70128_L on the salmon.
        TestHost.interact(player, EnumHand.MAIN_HAND, salmon);
        assertEquals("bratenex:salmon_bucket", String.valueOf(player.func_184614_ca().func_77973_b().getRegistryName()));
        assertTrue(salmon.field_70128_L);

        AquaticMobs.TropicalFish fish = Mobs.spawn(world, "bratenex:tropical_fish", -2.5, 62, -2.5);
        // NBT round trip: the fish is written with func_189511_e and a fresh TropicalFish on the
        // same world reads that tag, so equal variants show the variant is stored and restored,
        // not rolled again.
        NBTTagCompound saved = fish.func_189511_e(new NBTTagCompound());
        AquaticMobs.TropicalFish loaded = new AquaticMobs.TropicalFish(world);
        loaded.func_70020_e(saved);
        // A nonzero variant is required first, or the equality below could pass with both fish at
        // a default of 0.
        assertTrue(fish.getVariant() != 0);
        assertEquals(fish.getVariant(), loaded.getVariant());

        Mobs.fill(world, Blocks.field_150348_b, -1, 64, 2, 1, 66, 4); // a one-block water cell shared with the player
        // The stone box fills x -1 to 1, y 64 to 66, z 2 to 4; clearing the column above (0, 3)
        // and setting PLAYER_POS to water leaves one cell that the pufferfish at (0.5, 64, 3.5)
        // shares with the player.
        Mobs.fill(world, Blocks.field_150350_a, 0, 65, 3, 0, 66, 3);
        world.func_175656_a(TestHost.PLAYER_POS, Blocks.field_150355_j.func_176223_P());
        AquaticMobs.Pufferfish puffer = Mobs.spawn(world, "bratenex:pufferfish", 0.5, 64, 3.5);
        // In these 15 ticks the pufferfish must both puff to a state of at least 1 and touch the
        // player, who then has poison and less than full health.
        TestHost.tick(world, 15);
        assertTrue(puffer.getPuffState() >= 1, "puffed up next to the player");
        PotionEffect poison = player.func_70660_b(MobEffects.field_76436_u);
        assertNotNull(poison, "the touch poisons");
        assertTrue(player.func_110143_aJ() < 20.0F);
        // Removed so it cannot keep poisoning or hurting the player while the tadpole part runs.
        puffer.func_70106_y();

        AquaticMobs.Tadpole tadpole = Mobs.spawn(world, "bratenex:tadpole", -4.5, 62, 4.5);
        // Ten slimeballs are held; by the message below nine of them give 21600 ticks of age, 2400
        // per slimeball, which is still short of turning the tadpole, so only the tenth may cross
        // the line.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151123_aH, 10));
        for (int i = 0; i < 9; i++) TestHost.interact(player, EnumHand.MAIN_HAND, tadpole);
        // The test looks for the change only after a tick, both here and after the tenth feed.
        TestHost.tick(world, 1);
        assertFalse(tadpole.field_70128_L, "9 slimeballs (21600 ticks of age) are not enough");
        TestHost.interact(player, EnumHand.MAIN_HAND, tadpole);
        // The tenth feed uses up the last of the ten slimeballs, leaving the main hand empty.
        assertTrue(player.func_184614_ca().func_190926_b());
        TestHost.tick(world, 1);
        assertTrue(tadpole.field_70128_L);
        // Exactly one Frog within 1 block of the tadpole's last position shows it was replaced
        // where it stood, not by a frog elsewhere or by two.
        assertEquals(1, Mobs.around(world, LandMobs.Frog.class, new BlockPos(tadpole), 1).size(), "it became a frog");
    }

    @Test
    void dolphinGraceAndSwimmers() {
        WorldServer world = basin();
        EntityPlayerMP player = TestHost.player(world);
        Mobs.fill(world, Blocks.field_150348_b, 2, 59, -1, 4, 65, 1); // the dolphin's own water shaft, 4 blocks from the player
        Mobs.fill(world, Blocks.field_150355_j, 3, 60, 0, 3, 64, 0);
        Mobs.spawn(world, "bratenex:dolphin", 3.5, 61, 0.5);
        // The array order matches the closest array below, one slot per swimmer.
        Entity[] swimmers = {Mobs.spawn(world, "bratenex:axolotl", -4.5, 61, 3.5),
                Mobs.spawn(world, "bratenex:nautilus", 4.5, 61, 3.5), Mobs.spawn(world, "bratenex:zombie_nautilus", 0.5, 61, 7.5)};
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151115_aP));
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(TestHost.item("bratenex:tropical_fish_bucket")));
        PotionEffect grace = null;
        // Polls for up to 100 ticks and stops at the first tick the effect is present, so its
        // duration is read just after it was given.
        for (int t = 0; t < 100 && grace == null; t++) {
            TestHost.tick(world, 1);
            grace = player.func_70660_b(ModernEffects.DOLPHINS_GRACE);
        }
        assertNotNull(grace, "a swimming player near the dolphin gets its grace");
        // A duration above 95 and at most 100 means grace was given for 100 ticks and read within
        // a few ticks of that.
        assertTrue(grace.func_76459_b() > 95 && grace.func_76459_b() <= 100, "" + grace.func_76459_b());
        // Each slot starts at 99, farther than any two points in the basin can be apart, so the
        // first distance measured always replaces it.
        double[] closest = {99, 99, 99};
        for (int t = 0; t < 100; t++) {
            TestHost.tick(world, 1);
            for (int i = 0; i < 3; i++) closest[i] = Math.min(closest[i], swimmers[i].func_70032_d(player));
        }
        for (int i = 0; i < 3; i++) {
            assertTrue(swimmers[i].func_70089_S(), swimmers[i] + " lives");
            // Only the smallest distance over 100 ticks is compared, so a swimmer passes if it
            // came within 3 blocks at any tick, even if it later drifted off.
            assertTrue(closest[i] < 3.0, swimmers[i] + " swam to the player (tempted, or hunting a swimmer): " + closest[i]);
        }
    }

    @Test
    void turtlesLayEggsOnSandAndAGrownBabyDropsAScute() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        Mobs.fill(world, Blocks.field_150354_m, -6, 63, -6, 6, 63, 6);
        // The z -6 to -5 strip of the sand layer is turned to water, giving the turtles a shore
        // with sand beside it.
        Mobs.fill(world, Blocks.field_150355_j, -6, 63, -6, 6, 63, -5);
        AquaticMobs.Turtle turtle = Mobs.spawn(world, "bratenex:turtle", 0.5, 64, 0.5);
        AquaticMobs.Turtle mate = Mobs.spawn(world, "bratenex:turtle", 2.0, 64, 0.5);
        // Two seagrass, one fed to each turtle so they breed.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(ModNatureBlocks.SEAGRASS), 2));
        TestHost.interact(player, EnumHand.MAIN_HAND, turtle);
        TestHost.interact(player, EnumHand.MAIN_HAND, mate);
        TestHost.tick(world, 80);
        List<BlockPos> eggs = Mobs.find(world, ModNatureBlocks.TURTLE_EGG, 6);
        assertEquals(1, eggs.size());
        assertEquals(Blocks.field_150354_m, world.func_180495_p(eggs.get(0).func_177977_b()).func_177230_c(), "laid on the sand");
        // Still exactly two turtles within 8 blocks after the 80 ticks.
        assertEquals(2, Mobs.around(world, AquaticMobs.Turtle.class, new BlockPos(turtle), 8).size(), "eggs, not a baby");

        AquaticMobs.Turtle baby = Mobs.spawn(world, "bratenex:turtle", 4.5, 64, 4.5);
        // An age of -2 makes it a baby two ticks from growing up: after one tick no scute has
        // dropped, after the second it is grown and exactly one scute lies within 2 blocks.
        baby.func_70873_a(-2);
        TestHost.tick(world, 1);
        assertEquals(0, Mobs.dropped(world, ModModernItems.TURTLE_SCUTE, new BlockPos(baby), 2));
        TestHost.tick(world, 1);
        assertFalse(baby.func_70631_g_());
        assertEquals(1, Mobs.dropped(world, ModModernItems.TURTLE_SCUTE, new BlockPos(baby), 2));
    }

    @Test
    void glowSquidSpawnsOnlyBelow50InTheDark() {
        WorldServer world = TestHost.world();
        Mobs.fill(world, Blocks.field_150355_j, 0, 40, 0, 0, 58, 0);
        // The water column runs from y 40 to 58 at (0, 0), with the one stone block above it.
        Mobs.fill(world, Blocks.field_150348_b, 0, 59, 0, 0, 59, 0); // the roof keeps the sky light out
        // Created but never added to the world, so func_70601_bi can be asked at several heights
        // just by moving it.
        EntityLivingBase squid = (EntityLivingBase) net.minecraft.entity.EntityList.func_188429_b(
                new net.minecraft.util.ResourceLocation("bratenex:glow_squid"), world);
        squid.func_70107_b(0.5, 47, 0.5);
        assertTrue(((AquaticMobs.GlowSquid) squid).func_70601_bi(), "deep and dark");
        squid.func_70107_b(0.5, 52, 0.5);
        assertFalse(((AquaticMobs.GlowSquid) squid).func_70601_bi(), "above y 50");
        // Removing the roof is the only change before the third check, so failing again at y 47
        // comes from sky light alone.
        world.func_175698_g(new BlockPos(0, 59, 0));
        squid.func_70107_b(0.5, 47, 0.5);
        assertFalse(((AquaticMobs.GlowSquid) squid).func_70601_bi(), "lit by the sky");
    }
}
