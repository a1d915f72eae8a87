/*
 * Tests trident throwing and its enchantments, and the crossbow's charge and fire, on a stone
 * floor in front of a player from TestHost. setUp builds the world and player and then calls hold,
 * which enchants a fresh stack from alternating enchantment and level arguments. use holds the
 * item for some ticks and releases it, and charge and fire build on it for the crossbow. mob
 * spawns a still mob with a chosen health; all and fire search the wide AROUND box, and fire keeps
 * only arrows that were not there before. Damage is checked through the mobs' health left after
 * each hit.
 */
package com.bratenex.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.effect.ModernEnchantments;
import com.bratenex.entity.EntityThrownTrident;
import com.bratenex.entity.mob.AquaticMobs;
import com.bratenex.item.ModernWeapons;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** F2 trident (throw, 8 damage, Impaling, Loyalty, Channeling, Riptide) and F4 crossbow (charge, fire, Multishot, Piercing). */
class TridentCrossbowTest {
    /**
     * 60 blocks wide and 200 high, so far-flying tridents and arrows and a lightning bolt are
     * still found.
     */
    static final AxisAlignedBB AROUND = new AxisAlignedBB(-30, 0, -30, 30, 200, 30);
    WorldServer world;
    EntityPlayerMP player;

    /** A stone floor north of the player, who holds the item (with enchantment, level pairs). */
    void setUp(String item, Object... enchantments) {
        world = TestHost.world();
        for (int x = -3; x <= 3; x++)
            for (int z = -9; z <= 6; z++) world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        player = TestHost.player(world);
        hold(item, enchantments);
    }

    void hold(String item, Object... enchantments) {
        ItemStack stack = new ItemStack(TestHost.item(item));
        // Arguments are read in pairs, enchantment then level. An enchantment given without a
        // level runs past the array's end, and a swapped pair fails its cast.
        for (int i = 0; i < enchantments.length; i += 2) stack.func_77966_a((Enchantment) enchantments[i], (Integer) enchantments[i + 1]);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
    }

    /** Holds the use for the ticks and lets go. */
    void use(int ticks) {
        // The item sees a use that starts, lasts the given ticks, then ends; a trident or crossbow
        // acts on how long it was held.
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        TestHost.tick(world, ticks);
        TestHost.release(player);
    }

