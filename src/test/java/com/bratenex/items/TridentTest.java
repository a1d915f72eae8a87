package com.bratenex.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.effect.ModernEnchantments;
import com.bratenex.entity.EntityThrownTrident;
import com.bratenex.entity.mob.AquaticMobs;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** F2: the trident is thrown after a 10-tick use, hits for 8 (+ Impaling on water mobs), Loyalty, Channeling, Riptide. */
class TridentTest {
    static final AxisAlignedBB AROUND = new AxisAlignedBB(-20, 40, -20, 20, 90, 20);

    static ItemStack trident(Enchantment enchantment, int level) {
        ItemStack stack = new ItemStack(TestHost.item("bratenex:trident"));
        if (enchantment != null) stack.func_77966_a(enchantment, level);
        return stack;
    }

    /** A mob standing (or swimming) 5 blocks north of the player, in the trident's path. */
    static <T extends EntityLiving> T target(WorldServer world, T mob, double health) {
        mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        mob.func_70606_j((float) health);
        for (int x = -2; x <= 2; x++)
            for (int z = -6; z <= 3; z++) world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        mob.func_70012_b(0.5, 64, -2.5, 0, 0);
        world.func_72838_d(mob);
        return mob;
    }

    static void throwAfter(EntityPlayerMP player, WorldServer world, int ticks) {
        player.field_70125_A = 0;
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        TestHost.tick(world, ticks);
        TestHost.release(player);
    }

    @Test
    void thrownTridentHitsAZombieForEightAndLoyaltyBringsItBack() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        EntityZombie zombie = target(world, new EntityZombie(world), 20);
        player.func_184611_a(EnumHand.MAIN_HAND, trident(null, 0));

        // Released too early it does nothing.
        throwAfter(player, world, 5);
        assertTrue(world.func_72872_a(EntityThrownTrident.class, AROUND).isEmpty());
        assertFalse(player.func_184614_ca().func_190926_b());

        throwAfter(player, world, 10);
        assertEquals(1, world.func_72872_a(EntityThrownTrident.class, AROUND).size());
        assertTrue(player.func_184614_ca().func_190926_b(), "the thrown trident left the hand");
        TestHost.tick(world, 10);
        assertEquals(12.0F, zombie.func_110143_aJ(), 1e-4);

        EntityZombie second = target(world, new EntityZombie(world), 20);
        zombie.func_70106_y();
        world.func_72872_a(EntityThrownTrident.class, AROUND).forEach(t -> t.func_70106_y());
        player.func_184611_a(EnumHand.MAIN_HAND, trident(ModernEnchantments.LOYALTY, 3));
        throwAfter(player, world, 12);
        TestHost.tick(world, 80);
        assertEquals(12.0F, second.func_110143_aJ(), 1e-4);
        Item tridentItem = TestHost.item("bratenex:trident");
        assertTrue(world.func_72872_a(EntityThrownTrident.class, AROUND).isEmpty(), "the loyal trident came back");
        assertTrue(player.field_71071_by.field_70462_a.stream().anyMatch(s -> s.func_77973_b() == tridentItem));
    }

    @Test
    void impalingHurtsWaterMobsMoreAndChannelingCallsLightning() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        player.func_184611_a(EnumHand.MAIN_HAND, trident(ModernEnchantments.IMPALING, 2));
        player.field_70125_A = 29;
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        TestHost.tick(world, 10);
        // A cod flops about on land, so it is put 2.5 blocks ahead just before the throw.
        AquaticMobs.Cod cod = target(world, new AquaticMobs.Cod(world), 40);
        cod.func_70012_b(0.5, 64, 1.0, 0, 0);
        TestHost.release(player);
        TestHost.tick(world, 2);
        assertEquals(40 - 8 - 2 * 2.5F, cod.func_110143_aJ(), 1e-4);

        // Impaling adds nothing against a land mob; Channeling in a thunderstorm strikes it.
        cod.func_70106_y();
        world.func_72912_H().func_76084_b(true);
        world.func_72912_H().func_76069_a(true);
        EntityZombie zombie = target(world, new EntityZombie(world), 40);
        ItemStack stack = trident(ModernEnchantments.IMPALING, 2);
        stack.func_77966_a(ModernEnchantments.CHANNELING, 1);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        throwAfter(player, world, 10);
        TestHost.tick(world, 3);
        assertTrue(zombie.func_110143_aJ() <= 32.0F);
        List<EntityLightningBolt> bolts = world.func_72872_a(EntityLightningBolt.class, AROUND);
        bolts.addAll(world.field_73007_j.stream().filter(e -> e instanceof EntityLightningBolt).map(e -> (EntityLightningBolt) e).toList());
        assertFalse(bolts.isEmpty(), "lightning was called");
        assertEquals(zombie.field_70161_v, bolts.get(0).field_70161_v, 1.0);
    }

    @Test
    void riptideLaunchesAWetPlayerInsteadOfThrowing() {
        WorldServer world = TestHost.world();
        EntityPlayerMP player = TestHost.player(world);
        player.func_184611_a(EnumHand.MAIN_HAND, trident(ModernEnchantments.RIPTIDE, 1));
        // Dry: it cannot even be used.
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertFalse(player.func_184587_cr());

        BlockPos feet = TestHost.PLAYER_POS;
        world.func_175656_a(feet, Blocks.field_150355_j.func_176223_P());
        world.func_175656_a(feet.func_177984_a(), Blocks.field_150355_j.func_176223_P());
        TestHost.tick(world, 1);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertTrue(player.func_184587_cr());
        TestHost.tick(world, 10);
        double before = player.field_70179_y;
        TestHost.release(player);
        assertEquals(-1.5, player.field_70179_y - before, 0.05, "pushed 1.5 along the look (north)");
        assertTrue(world.func_72872_a(EntityThrownTrident.class, AROUND).isEmpty());
        assertFalse(player.func_184614_ca().func_190926_b(), "the trident stays in hand");

        // Out of the water, rain under the open sky does as well.
        world.func_175698_g(feet);
        world.func_175698_g(feet.func_177984_a());
        player.func_70012_b(0.5, 64, 3.5, 180, 0);
        TestHost.tick(world, 40);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertFalse(player.func_184587_cr(), "dry again");
        world.func_72912_H().func_76084_b(true);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        TestHost.tick(world, 10);
        before = player.field_70179_y;
        TestHost.release(player);
        assertEquals(-1.5, player.field_70179_y - before, 0.05);
    }
}
