/*
 * Tests the mod's hostile mobs in a stone field at night: a creaking that holds still while
 * watched and dies when bound to a missing heart, a hoglin fleeing warped fungus and a zoglin that
 * never spawns naturally, a ravager breaking the leaves and crop it runs into from each horizontal
 * side, piglins with gold and bartering next to a brute that ignores gold, two skeleton kinds
 * whose arrows carry effects, a drowned's trident, a pillager's crossbow, a sulfur cube splitting
 * and a copper golem that will not breed. TestHost builds the worlds, ticks them and acts as the
 * player, and the Mobs helpers spawn mobs and count what lies nearby. Most checks poll tick by
 * tick up to a limit, so a failing check ends its loop.
 */
package com.bratenex.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.entity.EntityThrownTrident;
import com.bratenex.entity.mob.HostileMobs;
import com.bratenex.init.ModModernItems;
import com.bratenex.init.ModNatureBlocks;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** H9 hostiles. */
class HostileMobsTest {
    private static WorldServer field() {
        WorldServer world = TestHost.world();
        Mobs.pen(world, Blocks.field_150348_b, 12);
        world.func_72912_H().func_76068_b(18000); // night: no burning in the sun
        return world;
    }

    @Test
    void creakingHoldsOffWhileWatchedAndDiesWithoutItsHeart() {
        WorldServer world = field();
        EntityPlayerMP player = TestHost.player(world);
        HostileMobs.Creaking creaking = Mobs.spawn(world, "bratenex:creaking", 0.5, 64, -6.5); // 10 blocks off
        // 200 ticks with the player facing it: it must report being watched and stay within 0.1 of
        // z -6.5.
        TestHost.tick(world, 200);
        assertTrue(creaking.isWatched());
        assertEquals(-6.5, creaking.field_70161_v, 0.1, "no step while the player looks at it");
        // Only the facing changes, not the position, so the creaking no longer being watched comes
        // from the view alone.
        player.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, 0.0F, 0.0F); // turns south
        TestHost.tick(world, 80);
        assertFalse(creaking.isWatched());
        // Within these 80 ticks it must stop being watched, close the 10 blocks and hit the
        // player.
        assertTrue(player.func_110143_aJ() < 20.0F, "attacked once unwatched");

