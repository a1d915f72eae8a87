/*
 * Defines a pale oak trunk block whose tile entity remembers one spawned Creaking by UUID and
 * works out whether the heart is uprooted, dormant or awake from the logs along its axis and the
 * world's activity check. The server tick spawns the Creaking, keeps the comparator signal in step
 * with its distance, and drops the bond when it strays, when a player is stuck inside it, or when
 * the heart stops being active while the Creaking may despawn. Neighbour changes route into the
 * tile's refresh, and the player-break, explosion and removal callbacks route into
 * removeProtector, so the bond is cleared however the block goes. STATE is never stored in
 * metadata: the actual-state lookup reads the tile's cached value or computes it. When
 * creakingHurt is called it starts a 100-tick emitter that drives particles, a travelling hurt
 * sound and resin spreading on nearby logs.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;
import com.bratenex.entity.mob.HostileMobs;
import com.bratenex.init.ModNatureBlocks;
import com.bratenex.item.ModernSounds;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Creaking heart: a pale oak trunk block that binds a Creaking protector to
 * itself. Natural hearts drop experience when broken by a survival player.
 */
public class BlockCreakingHeart extends Block implements ITileEntityProvider
{
    /**
     * Shares the pillar blocks' axis property object, which is the same property hasRequiredLogs
     * reads from neighbouring logs.
     */
    public static final PropertyEnum<EnumFacing.Axis> AXIS = BlockRotatedPillar.field_176298_M;
    /**
     * Derived only: the metadata methods ignore it, and the actual-state lookup fills it in from
     * the tile or from computeState.
     */
    public static final PropertyEnum<HeartState> STATE = PropertyEnum.func_177709_a("creaking_heart_state", HeartState.class);
    /**
     * Stored in meta bit 4; player-placed hearts keep it false because placement starts from the
     * default state.
     */
    public static final PropertyBool NATURAL = PropertyBool.func_177716_a("natural");

    /** Registry paths of the pale oak logs and woods. */
    private static final Set<String> PALE_OAK_LOGS = new HashSet<>(Arrays.asList(
            "pale_oak_log", "pale_oak_wood", "stripped_pale_oak_log", "stripped_pale_oak_wood"));

