/*
 * Tests the spear on a stone floor. One test charges the spear and runs the player into a still
 * zombie, checking damage built from run speed, then checks that a plain attack with the spear
 * does nothing. The other test starts a client world, fakes a left click, and checks the jab on
 * the server zombie, the Lunge push on the client player, and the durability cost. Each test calls
 * setUp first to fill the world and player fields, and leaveClient runs after every test so a
 * client world from the jab test is not left behind.
 */
package com.bratenex.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.effect.ModernEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;

/** F6: a charged spear's kinetic hit (SpearMechanics.damageEntities), the client's jab, Lunge, no vanilla attack. */
class SpearTest {
    /**
     * Filled by setUp; no field initialiser sets them.
     */
    WorldServer world;
    EntityPlayerMP player;

    /**
     * Runs after both tests, including the one that never starts a client, and hands null to the
     * client in place of any world.
     */
    @AfterEach
    void leaveClient() { Minecraft.func_71410_x().func_71403_a(null); }

    /**
     * Stone at y 63 from x −3 to 3 and z −12 to 6, room for the run north to the zombie at z −6.5
     * and past it.
     */
    void setUp() {
        world = TestHost.world();
        for (int x = -3; x <= 3; x++)
            for (int z = -12; z <= 6; z++) world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        player = TestHost.player(world);
    }

    /** A zombie that stands still (NoAI, as a summon with that tag). */
    EntityZombie zombie(double z) {
        // Without AI the zombie stays still, so the relative speed in the spear hit comes from the
        // player alone.
        EntityZombie zombie = new EntityZombie(world);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74757_a("NoAI", true);
        zombie.func_70037_a(tag);
        zombie.func_70012_b(0.5, 64, z, 0, 0);
        world.func_72838_d(zombie);
        return zombie;
    }

    /**
     * Charges an iron spear for its 12-tick delay, then moves the player north half a block per
     * tick until the zombie is hurt, and expects 10 damage.
     */
    @Test
    void chargedSpearRunIntoAMobDealsBasePlusRelativeSpeed() {
        setUp();
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:iron_spear")));
        EntityZombie zombie = zombie(-6.5);
        TestHost.tick(world, 1);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertTrue(player.func_184587_cr(), "charging");
        TestHost.tick(world, 12); // the iron spear's delay
        // The player runs north at 0.5 blocks a tick (10 blocks a second), as its client reports.
        for (int i = 0; i < 20 && zombie.func_110143_aJ() == 20.0F; i++) {
            // Each step moves the player 0.5 along negative z and turns it to yaw 180, facing
            // north. There are at most 20 steps, and the loop ends on the first tick the zombie
            // drops below 20.
            player.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v - 0.5, 180, 0);
            TestHost.tick(world, 1);
        }
        // Base 1 + floor(10 × 0.95).
        assertEquals(20.0F - 10.0F, zombie.func_110143_aJ(), 1e-4);

        // The vanilla attack with a spear does nothing.
        EntityZombie other = zombie(player.field_70161_v - 2.5);
        // The charge is released and 40 ticks pass so the attack is fully recharged. A
        // full-strength hit that still leaves 20 health shows the plain attack deals nothing.
        TestHost.release(player);
        TestHost.tick(world, 40);
        TestHost.attack(player, other);
        assertEquals(20.0F, other.func_110143_aJ(), 1e-4);
    }

    /** A left click as the client's input loop reads it: the attack key's press, then Forge's mouse input event. */
    static void leftClick(Minecraft mc) {
        // Both key calls come before the event is posted, so a handler that reads the attack
        // binding on the event already sees the press.
        int key = mc.field_71474_y.field_74312_F.func_151463_i();
        KeyBinding.func_74510_a(key, true);
        KeyBinding.func_74507_a(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
    }

    @Test
    void leftClickJabsOnTheServerAndLungePushesThePlayer() {
        setUp();
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_71403_a(new WorldClient(new WorldSettings(TestHost.SEED, GameType.SURVIVAL, true, false, WorldType.field_77137_b), "client"));
        EntityPlayerSP local = mc.field_71439_g;
        ItemStack spear = new ItemStack(TestHost.item("bratenex:iron_spear"));
        spear.func_77966_a(ModernEnchantments.LUNGE, 1);
        // The client holds a copy, so the damage check below reads only the server player's stack.
        local.func_184611_a(EnumHand.MAIN_HAND, spear.func_77946_l());
        player.func_184611_a(EnumHand.MAIN_HAND, spear);
        EntityZombie zombie = zombie(0.5);
        for (int i = 0; i < 30; i++) { // both sides' attacks recharge
            mc.func_71407_l();
            TestHost.tick(world, 1);
        }
        // The client's z motion is read before the click, so the check measures only what the
        // lunge adds; the change of −0.458 points north, toward negative z.
        double motion = local.field_70179_y;
        leftClick(mc);
        assertTrue(!mc.field_71474_y.field_74312_F.func_151470_d(), "the attack key is consumed");
        // The iron spear's 1 + 2 attack damage at full strength.
        assertEquals(20.0F - 3.0F, zombie.func_110143_aJ(), 1e-4);
        assertEquals(-0.458, local.field_70179_y - motion, 1e-3, "Lunge I pushes the player forward");
        assertEquals(2, player.func_184614_ca().func_77952_i(), "the hit and the lunge cost one each");
    }
}
