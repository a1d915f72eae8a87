/*
 * Gives vanilla and mod blocks their modern behaviour through Forge events: projectiles scoring on
 * target blocks, right-click actions for paintings, shulker boxes, compasses, rooted dirt and
 * copper, lightning rods catching strikes, stalagmite landings, respawn anchors and sculk
 * catalysts. Each handler is static, tests its own item or block conditions and returns early
 * otherwise, so several right-click handlers can receive the same event independently. Right-click
 * handlers that act cancel the event with SUCCESS on both sides so vanilla item or block use does
 * not also run, while block changes, item costs and entity spawns happen on the server. The only
 * shared state is a weak set of lightning bolts already handled; the respawn handler reads an
 * anchor position from the player's persisted NBT, and the death handler writes a last-death
 * position there.
 */
package com.bratenex.handler;

import com.bratenex.blocks.modern.BlockDripstone;
import com.bratenex.blocks.modern.BlockModernMisc;
import com.bratenex.blocks.modern.BlockRespawnAnchor;
import com.bratenex.blocks.modern.BlockSculk;
import com.bratenex.blocks.modern.Copper;
import com.bratenex.entity.EntityModernPainting;
import com.bratenex.init.ModItems;
import com.bratenex.init.ModModernItems;
import com.bratenex.init.ModNatureBlocks;
import com.bratenex.item.ItemModernCompass;
import com.bratenex.item.ModernSounds;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityHanging;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Event-bus handlers for the modern blocks. */
@Mod.EventBusSubscriber(modid = "bratenex")
public final class ModernBlockEvents {

    /**
     * Never instantiated: the event-bus annotation registers the static handler methods on the
     * class itself.
     */
    private ModernBlockEvents() {
    }

    // =====================================================================
    // Projectiles on Targets
    // =====================================================================