    /** A mob that stands still (NoAI, as summoned with that tag) z north of the player. */
    <T extends EntityLiving> T mob(T mob, double health, double z) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74757_a("NoAI", true);
        mob.func_70037_a(tag);
        // The same value goes into the health attribute and then into the health itself, so a mob
        // can start above its default, as the cod's 40 in the Impaling test.
        mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        mob.func_70606_j((float) health);
        mob.func_70012_b(0.5, 64, z, 0, 0);
        world.func_72838_d(mob);
        return mob;
    }

    <T extends Entity> List<T> all(Class<T> type) { return world.func_72872_a(type, AROUND); }

    /**
     * A trident released after 5 ticks is not thrown, but one held 10 ticks is; it hits a zombie
     * 2.5 blocks north for 8, leaving 12 of 20. With Loyalty III it returns to the inventory
     * within 80 ticks, but when all 36 main slots are full it stays in the world.
     */
    @Test
    void thrownTridentHitsAZombieForEightAndLoyaltyBringsItBack() {
        setUp("bratenex:trident");
        EntityZombie zombie = mob(new EntityZombie(world), 20, -2.5);
        use(5);
        assertTrue(all(EntityThrownTrident.class).isEmpty(), "released too early");
        use(10);
        assertEquals(1, all(EntityThrownTrident.class).size());
        assertTrue(player.func_184614_ca().func_190926_b(), "the thrown trident left the hand");
        TestHost.tick(world, 10);
        assertEquals(12.0F, zombie.func_110143_aJ(), 1e-4);

        // The old zombie and tridents are removed, so the counts below see only the next throw.
        zombie.func_70106_y();
        all(EntityThrownTrident.class).forEach(Entity::func_70106_y);
        EntityZombie second = mob(new EntityZombie(world), 20, -2.5);
        hold("bratenex:trident", ModernEnchantments.LOYALTY, 3);
        use(12);
        TestHost.tick(world, 80);
        assertEquals(12.0F, second.func_110143_aJ(), 1e-4);
        assertTrue(all(EntityThrownTrident.class).isEmpty(), "the loyal trident came back");
        assertTrue(player.field_71071_by.field_70462_a.stream().anyMatch(s -> s.func_77973_b() == TestHost.item("bratenex:trident")));

        hold("bratenex:trident", ModernEnchantments.LOYALTY, 3);
        use(12);
        // After the throw, every empty slot from 0 to 35 is filled with stone, including the hand
        // slot the trident left, so the returning trident has no room.
        for (int i = 0; i < 36; i++) if (player.field_71071_by.func_70301_a(i).func_190926_b()) player.field_71071_by.func_70299_a(i, new ItemStack(Blocks.field_150348_b));
        TestHost.tick(world, 80);
        assertEquals(1, all(EntityThrownTrident.class).size(), "with no room it waits by its owner instead of vanishing");
    }

    /**
     * Throws an Impaling II trident at a cod, then an Impaling II and Channeling trident at a
     * zombie during a thunderstorm, checking the extra damage to the cod and one bolt at the
     * zombie.
     */
    @Test
    void impalingHurtsWaterMobsMoreAndChannelingCallsLightning() {
        setUp("bratenex:trident", ModernEnchantments.IMPALING, 2);
        player.field_70125_A = 29;
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        TestHost.tick(world, 10);
        // A cod flops about on land, so it is put 2.5 blocks ahead just before the throw.
        AquaticMobs.Cod cod = mob(new AquaticMobs.Cod(world), 40, 1.0);
        TestHost.release(player);
        TestHost.tick(world, 2);
        // Base 8, plus 2.5 for each of the two Impaling levels: 40 − 8 − 5 leaves 27.
        assertEquals(40 - 8 - 2 * 2.5F, cod.func_110143_aJ(), 1e-4);

        // Impaling adds nothing against a land mob; Channeling in a thunderstorm strikes it.
        cod.func_70106_y();
        // Both weather flags are set together for the thunderstorm Channeling needs.
        world.func_72912_H().func_76084_b(true);
        world.func_72912_H().func_76069_a(true);
        player.field_70125_A = 0;
        EntityZombie zombie = mob(new EntityZombie(world), 40, -2.5);
        hold("bratenex:trident", ModernEnchantments.IMPALING, 2, ModernEnchantments.CHANNELING, 1);
        use(10);
        TestHost.tick(world, 3);
        // An upper bound only: the 8-point throw brings 40 down to 32, and any lightning damage
        // can only lower it further.
        assertTrue(zombie.func_110143_aJ() <= 32.0F);
        List<Entity> bolts = world.field_73007_j.stream().filter(e -> e instanceof EntityLightningBolt).toList();
        assertEquals(1, bolts.size(), "lightning was called");
        // The bolt's z lies within one block of the zombie's, so it came down on the hit mob.
        assertEquals(zombie.field_70161_v, bolts.get(0).field_70161_v, 1.0);
    }

    /**
     * Riptide refuses to start a use when the player is dry. With water at the player's feet and
     * head, or with rain and the sky open, a 10-tick charge pushes the player 1.5 along its look,
     * and the trident stays in hand.
     */
    @Test
    void riptideLaunchesAPlayerInWaterOrRainInsteadOfThrowing() {
        setUp("bratenex:trident", ModernEnchantments.RIPTIDE, 1);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertFalse(player.func_184587_cr(), "dry, it cannot even be used");
        BlockPos feet = TestHost.PLAYER_POS;
        // Water fills both the feet block and the block above it.
        world.func_175656_a(feet, Blocks.field_150355_j.func_176223_P());
        world.func_175656_a(feet.func_177984_a(), Blocks.field_150355_j.func_176223_P());
        TestHost.tick(world, 1);
        double before = player.field_70179_y;
        use(10);
        assertEquals(-1.5, player.field_70179_y - before, 0.05, "pushed 1.5 along the look (north)");
        assertTrue(all(EntityThrownTrident.class).isEmpty());
        assertFalse(player.func_184614_ca().func_190926_b(), "the trident stays in hand");

        world.func_175698_g(feet);
        world.func_175698_g(feet.func_177984_a());
        // The water is cleared and the player is moved back onto the floor facing north before the
        // dry check.
        player.func_70012_b(0.5, 64, 3.5, 180, 0);
        TestHost.tick(world, 40);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertFalse(player.func_184587_cr(), "dry again");
        // Only rain is switched on; the floor-only world leaves nothing overhead, so the player is
        // under the open sky.
        world.func_72912_H().func_76084_b(true);
        before = player.field_70179_y;
        use(10);
        assertEquals(-1.5, player.field_70179_y - before, 0.05, "rain under the open sky does as well");
    }

    /** Charges for the ticks; whether the crossbow is loaded then. */
    boolean charge(int ticks) {
        use(ticks);
        // Read from the held stack after the release, when the crossbow has either loaded or not.
        return ModernWeapons.Crossbow.isCharged(player.func_184614_ca());
    }

    /**
     * Compares the arrow list before and after a single use; arrows already in the world are
     * removed, so the list holds only the new shots, three with Multishot.
     */
    List<EntityArrow> fire() {
        List<EntityArrow> before = all(EntityArrow.class);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        List<EntityArrow> arrows = new ArrayList<>(all(EntityArrow.class));
        arrows.removeAll(before);
        return arrows;
    }

    @Test
    void crossbowChargesForTwentyFiveTicksThenFiresAndMultishotFiresThree() {
        setUp("bratenex:crossbow");
        player.field_71071_by.func_70299_a(5, new ItemStack(Items.field_151032_g, 16));
        assertFalse(charge(24), "24 ticks are not enough");
        assertEquals(16, player.field_71071_by.func_70301_a(5).func_190916_E());
        assertTrue(charge(25));
        assertEquals(15, player.field_71071_by.func_70301_a(5).func_190916_E(), "one arrow loaded");
        assertEquals(Items.field_151032_g, new ItemStack(player.func_184614_ca().func_77978_p().func_74775_l("Projectile")).func_77973_b());

        List<EntityArrow> shot = fire();
        assertEquals(1, shot.size());
        EntityArrow arrow = shot.get(0);
        // The length of the arrow's motion vector.
        assertEquals(3.15, Math.sqrt(arrow.field_70159_w * arrow.field_70159_w + arrow.field_70181_x * arrow.field_70181_x + arrow.field_70179_y * arrow.field_70179_y), 0.1);
        // A z motion below −3 out of about 3.15 means almost all of the speed points north.
        assertTrue(arrow.field_70179_y < -3.0, "fired where the player looks");
        assertFalse(ModernWeapons.Crossbow.isCharged(player.func_184614_ca()));

        // The new stack replaces the emptied crossbow; 15 arrows are still in slot 5.
        hold("bratenex:crossbow", ModernEnchantments.QUICK_CHARGE, 1, ModernEnchantments.MULTISHOT, 1);
        // Each charge call starts a new use, so the 20-tick charge begins from zero and not from
        // the failed 19.
        assertFalse(charge(19));
        assertTrue(charge(20), "Quick Charge I loads in 20 ticks");
        assertEquals(3, fire().size());
    }

    /** Fires a loaded crossbow (Piercing at the level, none at 0) along a line of zombies; their health after. */
    List<Float> fireAlongALine(int piercing) {
        // A level of 0 picks the unenchanted crossbow.
        if (piercing > 0) setUp("bratenex:crossbow", ModernEnchantments.PIERCING, piercing);
        else setUp("bratenex:crossbow");
        // A single arrow in slot 5 is enough for one load.
        player.field_71071_by.func_70299_a(5, new ItemStack(Items.field_151032_g));
        assertTrue(charge(25));
        List<EntityZombie> line = new ArrayList<>();
        // One zombie in each of the arrow's first, third and fourth ticks; it ends its first tick inside the first one.
        for (double z : new double[] {0.5, -4.0, -7.0}) line.add(mob(new EntityZombie(world), 20, z));
        fire();
        // Six ticks cover the arrow's flight past all three.
        TestHost.tick(world, 6);
        List<Float> health = new ArrayList<>();
        for (EntityZombie zombie : line) health.add(zombie.func_110143_aJ());
        return health;
    }

    @Test
    void piercingArrowHitsEachMobOnceUntilItsChargesAreSpent() {
        // Each call runs setUp again, so every run gets a fresh world and overwrites the world and
        // player fields.
        List<Float> one = fireAlongALine(1), two = fireAlongALine(2), none = fireAlongALine(0);
        assertTrue(two.get(0) < 20.0F && two.get(1) < 20.0F && two.get(2) < 20.0F, "Piercing II reaches the third: " + two);
        assertTrue(one.get(0) > 0.0F && one.get(1) < 20.0F && one.get(2) == 20.0F, "Piercing I: the first pierced once (two hits kill it), the second hit: " + one);
        assertTrue(none.get(0) < 20.0F && none.get(1) == 20.0F && none.get(2) == 20.0F, "no Piercing: stops at the first: " + none);
    }
}
