/*
 * Drives four spawn mechanics from Forge events. The player tick handler increments a counter
 * stored under the player's PlayerPersisted compound, and the wake-up handler zeroes it. Once the
 * counter reaches 72000 ticks, the tick handler rolls for phantoms every 1200 ticks. The overworld
 * server tick handler counts down two static timers, one for a trader with two leashed llamas and
 * one for a pillager patrol, and both use the shared random-player and ground-search helpers.
 * Placing a pumpkin or jack-o'-lantern on a copper block replaces both blocks with a persistent
 * golem. Because the timers are static fields, they persist across worlds for the life of the JVM.
 */
package com.bratenex.handler;

import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.entity.mob.HostileMobs;
import com.bratenex.entity.mob.LandMobs;
import com.bratenex.init.ModCopperBlocks;
import com.bratenex.item.ModernSounds;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Environmental spawn handler for the phantom, the wandering trader, the
 * pillager patrol and the copper golem.
 *
 * <ul>
 *   <li><b>Phantoms</b>: tracked through a {@code BrateNexTimeSinceRest}
 *       counter on the player's persisted NBT (reset by waking up, advanced once
 *       per player tick); a player who has been awake for 3+ in-game days at
 *       night-time under open sky is periodically set upon by a small flock.</li>
 *   <li><b>Wandering trader</b>: a world-tick timer occasionally places a
 *       {@link LandMobs.WanderingTrader} plus two
 *       {@link LandMobs.TraderLlama} pack llamas near a random player,
 *       with the chance rising after each failed roll and reset after a spawn.</li>
 *   <li><b>Pillager patrol</b>: spawns a small {@link HostileMobs.Pillager}
 *       patrol near a player at day-time.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModernSpawns
{
    /**
     * Key of the int counter inside the PlayerPersisted compound; a missing key reads as 0, so a
     * new player starts counting from zero.
     */
    private static final String REST = "BrateNexTimeSinceRest";

    private ModernSpawns()
    {
    }

    /**
     * Ticks every player's sleep counter and, if eligible, summons a phantom
     * flock.
     */
    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event)
    {
        final EntityPlayer player = event.player;
        if (event.phase != TickEvent.Phase.END || player.field_70170_p.field_72995_K) return;

        // The compound is read, changed and written back under the same key; writing it back is
        // what attaches a freshly created compound when the key did not exist yet.
        final NBTTagCompound persisted = player.getEntityData().func_74775_l("PlayerPersisted");
        final int rest = persisted.func_74762_e(REST) + 1;
        persisted.func_74768_a(REST, rest);
        player.getEntityData().func_74782_a("PlayerPersisted", persisted);

        final World world = player.field_70170_p;
        // 72000 ticks is three 24000-tick days; the player-age modulo limits phantom checks to one
        // every 1200 ticks, a minute at 20 ticks per second.
        if (rest < 72000 || player.field_70173_aa % 1200 != 0) return;
        // Creative players, spectators, peaceful difficulty and every dimension other than 0 are
        // excluded.
        if (player.field_71075_bZ.field_75098_d || player.func_175149_v()
                || world.func_175659_aa() == EnumDifficulty.PEACEFUL
                || world.field_73011_w.getDimension() != 0) return;
        // Thunder also counts as night, so a daytime storm qualifies.
        final boolean night = !world.func_72935_r() || world.func_72911_I();
        if (!night) return;

        final BlockPos pos = new BlockPos(player);
        // The player's own block position must see the sky.
        if (!world.func_175678_i(pos)) return;
        if (world.field_73012_v.nextFloat() * 72000.0F > rest) return;

        // Flock size is 1 plus 0..difficulty id: easy (id 1) gives 1 to 2 phantoms, hard (id 3) 1
        // to 4.
        final int flock = 1 + world.field_73012_v.nextInt(world.func_175659_aa().func_151525_a() + 1);
        for (int i = 0; i < flock; i++)
        {
            final FlyingMobs.Phantom phantom = new FlyingMobs.Phantom(world);
            // Offsets are -5..+4 blocks horizontally and 20..34 blocks above the player.
            phantom.func_70012_b(player.field_70165_t + world.field_73012_v.nextInt(10) - 5.0D,
                    player.field_70163_u + 20.0D + world.field_73012_v.nextInt(15),
                    player.field_70161_v + world.field_73012_v.nextInt(10) - 5.0D, 0.0F, 0.0F);
            // Initial spawn setup runs with the local difficulty and no group data before the
            // entity joins the world.
            phantom.func_180482_a(world.func_175649_E(pos), null);
            world.func_72838_d(phantom);
        }
    }

    /** Resets the sleep counter when a player wakes up. */
    @SubscribeEvent
    public static void onWakeUp(final PlayerWakeUpEvent event)
    {
        final EntityPlayer player = event.getEntityPlayer();
        final NBTTagCompound persisted = player.getEntityData().func_74775_l("PlayerPersisted");
        // Zero restarts the three-day count; the compound is stored back for the same reason as in
        // the tick handler.
        persisted.func_74768_a(REST, 0);
        player.getEntityData().func_74782_a("PlayerPersisted", persisted);
    }

    /* ---------------------------- trader + patrol ---------------------------- */

    private static int traderDelay = 24000;
    /**
     * Roll threshold out of 1000: it starts at 25 (2.5%), rises by 25 per missed roll up to 75,
     * and drops back to 25 only after a successful spawn.
     */
    private static int traderChance = 25;
    /**
     * Initial patrol countdown; later resets add 0..1199 ticks of jitter.
     */
    private static int patrolDelay = 12000;

    @SubscribeEvent
    public static void onWorldTick(final TickEvent.WorldTickEvent event)
    {
        // The END phase on a server world in dimension 0 is the only path past here, so each timer
        // drops by one per overworld tick.
        if (event.phase != TickEvent.Phase.END || !(event.world instanceof WorldServer)) return;
        if (event.world.field_73011_w.getDimension() != 0) return;
        final World world = event.world;

        // One trader roll per 24000 ticks: with chance 25, nextInt(1000) < 25 passes 2.5% of the
        // time; after two misses the chance is 75, or 7.5%.
        if (--traderDelay <= 0)
        {
            traderDelay = 24000;
            if (world.field_73012_v.nextInt(1000) < traderChance)
            {
                // A roll that passes but finds no spot leaves the chance unchanged.
                if (spawnTrader(world)) traderChance = 25;
            }
            else traderChance = Math.min(75, traderChance + 25);
        }

        if (--patrolDelay <= 0)
        {
            // The next check is 12000 to 13199 ticks away; a patrol also needs daytime, a 1-in-5
            // roll and non-peaceful difficulty.
            patrolDelay = 12000 + world.field_73012_v.nextInt(1200);
            if (world.func_72935_r() && world.field_73012_v.nextInt(5) == 0
                    && world.func_175659_aa() != EnumDifficulty.PEACEFUL) spawnPatrol(world);
        }
    }

    private static EntityPlayer randomPlayer(final World world)
    {
        final List<EntityPlayer> players = world.field_73010_i;
        // Null on an empty list lets callers bail out before the ground search.
        return players.isEmpty() ? null : players.get(world.field_73012_v.nextInt(players.size()));
    }

    /** Finds a free two-block-high spot on solid ground between min and max blocks from the player. */
    private static BlockPos groundNear(final World world, final EntityPlayer player,
            final int min, final int max)
    {
        final Random rand = world.field_73012_v;
        // At most ten random columns are tried; null means none fit.
        for (int attempt = 0; attempt < 10; attempt++)
        {
            final double angle = rand.nextDouble() * Math.PI * 2.0D;
            // Distance is uniform over min..max inclusive, e.g. 10..48 for traders.
            final int distance = min + rand.nextInt(max - min + 1);
            final BlockPos column = new BlockPos(player.field_70165_t + Math.cos(angle) * distance, 0,
                    player.field_70161_v + Math.sin(angle) * distance);
            // The block under the top position must be solid material, and the top position and
            // the block above it must both be air, giving a two-high gap.
            final BlockPos top = world.func_175672_r(column);
            if (world.func_180495_p(top.func_177977_b()).func_185904_a().func_76220_a()
                    && world.func_175623_d(top) && world.func_175623_d(top.func_177984_a())) return top;
        }
        return null;
    }

    private static boolean spawnTrader(final World world)
    {
        final EntityPlayer player = randomPlayer(world);
        // With no player, the ground search is skipped and the spawn reports failure.
        final BlockPos pos = player == null ? null : groundNear(world, player, 10, 48);
        if (pos == null) return false;

        final LandMobs.WanderingTrader trader = new LandMobs.WanderingTrader(world);
        // The trader is centred on the block with a random yaw.
        trader.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D,
                world.field_73012_v.nextFloat() * 360.0F, 0.0F);
        world.func_72838_d(trader);

        for (int i = 0; i < 2; i++)
        {
            final LandMobs.TraderLlama llama = new LandMobs.TraderLlama(world);
            // Llamas land within -2..+1 blocks of the trader's centre on each axis at the same
            // height, without the ground check.
            llama.func_70012_b(pos.func_177958_n() + 0.5D + world.field_73012_v.nextInt(4) - 2.0D, pos.func_177956_o(),
                    pos.func_177952_p() + 0.5D + world.field_73012_v.nextInt(4) - 2.0D, 0.0F, 0.0F);
            llama.func_180482_a(world.func_175649_E(pos), null);
            world.func_72838_d(llama);
            // Each llama is leashed to the trader only after both are in the world.
            llama.func_110162_b(trader, true);
        }
        return true;
    }

    private static void spawnPatrol(final World world)
    {
        final EntityPlayer player = randomPlayer(world);
        final BlockPos pos = player == null ? null : groundNear(world, player, 24, 48);
        // The patrol spot is 24..48 blocks away and must also see the sky.
        if (pos == null || !world.func_175678_i(pos)) return;

        // Two plus 0..difficulty id: easy gives 2 to 3 pillagers, hard 2 to 5.
        final int count = 2 + world.field_73012_v.nextInt(world.func_175659_aa().func_151525_a() + 1);
        for (int i = 0; i < count; i++)
        {
            final HostileMobs.Pillager pillager = new HostileMobs.Pillager(world);
            // Each pillager is offset -2..+2 blocks on each axis from the spot's centre.
            pillager.func_70012_b(pos.func_177958_n() + 0.5D + world.field_73012_v.nextInt(5) - 2.0D,
                    pos.func_177956_o(), pos.func_177952_p() + 0.5D + world.field_73012_v.nextInt(5) - 2.0D,
                    world.field_73012_v.nextFloat() * 360.0F, 0.0F);
            pillager.func_180482_a(world.func_175649_E(pos), null);
            world.func_72838_d(pillager);
        }
    }

    /* ---------------------------- copper golem ---------------------------- */

    /**
     * Builds a {@link HostileMobs.CopperGolem} when a pumpkin or a
     * jack-o'-lantern is placed right on top of a copper block (plain or waxed).
     */
    @SubscribeEvent
    public static void onPlace(final BlockEvent.PlaceEvent event)
    {
        final World world = event.getWorld();
        final BlockPos pos = event.getPos();
        final Block placed = event.getPlacedBlock().func_177230_c();
        // Only the server builds the golem.
        if (world.field_72995_K) return;
        // Only a plain pumpkin or a jack-o'-lantern triggers the build.
        if (placed != Blocks.field_150423_aK && placed != Blocks.field_150428_aP) return;
        if (!isCopperBlock(world.func_180495_p(pos.func_177977_b()).func_177230_c())) return;

        // Both the placed head and the copper block below are cleared, and the golem stands at the
        // lower block's height.
        world.func_175698_g(pos);
        world.func_175698_g(pos.func_177977_b());

        final HostileMobs.CopperGolem golem = new HostileMobs.CopperGolem(world);
        golem.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177977_b().func_177956_o(), pos.func_177952_p() + 0.5D,
                event.getPlayer().field_70177_z + 180.0F, 0.0F);
        // Persistence keeps the built golem from despawning.
        golem.func_110163_bv();
        world.func_72838_d(golem);
        world.func_184133_a(null, pos, ModernSounds.mob("entity.copper_golem.spawn"),
                SoundCategory.NEUTRAL, 1.0F, 1.0F);
    }

    private static boolean isCopperBlock(final Block block)
    {
        // Plain copper blocks are checked first, then waxed ones, by identity.
        for (final Block b : ModCopperBlocks.BLOCKS)
            if (b == block) return true;
        for (final Block b : ModCopperBlocks.WAXED_BLOCKS)
            if (b == block) return true;
        return false;
    }
}