    public BlockCreakingHeart(String name)
    {
        // The default state set at the end of the constructor is a vertical, uprooted, non-natural
        // heart; the translation key and the registry name both use the mod's namespace.
        super(Material.field_151575_d, MapColor.field_151676_q);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        // Each sound slot prefers the mod's creaking-heart sound and falls back to the given
        // vanilla event when ModernSounds has none.
        func_149672_a(new SoundType(1.0F, 1.0F,
                sound("break", SoundEvents.field_187881_gQ),
                sound("step", SoundEvents.field_187897_gY),
                sound("place", SoundEvents.field_187891_gV),
                sound("hit", SoundEvents.field_187889_gU),
                sound("fall", SoundEvents.field_187887_gT)));
        func_149711_c(10.0F);
        func_149752_b(10.0F);
        setHarvestLevel("axe", 0);
        func_149647_a(ModCreativeTab.MAIN);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AXIS, EnumFacing.Axis.Y)
                .func_177226_a(STATE, HeartState.UPROOTED).func_177226_a(NATURAL, false));
    }

    static SoundEvent sound(String kind, SoundEvent fallback)
    {
        // Builds the key block.creaking_heart.<kind>; a null lookup means the sound is missing, so
        // the fallback is returned instead.
        SoundEvent s = ModernSounds.block("block.creaking_heart." + kind);
        return s != null ? s : fallback;
    }

    /** A natural heart with the given trunk axis. */
    public IBlockState naturalState(EnumFacing.Axis axis)
    {
        // Starts from the default state, so STATE stays UPROOTED in the stored state and is only
        // derived when shown.
        return func_176223_P().func_177226_a(AXIS, axis).func_177226_a(NATURAL, true);
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        // STATE has to be registered here even though it is never stored, or the actual-state
        // lookup could not set it.
        return new BlockStateContainer(this, AXIS, STATE, NATURAL);
    }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        // The low two bits pick the axis: 1 is X, 2 is Z, and 0 or 3 give Y; bit 4 is NATURAL.
        // Example: meta 6 has 6 & 3 = 2 and 6 & 4 = 4, giving a natural Z-axis heart.
        EnumFacing.Axis axis = (meta & 3) == 1 ? EnumFacing.Axis.X
                : (meta & 3) == 2 ? EnumFacing.Axis.Z : EnumFacing.Axis.Y;
        return func_176223_P().func_177226_a(AXIS, axis).func_177226_a(NATURAL, (meta & 4) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        EnumFacing.Axis axis = state.func_177229_b(AXIS);
        // Inverse of the decoding above; a natural X-axis heart packs to 1 | 4 = 5.
        return (axis == EnumFacing.Axis.X ? 1 : axis == EnumFacing.Axis.Z ? 2 : 0)
                | (state.func_177229_b(NATURAL) ? 4 : 0);
    }

    /** The shown state, taken from the tile when there is one. */
    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        // Inside a ChunkCache the tile is fetched in CHECK mode rather than through the plain
        // lookup used for every other world.
        TileEntity te = world instanceof net.minecraft.world.ChunkCache
                ? ((net.minecraft.world.ChunkCache) world).func_190300_a(pos, net.minecraft.world.chunk.Chunk.EnumCreateEntityType.CHECK)
                : world.func_175625_s(pos);
        // Without a tile the state is computed with no time source, so it can be UPROOTED or
        // DORMANT but never AWAKE.
        HeartState s = te instanceof Tile ? ((Tile) te).heartState(state) : computeState(state, world, pos, null);
        return state.func_177226_a(STATE, s);
    }

    /**
     * Uprooted without the trunk logs on both ends; awake while active in the
     * given world, otherwise dormant.
     */
    static HeartState computeState(IBlockState state, IBlockAccess world, BlockPos pos, @Nullable World timeSource)
    {
        if (!hasRequiredLogs(state, world, pos))
        {
            return HeartState.UPROOTED;
        }

        // A null time source is how callers that cannot read the world's time get DORMANT for an
        // intact heart.
        return timeSource != null && isActive(timeSource) ? HeartState.AWAKE : HeartState.DORMANT;
    }

    public static boolean isActive(World world)
    {
        // Both conditions must hold: the world provider's surface-world flag and a sky-light
        // subtraction of at least 4 at partial tick 1.0.
        return world.field_73011_w.func_76569_d() && world.func_72967_a(1.0F) >= 4;
    }

    public static boolean isPaleOakLog(IBlockState state)
    {
        // Matches by registry name rather than by block instance, so any of the four listed paths
        // under this mod's namespace counts; a block with no registry name never matches.
        ResourceLocation id = state.func_177230_c().getRegistryName();
        return id != null && "bratenex".equals(id.func_110624_b())
                && PALE_OAK_LOGS.contains(id.func_110623_a());
    }

    /**
     * The logs on both ends must be pale oak running along the heart's own
     * axis.
     */
    public static boolean hasRequiredLogs(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        // Only the two neighbours along the heart's own axis are checked; for a Y heart these are
        // the blocks directly above and below.
        EnumFacing.Axis axis = state.func_177229_b(AXIS);

        for (EnumFacing.AxisDirection d : EnumFacing.AxisDirection.values())
        {
            IBlockState n = world.func_180495_p(pos.func_177972_a(EnumFacing.func_181076_a(d, axis)));

            // The property-presence test runs before the axis is read, because reading a property
            // the state lacks throws; a pale oak log lying along a different axis also fails.
            if (!isPaleOakLog(n) || !n.func_177227_a().contains(BlockRotatedPillar.field_176298_M)
                    || n.func_177229_b(BlockRotatedPillar.field_176298_M) != axis)
            {
                return false;
            }
        }

        return true;
    }

    /** True when all six neighbours are pale oak logs. */
    private static boolean isSurroundedByLogs(IBlockAccess world, BlockPos pos)
    {
        // Unlike hasRequiredLogs this ignores orientation and checks all six faces; here it is an
        // extra gate for the idle sound.
        for (EnumFacing f : EnumFacing.values())
        {
            if (!isPaleOakLog(world.func_180495_p(pos.func_177972_a(f))))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        // The axis follows the clicked face, so clicking the side of a log lays the heart
        // horizontally; meta and placer are ignored.
        return func_176223_P().func_177226_a(AXIS, facing.func_176740_k());
    }

    @Override
    public IBlockState func_185499_a(IBlockState state, net.minecraft.util.Rotation rot)
    {
        // Quarter turns swap X and Z; a Y axis and half turns leave the state unchanged.
        if (rot == net.minecraft.util.Rotation.CLOCKWISE_90 || rot == net.minecraft.util.Rotation.COUNTERCLOCKWISE_90)
        {
            EnumFacing.Axis axis = state.func_177229_b(AXIS);

            if (axis == EnumFacing.Axis.X)
            {
                return state.func_177226_a(AXIS, EnumFacing.Axis.Z);
            }
            else if (axis == EnumFacing.Axis.Z)
            {
                return state.func_177226_a(AXIS, EnumFacing.Axis.X);
            }
        }

        return state;
    }

    /** Turns the heart to the axis of the given side. */
    public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis)
    {
        IBlockState state = world.func_180495_p(pos);
        // Sets the new axis without checking the logs; shouldRefresh keeps the tile for the same
        // block, so the bond survives and a later refresh picks up the new axis.
        return world.func_175656_a(pos, state.func_177226_a(AXIS, axis.func_176740_k()));
    }

    /** Now and then plays the idle sound while an intact heart is active. */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand)
    {
        // The activity check and the 1-in-16 roll run before the neighbour lookups; the heart must
        // have its axis logs and be fully encased in pale oak logs.
        if (isActive(world) && rand.nextInt(16) == 0 && hasRequiredLogs(state, world, pos)
                && isSurroundedByLogs(world, pos))
        {
            SoundEvent idle = ModernSounds.block("block.creaking_heart.idle");

            if (idle != null)
            {
                // A null sound from ModernSounds skips playback; the sound plays at the block's
                // corner coordinates with distance delay off.
                world.func_184134_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                        idle, SoundCategory.BLOCKS, 1.0F, 1.0F, false);
            }
        }
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos)
    {
        // Any neighbour change recomputes the cached state; on the server, a change to UPROOTED
        // also removes the protector.
        TileEntity te = world.func_175625_s(pos);

        if (te instanceof Tile)
        {
            ((Tile) te).refresh(state);
        }
    }

    /** Breaking the heart removes its protector; natural hearts drop experience for survival players. */
    @Override
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player)
    {
        // The tile is read before the super call so it still exists. Only the server acts: the
        // Creaking is told the heart was broken with the player as the damage source, and natural
        // hearts give 20 to 24 experience unless the player is in creative mode or spectating.
        TileEntity te = world.func_175625_s(pos);

        if (!world.field_72995_K && te instanceof Tile)
        {
            ((Tile) te).removeProtector(DamageSource.func_76365_a(player));

            if (state.func_177229_b(NATURAL) && !player.field_71075_bZ.field_75098_d && !player.func_175149_v())
            {
                func_180637_b(world, pos, 20 + world.field_73012_v.nextInt(5));
            }
        }

        super.func_176208_a(world, pos, state, player);
    }

    @Override
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion)
    {
        // Passes the explosion as the damage source so heartBroken receives it; the tile is
        // fetched before the super call removes the block.
        TileEntity te = world.func_175625_s(pos);

        if (!world.field_72995_K && te instanceof Tile)
        {
            ((Tile) te).removeProtector(DamageSource.func_94539_a(explosion));
        }

        super.onBlockExploded(world, pos, explosion);
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state)
    {
        // Catches removals the other paths miss and tears the Creaking down. When a player or
        // explosion path already ran, creaking is null by now, protector() returns null, and
        // nothing happens twice.
        TileEntity te = world.func_175625_s(pos);

        if (!world.field_72995_K && te instanceof Tile)
        {
            ((Tile) te).removeProtector(null);
        }

        super.func_180663_b(world, pos, state);
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune)
    {
        // Outside a World the block's shared RANDOM is used.
        Random rand = world instanceof World ? ((World) world).field_73012_v : RANDOM;
        Item resin = Item.func_150898_a(ModNatureBlocks.RESIN_CLUMP);
        // Drops 1 to 3 resin clumps plus 0 to fortune extra, capped at 9. Example: fortune 3 gives
        // at most 1 + 2 + 3 = 6; the cap only bites from fortune 7, where the maximum is 10.
        int count = 1 + rand.nextInt(3) + (fortune > 0 ? rand.nextInt(fortune + 1) : 0);
        drops.add(new ItemStack(resin, Math.min(count, 9)));
    }

    @Override
    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player)
    {
        // Allows silk-touch harvesting for every state and player.
        return true;
    }

    @Override
    public int func_180651_a(IBlockState state)
    {
        return 0;
    }

    @Override
    public boolean func_149740_M(IBlockState state)
    {
        return true;
    }

    /** Analog signal strength 0 (far away or no creaking) to 15 (touching the creaking). */
    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos)
    {
        // Reads the value the server tick last stored rather than measuring; an uprooted heart
        // outputs 0 even if a non-zero value is still cached.
        TileEntity te = world.func_175625_s(pos);
        return te instanceof Tile && ((Tile) te).heartState(state) != HeartState.UPROOTED
                ? ((Tile) te).outputSignal : 0;
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World world, int meta)
    {
        // Every heart gets a tile regardless of meta; NATURAL lives in the block state, not in the
        // tile.
        return new Tile();
    }

    /**
     * The serialized names are the lowercase constant names used in the blockstate.
     */
    public enum HeartState implements IStringSerializable
    {
        UPROOTED,
        DORMANT,
        AWAKE;

        @Override
        public String func_176610_l()
        {
            // Locale.ROOT keeps the lowercase names the same whatever the default locale.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Tracks the protecting Creaking by its UUID and drives the particles and
     * sounds that follow it being hurt.
     */
    public static class Tile extends TileEntity implements ITickable
    {
        /**
         * UUID of the bound Creaking; null means there is no protector. Only this field is saved
         * to NBT.
         */
        @Nullable
        private UUID creaking;
        /** Ticks since the Creaking was last found; it is forgotten after a long absence. */
        private int lost;
        /**
         * Counts down every server tick; when it passes below zero the heavier checks run and it
         * is reset to 20–24, so those checks run every 22 to 26 ticks.
         */
        private int ticker;
        /**
         * Remaining ticks of the hurt effect: creakingHurt sets it to 100 and the server tick
         * counts it down.
         */
        private int emitter;
        /**
         * Start point of the travelling hurt sound; refreshed to the Creaking's centre every 10
         * emitter ticks while the Creaking can be found.
         */
        @Nullable
        private Vec3d emitterTarget;
        /**
         * Package-visible so the block's comparator method can read it; the value ranges from 0 to
         * 15.
         */
        int outputSignal;
        /**
         * Null until first asked, which lets refresh tell a first computation from a real change.
         */
        @Nullable
        private HeartState state;

        HeartState heartState(IBlockState blockState)
        {
            if (state == null)
            {
                // Before the tile has a world, UPROOTED is cached and stays until the next
                // refresh.
                state = field_145850_b != null
                        ? computeState(blockState, field_145850_b, field_174879_c, field_145850_b)
                        : HeartState.UPROOTED;
            }

            return state;
        }

        /** Recompute the cached state and notify when it changes. */
        void refresh(IBlockState blockState)
        {
            HeartState old = state;
            state = computeState(blockState, field_145850_b, field_174879_c, field_145850_b);

            // The first computation, where old is null, sends no update and never removes the
            // protector.
            if (old != null && old != state)
            {
                // The client re-renders its own block, while the server pushes a comparator update
                // and drops the bond once the heart is uprooted.
                if (field_145850_b.field_72995_K)
                {
                    field_145850_b.func_175704_b(field_174879_c, field_174879_c);
                }
                else
                {
                    field_145850_b.func_175666_e(field_174879_c, func_145838_q());

                    if (state == HeartState.UPROOTED)
                    {
                        removeProtector(null);
                    }
                }
            }
        }

        @Override
        public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState)
        {
            // Keeps the tile across state changes of the same block, such as an axis or NATURAL
            // change, so the bound UUID survives; only replacing the block discards it.
            return oldState.func_177230_c() != newState.func_177230_c();
        }

        @Override
        public void func_73660_a()
        {
            if (field_145850_b.field_72995_K)
            {
                // Clients recompute the state about once a second.
                if ((field_145850_b.func_82737_E() + field_174879_c.hashCode()) % 20L == 0L)
                {
                    // Adding the position hash spreads different hearts over different ticks; the
                    // removal inside refresh is server-only, so this branch only affects
                    // rendering.
                    refresh(field_145850_b.func_180495_p(field_174879_c));
                }

                return;
            }

            // The lost counter rises every tick and is reset whenever protector() finds the
            // Creaking, which here happens through computeAnalogOutputSignal each tick.
            WorldServer server = (WorldServer) field_145850_b;
            lost++;
            int signal = computeAnalogOutputSignal();

            // Neighbours are only notified when the signal changes, though it is recomputed every
            // tick.
            if (signal != outputSignal)
            {
                outputSignal = signal;
                field_145850_b.func_175666_e(field_174879_c, func_145838_q());
            }

            if (emitter > 0)
            {
                // While the emitter is above 50, that is for its first 50 ticks, one six-particle
                // trail goes each way per tick.
                if (emitter > 50)
                {
                    emitParticles(server, 1, true);
                    emitParticles(server, 1, false);
                }

                // Runs at emitter values 100, 90, … 10.
                if (emitter % 10 == 0 && emitterTarget != null)
                {
                    HostileMobs.Creaking c = protector();

                    if (c != null)
                    {
                        emitterTarget = center(c);
                    }

                    // The hurt sound moves from the Creaking toward the heart.
                    net.minecraft.util.math.Vec3d heart = new net.minecraft.util.math.Vec3d(field_174879_c).func_72441_c(0.5D, 0.5D, 0.5D);
                    // Progress 0.2 at emitter 100 places the sound a fifth of the way from the
                    // Creaking to the heart; at emitter 10 it is 0.2 + 0.8 × 0.9 = 0.92, almost at
                    // the heart.
                    float progress = 0.2F + 0.8F * (100 - emitter) / 100.0F;
                    net.minecraft.util.math.Vec3d at = heart.func_178788_d(emitterTarget).func_186678_a(progress).func_178787_e(emitterTarget);
                    SoundEvent hurt = ModernSounds.block("block.creaking_heart.hurt");

                    if (hurt != null)
                    {
                        // Volume fades from 100/2/100 + 0.5 = 1.0 at the start to 0.55 at emitter
                        // 10.
                        field_145850_b.func_184133_a(null, new BlockPos(at), hurt, SoundCategory.BLOCKS, emitter / 2.0F / 100.0F + 0.5F, 1.0F);
                    }
                }

                emitter--;
            }

            // A post-decrement, so a ticker of 0 still returns once more before the checks run.
            if (ticker-- >= 0)
            {
                return;
            }

            ticker = field_145850_b.field_73012_v.nextInt(5) + 20;
            IBlockState blockState = field_145850_b.func_180495_p(field_174879_c);
            refresh(blockState);

            // An uprooted heart does nothing more; a change to UPROOTED has already removed the
            // protector inside refresh.
            if (state == HeartState.UPROOTED)
            {
                return;
            }

            if (creaking == null)
            {
                // Spawning needs an awake heart, a difficulty above peaceful, the doMobSpawning
                // rule, and a player within 32 blocks found by the closest-player lookup.
                if (state == HeartState.AWAKE
                        && field_145850_b.func_175659_aa() != EnumDifficulty.PEACEFUL
                        && field_145850_b.func_82736_K().func_82766_b("doMobSpawning")
                        && field_145850_b.func_184137_a(field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p(), 32.0D, false) != null)
                {
                    HostileMobs.Creaking c = spawnProtector(server);

                    if (c != null)
                    {
                        creaking = c.func_110124_au();
                        lost = 0;
                        // Marking the tile dirty makes the new UUID part of the next save.
                        func_70296_d();
                        SoundEvent spawn = ModernSounds.mob("entity.creaking.spawn");

                        if (spawn != null)
                        {
                            c.func_184185_a(spawn, 1.0F, 1.0F);
                        }

                        SoundEvent heartSpawn = ModernSounds.block("block.creaking_heart.spawn");

                        if (heartSpawn != null)
                        {
                            field_145850_b.func_184133_a(null, field_174879_c, heartSpawn, SoundCategory.BLOCKS, 1.0F, 1.0F);
                        }
                    }
                }
            }
            else
            {
                HostileMobs.Creaking c = protector();

                // && binds tighter than ||, so inactivity counts only together with the Creaking's
                // no-despawn flag being unset; straying beyond 34 blocks or a player stuck inside
                // it breaks the bond on its own.
                if (c != null && (!isActive(field_145850_b) && !c.func_104002_bU()
                        || distanceToCreaking(c) > 34.0D || playerIsStuckIn(c)))
                {
                    removeProtector(null);
                }
            }
        }

        private static net.minecraft.util.math.Vec3d center(Entity e)
        {
            // The midpoint of the entity's height above its feet.
            return new net.minecraft.util.math.Vec3d(e.field_70165_t, e.field_70163_u + e.field_70131_O / 2.0D, e.field_70161_v);
        }

        private double distanceToCreaking(Entity c)
        {
            // Measured to the bottom centre of the heart block, not to its middle.
            return c.func_70011_f(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o(), field_174879_c.func_177952_p() + 0.5D);
        }

        /** True when a non-spectator player's eyes are inside the Creaking's box. */
        private static boolean playerIsStuckIn(HostileMobs.Creaking c)
        {
            // Only players whose boxes overlap the Creaking's are examined, and then only their
            // eye point at partial tick 1.
            for (EntityPlayer p : c.field_70170_p.func_72872_a(EntityPlayer.class, c.func_174813_aQ()))
            {
                if (!p.func_175149_v() && c.func_174813_aQ().func_72318_a(p.func_174824_e(1.0F)))
                {
                    return true;
                }
            }

            return false;
        }

        @Nullable
        public HostileMobs.Creaking protector()
        {
            // Resolves only in a server world, so clients always get null.
            if (creaking != null && field_145850_b instanceof WorldServer)
            {
                net.minecraft.entity.Entity e = ((WorldServer) field_145850_b).func_175733_a(creaking);

                if (e instanceof HostileMobs.Creaking && !e.field_70128_L)
                {
                    // Finding the live entity resets lost, so the 30-tick grace counts consecutive
                    // misses only; a Creaking unloaded for 30 ticks in a row is forgotten.
                    lost = 0;
                    return (HostileMobs.Creaking) e;
                }

                // Tolerate transient unloads; give up only after a real absence.
                if (lost >= 30)
                {
                    creaking = null;
                    func_70296_d();
                }

                return null;
            }

            return null;
        }

        public boolean isProtector(HostileMobs.Creaking c)
        {
            // Compares UUIDs only, so the entity does not need to be resolved through protector().
            return creaking != null && creaking.equals(c.func_110124_au());
        }

        /**
         * Tries five random columns within 16 blocks for a free spot on solid,
         * non-leaf ground, scanning 8 blocks above and below the heart.
         */
        @Nullable
        private HostileMobs.Creaking spawnProtector(WorldServer server)
        {
            Random rand = server.field_73012_v;

            for (int attempt = 0; attempt < 5; attempt++)
            {
                // nextInt(33) - 16 gives offsets from -16 to 16 on each horizontal axis.
                int x = field_174879_c.func_177958_n() + rand.nextInt(33) - 16;
                int z = field_174879_c.func_177952_p() + rand.nextInt(33) - 16;
                int y = field_174879_c.func_177956_o() + 8;

                // Scans downward, so only the highest spot in each column with acceptable ground
                // is tried; if the Creaking does not fit there, the break moves on to the next
                // attempt.
                while (y >= field_174879_c.func_177956_o() - 8)
                {
                    BlockPos at = new BlockPos(x, y, z);
                    BlockPos below = at.func_177977_b();
                    IBlockState ground = server.func_180495_p(below);

                    // Skips positions whose ground is leaves or lacks a solid top face, or whose
                    // own block has a collision box.
                    if (ground.func_185904_a() == Material.field_151584_j
                            || !ground.isSideSolid(server, below, EnumFacing.UP)
                            || server.func_180495_p(at).func_185890_d(server, at) != null)
                    {
                        y--;
                        continue;
                    }

                    HostileMobs.Creaking c = new HostileMobs.Creaking(server);
                    c.func_70012_b(x + 0.5D, y, z + 0.5D, rand.nextFloat() * 360.0F, 0.0F);

                    // The Creaking fits when its box hits no blocks, no liquid and no other
                    // entity.
                    if (server.func_184144_a(c, c.func_174813_aQ()).isEmpty()
                            && !server.func_72953_d(c.func_174813_aQ())
                            && server.func_72917_a(c.func_174813_aQ(), (net.minecraft.entity.Entity) c))
                    {
                        // Sets up the entity for the local difficulty and binds it to this heart's
                        // position before spawning it. Status byte 20 is the vanilla
                        // spawn-particle signal.
                        c.func_180482_a(server.func_175649_E(at), null);
                        c.setTransient(field_174879_c);
                        server.func_72838_d(c);
                        server.func_72960_a(c, (byte) 20);
                        return c;
                    }

                    break;
                }
            }

            return null;
        }

        /**
         * Particles from the Creaking to the heart and, while the heart is
         * awake, resin clumps on the surrounding logs.
         */
        public void creakingHurt()
        {
            HostileMobs.Creaking c = protector();

            if (c == null || !(field_145850_b instanceof WorldServer))
            {
                return;
            }

            // While an emitter is still running, later hits within its 100 ticks start neither new
            // particles nor more resin.
            if (emitter <= 0)
            {
                emitParticles((WorldServer) field_145850_b, 20, false);

                if (heartState(field_145850_b.func_180495_p(field_174879_c)) == HeartState.AWAKE)
                {
                    // Two or three attempts; an attempt that places nothing plays no sound.
                    int clumps = 2 + field_145850_b.field_73012_v.nextInt(2);

                    for (int i = 0; i < clumps; i++)
                    {
                        BlockPos placed = spreadResin();

                        if (placed != null)
                        {
                            SoundEvent place = ModernSounds.block("block.resin.place");
                            // Falls back to a vanilla sound when the mod's resin place sound is
                            // missing.
                            field_145850_b.func_184133_a(null, placed, place != null ? place : SoundEvents.field_187884_fr, SoundCategory.BLOCKS, 1.0F, 1.0F);
                        }
                    }
                }

                // Emitter lasts 100 ticks.
                emitter = 100;
                emitterTarget = center(c);
            }
        }

        /**
         * spreadResin: a bounded depth-2 spread through pale oak logs from
         * the heart; any log passed may receive a clump on a free side.
         */
        @Nullable
        private BlockPos spreadResin()
        {
            // Breadth-first search starting at the heart position, with a parallel deque holding
            // each position's depth. The first pale oak log in search order with an air face in
            // shuffled order gets the clump, so clumps favour logs near the heart. Positions at
            // depth 2 are checked for a free side but are never expanded, and the seen set stops
            // queueing new positions once it reaches 64.
            Random rand = field_145850_b.field_73012_v;
            ArrayDeque<BlockPos> queue = new ArrayDeque<>();
            ArrayDeque<Integer> depths = new ArrayDeque<>();
            Set<BlockPos> seen = new HashSet<>();
            queue.add(field_174879_c);
            depths.add(0);
            seen.add(field_174879_c);

            while (!queue.isEmpty())
            {
                BlockPos at = queue.poll();
                int depth = depths.poll();

                if (isPaleOakLog(field_145850_b.func_180495_p(at)))
                {
                    for (EnumFacing f : shuffled(rand))
                    {
                        BlockPos side = at.func_177972_a(f);

                        if (field_145850_b.func_175623_d(side))
                        {
                            field_145850_b.func_175656_a(side, ModNatureBlocks.RESIN_CLUMP.func_176223_P());
                            return side;
                        }
                    }
                }

                if (depth < 2)
                {
                    for (EnumFacing f : shuffled(rand))
                    {
                        BlockPos next = at.func_177972_a(f);

                        if (seen.size() < 64 && !seen.contains(next) && isPaleOakLog(field_145850_b.func_180495_p(next)))
                        {
                            seen.add(next);
                            queue.add(next);
                            depths.add(depth + 1);
                        }
                    }
                }
            }

            return null;
        }

        private static List<EnumFacing> shuffled(Random rand)
        {
            // A fresh list per call, so each search step gets its own random face order.
            List<EnumFacing> list = Arrays.asList(EnumFacing.values().clone());
            Collections.shuffle(list, rand);
            return list;
        }

        /** Dust between heart and Creaking: orange toward the Creaking, gray toward the heart. */
        private void emitParticles(WorldServer server, int count, boolean towardsCreaking)
        {
            HostileMobs.Creaking c = protector();

            if (c == null)
            {
                return;
            }

            Random rand = server.field_73012_v;
            // With a particle count of 0, the three offset arguments carry the redstone dust
            // colour; the values give the orange and gray the method comment describes.
            float r = towardsCreaking ? 0.9882353F : 0.37254903F;
            float g = towardsCreaking ? 0.47058824F : 0.37254903F;
            float b = towardsCreaking ? 0.07058824F : 0.37254903F;

            for (int i = 0; i < count; i++)
            {
                // A new random point inside the Creaking's box and another inside the heart block
                // are picked for every trail.
                net.minecraft.util.math.AxisAlignedBB box = c.func_174813_aQ();
                net.minecraft.util.math.Vec3d creakingSide = new net.minecraft.util.math.Vec3d(
                        box.field_72340_a + rand.nextDouble() * (box.field_72336_d - box.field_72340_a),
                        box.field_72338_b + rand.nextDouble() * (box.field_72337_e - box.field_72338_b),
                        box.field_72339_c + rand.nextDouble() * (box.field_72334_f - box.field_72339_c));
                net.minecraft.util.math.Vec3d heartSide = new net.minecraft.util.math.Vec3d(field_174879_c)
                        .func_72441_c(rand.nextDouble(), rand.nextDouble(), rand.nextDouble());
                net.minecraft.util.math.Vec3d from = towardsCreaking ? heartSide : creakingSide;
                net.minecraft.util.math.Vec3d to = towardsCreaking ? creakingSide : heartSide;

                // Six particles at random fractions along each trail, so the 20-trail call in
                // creakingHurt sends 120 particles.
                for (int k = 0; k < 6; k++)
                {
                    net.minecraft.util.math.Vec3d p = from.func_178787_e(to.func_178788_d(from).func_186678_a(rand.nextDouble()));
                    server.func_180505_a(EnumParticleTypes.REDSTONE, true, p.field_72450_a, p.field_72448_b, p.field_72449_c, 0,
                            r, g, b, 1.0D, new int[0]);
                }
            }
        }

        /** Without a cause the Creaking is torn down; otherwise it is told the heart was broken. */
        public void removeProtector(@Nullable DamageSource cause)
        {
            // A null cause tears the Creaking down; any other cause reports the break through
            // heartBroken.
            HostileMobs.Creaking c = protector();

            if (c != null)
            {
                if (cause == null)
                {
                    c.tearDown();
                }
                else
                {
                    c.heartBroken(cause);
                }
            }

            // The UUID is cleared even when the entity could not be found, and the tile is marked
            // dirty only when there was a bond.
            if (creaking != null)
            {
                creaking = null;
                func_70296_d();
            }
        }

        private int computeAnalogOutputSignal()
        {
            // With no bond the signal is 0; otherwise the call to protector() also applies the
            // forget rule.
            HostileMobs.Creaking c = creaking != null ? protector() : null;

            if (c == null)
            {
                return 0;
            }

            double scaled = Math.min(Math.max(distanceToCreaking(c), 0.0D), 32.0D) / 32.0D;
            // Distance 0 gives 15; 16 gives 15 - floor(0.5 × 15) = 8; 31 gives 15 - 14 = 1; 32 or
            // more gives 0.
            return 15 - (int) Math.floor(scaled * 15.0D);
        }

        @Override
        public void func_145839_a(NBTTagCompound tag)
        {
            super.func_145839_a(tag);
            creaking = tag.func_186855_b("creaking") ? tag.func_186857_a("creaking") : null;
            // lost restarts at 0, so a freshly loaded heart gives its Creaking the full grace
            // before forgetting it; ticker and emitter are not saved.
            lost = 0;
        }

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound tag)
        {
            super.func_189515_b(tag);

            // The key is written only when there is a bond, and a missing key reads back as no
            // protector.
            if (creaking != null)
            {
                tag.func_186854_a("creaking", creaking);
            }

            return tag;
        }
    }
}
