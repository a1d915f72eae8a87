/*
 * Exercises several mod items through a server world and player from TestHost. It covers eating
 * and drinking with leftover containers, placing berries, the goat horn's cooldown, the turtle
 * helmet's effect, the fungus-on-a-stick boost for a ridden strider, and the lodestone and
 * recovery compasses. The static world and player are shared with the consume helper, and each
 * test calls setUp first so that consume acts on the world and player of that test. consume works
 * like eating: hold the stack, use it in the air, tick the world, then return what is left in the
 * main hand. Both compass tests read their targets through ItemModernCompass.target.
 */
package com.bratenex.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.effect.ModernEffects;
import com.bratenex.entity.mob.LandMobs;
import com.bratenex.item.ItemModernCompass;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** F10 compasses; F11 foods with containers, honey and ominous bottles, berries, goat horn, turtle helmet, fungus on a stick. */
class CompassAndOtherItemsTest {
    /**
     * Set by setUp, and consume needs both, so setUp has to run before consume.
     */
    static WorldServer world;
    static EntityPlayerMP player;

    static void setUp() {
        world = TestHost.world();
        player = TestHost.player(world);
    }

    /** Uses the item in the air and keeps using it for the ticks. */
    static ItemStack consume(ItemStack stack, int ticks) {
        // Only the main hand is used, and whatever the use leaves there, a container or an empty
        // stack, is what comes back.
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        TestHost.tick(world, ticks);
        return player.func_184614_ca();
    }

