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
     * Holds only static event handlers and is never instantiated.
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
        World world = projectile.world;
        // Only the server sets target power. Misses, entity hits and a null trace are ignored.
        if (world.isRemote || ray == null || ray.typeOfHit != RayTraceResult.Type.BLOCK) {
            return;
        }
        BlockPos pos = ray.getBlockPos();
        IBlockState state = world.getBlockState(pos);
        if (!(state.getBlock() instanceof BlockModernMisc.Target)) {
            return;
        }
        // distance of the hit from the face's center: 0 at the center
        // (power 15), 0.5 at the edge (power 0)
        Vec3d local = ray.hitVec.subtract(pos.getX() + 0.5,
                pos.getY() + 0.5, pos.getZ() + 0.5);
        EnumFacing face = ray.sideHit;
        // A point on the face always lies about 0.5 out along the face's own axis, so that axis is
        // zeroed. The larger of the other two offsets makes square rings of equal power.
        double distance = Math.max(
                face.getAxis() == EnumFacing.Axis.X ? 0 : Math.abs(local.x),
                Math.max(face.getAxis() == EnumFacing.Axis.Y ? 0 : Math.abs(local.y),
                        face.getAxis() == EnumFacing.Axis.Z ? 0 : Math.abs(local.z)));
        // Clamping covers hits slightly past the face. Ceil gives every hit short of the very edge
        // at least 1. For example, an offset of 0.25 gives 15 * 0.5 = 7.5, which rounds up to 8.
        int power = (int) Math.ceil(15 * Math.max(0, Math.min(1, (0.5 - distance) / 0.5)));

        ((BlockModernMisc.Target) state.getBlock())
                .hit(world, pos, power, projectile instanceof EntityArrow);
    }

    // =====================================================================
    // Painting placement on a horizontal face
    // =====================================================================

    @SubscribeEvent
    public static void onPaintingUse(
            final PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        EnumFacing face = event.getFace();
        // Only side faces are handled. Top, bottom and null faces fall through to normal item use.
        if (stack.getItem() != Items.PAINTING || face == null
                || !face.getAxis().isHorizontal()) {
            return;
        }
        World world = event.getWorld();
        // The painting goes in the block in front of the clicked face.
        BlockPos pos = event.getPos().offset(face);
        EntityPlayer player = event.getEntityPlayer();

        // the clicked block gets to handle the click first
        IBlockState clicked = world.getBlockState(event.getPos());
        Vec3d hit = event.getHitVec();
        // Sneaking, a DENY on block use, or a missing hit vector skips the block's own activation.
        if (!player.isSneaking() && event.getUseBlock() != Event.Result.DENY && hit != null
                && clicked.getBlock().onBlockActivated(world, event.getPos(), clicked,
                        player, event.getHand(), face,
                (float) (hit.x - event.getPos().getX()),
                (float) (hit.y - event.getPos().getY()),
                (float) (hit.z - event.getPos().getZ()))) {
            event.setCanceled(true);
            event.setCancellationResult(EnumActionResult.SUCCESS);
            return;
        }

        // The event is cancelled on both sides before the edit check, so the default handling
        // never runs for a side face, even when placement is refused.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
        if (world.isRemote || !player.canPlayerEdit(pos, face, stack)) {
            return;
        }
        // A null painting means nothing fits, so the stack is left as it is.
        EntityHanging painting = EntityModernPainting.place(world, pos, face);
        if (painting != null) {
            painting.playPlaceSound();
            world.spawnEntity(painting);
            if (!event.getEntityPlayer().capabilities.isCreativeMode) {
                stack.shrink(1);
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
        IBlockState state = world.getBlockState(event.getPos());
        // This only reacts to a shulker box item used on a cauldron.
        if (!(state.getBlock() instanceof BlockCauldron)
                || !(Block.getBlockFromItem(stack.getItem()) instanceof BlockShulkerBox)) {
            return;
        }
        // a plain box has no colour to strip; keep the cauldron from using it
        if (Block.getBlockFromItem(stack.getItem()) == ModNatureBlocks.SHULKER_BOX) {
            // The event is not cancelled, so the box item's own use can still go ahead.
            event.setUseBlock(Event.Result.DENY);
            return;
        }
        int levels = state.getValue(BlockCauldron.LEVEL);
        // An empty cauldron leaves the event untouched.
        if (levels <= 0) {
            return;
        }
        // Cancelling on the client as well keeps the cauldron's own use from running there.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
        if (world.isRemote) {
            return;
        }
        // The held stack becomes one plain box carrying a copy of the original tag, so its
        // contents carry over.
        ItemStack clean = new ItemStack(ModNatureBlocks.SHULKER_BOX);
        if (stack.hasTagCompound()) {
            clean.setTagCompound(stack.getTagCompound().copy());
        }
        EntityPlayer player = event.getEntityPlayer();
        player.setHeldItem(event.getHand(), clean);
        ((BlockCauldron) state.getBlock()).setWaterLevel(world, event.getPos(),
                state, levels - 1);
    }

    // =====================================================================
    // Compass on a Lodestone
    // =====================================================================

    @SubscribeEvent
    public static void onCompassUse(final PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        World world = event.getWorld();
        // This takes a plain compass or an already linked one, and only on a lodestone.
        if ((stack.getItem() != Items.COMPASS
                && stack.getItem() != ModModernItems.LODESTONE_COMPASS)
                || world.getBlockState(event.getPos()).getBlock()
                != ModNatureBlocks.LODESTONE) {
            return;
        }
        if (!world.isRemote) {
            ItemStack locator = new ItemStack(ModModernItems.LODESTONE_COMPASS);
            ItemModernCompass.setTarget(
                    locator, event.getPos(), world.provider.getDimension());
            EntityPlayer player = event.getEntityPlayer();
            // A single compass, or a relink, is swapped in place. Otherwise one is taken from the
            // stack and the new compass goes to the inventory, or is dropped if the inventory is
            // full.
            if (stack.getCount() == 1 || stack.getItem() == ModModernItems.LODESTONE_COMPASS) {
                player.setHeldItem(event.getHand(), locator);
            } else {
                stack.shrink(1);
                if (!player.inventory.addItemStackToInventory(locator)) {
                    player.dropItem(locator, false);
                }
            }
            world.playSound(null, event.getPos(), ModernSounds.LODESTONE_COMPASS_LOCK,
                    SoundCategory.PLAYERS, 1.0F, 1.0F);
        }
        // The event is cancelled on both sides, including the client that skipped the swap.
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
        if (!(stack.getItem() instanceof ItemHoe)
                || world.getBlockState(pos).getBlock() != ModNatureBlocks.ROOTED_DIRT) {
            return;
        }
        if (!world.isRemote) {
            // Flag 11 is 1 | 2 | 8: notify neighbours, send to clients, and re-render on the main
            // thread.
            world.setBlockState(pos, Blocks.DIRT.getDefaultState(), 11);
            // the roots drop on the clicked side
            Block.spawnAsEntity(world,
                    pos.offset(event.getFace() == null ? EnumFacing.UP : event.getFace()),
                    new ItemStack(ModNatureBlocks.HANGING_ROOTS));
            // The hoe loses one point of durability per till.
            stack.damageItem(1, event.getEntityPlayer());
        }
        // This runs on both sides. The server plays the sound for everyone but this player, and
        // the client plays it for the player.
        world.playSound(event.getEntityPlayer(), pos, SoundEvents.ITEM_HOE_TILL,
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
        IBlockState state = world.getBlockState(pos);
        Block converted;
        int effect;
        // Honeycomb is checked before any axe tool class.
        if (stack.getItem() == ModItems.HONEYCOMB) {
            converted = Copper.waxed(state.getBlock());
            effect = 3003; // wax on
        } else if (!stack.isEmpty() && stack.getItem().getToolClasses(stack).contains("axe")) {
            converted = Copper.scraped(state.getBlock());
            // Whether the original block is waxed decides between the wax-off and scrape effects.
            // The effect code only chooses particles and sound here.
            effect = Copper.isWaxed(state.getBlock()) ? 3004 : 3005; // wax off : scrape
        } else {
            return;
        }
        // A null conversion means this block has nothing to wax or scrape, and the click goes on
        // unhandled.
        if (converted == null || !player.canPlayerEdit(pos, event.getFace(), stack)) {
            return;
        }
        if (!world.isRemote) {
            // Honeycomb is used up except in creative mode. An axe loses one point of durability.
            Copper.setAll(world, pos, state, converted);
            if (stack.getItem() == ModItems.HONEYCOMB) {
                if (!player.capabilities.isCreativeMode) {
                    stack.shrink(1);
                }
            } else {
                stack.damageItem(1, player);
            }
        } else {
            // The client shows 12 particles at random points inside the block.
            for (int i = 0; i < 12; ++i) {
                world.spawnParticle(effect == 3003
                                ? EnumParticleTypes.VILLAGER_HAPPY
                                : EnumParticleTypes.SPELL_INSTANT,
                        pos.getX() + world.rand.nextDouble(),
                        pos.getY() + world.rand.nextDouble(),
                        pos.getZ() + world.rand.nextDouble(),
                        0, 0, 0);
            }
        }
        // The sound is played on both sides, following the same pattern as tilling.
        world.playSound(player, pos,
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
     * Weak keys let a bolt be collected once the world drops it. A bolt can stay in weatherEffects
     * across ticks, so a false from add() keeps it from striking a rod twice.
     */
    @SubscribeEvent
    public static void onWorldTick(final TickEvent.WorldTickEvent event) {
        // This runs only at the end of a server world tick.
        if (event.phase == TickEvent.Phase.END && !event.world.isRemote
                && !event.world.weatherEffects.isEmpty()) {
            for (Entity effect : event.world.weatherEffects) {
                if (effect instanceof EntityLightningBolt
                        && SEEN_BOLTS.add(effect)) {
                    BlockPos at = new BlockPos(effect);
                    // look for a rod at the strike point or up to two blocks below
                    for (int dy = 0; dy >= -2; --dy) {
                        // The strike block is checked first, then one and two blocks below. The
                        // highest rod found takes the strike.
                        IBlockState state = event.world.getBlockState(at.up(dy));
                        if (state.getBlock() instanceof Copper.LightningRod) {
                            ((Copper.LightningRod) state.getBlock())
                                    .strike(event.world, at.up(dy), state);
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
        // Looking 0.2 below the feet reaches the block landed on, even one lower than a full cube.
        BlockPos pos = new BlockPos(entity.posX, entity.posY - 0.2D, entity.posZ);
        IBlockState state = entity.world.getBlockState(pos);
        if (state.getBlock() instanceof BlockDripstone
                && ((BlockDripstone) state.getBlock()).isStalagmiteTip(
                        entity.world, pos, state)) {
            // double the damage and add two blocks to the fall distance
            event.setDamageMultiplier(event.getDamageMultiplier() * 2.0F);
            // Damage goes as ceil((distance - 3) * multiplier). A 5-block fall, normally worth 2,
            // becomes (7 - 3) * 2 = 8.
            event.setDistance(event.getDistance() + 2.0F);
        }
    }

    // =====================================================================
    // Respawn anchor: uses one charge per respawn
    // =====================================================================

    @SubscribeEvent
    public static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        EntityPlayer player = event.player;
        // Leaving the End after the credits is not a death, so no charge is used.
        if (player.world.isRemote || event.isEndConquered()) {
            return;
        }
        NBTTagCompound persisted = player.getEntityData()
                .getCompoundTag(EntityPlayer.PERSISTED_NBT_TAG);
        // Without a saved anchor, the normal respawn stands.
        if (!persisted.hasKey("BrateNexAnchor")) {
            return;
        }
        NBTTagCompound tag = persisted.getCompoundTag("BrateNexAnchor");
        BlockPos anchor = new BlockPos(
                tag.getInteger("X"), tag.getInteger("Y"), tag.getInteger("Z"));
        World nether = player.getServer() == null ? null
                : player.getServer().getWorld(-1);
        // without a charged anchor to use, the saved anchor is forgotten
        if (nether == null || !BlockRespawnAnchor.useCharge(nether, anchor)) {
            // Later respawns then use the default spawn.
            persisted.removeTag("BrateNexAnchor");
            return;
        }
        // a free spot beside the anchor on full ground, else on top of it
        BlockPos spot = anchor.up();
        // The first side with two air blocks and a full cube below wins.
        for (EnumFacing side : EnumFacing.Plane.HORIZONTAL) {
            BlockPos p = anchor.offset(side);
            if (nether.isAirBlock(p) && nether.isAirBlock(p.up())
                    && nether.getBlockState(p.down()).isFullCube()) {
                spot = p;
                break;
            }
        }
        // This copy is effectively final so the lambda can capture it.
        final BlockPos target = spot;
        // move to the nether first if needed, then set the exact position
        if (player.dimension != -1) {
            // The teleporter places the player on the chosen spot on arrival.
            player.changeDimension(-1, (world, entity, yaw) ->
                    entity.moveToBlockPosAndAngles(target,
                            yaw, entity.rotationPitch));
        }
        ((EntityPlayerMP) player).connection.setPlayerLocation(
                target.getX() + 0.5D, target.getY(), target.getZ() + 0.5D,
                player.rotationYaw, player.rotationPitch);
    }

    // =====================================================================
    // Deaths: players remember where they died, other deaths feed a sculk catalyst
    // =====================================================================

    @SubscribeEvent
    public static void onDeath(final LivingDeathEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        World world = entity.world;
        // Only the server records deaths and blooms catalysts.
        if (world.isRemote) {
            return;
        }
        if (entity instanceof EntityPlayer) {
            // remember where the player died
            NBTTagCompound persisted = entity.getEntityData()
                    .getCompoundTag(EntityPlayer.PERSISTED_NBT_TAG);
            NBTTagCompound death = new NBTTagCompound();
            // Flooring keeps negative coordinates in the right block, so -0.5 becomes -1.
            death.setInteger("X", (int) Math.floor(entity.posX));
            death.setInteger("Y", (int) Math.floor(entity.posY));
            death.setInteger("Z", (int) Math.floor(entity.posZ));
            death.setInteger("Dim", entity.dimension);
            persisted.setTag("BrateNexLastDeath", death);
            // The compound is set back because getCompoundTag returns a new, unattached tag when
            // the key is missing.
            entity.getEntityData().setTag(
                    EntityPlayer.PERSISTED_NBT_TAG, persisted);
            // A player's death never feeds a catalyst.
            return;
        }
        BlockPos death = new BlockPos(entity);
        // The search covers a 17 x 17 x 17 box, 4913 positions. The position is mutable and
        // reused, hence toImmutable below.
        for (BlockPos near : BlockPos.getAllInBoxMutable(
                death.add(-8, -8, -8), death.add(8, 8, 8))) {
            IBlockState state = world.getBlockState(near);
            if (state.getBlock() instanceof BlockSculk.Catalyst) {
                // bloom from the block under the dead entity with a charge of 5
                ((BlockSculk.Catalyst) state.getBlock()).bloom(world,
                        near.toImmutable(), death.down(), 5,
                        ModNatureBlocks.SCULK, ModNatureBlocks.SCULK_VEIN);
                // Only the first catalyst found blooms.
                return;
            }
        }
    }

}