    @SubscribeEvent
    public static void onProjectileImpact(final ProjectileImpactEvent event) {
        RayTraceResult ray = event.getRayTraceResult();
        Entity projectile = event.getEntity();
        World world = projectile.field_70170_p;
        // Only server-side block hits count; entity hits and misses are left to vanilla, and the
        // client never calls hit.
        if (world.field_72995_K || ray == null || ray.field_72313_a != RayTraceResult.Type.BLOCK) {
            return;
        }
        BlockPos pos = ray.func_178782_a();
        IBlockState state = world.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof BlockModernMisc.Target)) {
            return;
        }
        // distance of the hit from the face's center: 0 at the center
        // (power 15), 0.5 at the edge (power 0)
        Vec3d local = ray.field_72307_f.func_178786_a(pos.func_177958_n() + 0.5,
                pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
        // The component along the face's own axis is zeroed, because any point on that face lies
        // about 0.5 from the centre on that axis; taking the max of the other two makes the
        // scoring area square.
        EnumFacing face = ray.field_178784_b;
        double distance = Math.max(
                face.func_176740_k() == EnumFacing.Axis.X ? 0 : Math.abs(local.field_72450_a),
                Math.max(face.func_176740_k() == EnumFacing.Axis.Y ? 0 : Math.abs(local.field_72448_b),
                        face.func_176740_k() == EnumFacing.Axis.Z ? 0 : Math.abs(local.field_72449_c)));
        // Linear falloff rounded up: a hit 0.25 from the centre gives (0.5 - 0.25) / 0.5 = 0.5,
        // then 15 * 0.5 = 7.5, then ceil 8; the clamp keeps results between 0 and 15.
        int power = (int) Math.ceil(15 * Math.max(0, Math.min(1, (0.5 - distance) / 0.5)));

        ((BlockModernMisc.Target) state.func_177230_c())
                .hit(world, pos, power, projectile instanceof EntityArrow);
    }

    // =====================================================================
    // Painting placement on a horizontal face
    // =====================================================================

    @SubscribeEvent
    public static void onPaintingUse(
            final PlayerInteractEvent.RightClickBlock event) {
        // Acts only for this item on a face whose axis is horizontal, that is a side face; top and
        // bottom clicks fall through to other handlers and vanilla.
        ItemStack stack = event.getItemStack();
        EnumFacing face = event.getFace();
        if (stack.func_77973_b() != Items.field_151159_an || face == null
                || !face.func_176740_k().func_176722_c()) {
            return;
        }
        World world = event.getWorld();
        // The painting hangs in the block space in front of the clicked face, not in the clicked
        // block.
        BlockPos pos = event.getPos().func_177972_a(face);
        EntityPlayer player = event.getEntityPlayer();

        // the clicked block gets to handle the click first
        IBlockState clicked = world.func_180495_p(event.getPos());
        Vec3d hit = event.getHitVec();
        // Unless the player sneaks or block use is denied, the clicked block's activation runs
        // first, with the hit point made relative to the block; if it handles the click, no
        // painting is placed.
        if (!player.func_70093_af() && event.getUseBlock() != Event.Result.DENY && hit != null
                && clicked.func_177230_c().func_180639_a(world, event.getPos(), clicked,
                        player, event.getHand(), face,
                (float) (hit.field_72450_a - event.getPos().func_177958_n()),
                (float) (hit.field_72448_b - event.getPos().func_177956_o()),
                (float) (hit.field_72449_c - event.getPos().func_177952_p()))) {
            event.setCanceled(true);
            event.setCancellationResult(EnumActionResult.SUCCESS);
            return;
        }

        // Cancelled on both sides even when placement later fails, so vanilla use of this item
        // never runs for side faces; the client stops here and the server does the placement.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
        // The player must also be allowed to edit the space in front with this face and stack.
        if (world.field_72995_K || !player.func_175151_a(pos, face, stack)) {
            return;
        }
        // A null result means no painting fits there, and nothing is spawned or consumed.
        EntityHanging painting = EntityModernPainting.place(world, pos, face);
        if (painting != null) {
            // The placing sound plays before the entity is spawned into the world.
            painting.func_184523_o();
            world.func_72838_d(painting);
            // Creative players keep the item.
            if (!event.getEntityPlayer().field_71075_bZ.field_75098_d) {
                stack.func_190918_g(1);
            }
        }
    }

    // =====================================================================
    // Shulker boxes: wash them in the cauldron to strip the colour
    // =====================================================================

    @SubscribeEvent
    public static void onShulkerBoxWash(final PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        World world = event.getWorld();
        IBlockState state = world.func_180495_p(event.getPos());
        // Runs only when a cauldron is clicked with an item whose block is a shulker box of any
        // colour, the plain one included.
        if (!(state.func_177230_c() instanceof BlockCauldron)
                || !(Block.func_149634_a(stack.func_77973_b()) instanceof BlockShulkerBox)) {
            return;
        }
        // a plain box has no colour to strip; keep the cauldron from using it
        if (Block.func_149634_a(stack.func_77973_b()) == ModNatureBlocks.SHULKER_BOX) {
            // DENY stops the cauldron's own activation but leaves the event uncancelled, so the
            // plain box item's normal use can still go ahead.
            event.setUseBlock(Event.Result.DENY);
            return;
        }
        int levels = state.func_177229_b(BlockCauldron.field_176591_a);
        // An empty cauldron (level 0) does nothing here, and the click proceeds normally.
        if (levels <= 0) {
            return;
        }
        // Cancelled on both sides once there is water, so the client does not also run the
        // cauldron or place the box.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
        if (world.field_72995_K) {
            return;
        }
        // The coloured stack is replaced by a plain box that gets a copy of the old stack's NBT,
        // so the two stacks share no tag.
        ItemStack clean = new ItemStack(ModNatureBlocks.SHULKER_BOX);
        if (stack.func_77942_o()) {
            clean.func_77982_d(stack.func_77978_p().func_74737_b());
        }
        EntityPlayer player = event.getEntityPlayer();
        // The whole hand stack is replaced, then the cauldron drops one level through its own
        // level setter, for example 3 to 2.
        player.func_184611_a(event.getHand(), clean);
        ((BlockCauldron) state.func_177230_c()).func_176590_a(world, event.getPos(),
                state, levels - 1);
    }

    // =====================================================================
    // Compass on a Lodestone
    // =====================================================================

    @SubscribeEvent
    public static void onCompassUse(final PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        World world = event.getWorld();
        // A plain compass can be bound and a lodestone compass rebound, but only on a lodestone
        // block.
        if ((stack.func_77973_b() != Items.field_151111_aL
                && stack.func_77973_b() != ModModernItems.LODESTONE_COMPASS)
                || world.func_180495_p(event.getPos()).func_177230_c()
                != ModNatureBlocks.LODESTONE) {
            return;
        }
        if (!world.field_72995_K) {
            // A fresh lodestone compass stack stores the lodestone's position and the current
            // dimension id as its target.
            ItemStack locator = new ItemStack(ModModernItems.LODESTONE_COMPASS);
            ItemModernCompass.setTarget(
                    locator, event.getPos(), world.field_73011_w.getDimension());
            EntityPlayer player = event.getEntityPlayer();
            // A single compass, or a lodestone compass being rebound, is swapped in place; from a
            // stack of plain compasses one is taken and the bound one goes to the inventory, or is
            // dropped at the player when the inventory is full.
            if (stack.func_190916_E() == 1 || stack.func_77973_b() == ModModernItems.LODESTONE_COMPASS) {
                player.func_184611_a(event.getHand(), locator);
            } else {
                stack.func_190918_g(1);
                if (!player.field_71071_by.func_70441_a(locator)) {
                    player.func_71019_a(locator, false);
                }
            }
            // With a null player the server sends the sound to everyone nearby, the user included.
            world.func_184133_a(null, event.getPos(), ModernSounds.LODESTONE_COMPASS_LOCK,
                    SoundCategory.PLAYERS, 1.0F, 1.0F);
        }
        // Cancelled on the client too, so neither the lodestone block nor the compass item's own
        // use runs there.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
    }

    // =====================================================================
    // Rooted Dirt: a hoe tills it into Dirt and drops hanging roots
    // =====================================================================

    @SubscribeEvent
    public static void onRightClickBlock(final PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        World world = event.getWorld();
        BlockPos pos = event.getPos();
        // Any hoe on rooted dirt; every other item or block is left to other handlers and vanilla.
        if (!(stack.func_77973_b() instanceof ItemHoe)
                || world.func_180495_p(pos).func_177230_c() != ModNatureBlocks.ROOTED_DIRT) {
            return;
        }
        if (!world.field_72995_K) {
            // Flag 11 is 1 + 2 + 8: notify neighbours, send the change to clients, and re-render
            // on the main thread.
            world.func_180501_a(pos, Blocks.field_150346_d.func_176223_P(), 11);
            // the roots drop on the clicked side
            Block.func_180635_a(world,
                    pos.func_177972_a(event.getFace() == null ? EnumFacing.UP : event.getFace()),
                    new ItemStack(ModNatureBlocks.HANGING_ROOTS));
            // The hoe loses one durability point through the player, so a worn-out hoe breaks the
            // normal way.
            stack.func_77972_a(1, event.getEntityPlayer());
        }
        // Played on both sides with the player as source: the server sends it to others but not to
        // that player, who hears the client's local copy, so each listener hears it once.
        world.func_184133_a(event.getEntityPlayer(), pos, SoundEvents.field_187693_cj,
                SoundCategory.BLOCKS, 1.0F, 1.0F);
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
    }

    // =====================================================================
    // Copper: honeycomb waxes it, an axe scrapes off wax or oxidation
    // =====================================================================

    @SubscribeEvent
    public static void onCopperUse(final PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        World world = event.getWorld();
        BlockPos pos = event.getPos();
        EntityPlayer player = event.getEntityPlayer();
        IBlockState state = world.func_180495_p(pos);
        Block converted;
        int effect;
        // Honeycomb asks for the waxed form of the clicked block; a null result, checked below,
        // means there is none and the click is left alone.
        if (stack.func_77973_b() == ModItems.HONEYCOMB) {
            converted = Copper.waxed(state.func_177230_c());
            // The effect numbers are only local keys that pick the particles and sound below.
            effect = 3003; // wax on
        } else if (!stack.func_190926_b() && stack.func_77973_b().getToolClasses(stack).contains("axe")) {
            converted = Copper.scraped(state.func_177230_c());
            // isWaxed is tested on the block before scraping, so the sound tells wax removal
            // (3004) from a scrape (3005).
            effect = Copper.isWaxed(state.func_177230_c()) ? 3004 : 3005; // wax off : scrape
        } else {
            return;
        }
        // Returns without cancelling when there is no conversion or no edit permission, so the
        // item's or block's normal use still runs.
        if (converted == null || !player.func_175151_a(pos, event.getFace(), stack)) {
            return;
        }
        if (!world.field_72995_K) {
            // Only the server changes the blocks and takes the cost: one honeycomb, kept in
            // creative, or one axe durability point.
            Copper.setAll(world, pos, state, converted);
            if (stack.func_77973_b() == ModItems.HONEYCOMB) {
                if (!player.field_71075_bZ.field_75098_d) {
                    stack.func_190918_g(1);
                }
            } else {
                stack.func_77972_a(1, player);
            }
        } else {
            // Client only: twelve particles at random points inside the block, happy-villager
            // sparkles for waxing and instant-spell particles for both axe actions.
            for (int i = 0; i < 12; ++i) {
                world.func_175688_a(effect == 3003
                                ? EnumParticleTypes.VILLAGER_HAPPY
                                : EnumParticleTypes.SPELL_INSTANT,
                        pos.func_177958_n() + world.field_73012_v.nextDouble(),
                        pos.func_177956_o() + world.field_73012_v.nextDouble(),
                        pos.func_177952_p() + world.field_73012_v.nextDouble(),
                        0, 0, 0);
            }
        }
        // Played on both sides with the player as source, giving each listener one copy as in the
        // hoe handler.
        world.func_184133_a(player, pos,
                effect == 3003 ? ModernSounds.HONEYCOMB_WAX_ON
                        : (effect == 3004 ? ModernSounds.AXE_WAX_OFF : ModernSounds.AXE_SCRAPE),
                SoundCategory.BLOCKS, 1.0F, 1.0F);
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
    }

    // =====================================================================
    // Lightning rods capture strikes on the server tick
    // =====================================================================

    private static final Set<Entity> SEEN_BOLTS =
            Collections.newSetFromMap(
                    new WeakHashMap<Entity, Boolean>());

    /**
     * SEEN_BOLTS keeps handled bolts as weak keys, so a bolt still in the weather list on later
     * ticks is not handled again, and entries go once the bolt is collected; the check runs at the
     * END phase of each server world tick.
     */
    @SubscribeEvent
    public static void onWorldTick(final TickEvent.WorldTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.world.field_72995_K
                && !event.world.field_73007_j.isEmpty()) {
            for (Entity effect : event.world.field_73007_j) {
                if (effect instanceof EntityLightningBolt
                        && SEEN_BOLTS.add(effect)) {
                    // The bolt's position is floored to the block it is in.
                    BlockPos at = new BlockPos(effect);
                    // look for a rod at the strike point or up to two blocks below
                    for (int dy = 0; dy >= -2; --dy) {
                        IBlockState state = event.world.func_180495_p(at.func_177981_b(dy));
                        if (state.func_177230_c() instanceof Copper.LightningRod) {
                            ((Copper.LightningRod) state.func_177230_c())
                                    .strike(event.world, at.func_177981_b(dy), state);
                            // Only the highest rod found is struck: a rod at dy -1 stops the
                            // search before dy -2.
                            break;
                        }
                    }
                }
            }
        }
    }

    // =====================================================================
    // Landing on a stalagmite tip: double the fall damage
    // =====================================================================

    @SubscribeEvent
    public static void onFall(final LivingFallEvent event) {
        Entity entity = event.getEntity();
        // Sampling 0.2 below the feet lands in the block under the entity rather than the space at
        // its feet.
        BlockPos pos = new BlockPos(entity.field_70165_t, entity.field_70163_u - 0.2D, entity.field_70161_v);
        IBlockState state = entity.field_70170_p.func_180495_p(pos);
        if (state.func_177230_c() instanceof BlockDripstone
                && ((BlockDripstone) state.func_177230_c()).isStalagmiteTip(
                        entity.field_70170_p, pos, state)) {
            // double the damage and add two blocks to the fall distance
            event.setDamageMultiplier(event.getDamageMultiplier() * 2.0F);
            // Under vanilla's fall formula, ceil((distance - 3) * multiplier), a 5-block fall onto
            // a tip gives (7 - 3) * 2 = 8 damage instead of 2.
            event.setDistance(event.getDistance() + 2.0F);
        }
    }

    // =====================================================================
    // Respawn anchor: uses one charge per respawn
    // =====================================================================

    @SubscribeEvent
    public static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        EntityPlayer player = event.player;
        // Server only; a respawn after leaving the End keeps vanilla's handling.
        if (player.field_70170_p.field_72995_K || event.isEndConquered()) {
            return;
        }
        // The anchor position lives under the persisted tag, which Forge carries across the player
        // copy made on respawn.
        NBTTagCompound persisted = player.getEntityData()
                .func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        if (!persisted.func_74764_b("BrateNexAnchor")) {
            return;
        }
        NBTTagCompound tag = persisted.func_74775_l("BrateNexAnchor");
        BlockPos anchor = new BlockPos(
                tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z"));
        // Dimension -1 is the Nether; the anchor is always looked up there, whatever dimension the
        // player died in.
        World nether = player.func_184102_h() == null ? null
                : player.func_184102_h().func_71218_a(-1);
        // without a charged anchor to use, the saved anchor is forgotten
        if (nether == null || !BlockRespawnAnchor.useCharge(nether, anchor)) {
            // With the key removed, later respawns get vanilla spawning until an anchor is saved
            // again.
            persisted.func_82580_o("BrateNexAnchor");
            return;
        }
        // a free spot beside the anchor on full ground, else on top of it
        BlockPos spot = anchor.func_177984_a();
        // Takes the first side with two air blocks for the body and a full block below; if none
        // fits, the default spot one block above the anchor is kept.
        for (EnumFacing side : EnumFacing.Plane.HORIZONTAL) {
            BlockPos p = anchor.func_177972_a(side);
            if (nether.func_175623_d(p) && nether.func_175623_d(p.func_177984_a())
                    && nether.func_180495_p(p.func_177977_b()).func_185917_h()) {
                spot = p;
                break;
            }
        }
        // Copied into a final local so the lambda can capture it.
        final BlockPos target = spot;
        // move to the nether first if needed, then set the exact position
        if (player.field_71093_bK != -1) {
            // The lambda places the player at the spot during the dimension change, with the
            // incoming yaw and the current pitch; the connection call after it sends the
            // block-centred position (x + 0.5, z + 0.5) to the client in both cases, which needs
            // the server-side player cast.
            player.changeDimension(-1, (world, entity, yaw) ->
                    entity.func_174828_a(target,
                            yaw, entity.field_70125_A));
        }
        ((EntityPlayerMP) player).field_71135_a.func_147364_a(
                target.func_177958_n() + 0.5D, target.func_177956_o(), target.func_177952_p() + 0.5D,
                player.field_70177_z, player.field_70125_A);
    }

    // =====================================================================
    // Deaths: players remember where they died, other deaths feed a sculk catalyst
    // =====================================================================

    @SubscribeEvent
    public static void onDeath(final LivingDeathEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        World world = entity.field_70170_p;
        if (world.field_72995_K) {
            return;
        }
        if (entity instanceof EntityPlayer) {
            // remember where the player died
            NBTTagCompound persisted = entity.getEntityData()
                    .func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
            // Coordinates are floored so negatives round down: -0.5 becomes -1, not 0.
            NBTTagCompound death = new NBTTagCompound();
            death.func_74768_a("X", (int) Math.floor(entity.field_70165_t));
            death.func_74768_a("Y", (int) Math.floor(entity.field_70163_u));
            death.func_74768_a("Z", (int) Math.floor(entity.field_70161_v));
            death.func_74768_a("Dim", entity.field_71093_bK);
            persisted.func_74782_a("BrateNexLastDeath", death);
            // Written back because reading a missing compound returns a new detached tag; without
            // this, the first saved position would be lost.
            entity.getEntityData().func_74782_a(
                    EntityPlayer.PERSISTED_NBT_TAG, persisted);
            return;
        }
        // Other entities search the 17 by 17 by 17 cube (offsets -8 to 8 on each axis) for a
        // catalyst.
        BlockPos death = new BlockPos(entity);
        for (BlockPos near : BlockPos.func_177975_b(
                death.func_177982_a(-8, -8, -8), death.func_177982_a(8, 8, 8))) {
            IBlockState state = world.func_180495_p(near);
            // The first catalyst in scan order blooms and the search ends, so one death feeds at
            // most one catalyst; the loop's position is a reused mutable one, so it is made
            // immutable before being handed on.
            if (state.func_177230_c() instanceof BlockSculk.Catalyst) {
                // bloom from the block under the dead entity with a charge of 5
                ((BlockSculk.Catalyst) state.func_177230_c()).bloom(world,
                        near.func_185334_h(), death.func_177977_b(), 5,
                        ModNatureBlocks.SCULK, ModNatureBlocks.SCULK_VEIN);
                return;
            }
        }
    }

}