    @Test
    void drinksAndFoodsLeaveTheirContainersAndEffects() {
        setUp();
        // Poison for 400 ticks would still be running after 40 ticks of drinking, so its absence
        // shows that the honey removed it.
        player.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 400));
        assertEquals(Items.field_151069_bo, consume(new ItemStack(TestHost.item("bratenex:honey_bottle")), 40).func_77973_b());
        assertFalse(player.func_70644_a(MobEffects.field_76436_u), "honey cures poison");

        player.func_71024_bL().func_75113_a(40); // hungry enough to eat
        // The stew leaves Items.field_151054_z in the hand after 32 ticks of eating.
        assertEquals(Items.field_151054_z, consume(new ItemStack(TestHost.item("bratenex:suspicious_stew")), 32).func_77973_b());

        ItemStack bottle = new ItemStack(TestHost.item("bratenex:ominous_bottle"));
        bottle.func_77982_d(new NBTTagCompound());
        // Amplifier 2 in the bottle's tag must come back as the same amplifier on BAD_OMEN, and
        // the bottle itself leaves nothing in the hand.
        bottle.func_77978_p().func_74768_a("Amplifier", 2);
        assertTrue(consume(bottle, 32).func_190926_b());
        PotionEffect omen = player.func_70660_b(ModernEffects.BAD_OMEN);
        assertNotNull(omen);
        assertEquals(2, omen.func_76458_c());
    }

    @Test
    void berriesPlantTheirBushAndVines() {
        setUp();
        // The bush goes to y 64 above the grass and the vines to y 66 below the ceiling, leaving y
        // 65 free between them.
        BlockPos grass = new BlockPos(0, 63, 1), ceiling = new BlockPos(0, 67, 1);
        world.func_175656_a(grass, Blocks.field_150349_c.func_176223_P());
        world.func_175656_a(ceiling, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:sweet_berries"), 2));
        TestHost.use(player, EnumHand.MAIN_HAND, grass, EnumFacing.UP);
        assertEquals(TestHost.block("bratenex:sweet_berry_bush"), world.func_180495_p(grass.func_177984_a()).func_177230_c());
        // Planting the bush takes one berry from the stack of two.
        assertEquals(1, player.func_184614_ca().func_190916_E());

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(TestHost.item("bratenex:glow_berries")));
        // Glow berries are used on the underside of the stone, so the vines hang from it.
        TestHost.use(player, EnumHand.MAIN_HAND, ceiling, EnumFacing.DOWN);
        assertEquals(TestHost.block("bratenex:cave_vines"), world.func_180495_p(ceiling.func_177977_b()).func_177230_c());
    }

    @Test
    void goatHornCoolsDownAndTurtleHelmetGivesWaterBreathing() {
        setUp();
        Item horn = TestHost.item("bratenex:goat_horn");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(horn));
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertTrue(player.func_184587_cr(), "it is being played");
        // After 139 ticks the horn is still cooling down and one more tick ends it, so the
        // cooldown lasts exactly 140 ticks from the use.
        TestHost.tick(world, 139);
        assertTrue(player.func_184811_cZ().func_185141_a(horn));
        TestHost.tick(world, 1);
        assertFalse(player.func_184811_cZ().func_185141_a(horn));

        // Armor list index 3 holds the helmet, and one tick is enough for the effect the test's
        // name calls water breathing.
        player.field_71071_by.field_70460_b.set(3, new ItemStack(TestHost.item("bratenex:turtle_helmet")));
        TestHost.tick(world, 1);
        assertTrue(player.func_70644_a(MobEffects.field_76427_o));
    }

    @Test
    void warpedFungusOnAStickBoostsARiddenStrider() {
        setUp();
        LandMobs.Strider strider = new LandMobs.Strider(world);
        strider.func_70012_b(0.5, 64, 1.5, 0, 0);
        // Placed at 0.5, 64, 1.5 and spawned into the world before any interaction.
        world.func_72838_d(strider);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151141_av));
        // The first interaction saddles the strider, and only after that does using the stick
        // mount the player.
        TestHost.interact(player, EnumHand.MAIN_HAND, strider);
        assertTrue(strider.isSaddled());
        ItemStack stick = new ItemStack(TestHost.item("bratenex:warped_fungus_on_a_stick"));
        player.func_184611_a(EnumHand.MAIN_HAND, stick);
        TestHost.interact(player, EnumHand.MAIN_HAND, strider);
        assertEquals(strider, player.func_184187_bx());

        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        // The stick's damage goes from 0 to 1 on the first boost, and a second use straight after
        // must not add to it.
        assertEquals(1, stick.func_77952_i(), "a boost costs one use");
        TestHost.useInAir(player, EnumHand.MAIN_HAND);
        assertEquals(1, stick.func_77952_i(), "no second boost while boosting");
    }

    @Test
    void compassUsedOnALodestoneBecomesALodestoneCompass() {
        setUp();
        BlockPos lodestone = new BlockPos(0, 64, 1);
        world.func_175656_a(lodestone, TestHost.block("bratenex:lodestone").func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151111_aL));
        // The compass is used on the lodestone's south face, and the main hand then holds a
        // different item bound to the lodestone's position.
        TestHost.use(player, EnumHand.MAIN_HAND, lodestone, EnumFacing.SOUTH);
        ItemStack linked = player.func_184614_ca();
        assertEquals("bratenex:lodestone_compass", linked.func_77973_b().getRegistryName().toString());
        assertEquals(lodestone, ItemModernCompass.target(linked, world));
        // The block south of the lodestone, where a placed block would go, must stay empty.
        assertTrue(world.func_175623_d(lodestone.func_177968_d()), "nothing placed");
    }

    @Test
    void recoveryCompassPointsToTheLastDeath() {
        setUp();
        player.func_70012_b(5.5, 70, -2.5, 0, 0);
        // 1000 damage from DamageSource.field_76380_i leaves the player with no health, and that
        // death is what the persisted data then carries.
        player.func_70097_a(DamageSource.field_76380_i, 1000);
        assertTrue(player.func_110143_aJ() <= 0);

        // Respawned as the game does: a new player that keeps the persisted data.
        EntityPlayerMP respawned = TestHost.player(world);
        // Only the PERSISTED_NBT_TAG compound carries over to the new player, so the compass can
        // find the death only if it is kept there.
        respawned.getEntityData().func_74782_a(EntityPlayer.PERSISTED_NBT_TAG,
                player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG).func_74737_b());
        ItemStack compass = new ItemStack(TestHost.item("bratenex:recovery_compass"));
        respawned.field_71071_by.func_70299_a(4, compass);
        // Before any tick the compass has no target, and it learns one while the world runs,
        // within 20 ticks.
        assertNull(ItemModernCompass.target(compass, world));
        TestHost.tick(world, 20);
        // The target is the block position of the death: 5.5 floors to 5, 70 stays 70 and -2.5
        // floors to -3.
        assertEquals(new BlockPos(5, 70, -3), ItemModernCompass.target(compass, world));
    }
}
