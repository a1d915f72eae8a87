/*
 * Tests the trial spawner in an arena of stone laid around SPAWNER. Before all tests it registers
 * the vanilla zombie and skeleton entity types with Forge so that names can be resolved to them.
 * runWave ticks the world, recording each mob's UUID and killing it at once, until the block's
 * STATE is COOLDOWN. The tests then count those UUIDs and the item entities left as rewards. The
 * reward check reads a loot table JSON from the classpath as plain text.
 */
package com.bratenex.modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.bratenex.TestHost;
import com.bratenex.blocks.modern.BlockTrialSpawner;
import com.bratenex.blocks.modern.BlockTrialSpawner.State;
import com.bratenex.effect.ModernEffects;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** E5: the trial spawner detects players, spawns its wave, ejects one reward roll per player and cools down. */
class TrialSpawnerTest {
    private static final BlockPos SPAWNER = TestHost.PLAYER_POS.func_177982_a(0, 0, -5); // 5 blocks north of the player

    /** The vanilla mob types the spawner names, registered as the host holds them. */
    @BeforeAll
    static void vanillaMobs() {
        TestHost.start();
        // minecraft:skeleton is also the id the spawn egg test writes onto its egg.
        ForgeRegistries.ENTITIES.register(new EntityEntry(EntityZombie.class, "Zombie").setRegistryName(new ResourceLocation("minecraft", "zombie")));
        ForgeRegistries.ENTITIES.register(new EntityEntry(EntitySkeleton.class, "Skeleton").setRegistryName(new ResourceLocation("minecraft", "skeleton")));
    }

    private static WorldServer arena() {
        WorldServer world = TestHost.world();
        // 15 by 15 stone one block below the spawner, x and z from -7 to 7.
        for (int x = -7; x <= 7; x++)
            for (int z = -7; z <= 7; z++) world.func_175656_a(SPAWNER.func_177982_a(x, -1, z), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(SPAWNER, TestHost.block("bratenex:trial_spawner").func_176223_P());
        return world;
    }

    private static String table(String name) throws java.io.IOException {
        // Reads a trial chamber loot table JSON from the classpath as UTF-8 text; the test only
        // searches it for a quoted item id.
        try (java.io.InputStream in = TrialSpawnerTest.class.getResourceAsStream("/assets/bratenex/loot_tables/spawners/trial_chamber/" + name + ".json")) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static State state(WorldServer world) { return world.func_180495_p(SPAWNER).func_177229_b(BlockTrialSpawner.STATE); }

    private static List<Entity> around(WorldServer world, Class<? extends Entity> type) {
        // Entities of the type within 12 blocks of the spawner, copied into a new list so callers
        // can kill them while looping.
        return new ArrayList<>(world.func_72872_a(type, new AxisAlignedBB(SPAWNER).func_186662_g(12)));
    }

    /** Runs the spawner, killing every mob it spawns at once, until it cools down; returns the mobs met. */
    private static Set<UUID> runWave(WorldServer world, List<EntityMob> first) {
        Set<UUID> mobs = new LinkedHashSet<>();
        // Stops at COOLDOWN or after 1200 ticks; a wave that never ends just ends the loop,
        // leaving the caller's count to show it.
        for (int i = 0; i < 1200 && state(world) != State.COOLDOWN; i++) {
            TestHost.tick(world, 1);
            if (state(world) == State.ACTIVE) assertEquals(8, world.func_180495_p(SPAWNER).func_185906_d());
            for (Entity mob : around(world, EntityMob.class)) {
                // The set skips a mob seen on an earlier tick, so each is counted once; first
                // keeps only the first new mob met.
                if (mobs.add(mob.func_110124_au()) && first.isEmpty()) first.add((EntityMob) mob);
                // Each mob found takes 1000 damage at once, so the wave advances without any
                // fighting.
                mob.func_70097_a(DamageSource.field_76380_i, 1000.0F);
            }
        }
        return mobs;
    }

    @Test
    void onePlayerSixZombiesOneRollThenCooldown() throws Exception {
        WorldServer world = arena();
        TestHost.player(world);
        List<EntityMob> first = new ArrayList<>();
        // One player: six mobs in the wave and a single reward item.
        assertEquals(6, runWave(world, first).size());
        assertInstanceOf(EntityZombie.class, first.get(0));
        List<Entity> loot = around(world, EntityItem.class);
        assertEquals(1, loot.size());
        String item = ((EntityItem) loot.get(0)).func_92059_d().func_77973_b().getRegistryName().toString();
        // The reward is either a trial key or an item whose quoted id appears in the consumables
        // table.
        assertTrue(item.equals("bratenex:trial_key") || table("consumables").contains('"' + item + '"'), item);
        assertEquals(State.COOLDOWN, state(world));
    }

    @Test
    void twoPlayersEightZombiesTwoRolls() {
        WorldServer world = arena();
        TestHost.player(world);
        EntityPlayerMP second = TestHost.player(world);
        // The second player is moved to (2.5, 64, 3.5), near the first, so both count: the wave
        // grows to eight and two rewards drop.
        second.func_70107_b(2.5, 64, 3.5);
        assertEquals(8, runWave(world, new ArrayList<>()).size());
        assertEquals(2, around(world, EntityItem.class).size());
    }

    @Test
    void skeletonEggSwitchesTheMob() {
        WorldServer world = arena();
        EntityPlayerMP player = TestHost.player(world);
        ItemStack egg = new ItemStack(Items.field_151063_bx, 2);
        // Egg set to minecraft:skeleton; using it on the spawner uses one of the two.
        ItemMonsterPlacer.func_185078_a(egg, new ResourceLocation("minecraft", "skeleton"));
        player.func_184611_a(EnumHand.MAIN_HAND, egg);
        TestHost.use(player, EnumHand.MAIN_HAND, SPAWNER, EnumFacing.SOUTH);
        assertEquals(1, egg.func_190916_E());
        List<EntityMob> first = new ArrayList<>();
        runWave(world, first);
        assertInstanceOf(EntitySkeleton.class, first.get(0));
    }

    @Test
    void badOmenMakesItOminousAndItemsDrop() {
        WorldServer world = arena();
        EntityPlayerMP player = TestHost.player(world);
        // Bad omen for 6000 ticks, given before the spawner first ticks.
        player.func_70690_d(new PotionEffect(ModernEffects.BAD_OMEN, 6000));
        List<Entity> dropped = new ArrayList<>();
        // Runs up to 600 ticks, stopping once any entity in range is neither living nor a player,
        // which is taken as a dropped ominous item.
        for (int i = 0; i < 600 && dropped.isEmpty(); i++) {
            TestHost.tick(world, 1);
            player.func_70606_j(player.func_110138_aP()); // the zombies may hit; the player stays
            for (Entity e : around(world, Entity.class))
                if (!(e instanceof EntityLiving) && !(e instanceof EntityPlayer)) dropped.add(e);
        }
        // By then the spawner is OMINOUS and the player's bad omen has become trial omen.
        assertTrue(world.func_180495_p(SPAWNER).func_177229_b(BlockTrialSpawner.OMINOUS));
        assertTrue(player.func_70644_a(ModernEffects.TRIAL_OMEN));
        assertFalse(player.func_70644_a(ModernEffects.BAD_OMEN));
        assertFalse(dropped.isEmpty(), "an ominous item dropped");
    }
}
