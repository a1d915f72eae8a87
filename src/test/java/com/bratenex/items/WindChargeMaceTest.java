/*
 * Tests the wind charge projectile and the mace's falling smash on a stone floor. A Hurts listener
 * at the lowest priority on Forge's bus records each hurt amount after other handlers have changed
 * it, and unregister takes it off the bus after every test. The wind charge tests throw at a still
 * zombie and at loose stone item entities, and read the items' motion to see the burst. The mace
 * test uses ready to lift the player with a fall distance and spawn a fresh zombie, then compares
 * the recorded damage with worked sums.
 */
package com.bratenex.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.effect.ModernEnchantments;
import com.bratenex.entity.EntityWindCharge;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** F3 wind charge (EntityWindCharge, WindBurst) and F5 mace smash (ModernCombatEvents.onHurt). */
class WindChargeMaceTest {
    /**
     * 40 blocks wide and 400 high, enough to find a charge flying level for 200 ticks.
     */
    static final AxisAlignedBB AROUND = new AxisAlignedBB(-20, 0, -20, 20, 400, 20);

    /** The damage each hurt entity finally takes, after every other handler. */
    public static class Hurts {
        /**
         * Amounts in arrival order; ready clears them before each hit, so the list holds only that
         * hit.
         */
        final List<Float> amounts = new ArrayList<>();

        /**
         * Lowest priority runs after the other handlers, so the amount recorded is the final one.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void onHurt(LivingHurtEvent event) { amounts.add(event.getAmount()); }
    }

    private final Hurts hurts = new Hurts();

    @AfterEach
    void unregister() { MinecraftForge.EVENT_BUS.unregister(hurts); }

    static WorldServer floored() {
        WorldServer world = TestHost.world();
        for (int x = -3; x <= 3; x++)
            for (int z = -8; z <= 6; z++) world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        return world;
    }

    /**
     * A stone item entity used as a marker for the burst.
     */
    static EntityItem stone(WorldServer world, double x, double y, double z) {
        EntityItem item = new EntityItem(world, x, y, z, new ItemStack(Blocks.field_150347_e));
        // Motion starts at zero, so any motion measured later comes from a burst.
        item.field_70159_w = item.field_70181_x = item.field_70179_y = 0;
        item.func_174867_a(100);
        world.func_72838_d(item);
        return item;
    }

    /**
     * Throws a charge from a stack of three at a still zombie 2.5 blocks north, with stone items
     * one and two blocks beyond it. The hit costs the zombie 1 and removes the charge, and the
     * nearer stone is pushed more than twice as hard as the farther.
     */
    @Test
    void windChargeFliesHitsForOneAndBurstsAwayFromTheHit() {
        WorldServer world = floored();
        EntityPlayerMP player = TestHost.player(world);
        Item charge = TestHost.item("bratenex:wind_charge");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(charge, 3));
        EntityZombie zombie = new EntityZombie(world);
        NBTTagCompound still = new NBTTagCompound();
        still.func_74757_a("NoAI", true);
        zombie.func_70037_a(still);
        zombie.func_70012_b(0.5, 64, -2.5, 0, 0);
        world.func_72838_d(zombie);
        EntityItem near = stone(world, 0.5, 64, -3.5), far = stone(world, 0.5, 64, -4.5);

        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertEquals(1, world.func_72872_a(EntityWindCharge.class, AROUND).size());
        // A second use on the same tick is refused by the cooldown, leaving 2 of the 3.
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertEquals(2, player.func_184614_ca().func_190916_E(), "no second throw while cooling down");

        TestHost.tick(world, 5);
        assertEquals(19.0F, zombie.func_110143_aJ(), 1e-4);
        assertTrue(world.func_72872_a(EntityWindCharge.class, AROUND).isEmpty(), "gone after the hit");
        assertTrue(near.field_70179_y < 0 && far.field_70179_y < 0, "pushed north, away from the hit");
        // Both motions are negative, so this compares their sizes: a near motion of −0.5 passes
        // only if the far one is above −0.25.
        assertTrue(-near.field_70179_y > -far.field_70179_y * 2, "harder the nearer: " + near.field_70179_y + " vs " + far.field_70179_y);

        TestHost.tick(world, 5);
        // By now the charge item's cooldown has run out.
        assertFalse(player.func_184811_cZ().func_185141_a(charge));
        // Thrown level to the open south it keeps its height (no gravity) and is gone after 200 ticks.
        player.field_70177_z = 0;
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        EntityWindCharge level = world.func_72872_a(EntityWindCharge.class, AROUND).get(0);
        double height = level.field_70163_u;
        TestHost.tick(world, 20);
        // After 20 ticks it must be within half a block of its starting height.
        assertEquals(height, level.field_70163_u, 0.5, "gravity would have pulled it down blocks");
        // After 200 ticks in all it is still alive, and after 210 it is gone, so its lifetime ends
        // between them.
        TestHost.tick(world, 180);
        assertFalse(level.field_70128_L);
        TestHost.tick(world, 10);
        assertTrue(level.field_70128_L);
    }

