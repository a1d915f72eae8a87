/*
 * Maps game events to calls to Warden.vibration with a position, an optional source entity, a
 * boolean flag and an optional block state. The warning tracker lives as a nested compound in each
 * player's entity data: tracker creates it on demand, tryWarn raises and shares it, onPlayerTick
 * decays it and onClone carries it over. A shriek must first be queued by shriek into the
 * in-memory per-world map. onWorldTick then counts each entry down and hands it to respond, which
 * either summons a warden or plays a level-dependent sound, then applies darkness.
 */
package com.bratenex.entity.mob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.NoteBlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Server-side warden behavior: turns sculk-stimulating actions (block breaking and placing,
 * projectile impacts, damage, block use, explosions, item use, arrow looses, mounting,
 * teleports, armor changes, note block plays) into {@link Warden#vibration} calls, tracks the
 * per-player warning level, and runs the delayed sculk-shrieker response (warning sound or
 * warden summon, plus darkness around the shrieker).
 */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class WardenEvents {
    /**
     * Holds only static handlers and helpers, so it is never instantiated.
     */
    private WardenEvents() {}

    /**
     * Adds 0.5 to each integer block coordinate so the point sits in the middle of the block;
     * block (3, 64, -2) gives (3.5, 64.5, -1.5).
     */
    private static Vec3d center(BlockPos pos) {
        return new Vec3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
    }

    /**
     * Uses the entity's three position fields directly, with no half-block offset, unlike center.
     */
    private static Vec3d at(Entity e) {
        return new Vec3d(e.field_70165_t, e.field_70163_u, e.field_70161_v);
    }

    // ---- block/entity events ----------------------------------------------------

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreak(BlockEvent.BreakEvent event) {
        // Lowest priority lets every other handler cancel first; a cancelled break emits nothing,
        // and the broken block's state is passed along.
        if (!event.isCanceled()) Warden.vibration(event.getWorld(), center(event.getPos()), event.getPlayer(), false, event.getState());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlace(BlockEvent.PlaceEvent event) {
        // Same pattern as breaking, but passes the state of the block being placed.
        if (!event.isCanceled()) Warden.vibration(event.getWorld(), center(event.getPos()), event.getPlayer(), false, event.getPlacedBlock());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        RayTraceResult hit = event.getRayTraceResult();
        Entity projectile = event.getEntity();
        // Only block hits count; entity hits and a missing ray-trace result produce nothing here.
        if (event.isCanceled() || hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) return;
        // The vibration is placed at the projectile's own position at impact, not at the centre of
        // the block it struck.
        Warden.vibration(projectile.field_70170_p, at(projectile), projectile, false, null);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamage(LivingDamageEvent event) {
        EntityLivingBase hurt = event.getEntityLiving();
        // The negated comparison also rejects NaN, besides zero and negative amounts.
        if (event.isCanceled() || !(event.getAmount() > 0F)) return;
        Warden.vibration(hurt.field_70170_p, at(hurt), hurt, false, null);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onExplosion(ExplosionEvent.Detonate event) {
        // The explosion supplies both the position and the source passed on; there is no cancel
        // check here.
        Warden.vibration(event.getWorld(), event.getExplosion().getPosition(), event.getExplosion().func_94613_c(), false, null);
    }

    /** Finishing eating/drinking is a vibration; merely starting (holding the use key) isn't. */
    @SubscribeEvent
    public static void onUseFinished(LivingEntityUseItemEvent.Finish event) {
        EnumAction action = event.getItem().func_77975_n();
        EntityLivingBase user = event.getEntityLiving();
        // Only EAT and DRINK qualify; any other action finishing, such as a bow draw, is ignored
        // here, and bow releases arrive through onArrowLoose.
        if (action == EnumAction.EAT || action == EnumAction.DRINK) {
            Warden.vibration(user.field_70170_p, at(user), user, false, null);
        }
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        EntityPlayer player = event.getEntityPlayer();
        // Opening a container vibrates at the player's position, and closing it does the same, so
        // one open-and-close produces two vibrations.
        Warden.vibration(player.field_70170_p, at(player), player, false, null);
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        EntityPlayer player = event.getEntityPlayer();
        Warden.vibration(player.field_70170_p, at(player), player, false, null);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Cancelled events and worlds with field_72995_K set are skipped, the same flag the tick
        // handlers and shriek use to stay on one side.
        if (event.isCanceled() || event.getWorld().field_72995_K) return;
        IBlockState state = event.getWorld().func_180495_p(event.getPos());
        Block block = state.func_177230_c();
        // Only these five block classes count. Clicking any other block, including chests, emits
        // nothing from this handler; container opens come through onContainerOpen instead.
        if (block instanceof BlockDoor || block instanceof BlockTrapDoor || block instanceof BlockFenceGate || block instanceof BlockLever || block instanceof BlockButton) {
            Warden.vibration(event.getWorld(), center(event.getPos()), event.getEntityPlayer(), false, null);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.isCanceled()) return;
        // The vibration sits at the target entity's position, while the interacting player is
        // passed as the source.
        Warden.vibration(event.getWorld(), at(event.getTarget()), event.getEntityPlayer(), false, null);
    }

    @SubscribeEvent
    public static void onNote(NoteBlockEvent.Play event) {
        if (event.isCanceled()) return;
        // No source entity is available from a note block play, so null is passed.
        Warden.vibration(event.getWorld(), center(event.getPos()), null, false, null);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBucket(FillBucketEvent event) {
        RayTraceResult hit = event.getTarget();
        if (event.isCanceled() || hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) return;
        // Uses the centre of the targeted block rather than the player's position.
        Warden.vibration(event.getWorld(), center(hit.func_178782_a()), event.getEntityPlayer(), false, null);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onArrowLoose(ArrowLooseEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (event.isCanceled()) return;
        // The only handler that passes true as the fourth argument to Warden.vibration.
        Warden.vibration(player.field_70170_p, at(player), player, true, null);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onMount(EntityMountEvent event) {
        Entity rider = event.getEntityMounting();
        // Forge fires this event for dismounting as well as mounting, and both are treated alike.
        // A null rider or world ends the handler early.
        if (event.isCanceled() || rider == null || event.getWorldObj() == null) return;
        Warden.vibration(event.getWorldObj(), at(rider), rider, false, null);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTeleport(EnderTeleportEvent event) {
        EntityLivingBase e = event.getEntityLiving();
        if (event.isCanceled()) return;
        // The vibration is placed at the teleport destination, not at the origin the entity
        // leaves.
        Warden.vibration(e.field_70170_p, new Vec3d(event.getTargetX(), event.getTargetY(), event.getTargetZ()), e, false, null);
    }

    // armor changes in the first 20 ticks of an entity's life are ignored
    @SubscribeEvent
    public static void onEquip(LivingEquipmentChangeEvent event) {
        EntityLivingBase e = event.getEntityLiving();
        // Hand-slot changes never vibrate. At tick 20 an armor change is still ignored; from tick
        // 21 it counts.
        if (event.getSlot().func_188453_a() == EntityEquipmentSlot.Type.ARMOR && e.field_70173_aa > 20) {
            Warden.vibration(e.field_70170_p, at(e), e, false, null);
        }
    }

    // ---- shriek response / warden summon tracking (warning level) ---------------

    private static final String TRACKER = "bratenex:warden_spawn_tracker";
    /**
     * Upper bound for the warning level. Levels 1 to 3 choose a warning sound in respond, and only
     * level 4 lets trySummonWarden try a spawn.
     */
    public static final int MAX_WARNING_LEVEL = 4;
    /**
     * Compared as a squared distance, so 16 becomes 256.
     */
    private static final double PLAYER_SEARCH_RADIUS = 16;
    /**
     * tryWarn grows a one-block box by (48 - 1) * 0.5 = 23.5 on every side, giving a box 48 blocks
     * wide on each axis.
     */
    private static final int WARNING_CHECK_DIAMETER = 48;
    /**
     * Ticks without a new warning before the level drops by one.
     */
    private static final int DECREASE_WARNING_LEVEL_EVERY_INTERVAL = 12000;
    /**
     * Ticks set on the chosen tracker by each successful tryWarn; while it is above zero, tryWarn
     * refuses.
     */
    private static final int WARNING_LEVEL_INCREASE_COOLDOWN = 200;

    /**
     * Type id 10 is the NBT compound tag. The nested compound is created on first use and
     * returned, and the callers write their changes straight into it.
     */
    private static NBTTagCompound tracker(EntityPlayer player) {
        NBTTagCompound data = player.getEntityData();
        if (!data.func_150297_b(TRACKER, 10)) data.func_74782_a(TRACKER, new NBTTagCompound());
        return data.func_74775_l(TRACKER);
    }

    public static int getWarningLevel(EntityPlayer player) {
        // A missing key reads as 0, so a fresh tracker starts at level 0.
        return tracker(player).func_74762_e("warning_level");
    }

    public static void setWarningLevel(EntityPlayer player, int level) {
        // Clamps into 0..MAX_WARNING_LEVEL, so 7 is stored as 4 and -3 as 0.
        tracker(player).func_74768_a("warning_level", MathHelper.func_76125_a(level, 0, MAX_WARNING_LEVEL));
    }

    /** Gradually forgets old warnings over time and counts down the warning cooldown. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, at END, and only where field_72995_K is false.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;
        // Reads without creating. A player who never had a tracker gets an empty compound back and
        // is skipped on the next line, so no keys are added to them.
        NBTTagCompound t = event.player.getEntityData().func_74775_l(TRACKER);
        if (t.func_82582_d()) return;
        int since = t.func_74762_e("ticks_since_last_warning");
        // Example: level 3 and no new warnings. The counter climbs to 12000, then the level drops
        // to 2 and the counter resets, so reaching 0 takes four such intervals. At level 0 the
        // counter keeps cycling without effect.
        if (since >= DECREASE_WARNING_LEVEL_EVERY_INTERVAL) {
            t.func_74768_a("warning_level", Math.max(0, t.func_74762_e("warning_level") - 1));
            t.func_74768_a("ticks_since_last_warning", 0);
        } else {
            t.func_74768_a("ticks_since_last_warning", since + 1);
        }
        int cooldown = t.func_74762_e("cooldown_ticks");
        // Counts the cooldown down to zero; 200 ticks after a warning it no longer blocks tryWarn.
        if (cooldown > 0) t.func_74768_a("cooldown_ticks", cooldown - 1);
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Transfers the tracker from the old player entity to the new one on clone, so the level,
        // cooldown and decay counter carry over instead of starting fresh.
        NBTTagCompound old = event.getOriginal().getEntityData();
        if (old.func_150297_b(TRACKER, 10)) {
            event.getEntityPlayer().getEntityData().func_74782_a(TRACKER, old.func_74775_l(TRACKER).func_74737_b());
        }
    }

    /**
     * Raises the warning level of the player with the highest level among the triggering
     * player and the players in range, copies the resulting tracker to the others, and returns
     * the new level -- or {@code -1} if a warden is already nearby or any of these players is
     * still on cooldown.
     */
    public static int tryWarn(World world, BlockPos pos, EntityPlayer triggerPlayer) {
        // The box is centred on the block and reaches 23.5 blocks from it on each axis.
        AxisAlignedBB area = new AxisAlignedBB(pos).func_186662_g((WARNING_CHECK_DIAMETER - 1) * 0.5);
        // A warden in the box refuses the warning before any tracker is read or written.
        if (!world.func_72872_a(Warden.class, area).isEmpty()) return -1;
        Vec3d origin = center(pos);
        List<EntityPlayer> players = new ArrayList<>();
        for (EntityPlayer p : world.field_73010_i) {
            // Excludes players for whom func_175149_v is true or func_70089_S is false. The check
            // is strict, so a player exactly 16 blocks from the block centre is left out.
            if (!p.func_175149_v() && p.func_70089_S() && p.func_70092_e(origin.field_72450_a, origin.field_72448_b, origin.field_72449_c) < PLAYER_SEARCH_RADIUS * PLAYER_SEARCH_RADIUS) {
                players.add(p);
            }
        }
        // The triggering player is always included, even when out of range or excluded by the
        // checks above.
        if (!players.contains(triggerPlayer)) players.add(triggerPlayer);

        EntityPlayer highest = null;
        for (EntityPlayer p : players) {
            // One player on cooldown aborts the whole warning before anything is written. On equal
            // levels the earlier player in the list stays highest.
            if (tracker(p).func_74762_e("cooldown_ticks") > 0) return -1;
            if (highest == null || getWarningLevel(p) > getWarningLevel(highest)) highest = p;
        }

        NBTTagCompound t = tracker(highest);
        t.func_74768_a("ticks_since_last_warning", 0);
        t.func_74768_a("cooldown_ticks", WARNING_LEVEL_INCREASE_COOLDOWN);
        // Example: the highest player is at level 2 and a nearby one at 0. The highest goes to 3
        // with cooldown 200 and counter 0. The incremented value is capped at 4.
        t.func_74768_a("warning_level", Math.min(MAX_WARNING_LEVEL, t.func_74762_e("warning_level") + 1));

        for (EntityPlayer p : players) {
            // Every other player's tracker is replaced whole, so their level, cooldown and counter
            // all match the highest player's.
            if (p != highest) p.getEntityData().func_74782_a(TRACKER, t.func_74737_b());
        }
        // The new level, always between 1 and 4.
        return t.func_74762_e("warning_level");
    }

    // ---- delayed shriek response ------------------------------------------------

    private static final int SHRIEKING_TICKS = 90;

    /**
     * One queued shriek. The level is fixed when the shriek is queued, and ticks counts down from
     * 90 in onWorldTick.
     */
    private static final class Response {
        final BlockPos pos;
        final int warningLevel;
        final boolean canSummon;
        int ticks = SHRIEKING_TICKS;

        Response(BlockPos pos, int warningLevel, boolean canSummon) {
            this.pos = pos;
            this.warningLevel = warningLevel;
            this.canSummon = canSummon;
        }
    }

    /**
     * Per-world queue of shriekers whose delayed response hasn't resolved yet. This state is
     * kept in memory only and is not saved.
     */
    private static final Map<World, List<Response>> RESPONSES = new WeakHashMap<>();

    private static boolean canRespond(World world, boolean canSummon) {
        // False when the caller disallows summoning or the world's difficulty is PEACEFUL; respond
        // checks it again because difficulty can change while a shriek is pending.
        return canSummon && world.func_175659_aa() != EnumDifficulty.PEACEFUL;
    }

    /**
     * Queues the delayed response for the shrieker at {@code pos}. Returns {@code false} if
     * nothing is queued -- on the client, without a player, when that shrieker is already
     * responding, or when {@link #tryWarn} refuses.
     */
    public static boolean shriek(World world, BlockPos pos, @Nullable EntityPlayer player, boolean canSummon) {
        if (world.field_72995_K || player == null) return false;
        // The list is created on the first shriek in a world.
        List<Response> pending = RESPONSES.computeIfAbsent(world, w -> new ArrayList<>());
        for (Response r : pending) if (r.pos.equals(pos)) return false; // already mid-response

        // When no response is allowed, tryWarn is skipped and the level stays 0. The entry is
        // still queued and the vibration still emitted, but respond later does nothing for it.
        int warningLevel = 0;
        if (canRespond(world, canSummon)) {
            warningLevel = tryWarn(world, pos, player);
            if (warningLevel < 0) return false;
        }
        pending.add(new Response(pos.func_185334_h(), warningLevel, canSummon));
        // This vibration happens when the shriek is queued, not when it resolves 90 ticks later.
        Warden.vibration(world, center(pos), player, false, null);
        return true;
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // Only the END phase of worlds with field_72995_K false processes the queue.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K) return;
        List<Response> pending = RESPONSES.get(event.world);
        if (pending == null || pending.isEmpty()) return;
        Iterator<Response> it = pending.iterator();
        while (it.hasNext()) {
            Response r = it.next();
            // Each entry is decremented once per world tick and resolves on the 90th tick after
            // queuing. It is removed through the iterator before respond runs, since the list is
            // being iterated.
            if (--r.ticks <= 0) {
                it.remove();
                respond(event.world, r);
            }
        }
    }

    /**
     * Resolves a finished shriek: tries to summon a warden, otherwise plays a warning sound
     * by warning level somewhere near the shrieker, then applies darkness around the shrieker
     * via {@link Warden#applyDarknessAround}.
     */
    private static void respond(World world, Response r) {
        // Returns early, without sound or darkness, when responding is no longer allowed, the
        // level is 0, or func_175667_e is false for the shrieker's position.
        if (!canRespond(world, r.canSummon) || r.warningLevel <= 0 || !world.func_175667_e(r.pos)) return;
        if (!trySummonWarden(world, r)) {
            // Level 1 to 3 pick the close, closer and closest sounds. Level 4 reaches the angry
            // sound only when no warden was summoned.
            SoundEvent sound = r.warningLevel == 1 ? ModernMob.sound("warden", "nearby_close")
                    : r.warningLevel == 2 ? ModernMob.sound("warden", "nearby_closer")
                    : r.warningLevel == 3 ? ModernMob.sound("warden", "nearby_closest")
                    : ModernMob.sound("warden", "listening_angry");
            // A null sound is skipped, but darkness still follows.
            if (sound != null) {
                // Each axis gets an offset from -10 to 10, so nextInt returning 0 gives -10 and 20
                // gives +10.
                double x = r.pos.func_177958_n() + world.field_73012_v.nextInt(21) - 10;
                double y = r.pos.func_177956_o() + world.field_73012_v.nextInt(21) - 10;
                double z = r.pos.func_177952_p() + world.field_73012_v.nextInt(21) - 10;
                world.func_184148_a(null, x, y, z, sound, SoundCategory.HOSTILE, 5f, 1f);
            }
        }
        // Darkness is applied whether a warden spawned or a sound played.
        Warden.applyDarknessAround(world, center(r.pos), null, 40);
    }

    /**
     * At maximum warning level, makes up to 20 attempts to spawn a warden in a random column
     * within 5 blocks of the shrieker: the first air block above a solid top face (scanning
     * from 6 above down to 6 below) is tried, and the attempt ends there.
     *
     * @return {@code true} if a warden was spawned; {@code false} if the warning level is
     *     below maximum, no spot worked, or the entity could not be created.
     */
    private static boolean trySummonWarden(World world, Response r) {
        // Only the maximum level can summon.
        if (r.warningLevel < MAX_WARNING_LEVEL) return false;
        for (int attempt = 0; attempt < 20; attempt++) {
            // Column offsets run from -5 to 5 on both horizontal axes.
            int dx = world.field_73012_v.nextInt(11) - 5;
            int dz = world.field_73012_v.nextInt(11) - 5;
            BlockPos column = r.pos.func_177982_a(dx, 0, dz);
            // Checks 13 heights from the top down, so the highest suitable spot in the column
            // wins.
            for (int dy = 6; dy >= -6; dy--) {
                BlockPos p = column.func_177981_b(dy);
                // Positions for which func_175623_d is false, or whose block below lacks a solid
                // top face, are passed over.
                if (!world.func_175623_d(p) || !world.func_180495_p(p.func_177977_b()).isSideSolid(world, p.func_177977_b(), EnumFacing.UP)) continue;

                Entity entity = EntityList.func_188429_b(new ResourceLocation("bratenex", "warden"), world);
                // If the registry cannot create a living entity, all remaining attempts are
                // abandoned.
                if (!(entity instanceof EntityLiving)) return false;
                EntityLiving spawned = (EntityLiving) entity;
                spawned.func_70012_b(p.func_177958_n() + 0.5, p.func_177956_o(), p.func_177952_p() + 0.5, world.field_73012_v.nextFloat() * 360F, 0);
                // The box is 0.9 wide, inset 0.05 inside the block column, and 2.9 tall from the
                // floor.
                AxisAlignedBB box = new AxisAlignedBB(p.func_177958_n() + 0.05, p.func_177956_o(), p.func_177952_p() + 0.05, p.func_177958_n() + 0.95, p.func_177956_o() + 2.9, p.func_177952_p() + 0.95);
                // The box must have no collision boxes and must pass func_72917_a. Otherwise the
                // created entity is discarded and the next attempt starts.
                if (world.func_184144_a(spawned, box).isEmpty() && world.func_72917_a(box, spawned)) {
                    // Initial spawn setup uses the local difficulty at the spawn position before
                    // the warden joins the world.
                    spawned.func_180482_a(world.func_175649_E(p), null);
                    world.func_72838_d(spawned);
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