        HostileMobs.Creaking bound = Mobs.spawn(world, "bratenex:creaking", 8.5, 64, 8.5);
        bound.setTransient(new BlockPos(8, 64, 0)); // no creaking heart there
        // One tick after binding is enough for it to die.
        TestHost.tick(world, 1);
        assertTrue(bound.func_110143_aJ() <= 0.0F, "a creaking bound to a missing heart dies");
    }

    @Test
    void hoglinFleesWarpedFungusAndZoglinNeverSpawns() {
        WorldServer world = field();
        world.func_175656_a(new BlockPos(0, 64, 0), ModNatureBlocks.WARPED_FUNGUS.func_176223_P());
        HostileMobs.Hoglin hoglin = Mobs.spawn(world, "bratenex:hoglin", 3.5, 64, 0.5);
        // The fungus is at x 0, with the hoglin 3 blocks to the east and the zoglin 3 blocks to
        // the west.
        HostileMobs.Zoglin zoglin = Mobs.spawn(world, "bratenex:zoglin", -3.5, 64, 0.5);
        TestHost.tick(world, 21);
        assertTrue(hoglin.func_70661_as().func_75505_d() != null, "the hoglin has a path away");
        double farthest = 0;
        for (int t = 0; t < 100; t++) {
            TestHost.tick(world, 1);
            // Tracks the largest x the hoglin reaches; from 3.5, passing 5.0 means it moved
            // farther from the fungus at x 0.
            farthest = Math.max(farthest, hoglin.field_70165_t);
        }
        assertTrue(farthest > 5.0, "it ran from the fungus: " + farthest);
        assertFalse(zoglin.func_70601_bi(), "zoglins never spawn naturally");
    }

    @Test
    void ravagerBreaksTheLeavesAndCropsItBumpsFromEverySide() {
        // The whole scene is rebuilt in a fresh world for each facing in field_176754_o, so a
        // break that works from only some sides fails with that side named in the message.
        for (EnumFacing from : EnumFacing.field_176754_o) {
            WorldServer world = field();
            world.func_82736_K().func_82764_b("randomTickSpeed", "0"); // no leaf decay
            EntityPlayerMP player = TestHost.player(world);
            BlockPos hedge = new BlockPos(0, 64, 0).func_177967_a(from, 2);
            BlockPos end = hedge.func_177967_a(from.func_176746_e(), 4), other = hedge.func_177967_a(from.func_176746_e(), -4);
            // The hedge lies 2 blocks from the origin along from, and end and other are 4 blocks
            // to either side of it, so the leaves form a wall 9 blocks long and 3 high (y 64 to
            // 66) across the ravager's path.
            Mobs.fill(world, Blocks.field_150362_t, other.func_177958_n(), 64, other.func_177952_p(), end.func_177958_n(), 66, end.func_177952_p());
            // The crop is one block farther along from than the hedge, on the ravager's side, so
            // it is hit first.
            world.func_175656_a(hedge.func_177972_a(from), ModNatureBlocks.TORCHFLOWER_CROP.func_176223_P());
            // The ravager starts 5 blocks beyond the hedge and the player stands 12 blocks back on
            // the far side, so the straight chase runs through the crop and the hedge.
            BlockPos start = hedge.func_177967_a(from, 5), goal = hedge.func_177967_a(from, -12);
            HostileMobs.Ravager ravager = Mobs.spawn(world, "bratenex:ravager", start.func_177958_n() + 0.5, 64, start.func_177952_p() + 0.5);
            player.func_70012_b(goal.func_177958_n() + 0.5, 64, goal.func_177952_p() + 0.5, 0.0F, 0.0F);
            ravager.func_70624_b(player); // it chases the player behind the hedge
            TestHost.tick(world, 60);
            assertEquals(Blocks.field_150350_a, world.func_180495_p(hedge).func_177230_c(), "leaves broken from the " + from);
            assertEquals(Blocks.field_150350_a, world.func_180495_p(hedge.func_177972_a(from)).func_177230_c(), "crop broken from the " + from);
            // end lies 4 blocks to the side of the path, so it must survive: only blocks the
            // ravager runs into break.
            assertEquals(Blocks.field_150362_t, world.func_180495_p(end).func_177230_c(), "only what it bumps");
        }
    }

    @Test
    void piglinIgnoresGoldAndBartersAndBruteDoesNot() {
        WorldServer world = field();
        EntityPlayerMP player = TestHost.player(world);
        player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(new ItemArmor(ItemArmor.ArmorMaterial.GOLD, 4, EntityEquipmentSlot.HEAD)));
        HostileMobs.Piglin piglin = Mobs.spawn(world, "bratenex:piglin", 0.5, 64, -2.5);
        HostileMobs.PiglinBrute brute = Mobs.spawn(world, "bratenex:piglin_brute", 6.5, 64, 3.5);
        assertEquals(Items.field_151006_E, brute.func_184614_ca().func_77973_b(), "brutes carry a golden axe");
        // Gives the brute up to 40 ticks to pick a target, stopping as soon as it has one.
        for (int t = 0; t < 40 && brute.func_70638_az() == null; t++) TestHost.tick(world, 1);
        assertSame(player, brute.func_70638_az(), "gold does not calm a brute");
        brute.func_70106_y();
        // The brute is removed and the player healed so its hits cannot affect the checks that
        // follow.
        player.func_70606_j(20.0F);
        TestHost.tick(world, 40);
        // 40 more ticks with the gold helmet on, and the piglin still has no target.
        assertNull(piglin.func_70638_az(), "gold armour keeps the piglin friendly");

        player.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
        player.func_70012_b(0.5, 64, 12.5, 180, 0); // out of the piglin's reach while it barters
        // The ingot is dropped right at the piglin's feet after the helmet comes off.
        EntityItem gold = new EntityItem(world, piglin.field_70165_t, 64, piglin.field_70161_v, new ItemStack(Items.field_151043_k));
        world.func_72838_d(gold);
        TestHost.tick(world, 1);
        assertTrue(gold.field_70128_L, "it took the ingot");
        assertEquals(Items.field_151043_k, piglin.func_184592_cb().func_77973_b());
        // Taken in the first tick, the ingot is still in the off hand 120 ticks after the drop and
        // gone in the 121st.
        TestHost.tick(world, 119);
        assertEquals(Items.field_151043_k, piglin.func_184592_cb().func_77973_b(), "still admiring");
        TestHost.tick(world, 1);
        assertTrue(piglin.func_184592_cb().func_190926_b());
        List<EntityItem> loot = Mobs.around(world, EntityItem.class, new BlockPos(piglin), 3);
        // Exactly one item within 3 blocks, and not the ingot, shows a single barter.
        assertEquals(1, loot.size(), "one barter");
        assertTrue(loot.get(0).func_92059_d().func_77973_b() != Items.field_151043_k);
    }

    @Test
    void skeletonArrowsCarryEffectsDrownedThrowsTridentPillagerShoots() {
        WorldServer world = field();
        EntityPlayerMP player = TestHost.player(world);
        // Both calls run in the same world against the same player, each with its own skeleton
        // spawned 8 blocks from the player.
        assertArrowEffect(world, player, "bratenex:bogged", MobEffects.field_76436_u);
        assertArrowEffect(world, player, "bratenex:parched", MobEffects.field_76437_t);

        HostileMobs.Drowned drowned = Mobs.spawn(world, "bratenex:drowned", 0.5, 64, -6.5); // 10 blocks off
        drowned.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModModernItems.TRIDENT));
        List<EntityThrownTrident> thrown = List.of();
        // Polls up to 100 ticks for a trident within 3 blocks of the drowned, which finds one just
        // after it is thrown.
        for (int t = 0; t < 100 && thrown.isEmpty(); t++) {
            TestHost.tick(world, 1);
            thrown = Mobs.around(world, EntityThrownTrident.class, new BlockPos(drowned), 3);
        }
        assertEquals(1, thrown.size(), "the drowned threw a trident");
        // The drowned must still be more than 7 blocks from the player when the trident appears.
        assertTrue(drowned.func_70032_d(player) > 7.0F, "thrown from afar, not walked up to the player");
        assertEquals(EntityArrow.PickupStatus.DISALLOWED, thrown.get(0).field_70251_a);
        drowned.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // With the trident gone it gets up to 100 ticks to come within 2 blocks.
        for (int t = 0; t < 100 && drowned.func_70032_d(player) > 2.0F; t++) TestHost.tick(world, 1);
        assertTrue(drowned.func_70032_d(player) <= 2.0F, "empty-handed it walks up to melee");
        drowned.func_70106_y();
        int tridents = 0;
        // 400 new drowned are set up with func_180482_a at the difficulty of the origin; accepting
        // more than 5 and fewer than 60 tridents allows a share of about 1.5 to 15 percent, wide
        // enough for chance.
        for (int i = 0; i < 400; i++) {
            HostileMobs.Drowned spawned = new HostileMobs.Drowned(world);
            spawned.func_180482_a(world.func_175649_E(BlockPos.field_177992_a), null);
            if (spawned.func_184614_ca().func_77973_b() == ModModernItems.TRIDENT) tridents++;
        }
        assertTrue(tridents > 5 && tridents < 60, tridents + " of 400 spawned drowned hold a trident");

        player.func_70606_j(20.0F);
        HostileMobs.Pillager pillager = Mobs.spawn(world, "bratenex:pillager", 0.5, 64, -6.5);
        assertEquals(ModModernItems.CROSSBOW, pillager.func_184614_ca().func_77973_b());
        EntityArrow bolt = null;
        // Only an arrow whose field_70250_c is the pillager counts, so arrows left by the
        // skeletons earlier cannot pass the check.
        for (int t = 0; t < 150 && bolt == null; t++) {
            TestHost.tick(world, 1);
            for (EntityArrow a : Mobs.around(world, EntityArrow.class, new BlockPos(pillager), 12)) if (a.field_70250_c == pillager) bolt = a;
        }
        assertNotNull(bolt, "the pillager shot its crossbow");
    }

    /**
     * Heals the player, waits up to 200 ticks for the given effect, then removes the skeleton so
     * the next call has only its own skeleton shooting; each call checks a different effect, so
     * the poison from the first call does not satisfy the second.
     */
    private static void assertArrowEffect(WorldServer world, EntityPlayerMP player, String id, Potion effect) {
        player.func_70606_j(20.0F);
        HostileMobs.EffectSkeleton skeleton = Mobs.spawn(world, id, 0.5, 64, -4.5);
        for (int t = 0; t < 200 && player.func_70660_b(effect) == null; t++) TestHost.tick(world, 1);
        assertNotNull(player.func_70660_b(effect), id + "'s arrow carries its effect");
        skeleton.func_70106_y();
    }

    @Test
    void sulfurCubeSplitsIntoSulfurCubesAndCopperGolemWillNotBreed() {
        WorldServer world = field();
        EntityPlayerMP player = TestHost.player(world);
        // Made through EntityList instead of Mobs.spawn so its NBT can be changed before it is
        // added to the world.
        HostileMobs.SulfurCube cube = (HostileMobs.SulfurCube) EntityList.func_188429_b(new ResourceLocation("bratenex:sulfur_cube"), world);
        NBTTagCompound size4 = cube.func_189511_e(new NBTTagCompound());
        // The tag stores 3, which the test calls size 4 (the frog test likewise stores 1 for a
        // size 2 cube); its parts are then expected to report 2 from func_70809_q.
        size4.func_74768_a("Size", 3);
        cube.func_70020_e(size4);
        cube.func_70107_b(0.5, 64, -5.5);
        world.func_72838_d(cube);
        // 100 damage from field_76377_j kills it, and 25 ticks give it time to split.
        cube.func_70097_a(DamageSource.field_76377_j, 100.0F);
        TestHost.tick(world, 25);
        List<HostileMobs.SulfurCube> parts = Mobs.around(world, HostileMobs.SulfurCube.class, new BlockPos(0, 64, -5), 4);
        // Parts already removed are taken out of the list, so only living cubes count toward the
        // two or more.
        parts.removeIf(c -> c.field_70128_L);
        assertTrue(parts.size() >= 2, "split into " + parts.size());
        for (HostileMobs.SulfurCube c : parts) assertEquals(2, c.func_70809_q());

        HostileMobs.CopperGolem golem = Mobs.spawn(world, "bratenex:copper_golem", 3.5, 64, 3.5);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151015_O));
        TestHost.interact(player, EnumHand.MAIN_HAND, golem);
        assertFalse(golem.func_70880_s(), "no food makes a copper golem breed");
        // Interacting with one held item must neither put the golem in love nor use up the stack,
        // which stays at 1.
        assertEquals(1, player.func_184614_ca().func_190916_E());
    }
}
