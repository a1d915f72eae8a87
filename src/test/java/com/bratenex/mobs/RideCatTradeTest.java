/*
 * Exercises riding, taming and trading on the server side: camels and the strider carry a player
 * and move north, the happy ghast seats riders, cats are tamed and toggled, and the wandering
 * trader sells and leaves. Player actions go through TestHost.interact and the trade container, so
 * each check follows the path a real click takes. Most tests build a fresh world and floor, and
 * the camel loop does so once per id. The trader test also saves and reloads the entity's tag to
 * drive its stay timer.
 */
package com.bratenex.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.entity.mob.LandMobs;
import com.bratenex.init.ModModernItems;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.ContainerMerchant;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.WorldServer;

/** H5 rideables, H6 cat, H7 wandering trader. */
class RideCatTradeTest {
    @Test
    void camelsCarryARiderWhoSteers() {
        // Both ids go through the same checks. Each pass builds its own world, so the second camel
        // never meets the first.
        for (String id : new String[] {"bratenex:camel", "bratenex:camel_husk"}) {
            WorldServer world = TestHost.world();
            EntityPlayerMP player = TestHost.player(world);
            // The floor runs from z 5 to z -20, leaving room to walk north, which is toward
            // negative z.
            Mobs.fill(world, Blocks.field_150348_b, -3, 63, -20, 3, 63, 5);
            LandMobs.Camel camel = Mobs.spawn(world, id, 0.5, 64, 1.5);
            // The player has nothing in hand, so this interaction mounts the camel.
            assertEquals(net.minecraft.util.EnumActionResult.SUCCESS, TestHost.interact(player, EnumHand.MAIN_HAND, camel));
            assertSame(camel, player.func_184187_bx(), id + " carries the player");
            double z = camel.field_70161_v;
            for (int t = 0; t < 20; t++) {
                // Set before every tick, so the forward input is present on each of the 20 ticks.
                player.field_191988_bg = 1.0F; // the rider presses forward, facing north
                TestHost.tick(world, 1);
            }
            // The camel must have gone more than one block toward negative z. The message shows
            // the distance it actually moved.
            assertTrue(camel.field_70161_v < z - 1.0, id + " walked north under its rider: " + (camel.field_70161_v - z));
            assertSame(camel, player.func_184187_bx());
        }
    }

