/*
 * Checks the mod's potion effects and potion types: how many are registered under its namespace,
 * and that slow falling brews from an awkward potion and can then be extended. It also checks what
 * each effect does to a pig in a server world. Each effect is applied with a PotionEffect and
 * observed through the pig's motion, spawned entities, placed blocks or Forge fog events.
 */
package com.bratenex.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;

import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionHelper;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** G1: the effects and potion types, brewing slow falling, and what each effect does to an entity that has it. */
class EffectsTest {
    @Test
    void effectsAndTypesAreRegisteredAndSlowFallingBrews() {
        TestHost.start();
        // Only registry entries in the bratenex namespace are counted: 13 effects here and 6
        // potion types on the next line.
        assertEquals(13, ForgeRegistries.POTIONS.getValuesCollection().stream().filter(p -> p.getRegistryName().func_110624_b().equals("bratenex")).count());
        assertEquals(6, ForgeRegistries.POTION_TYPES.getValuesCollection().stream().filter(p -> p.getRegistryName().func_110624_b().equals("bratenex")).count());

        ItemStack awkward = new ItemStack(Items.field_151068_bn);
        // The awkward potion is built by hand as a potion item whose Potion tag is set.
        awkward.func_77982_d(new NBTTagCompound());
        awkward.func_77978_p().func_74778_a("Potion", "minecraft:awkward");
        ItemStack brewed = PotionHelper.func_185212_d(new ItemStack(TestHost.item("bratenex:phantom_membrane")), awkward);
        assertEquals("bratenex:slow_falling", brewed.func_77978_p().func_74779_i("Potion"));
        // Brewing the slow falling potion again with this second ingredient gives the long
        // variant.
        ItemStack longer = PotionHelper.func_185212_d(new ItemStack(Items.field_151137_ax), brewed);
        assertEquals("bratenex:long_slow_falling", longer.func_77978_p().func_74779_i("Potion"));
    }

    @Test
    void slowFallingCapsTheFall() {
        WorldServer world = TestHost.world();
        // Two pigs 4 blocks apart at y 100, high enough to fall freely for the one tick.
        EntityPig slow = pig(world, 0, 100), plain = pig(world, 4, 100);
        slow.func_70690_d(new PotionEffect(ModernEffects.SLOW_FALLING, 200));
        // Both start falling at -1.0 per tick, and only slow has the effect.
        slow.field_70181_x = plain.field_70181_x = -1.0;
        TestHost.tick(world, 1);
        // The effect must bring the fall above -0.2 per tick while keeping it downward; without it
        // the fall only speeds up, so plain goes below -1.0.
        assertTrue(slow.field_70181_x > -0.2 && slow.field_70181_x < 0, "slow " + slow.field_70181_x);
        assertTrue(plain.field_70181_x < -1.0, "plain " + plain.field_70181_x);
    }

    @Test
    void harmfulEffectsActOnHurtAndDeath() {
        WorldServer world = TestHost.world();
        EntityPig infested = pig(world, 0, 64);
        infested.func_70690_d(new PotionEffect(ModernEffects.INFESTED, 2000));
        // Silverfish come out by chance, so the pig is hurt again and again, up to 200 times,
        // until one is found in the box.
        for (int i = 0; i < 200 && count(world, EntitySilverfish.class, infested) == 0; i++) {
            // Both values are reset each round, so every 1-point hit starts from the same state of
            // the pig.
            infested.field_70172_ad = 0;
            infested.func_70606_j(10);
            infested.func_70097_a(DamageSource.field_76377_j, 1);
        }
        assertTrue(count(world, EntitySilverfish.class, infested) > 0, "silverfish come out");

        EntityPig oozing = pig(world, 20, 64);
        oozing.func_70690_d(new PotionEffect(ModernEffects.OOZING, 2000));
        oozing.func_70097_a(DamageSource.field_76377_j, 100);
        // Exactly two slimes of size 1 must appear within 3 blocks of the dead pig.
        assertEquals(2, world.func_72872_a(EntitySlime.class, box(oozing)).stream().filter(s -> s.func_70809_q() == 1).count());

        EntityPig weaving = pig(world, 40, 64);
        weaving.func_70690_d(new PotionEffect(ModernEffects.WEAVING, 2000));
        weaving.func_70097_a(DamageSource.field_76377_j, 100);
        int webs = 0;
        // Scans the 3 by 2 by 3 box from (39, 64, -1) to (41, 65, 1) around the pig at x 40.
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(39, 64, -1), new BlockPos(41, 65, 1)))
            if (world.func_180495_p(p).func_177230_c() == Blocks.field_150321_G) webs++;
        // Any count of webs from one to three is accepted.
        assertTrue(webs >= 1 && webs <= 3, "webs " + webs);

        // near stands one block east of charged.
        EntityPig charged = pig(world, 60, 64), near = pig(world, 61, 64);
        charged.func_70690_d(new PotionEffect(ModernEffects.WIND_CHARGED, 2000));
        charged.func_70097_a(DamageSource.field_76377_j, 100);
        // Motion along +x above 0.1 means near was pushed away from charged, which lies to its
        // west.
        assertTrue(near.field_70159_w > 0.1, "pushed away " + near.field_70159_w);
    }

    @Test
    void darknessGivesBlackPulsingFogOnTheClient() {
        WorldServer world = TestHost.world();
        EntityPig viewer = pig(world, 0, 64);
        EntityViewRenderEvent.FogDensity density = new EntityViewRenderEvent.FogDensity(viewer, Blocks.field_150350_a.func_176223_P(), 0, 0.1F);
        // post returns false when no handler cancels the event, so without darkness the density is
        // left alone.
        assertFalse(MinecraftForge.EVENT_BUS.post(density), "no fog change without darkness");

        viewer.func_70690_d(new PotionEffect(ModernEffects.DARKNESS, 200));
        // With darkness, a handler cancels the event and sets its density.
        assertTrue(MinecraftForge.EVENT_BUS.post(density)); // the renderer then takes the event's density
        // The range 0.15 to 0.25 allows for the pulse changing the density over time.
        assertTrue(density.getDensity() >= 0.15F && density.getDensity() <= 0.25F, "density " + density.getDensity());
        EntityViewRenderEvent.FogColors colors = new EntityViewRenderEvent.FogColors(viewer, Blocks.field_150350_a.func_176223_P(), 0, 0.5F, 0.6F, 0.7F);
        MinecraftForge.EVENT_BUS.post(colors);
        // The colours start at 0.5, 0.6 and 0.7, and they must add up to 0, which the test reads
        // as black fog.
        assertEquals(0.0F, colors.getRed() + colors.getGreen() + colors.getBlue());
    }

    private static EntityPig pig(WorldServer world, int x, int y) {
        EntityPig pig = new EntityPig(world);
        // Centred on its block at x and z of .5.
        pig.func_70012_b(x + 0.5, y, 0.5, 0, 0);
        world.func_72838_d(pig);
        return pig;
    }

    /**
     * The pig's block grown by 3 on every side, which gives a 7 by 7 by 7 search box.
     */
    private static AxisAlignedBB box(EntityPig pig) { return new AxisAlignedBB(new BlockPos(pig)).func_186662_g(3); }

    private static int count(WorldServer world, Class<? extends net.minecraft.entity.Entity> type, EntityPig near) {
        return world.func_72872_a(type, box(near)).size();
    }
}