    /**
     * Puts the thrower three blocks ahead of its own charge and a block lower, so the charge
     * reaches the player. The burst then costs the player no health and no upward push, but still
     * pushes a stone item one block to its side.
     */
    @Test
    void windChargeSparesItsThrower() {
        WorldServer world = floored();
        EntityPlayerMP player = TestHost.player(world);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:wind_charge")));
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        EntityWindCharge thrown = world.func_72872_a(EntityWindCharge.class, AROUND).get(0);
        TestHost.tick(world, 6);
        // The thrower steps into its path further on.
        player.func_70012_b(0.5, thrown.field_70163_u - 1.0, thrown.field_70161_v - 3.0, 180, 0);
        EntityItem beside = stone(world, 1.5, player.field_70163_u, player.field_70161_v);
        TestHost.tick(world, 4);
        assertTrue(thrown.field_70128_L, "it burst on the thrower");
        assertEquals(20.0F, player.func_110143_aJ(), 1e-4);
        // Upward motion below 0.2 shows the burst gave the thrower no real lift.
        assertTrue(player.field_70181_x < 0.2, "nor is it pushed: " + player.field_70181_x);
        assertTrue(beside.field_70159_w > 0, "the burst still pushes others");
    }

    /** Moves the player up into the air as if it had fallen the given distance, with a fresh zombie to hit. */
    EntityZombie ready(WorldServer world, EntityPlayerMP player, ItemStack mace, float fall, double armor) {
        player.func_184611_a(EnumHand.MAIN_HAND, mace);
        // The player is first put back on the floor facing north, so the 40 ticks run on the
        // ground.
        player.func_70012_b(0.5, 64, 3.5, 180, 0);
        TestHost.tick(world, 40); // the mace's modifiers apply and the attack recharges
        EntityZombie zombie = new EntityZombie(world);
        // Armor is set on the zombie before it is spawned; the Breach case uses 20.
        zombie.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(armor);
        // Zombies from earlier hits are removed, so only the new one stands 2 blocks north of the
        // player.
        world.func_72872_a(EntityZombie.class, AROUND).forEach(z -> z.func_70106_y());
        zombie.func_70012_b(0.5, 64, 1.5, 0, 0);
        world.func_72838_d(zombie);
        // A fall of 0 leaves the player on the ground for a plain hit.
        if (fall > 0) {
            player.func_70012_b(0.5, 70, 3.5, 180, 0);
            player.field_70122_E = false;
            player.field_70143_R = fall;
        }
        // Amounts from the 40 setup ticks or an earlier hit are dropped, so the list holds only
        // the coming hit.
        hurts.amounts.clear();
        return zombie;
    }

    static ItemStack mace() { return new ItemStack(TestHost.item("bratenex:mace")); }

    @Test
    void maceSmashAddsItsBonusResetsTheFallAndBursts() {
        WorldServer world = floored();
        EntityPlayerMP player = TestHost.player(world);
        // Only this test registers the listener; unregister still runs after the others, where it
        // is not on the bus.
        MinecraftForge.EVENT_BUS.register(hurts);
        // On the ground: the plain hit of 1 + 5.
        TestHost.attack(player, ready(world, player, mace(), 0, 0));
        assertEquals(List.of(6.0F), hurts.amounts);

        EntityZombie zombie = ready(world, player, mace(), 5, 0);
        EntityItem beside = stone(world, 2.0, 70, 3.5);
        TestHost.attack(player, zombie);
        // A falling hit is critical (6 × 1.5), plus 16 for 5 blocks.
        assertEquals(List.of(9.0F + 16.0F), hurts.amounts);
        assertEquals(0.0F, player.field_70143_R);
        assertTrue(beside.field_70159_w > 0, "the burst pushes away from the player");

        ItemStack wind = mace();
        wind.func_77966_a(ModernEnchantments.WIND_BURST, 1);
        // Only the player's upward motion is checked for this hit, not its damage.
        TestHost.attack(player, ready(world, player, wind, 5, 0));
        assertEquals(0.95, player.field_70181_x, 1e-6, "Wind Burst launches the player");

        // Density II adds 0.5 × 2 per block; Breach II against 20 armor multiplies by 1 + 0.3 × 20 / 25.
        ItemStack heavy = mace();
        heavy.func_77966_a(ModernEnchantments.DENSITY, 2);
        heavy.func_77966_a(ModernEnchantments.BREACH, 2);
        TestHost.attack(player, ready(world, player, heavy, 5, 20));
        // Density adds 0.5 × 2 × 5 blocks = 5, and Breach gives 1 + 0.3 × 20 / 25 = 1.24, so (9 +
        // 16 + 5) × 1.24 = 37.2.
        assertEquals((9.0F + 16.0F + 5.0F) * 1.24F, hurts.amounts.get(0), 1e-3);
    }
}