    @Test
    void saddledStriderWalksOnLavaSteeredByTheFungusStick() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        // Stone at y 60 under lava from y 61 to 63, so the lava's top is at y 64, where the
        // strider is spawned.
        Mobs.fill(world, Blocks.field_150348_b, -3, 60, -20, 3, 60, 2);
        Mobs.fill(world, Blocks.field_150353_l, -3, 61, -20, 3, 63, 1);
        LandMobs.Strider strider = Mobs.spawn(world, "bratenex:strider", 0.5, 64, 0.5);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151141_av));
        TestHost.interact(player, EnumHand.MAIN_HAND, strider);
        assertTrue(strider.isSaddled());
        // The empty hand shows that the saddling interaction took the saddle from the player.
        assertTrue(player.func_184614_ca().func_190926_b(), "the saddle was used");
        // With the fungus stick held, the next interaction mounts the saddled strider.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModModernItems.WARPED_FUNGUS_ON_A_STICK));
        TestHost.interact(player, EnumHand.MAIN_HAND, strider);
        assertSame(strider, player.func_184187_bx());
        double z = strider.field_70161_v;
        // No forward input is given here. The stick held by the rider is what drives the strider
        // north.
        TestHost.tick(world, 40);
        assertTrue(strider.field_70161_v < z - 2.0, "it walked north over the lava: " + (strider.field_70161_v - z));
        // Within 0.05 of y 64, the strider stays standing on the lava's surface instead of sinking
        // into it.
        assertEquals(64.0, strider.field_70163_u, 0.05, "on the lava, not in it");
        // Health still equals its maximum after 40 ticks over lava.
        assertEquals(strider.func_110138_aP(), strider.func_110143_aJ(), "lava does not hurt it");
    }

    @Test
    void happyGhastCarriesFourRiders() {
        WorldServer world = TestHost.world();
        FlyingMobs.HappyGhast ghast = Mobs.spawn(world, "bratenex:happy_ghast", 0.5, 64, -3.5);
        List<EntityPlayerMP> players = new ArrayList<>();
        // Five players, one more than the number of seats.
        for (int i = 0; i < 5; i++) players.add(TestHost.player(world));
        // Players interact in list order, so the first four take the seats.
        for (EntityPlayerMP p : players) TestHost.interact(p, EnumHand.MAIN_HAND, ghast);
        assertEquals(4, ghast.func_184188_bt().size());
        for (int i = 0; i < 4; i++) assertSame(ghast, players.get(i).func_184187_bx());
        assertNull(players.get(4).func_184187_bx(), "a fifth player finds no seat");
    }

    @Test
    void catIsTamedOneTimeInThreeAndItsOwnerTogglesSitting() {
        WorldServer world = TestHost.world();
        EntityPlayerMP owner = TestHost.player(world);
        EntityPlayerMP other = TestHost.player(world);
        Mobs.fill(world, Blocks.field_150348_b, -3, 63, -3, 3, 63, 3);
        // Sixty of the item, one spent on each of the sixty cats below.
        owner.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151115_aP, 60));
        int tamed = 0;
        LandMobs.Cat pet = null;
        // Each pass spawns a fresh cat and feeds it once. Untamed cats are removed, the first
        // tamed cat is kept as the pet, and any later tamed ones are removed as well.
        for (int i = 0; i < 60; i++) {
            LandMobs.Cat cat = Mobs.spawn(world, "bratenex:cat", 0.5, 64, 1.5);
            TestHost.interact(owner, EnumHand.MAIN_HAND, cat);
            if (!cat.func_70909_n()) world.func_72900_e(cat);
            else if (tamed++ == 0) pet = cat;
            else world.func_72900_e(cat);
        }
        assertTrue(owner.func_184614_ca().func_190926_b(), "every feeding used a fish");
        // The bounds 8 to 35 leave wide room around the expected 20, so chance alone should not
        // fail the test.
        assertTrue(tamed >= 8 && tamed <= 35, "about one in three of 60 was tamed: " + tamed);
        assertTrue(pet.func_152114_e(owner), "it belongs to its feeder");
        TestHost.tick(world, 4); // the sit goal starts once the cat stands on the ground
        assertTrue(pet.func_70906_o(), "a newly tamed cat sits");

        // Interactions alternate owner, stranger, owner. Each is followed by four ticks so the sit
        // goal can act on the new state.
        TestHost.interact(owner, EnumHand.MAIN_HAND, pet);
        TestHost.tick(world, 4);
        assertFalse(pet.func_70906_o(), "the owner makes it stand");
        TestHost.interact(other, EnumHand.MAIN_HAND, pet);
        TestHost.tick(world, 4);
        assertFalse(pet.func_70906_o(), "another player cannot");
        TestHost.interact(owner, EnumHand.MAIN_HAND, pet);
        TestHost.tick(world, 4);
        assertTrue(pet.func_70906_o());
    }

    @Test
    void wanderingTraderHasSixOffersAndLeaves() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        Mobs.fill(world, Blocks.field_150348_b, -5, 63, -5, 5, 63, 5);
        LandMobs.WanderingTrader trader = Mobs.spawn(world, "bratenex:wandering_trader", 0.5, 64, 0.5);
        // Asking twice must hand back the same list instance, so the six offers are chosen once
        // and then kept.
        MerchantRecipeList offers = trader.func_70934_b(player);
        assertEquals(6, offers.size());
        assertSame(offers, trader.func_70934_b(player), "rolled once");
        // The price of the sixth offer is read from the recipe's tag under "buy".
        ItemStack price = new ItemStack(offers.get(5).func_77395_g().func_74775_l("buy"));
        assertEquals(Items.field_151166_bC, price.func_77973_b());
        assertEquals(5, price.func_190916_E(), "the fixed last offer costs 5 emeralds");

        TestHost.interact(player, EnumHand.MAIN_HAND, trader); // trading, through the host's trade screen
        ContainerMerchant screen = assertInstanceOf(ContainerMerchant.class, player.field_71070_bA);
        assertSame(player, trader.func_70931_l_());
        // Seven emeralds go onto the cursor. A pickup click on slot 0 then drops them into the
        // first payment slot.
        player.field_71071_by.func_70437_b(new ItemStack(Items.field_151166_bC, 7));
        screen.func_184996_a(0, 0, ClickType.PICKUP, player);
        MerchantRecipe first = offers.get(0); // every offer is paid in emeralds: 7 buy the first
        // The merchant container's slot 2 is its output, which now shows the first offer's sale
        // item.
        assertTrue(ItemStack.func_77989_b(first.func_77397_d(), screen.func_75139_a(2).func_75211_c()));
        // Picking up the output completes the purchase and moves the item onto the cursor.
        screen.func_184996_a(2, 0, ClickType.PICKUP, player);
        assertTrue(ItemStack.func_77989_b(first.func_77397_d(), player.field_71071_by.func_70445_o()), "bought");
        // The payment slot keeps seven minus the offer's first price.
        assertEquals(7 - first.func_77394_a().func_190916_E(), screen.func_75139_a(0).func_75211_c().func_190916_E(), "paid");
        assertEquals(1, first.func_180322_j());
        // The cursor is emptied before the screen is closed.
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        player.func_71053_j();
        // Closing the screen clears the trader's customer.
        assertNull(trader.func_70931_l_());

        TestHost.tick(world, 10);
        NBTTagCompound saved = trader.func_189511_e(new NBTTagCompound());
        // The stay timer starts at 48000 and drops by one each tick, so after 10 ticks it reads
        // 47990.
        assertEquals(48000 - 10, saved.func_74762_e("DespawnDelay"));
        assertEquals(6, new MerchantRecipeList(saved.func_74775_l("Offers")).size(), "the offers are saved");
        saved.func_74768_a("DespawnDelay", 2); // as if loaded near the end of its stay
        // The edited tag is loaded back, so the timer now stands at 2.
        trader.func_70020_e(saved);
        TestHost.tick(world, 1);
        // After one tick the timer has 1 left and the trader is still there. The next tick ends
        // its stay.
        assertFalse(trader.field_70128_L);
        TestHost.tick(world, 1);
        assertTrue(trader.field_70128_L, "it left");
        // The trader llama id must produce an entity of the llama class.
        Entity llama = Mobs.spawn(world, "bratenex:trader_llama", 2.5, 64, 2.5);
        assertTrue(llama instanceof net.minecraft.entity.passive.EntityLlama);
    }
}
