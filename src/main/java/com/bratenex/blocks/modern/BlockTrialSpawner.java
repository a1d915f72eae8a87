/*
 * Runs a trial spawner block whose tile entity drives a six-state machine. It waits for players in
 * sight, spawns a wave of mobs drawn from weighted NBT entries, ejects one loot roll per
 * registered player, then cools down. A player with an omen effect switches it to the ominous
 * Config, which also adds timed item drops above mobs or players. The state and the ominous flag
 * live in the block state and are packed into metadata, while counters, timers, player and mob
 * UUID sets and both Configs live in the Tile and are saved to NBT. On the server, tickServer
 * prunes mobs, steps tickAndGetNext and drops due items, queuing effect events that the next
 * update packet carries to clientEvent; on the client, tickClient draws particles and spins the
 * display mob from synced data.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;
import com.bratenex.effect.ModernEffects;
import com.bratenex.entity.EntityWindCharge;
import com.bratenex.init.ModModernItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Trial spawner: waits for nearby players, spawns a wave of mobs for them,
 * ejects loot once per detected player and then cools down. A player with
 * an omen turns it ominous, which adds equipped mobs and periodic item drops.
 */
public class BlockTrialSpawner extends Block {

    /** The six spawner states with their light level and spin speed. */
    public enum State implements IStringSerializable {
        /**
         * Declaration order matters: metadata stores the ordinal in the low three bits, so
         * reordering or inserting values changes what saved worlds decode to. The six values use
         * ordinals 0 to 5.
         */
        INACTIVE("inactive", 0, -1.0D, false),
        WAITING_FOR_PLAYERS("waiting_for_players", 4, 200.0D, true),
        ACTIVE("active", 8, 1000.0D, true),
        WAITING_FOR_REWARD_EJECTION("waiting_for_reward_ejection", 8, -1.0D, false),
        EJECTING_REWARD("ejecting_reward", 8, -1.0D, false),
        COOLDOWN("cooldown", 0, -1.0D, false);

        private final String name;
        /**
         * Block light level for this state, returned by the per-state override below, so the light
         * follows each state change.
         */
        final int light;
        /**
         * A negative value means no spinning display mob; tickClient divides this by the remaining
         * spawn delay plus 200 to get degrees per tick.
         */
        final double spinSpeed;
        /**
         * Only WAITING_FOR_PLAYERS and ACTIVE set this; in this file it only gates the ambient
         * sound in tickClient.
         */
        final boolean capableOfSpawning;

        State(String name, int light, double spinSpeed, boolean capableOfSpawning) {
            this.name = name;
            this.light = light;
            this.spinSpeed = spinSpeed;
            this.capableOfSpawning = capableOfSpawning;
        }

        /**
         * True for WAITING_FOR_PLAYERS and ACTIVE, the only states with a non-negative spin speed;
         * it gates both the spin update and getOrCreateDisplayEntity.
         */
        public boolean hasSpinningMob() {
            return this.spinSpeed >= 0.0D;
        }

        @Override
        public String func_176610_l() {
            // This lowercase name is the value the STATE property uses in block-state strings.
            return this.name;
        }
    }

    /**
     * Six values plus the boolean below give twelve block states, all of which fit in the four
     * metadata bits.
     */
    public static final PropertyEnum<State> STATE = PropertyEnum.func_177709_a("trial_spawner_state", State.class);
    /**
     * Set when an omen player is detected and cleared when cooldown ends; the Tile mirrors it in
     * its own field each server tick.
     */
    public static final PropertyBool OMINOUS = PropertyBool.func_177716_a("ominous");

    // trial-spawner FX encoding (server -> client)
    static final int EV_SPAWN_MOB = 1;    // param = packed mob position, extra bit0 = ominous
    static final int EV_DETECT = 2;       // param = player count | ominousBit<<8
    /**
     * Carries no parameter: ejectReward sends 0, and clientEvent draws the burst at the block
     * itself.
     */
    static final int EV_EJECT = 3;
    static final int EV_OMINOUS = 4;      // param = packed player eye position
    static final int EV_ITEM_SPAWNER = 5; // param = packed drop spot, extra = ticks to drop / 4
    static final int EV_ITEM_SPAWNED = 6; // param = packed drop spot

    /**
     * Filled lazily on first use instead of in the constructor.
     */
    private SoundType sounds;

    /**
     * Every new block starts INACTIVE and not ominous; the tile then moves it to
     * WAITING_FOR_PLAYERS once a mob entry with an id exists.
     */
    public BlockTrialSpawner(String name) {
        super(Material.field_151576_e);
        this.func_149663_c("bratenex." + name);
        this.setRegistryName("bratenex", name);
        this.func_149647_a(ModCreativeTab.MAIN);
        this.func_149711_c(50.0F);
        this.func_149752_b(83.333336F);
        this.func_149672_a(SoundType.field_185852_e);
        this.setHarvestLevel("pickaxe", 0);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(STATE, State.INACTIVE).func_177226_a(OMINOUS, Boolean.valueOf(false)));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { STATE, OMINOUS });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Decodes metadata: bits 0 to 2 are the state ordinal and bit 3 the ominous flag. Example:
        // meta 10 is binary 1010, so 10 & 7 = 2 gives ACTIVE and bit 8 set gives ominous. Values 6
        // and 7 in the low bits are clamped to COOLDOWN by the min.
        State[] states = State.values();
        return this.func_176223_P()
                .func_177226_a(STATE, states[Math.min(meta & 7, states.length - 1)])
                .func_177226_a(OMINOUS, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Inverse of the decoding above: ominous ACTIVE gives 2 | 8 = 10, and INACTIVE not ominous
        // gives 0.
        return state.func_177229_b(STATE).ordinal()
                | (state.func_177229_b(OMINOUS).booleanValue() ? 8 : 0);
    }

    @Override
    public int func_149750_m(IBlockState state) {
        // Returns the light value attached to the state: 8 while active or handing out rewards, 4
        // while waiting, 0 otherwise.
        return state.func_177229_b(STATE).light;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, @Nullable Entity entity) {
        // The lookup runs again on each call for as long as it returns null, and the parent's
        // sound type is used meanwhile.
        if (this.sounds == null) {
            this.sounds = TrialFx.soundType("trial_spawner");
        }
        return this.sounds != null ? this.sounds : super.getSoundType(state, world, pos, entity);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Items.field_190931_a;
    }

    @Override
    public int func_149745_a(Random random) {
        return 0;
    }

    @Override
    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        return false;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        // Each block position gets its own Tile, so configs, timers and player sets are never
        // shared between spawners.
        return new Tile();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Using a spawn egg on the block replaces the mob both configs spawn; any other held item
        // falls through to normal handling.
        ItemStack stack = player.func_184586_b(hand);
        if (!(stack.func_77973_b() instanceof ItemMonsterPlacer)) {
            return false;
        }
        ResourceLocation id = ItemMonsterPlacer.func_190908_h(stack);
        // Eggs with no id, or an id the entity lookup cannot resolve, are rejected before anything
        // changes.
        if (id == null || net.minecraft.entity.EntityList.func_192839_a(id) == null) {
            return false;
        }
        TileEntity te = world.func_175625_s(pos);
        // Only the server changes the configs; setEntityId then syncs the new mob to clients, so
        // the client branch just reports the use as handled.
        if (!world.field_72995_K && te instanceof Tile) {
            ((Tile) te).setEntityId(id);
            // One egg is used up per successful use unless that player ability flag is set.
            if (!player.field_71075_bZ.field_75098_d) {
                stack.func_190918_g(1);
            }
        }
        return true;
    }

    /** Client-side rendering of a trial-spawner event received with the
     *  tile's update packet. */
    static boolean clientEvent(World world, BlockPos pos, int id, int param) {
        // Every case uses the world's own random, so these effects are purely cosmetic and need
        // not match the server.
        Random random = world.field_73012_v;
        // The low extra bit is only set for EV_SPAWN_MOB from an ominous spawner; the other cases
        // ignore this flag or read their own.
        boolean soul = (TrialFx.unpackExtra(param) & 1) != 0;
        switch (id) {
            case EV_SPAWN_MOB:
                spawnParticles(world, pos, random, soul);
                // The second burst goes to the position packed in the parameter relative to this
                // block, so a mob spawned up to spawnRange blocks away gets its own puff.
                spawnParticles(world, TrialFx.unpackPos(pos, param), random, soul);
                return true;
            case EV_OMINOUS:
                ominousParticles(world, pos, random);
                ominousParticles(world, TrialFx.unpackPos(pos, param), random);
                return true;
            case EV_DETECT: {
                // a fire ring on the block that grows with the number of
                // detected players
                int players = param & 255;
                // Bit 8 matches the 256 flag tryDetectPlayers adds for an ominous spawner; the low
                // byte is the player count it capped at 255.
                boolean ominous = (param >> 8 & 1) != 0;
                // Example: 3 detected players give 30 + 3 * 5 = 45 flames, and any count above 10
                // stops at 80.
                int count = 30 + Math.min(players, 10) * 5;
                for (int i = 0; i < count; i++) {
                    // Spread across about 0.65 blocks either side of the block centre and from 0.1
                    // to 0.9 above the block base, with a slight upward drift.
                    double px = pos.func_177958_n() + 0.5D + (2.0F * random.nextFloat() - 1.0F) * 0.65D;
                    double py = pos.func_177956_o() + 0.1D + random.nextFloat() * 0.8D;
                    double pz = pos.func_177952_p() + 0.5D + (2.0F * random.nextFloat() - 1.0F) * 0.65D;
                    TrialFx.flame(world, ominous, px, py, pz, 0.0D, 0.04D, 0.0D);
                }
                return true;
            }
            case EV_EJECT:
                // flame and smoke bursting from the spawner
                for (int i = 0; i < 20; i++) {
                    // Origins stay in the 0.2 block cube at the block centre, and the gaussian
                    // velocities make the burst spread outward from there.
                    double px = pos.func_177958_n() + 0.4D + random.nextDouble() * 0.2D;
                    double py = pos.func_177956_o() + 0.4D + random.nextDouble() * 0.2D;
                    double pz = pos.func_177952_p() + 0.4D + random.nextDouble() * 0.2D;
                    double vx = random.nextGaussian() * 0.02D;
                    double vy = random.nextGaussian() * 0.02D;
                    double vz = random.nextGaussian() * 0.02D;
                    TrialFx.flame(world, false, px, py, pz, vx, vy, vz * 0.25D);
                    TrialFx.smoke(world, px, py, pz, vx, vy, vz);
                }
                return true;
            case EV_ITEM_SPAWNER: {
                // remember the drop spot so tickClient marks it until the
                // item drops
                BlockPos spawner = TrialFx.unpackPos(pos, param);
                TileEntity te = world.func_175625_s(pos);
                // Stored on the tile so tickClient keeps marking the spot after this packet has
                // been handled.
                if (te instanceof Tile) {
                    ((Tile) te).clientItemSpawners.add(new long[] { spawner.func_177986_g(),
                            world.func_82737_E() + TrialFx.unpackExtra(param) * 4L });
                }
                return true;
            }
            case EV_ITEM_SPAWNED: {
                // a burst of flame and smoke at the drop spot
                BlockPos spot = TrialFx.unpackPos(pos, param);
                for (int i = 0; i < 20; i++) {
                    TrialFx.flame(world, true, spot.func_177958_n() + 0.5D + random.nextGaussian() * 0.3D,
                            spot.func_177956_o() + 0.5D + random.nextGaussian() * 0.3D,
                            spot.func_177952_p() + 0.5D + random.nextGaussian() * 0.3D, 0.0D, 0.0D, 0.0D);
                    TrialFx.smoke(world, spot.func_177958_n() + 0.5D, spot.func_177956_o() + 0.5D,
                            spot.func_177952_p() + 0.5D, random.nextGaussian() * 0.05D, 0.0D,
                            random.nextGaussian() * 0.05D);
                }
                return true;
            }
            default:
                // Unknown ids are ignored; onDataPacket does not read this result.
                return false;
        }
    }

    /** Smoke and the spawner kind's own flame around the given position. */
    private static void spawnParticles(World world, BlockPos pos, Random random, boolean soul) {
        // Twenty points within one block of the given position's centre on each axis, each getting
        // smoke and a flame of the spawner's kind.
        for (int i = 0; i < 20; i++) {
            double px = pos.func_177958_n() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
            double py = pos.func_177956_o() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
            double pz = pos.func_177952_p() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
            TrialFx.smoke(world, px, py, pz, 0.0D, 0.0D, 0.0D);
            TrialFx.flame(world, soul, px, py, pz, 0.0D, 0.0D, 0.0D);
        }
    }

    /** Spell-mob motes and soul flames around the given position. */
    private static void ominousParticles(World world, BlockPos pos, Random random) {
        // Same spread as spawnParticles, but always the soul-type flame plus spell particles;
        // applyOminous sends this at the block and at the omen player's eye.
        for (int i = 0; i < 20; i++) {
            double px = pos.func_177958_n() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
            double py = pos.func_177956_o() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
            double pz = pos.func_177952_p() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
            double vx = random.nextGaussian() * 0.02D;
            double vy = random.nextGaussian() * 0.02D;
            double vz = random.nextGaussian() * 0.02D;
            world.func_175688_a(net.minecraft.util.EnumParticleTypes.SPELL_MOB, px, py, pz, 0.09D, 0.65D, 0.65D);
            TrialFx.flame(world, true, px, py, pz, vx, vy, vz);
        }
    }

    /** Spawn and loot settings for one of the two spawner variants. */
    public static class Config {
        /**
         * Horizontal spread for spawnMob: the offset is the difference of two random doubles times
         * this value, so 4 gives offsets strictly between -4 and 4 blocks.
         */
        int spawnRange = 4;
        /**
         * The four wave sizes are floats so per-player growth can be fractional; targetTotalMobs
         * and targetSimultaneousMobs floor the sums.
         */
        float totalMobs = 6.0F;
        float simultaneousMobs = 2.0F;
        float totalMobsAddedPerPlayer = 2.0F;
        float simultaneousMobsAddedPerPlayer = 1.0F;
        /**
         * Ticks between spawns, also used as the respawn delay after a tracked mob is lost and as
         * the first delay after turning ominous.
         */
        int ticksBetweenSpawn = 40;
        /**
         * potentials and potentialWeights are parallel lists: weight i belongs to entry i. addMob
         * and the clear pairs keep them the same length, which pick relies on.
         */
        final List<NBTTagCompound> potentials = new ArrayList<NBTTagCompound>();
        final List<Integer> potentialWeights = new ArrayList<Integer>();
        /**
         * Parallel like the mob lists; randomLoot picks one table per reward phase.
         */
        final List<ResourceLocation> lootTables = new ArrayList<ResourceLocation>();
        final List<Integer> lootWeights = new ArrayList<Integer>();
        /**
         * Loot table rolled once by spawnOminousItemSpawner to fill the list it draws ominous
         * drops from.
         */
        ResourceLocation itemsToDropWhenOminous = loot("spawners/trial_chamber/items_to_drop_when_ominous");

        /**
         * Consumables and key at weight 1 each, so each reward phase picks either with even odds.
         */
        static Config normal() {
            Config c = new Config();
            c.addLoot(loot("spawners/trial_chamber/consumables"), 1);
            c.addLoot(loot("spawners/trial_chamber/key"), 1);
            c.addMob(mob("minecraft:zombie"), 1);
            return c;
        }

        /**
         * Weights 3 and 7 give the key table a 3 in 10 chance and consumables 7 in 10.
         */
        static Config ominous() {
            Config c = new Config();
            c.addLoot(loot("spawners/ominous/trial_chamber/key"), 3);
            c.addLoot(loot("spawners/ominous/trial_chamber/consumables"), 7);
            c.addMob(mob("minecraft:zombie"), 1);
            return c;
        }

        /**
         * Returns this so presets can chain calls, as applyPreset does for the two slime sizes.
         */
        Config addLoot(ResourceLocation table, int weight) {
            this.lootTables.add(table);
            this.lootWeights.add(Integer.valueOf(weight));
            return this;
        }

        Config addMob(NBTTagCompound entity, int weight) {
            this.potentials.add(entity);
            this.potentialWeights.add(Integer.valueOf(weight));
            return this;
        }

        int targetTotalMobs(int additionalPlayers) {
            // Example with the defaults and three detected players: 2 additional players give
            // floor(6 + 2 * 2) = 10 mobs in the wave.
            return (int) Math.floor(this.totalMobs + this.totalMobsAddedPerPlayer * additionalPlayers);
        }

        int targetSimultaneousMobs(int additionalPlayers) {
            // Example from a preset with 3 plus 0.5 per player: one additional player gives
            // floor(3.5) = 3, so growth shows up every second player.
            return (int) Math.floor(this.simultaneousMobs + this.simultaneousMobsAddedPerPlayer * additionalPlayers);
        }

        @Nullable
        NBTTagCompound randomMob(Random random) {
            int i = pick(this.potentialWeights, random);
            // Null when the list is empty or all weights sum to zero or less; callers then keep
            // their previous spawn data.
            return i < 0 ? null : this.potentials.get(i).func_74737_b();
        }

        @Nullable
        ResourceLocation randomLoot(Random random) {
            int i = pick(this.lootWeights, random);
            return i < 0 ? null : this.lootTables.get(i);
        }

        private static int pick(List<Integer> weights, Random random) {
            // Weighted pick: draws r below the weight sum, then subtracts weights in order until r
            // goes negative. Example: weights 3 and 7 with r = 4 leaves 1 after the first weight
            // and -6 after the second, so index 1 is chosen.
            int total = 0;
            for (int w : weights) {
                total += w;
            }
            // Empty lists and all-zero weights return -1 here instead of calling nextInt with a
            // bound that is not positive.
            if (total <= 0) {
                return -1;
            }
            int r = random.nextInt(total);
            for (int i = 0; i < weights.size(); i++) {
                r -= weights.get(i).intValue();
                if (r < 0) {
                    return i;
                }
            }
            return -1;
        }

        NBTTagCompound write() {
            // The keys written here are the ones read accepts, so a Config survives a save and
            // load intact.
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("spawn_range", this.spawnRange);
            tag.func_74776_a("total_mobs", this.totalMobs);
            tag.func_74776_a("simultaneous_mobs", this.simultaneousMobs);
            tag.func_74776_a("total_mobs_added_per_player", this.totalMobsAddedPerPlayer);
            tag.func_74776_a("simultaneous_mobs_added_per_player", this.simultaneousMobsAddedPerPlayer);
            tag.func_74768_a("ticks_between_spawn", this.ticksBetweenSpawn);
            NBTTagList mobs = new NBTTagList();
            for (int i = 0; i < this.potentials.size(); i++) {
                NBTTagCompound e = new NBTTagCompound();
                // Each mob entry is wrapped with its weight under the same keys read expects.
                e.func_74782_a("entity", this.potentials.get(i).func_74737_b());
                e.func_74768_a("weight", this.potentialWeights.get(i).intValue());
                mobs.func_74742_a(e);
            }
            tag.func_74782_a("spawn_potentials", mobs);
            NBTTagList loot = new NBTTagList();
            for (int i = 0; i < this.lootTables.size(); i++) {
                NBTTagCompound e = new NBTTagCompound();
                e.func_74778_a("data", this.lootTables.get(i).toString());
                e.func_74768_a("weight", this.lootWeights.get(i).intValue());
                loot.func_74742_a(e);
            }
            tag.func_74782_a("loot_tables_to_eject", loot);
            tag.func_74778_a("items_to_drop_when_ominous", this.itemsToDropWhenOminous.toString());
            return tag;
        }

        static Config read(NBTTagCompound tag, Config c) {
            // Each key overrides only when present, so a partial tag keeps the defaults of the
            // Config passed in, such as a preset built by normal or ominous.
            if (tag.func_74764_b("spawn_range")) {
                c.spawnRange = tag.func_74762_e("spawn_range");
            }
            if (tag.func_74764_b("total_mobs")) {
                c.totalMobs = tag.func_74760_g("total_mobs");
            }
            if (tag.func_74764_b("simultaneous_mobs")) {
                c.simultaneousMobs = tag.func_74760_g("simultaneous_mobs");
            }
            if (tag.func_74764_b("total_mobs_added_per_player")) {
                c.totalMobsAddedPerPlayer = tag.func_74760_g("total_mobs_added_per_player");
            }
            if (tag.func_74764_b("simultaneous_mobs_added_per_player")) {
                c.simultaneousMobsAddedPerPlayer = tag.func_74760_g("simultaneous_mobs_added_per_player");
            }
            if (tag.func_74764_b("ticks_between_spawn")) {
                c.ticksBetweenSpawn = tag.func_74762_e("ticks_between_spawn");
            }
            if (tag.func_74764_b("spawn_potentials")) {
                // A present list replaces the old entries wholesale rather than adding to them;
                // pairs are cleared together to stay parallel.
                c.potentials.clear();
                c.potentialWeights.clear();
                // Type 10 selects compound elements from the list.
                NBTTagList mobs = tag.func_150295_c("spawn_potentials", 10);
                for (int i = 0; i < mobs.func_74745_c(); i++) {
                    NBTTagCompound e = mobs.func_150305_b(i);
                    // Entries without a weight count as weight 1.
                    c.addMob(e.func_74775_l("entity"), e.func_74764_b("weight") ? e.func_74762_e("weight") : 1);
                }
            }
            if (tag.func_74764_b("loot_tables_to_eject")) {
                c.lootTables.clear();
                c.lootWeights.clear();
                NBTTagList loot = tag.func_150295_c("loot_tables_to_eject", 10);
                for (int i = 0; i < loot.func_74745_c(); i++) {
                    NBTTagCompound e = loot.func_150305_b(i);
                    // The data string is turned back into a table location; a weight defaults to 1
                    // when missing.
                    c.addLoot(new ResourceLocation(e.func_74779_i("data")),
                            e.func_74764_b("weight") ? e.func_74762_e("weight") : 1);
                }
            }
            if (tag.func_74764_b("items_to_drop_when_ominous")) {
                c.itemsToDropWhenOminous = new ResourceLocation(tag.func_74779_i("items_to_drop_when_ominous"));
            }
            return c;
        }

        static ResourceLocation loot(String path) {
            // Every table path here is resolved under the bratenex namespace.
            return new ResourceLocation("bratenex", path);
        }

        static NBTTagCompound mob(String id) {
            // A compound holding only the entity id; spawnMob and the state machine treat an empty
            // id as nothing to spawn.
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("id", id);
            return tag;
        }
    }

    /** Applies a named preset to the tile's normal and ominous configs.
     *  kind: breeze / slow_ranged / small_melee / melee; mob:
     *  zombie / spider / skeleton / stray / slime / cave_spider / husk /
     *  silverfish / breeze / poison_skeleton / baby_zombie. */
    public static boolean applyPreset(Tile tile, String preset) {
        // The part before a slash picks the wave tuning and the part after it picks the mob.
        String[] p = preset.split("/");
        String kind = p[0];
        // A preset with no slash uses the same word for both, so "breeze" means the breeze kind
        // with the breeze mob; "melee/spider" means melee tuning with spiders.
        String mobArg = p.length > 1 ? p[1] : p[0];
        NBTTagCompound mobEntity;
        switch (mobArg) {
            case "zombie":
            case "husk":
            case "spider":
            case "skeleton":
            case "stray":
            case "cave_spider":
            case "silverfish":
            case "slime":
                mobEntity = Config.mob("minecraft:" + mobArg);
                break;
            case "breeze":
                mobEntity = Config.mob("bratenex:breeze");
                break;
            case "poison_skeleton":
                mobEntity = Config.mob("bratenex:bogged");
                break;
            case "baby_zombie":
                mobEntity = Config.mob("minecraft:zombie");
                mobEntity.func_74757_a("IsBaby", true);
                break;
            default:
                // An unknown mob name returns false before any config is built, so the tile keeps
                // its current setup.
                return false;
        }
        // Fresh configs keep their default loot tables; only the mob lists and wave numbers are
        // replaced below.
        Config normal = Config.normal();
        Config ominous = Config.ominous();
        normal.potentials.clear();
        normal.potentialWeights.clear();
        // Slimes get two entries at weights 3 and 1, so three spawns in four are size 1 and one is
        // size 2.
        if (mobArg.equals("slime")) {
            NBTTagCompound small = mobEntity.func_74737_b();
            small.func_74768_a("Size", 1);
            NBTTagCompound big = mobEntity.func_74737_b();
            big.func_74768_a("Size", 2);
            normal.addMob(small, 3).addMob(big, 1);
        } else {
            normal.addMob(mobEntity, 1);
        }
        // base numbers shared by every preset
        for (Config c : new Config[] { normal, ominous }) {
            c.ticksBetweenSpawn = 20;
            c.simultaneousMobsAddedPerPlayer = 0.5F;
            c.simultaneousMobs = 3.0F;
        }
        // Kinds not listed keep these base numbers and the Config default total of 6 mobs plus 2
        // per extra player.
        switch (kind) {
            case "breeze":
                // few breezes at a time and in total
                normal.simultaneousMobs = 1.0F;
                normal.totalMobs = 2.0F;
                normal.totalMobsAddedPerPlayer = 1.0F;
                ominous.simultaneousMobs = 2.0F;
                ominous.totalMobs = 4.0F;
                ominous.totalMobsAddedPerPlayer = 1.0F;
                break;
            case "slow_ranged":
                for (Config c : new Config[] { normal, ominous }) {
                    // Ranged mobs come four at once plus two per extra player, but with 160 ticks
                    // between spawns.
                    c.simultaneousMobs = 4.0F;
                    c.simultaneousMobsAddedPerPlayer = 2.0F;
                    c.ticksBetweenSpawn = 160;
                }
                break;
            case "small_melee":
            case "melee": {
                // baby zombies come fewer at once; other mobs except zombies
                // and husks get a bigger ominous wave
                boolean basic = mobArg.equals("zombie") || mobArg.equals("husk");
                boolean weak = mobArg.equals("baby_zombie");
                if (weak) {
                    ominous.simultaneousMobs = 2.0F;
                    normal.simultaneousMobs = 2.0F;
                } else if (!basic) {
                    ominous.simultaneousMobs = 4.0F;
                    ominous.totalMobs = 12.0F;
                }
                break;
            }
            default:
                break;
        }
        // The ominous config ends up with the same mob entries and weights as the normal one,
        // whatever the preset's kind.
        ominous.potentials.clear();
        ominous.potentialWeights.clear();
        ominous.potentials.addAll(normal.potentials);
        ominous.potentialWeights.addAll(normal.potentialWeights);
        // setConfigs also resets counters and syncs, so the new mob shows up on clients.
        tile.setConfigs(normal, ominous);
        return true;
    }

    public static class Tile extends TileEntity implements ITickable {
        /**
         * 2209 is 47 squared; a tracked mob farther than 47 blocks from the block is dropped from
         * the wave.
         */
        private static final int MAX_MOB_TRACKING_DISTANCE_SQ = 2209;
        /**
         * Reward ejections fall on multiples of this many ticks after the wave ends.
         */
        private static final int TIME_BETWEEN_EJECTIONS = 30;
        /**
         * Minimum gap between two ominous item drops, and the first delay after turning ominous.
         */
        private static final long TICKS_BETWEEN_ITEM_SPAWNERS = 160L;

        private Config normalConfig = Config.normal();
        private Config ominousConfig = Config.ominous();
        /**
         * Cooldown length in ticks once a wave's rewards are out; it also anchors the reward
         * timing in the reward states.
         */
        private int targetCooldownLength = 36000;
        /**
         * Detection radius in blocks, also the reach for picking ominous drop targets.
         */
        private int requiredPlayerRange = 14;
        /**
         * Players registered for the current wave. Its size sets the additional-player count, and
         * the reward phase removes one per ejection, so each registered player yields one
         * ejection.
         */
        final Set<UUID> detectedPlayers = new HashSet<UUID>();
        /**
         * Mobs still counted as part of the wave; tickServer drops dead, missing or far ones every
         * tick.
         */
        final Set<UUID> currentMobs = new HashSet<UUID>();
        /**
         * Shared timer. In COOLDOWN it is the tick the cooldown ends; in the two reward states
         * this value minus targetCooldownLength is the tick the wave finished; while ominous and
         * ACTIVE it is the earliest tick for the next item drop.
         */
        long cooldownEndsAt;
        long nextMobSpawnsAt;
        int totalMobsSpawned;
        @Nullable
        NBTTagCompound nextSpawnData;
        @Nullable
        ResourceLocation ejectingLootTable;
        /**
         * Mirrors the OMINOUS block property; tickServer refreshes it each tick and
         * setOminousProperty updates it directly.
         */
        private boolean ominous;
        @Nullable
        private List<ItemStack> dispensing;
        /**
         * Each entry is {Vec3d spot, ItemStack item, Long due tick}; tickItemSpawners casts the
         * elements in that order.
         */
        private final List<Object[]> itemSpawners = new ArrayList<Object[]>();

        public void setConfigs(Config normal, Config ominous) {
            // Replacing both configs clears mobs and statistics through reset, so a wave in
            // progress stops counting.
            this.normalConfig = normal;
            this.ominousConfig = ominous;
            this.reset();
            this.func_70296_d();
            this.sync();
        }

        Config activeConfig() {
            // Depends on the cached ominous field, not the block state, so it changes within the
            // same tick that setOminousProperty runs.
            return this.ominous ? this.ominousConfig : this.normalConfig;
        }

        /** The state is kept in the block so it syncs itself; this reads it. */
        public State getState() {
            // Falls back to INACTIVE when the block here is no longer a trial spawner, such as
            // while it is being replaced.
            IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            return state.func_177230_c() instanceof BlockTrialSpawner
                    ? state.func_177229_b(STATE) : State.INACTIVE;
        }

        public boolean isOminous() {
            IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            return state.func_177230_c() instanceof BlockTrialSpawner
                    && state.func_177229_b(OMINOUS).booleanValue();
        }

        private void setState(State state) {
            // The block-state write is skipped when another block sits here; marking the tile
            // dirty still runs.
            IBlockState current = this.field_145850_b.func_180495_p(this.field_174879_c);
            if (current.func_177230_c() instanceof BlockTrialSpawner) {
                this.field_145850_b.func_180501_a(this.field_174879_c,
                        current.func_177226_a(STATE, state), 3);
            }
            this.func_70296_d();
        }

        private void setOminousProperty(boolean value) {
            IBlockState current = this.field_145850_b.func_180495_p(this.field_174879_c);
            if (current.func_177230_c() instanceof BlockTrialSpawner) {
                this.field_145850_b.func_180501_a(this.field_174879_c,
                        current.func_177226_a(OMINOUS, Boolean.valueOf(value)), 3);
            }
            // The cached flag is updated even if the block write was skipped, so activeConfig
            // switches at once.
            this.ominous = value;
        }

        // FX pending for the client, flushed into the next block-update packet
        private final List<Integer> pendingFx = new ArrayList<Integer>();

        void fx(int id, int param) {
            // The list holds id, param pairs, so 64 entries are 32 events and removing the first
            // two entries drops exactly one event.
            if (this.pendingFx.size() >= 64) { // drop the oldest event when the queue is full
                this.pendingFx.subList(0, 2).clear();
            }
            this.pendingFx.add(Integer.valueOf(id));
            this.pendingFx.add(Integer.valueOf(param));
            // Requesting a block update makes the game build the update packet, which drains this
            // queue.
            this.sync();
        }

        void sync() {
            // Only the server sends updates; on the client, or before the tile has a world, this
            // does nothing.
            if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
                IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
                this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
            }
        }

        public void setEntityId(ResourceLocation id) {
            // Both configs get the same single weight-1 mob, so normal and ominous waves spawn the
            // egg's mob.
            for (Config c : new Config[] { this.normalConfig, this.ominousConfig }) {
                c.potentials.clear();
                c.potentialWeights.clear();
                c.addMob(Config.mob(id.toString()), 1);
            }
            this.reset();
            // Going back to INACTIVE makes the state machine re-check the new mob before waiting
            // for players again.
            this.setState(State.INACTIVE);
            this.func_70296_d();
            this.sync();
        }

        void reset() {
            // Unlike resetStatistics, this also forgets tracked mobs and the chosen mob, so a new
            // one is drawn and the display entity is rebuilt.
            this.currentMobs.clear();
            this.nextSpawnData = null;
            this.displayEntity = null;
            this.resetStatistics();
        }

        void resetStatistics() {
            // Clears only the wave progress: registered players, spawn count and both timers.
            this.detectedPlayers.clear();
            this.totalMobsSpawned = 0;
            this.nextMobSpawnsAt = 0L;
            this.cooldownEndsAt = 0L;
        }

        NBTTagCompound getOrCreateNextSpawnData(Random random) {
            if (this.nextSpawnData == null) {
                // Picks from the active config, so after applyOminous clears this the next mob
                // comes from the ominous list.
                NBTTagCompound selected = this.activeConfig().randomMob(random);
                // An empty compound stands in when nothing can be picked, so callers find an empty
                // id instead of null.
                this.nextSpawnData = selected != null ? selected : new NBTTagCompound();
                this.sync();
            }
            return this.nextSpawnData;
        }

        boolean hasMobToSpawn(Random random) {
            // True when the cached mob has an id or the active config still has entries; INACTIVE
            // additionally requires the id itself before waking up.
            return !this.getOrCreateNextSpawnData(random).func_74779_i("id").isEmpty()
                    || !this.activeConfig().potentials.isEmpty();
        }

        private boolean canSpawnInLevel() {
            // Spawning halts on peaceful difficulty or when the doMobSpawning game rule is off.
            return this.field_145850_b.func_175659_aa() != net.minecraft.world.EnumDifficulty.PEACEFUL
                    && this.field_145850_b.func_82736_K().func_82766_b("doMobSpawning");
        }

        @Override
        public void func_73660_a() {
            // Both sides tick: the client for visuals only, the server for all game logic.
            if (this.field_145850_b.field_72995_K) {
                this.tickClient();
            } else {
                this.tickServer();
            }
        }

        private void tickServer() {
            IBlockState blockState = this.field_145850_b.func_180495_p(this.field_174879_c);
            // Nothing runs if the block here is not a trial spawner.
            if (!(blockState.func_177230_c() instanceof BlockTrialSpawner)) {
                return;
            }
            // The cached flag is refreshed from the block state first, so every later step this
            // tick uses the matching config.
            this.ominous = blockState.func_177229_b(OMINOUS).booleanValue();
            long time = this.field_145850_b.func_82737_E();
            net.minecraft.world.WorldServer ws = (net.minecraft.world.WorldServer) this.field_145850_b;
            // When any mob drops out, the next spawn waits a full ticksBetweenSpawn from now.
            // Example: a mob killed at tick 1000 with a 20-tick interval allows a replacement no
            // earlier than tick 1020.
            if (this.currentMobs.removeIf(id -> this.shouldMobBeUntracked(ws, id))) {
                this.nextMobSpawnsAt = time + this.activeConfig().ticksBetweenSpawn;
            }
            State current = blockState.func_177229_b(STATE);
            State next = this.tickAndGetNext(current, ws);
            // The block is only written on a real change, so steady states cause no block updates.
            if (next != current) {
                this.setState(next);
            }
            // Runs in every state, so drops already scheduled still fall after the spawner leaves
            // ACTIVE.
            this.tickItemSpawners(ws);
        }

        private boolean shouldMobBeUntracked(net.minecraft.world.WorldServer ws, UUID id) {
            Entity entity = ws.func_175733_a(id);
            // A mob is untracked when it is gone, dead, in another world, or beyond 47 blocks.
            return entity == null || !entity.func_70089_S()
                    || entity.field_70170_p != this.field_145850_b
                    || entity.func_180425_c().func_177951_i(this.field_174879_c) > MAX_MOB_TRACKING_DISTANCE_SQ;
        }

        /**
         * Each case returns the next state and may update counters on the way; the caller writes
         * the state only when it changes.
         */
        private State tickAndGetNext(State state, net.minecraft.world.WorldServer ws) {
            Config config = this.activeConfig();
            Random random = ws.field_73012_v;
            long time = ws.func_82737_E();
            switch (state) {
                case INACTIVE:
                    // Wakes only when there is a mob with a real id, which
                    // getOrCreateNextSpawnData picks and caches if needed.
                    return this.hasMobToSpawn(random)
                            && !this.getOrCreateNextSpawnData(random).func_74779_i("id").isEmpty()
                            ? State.WAITING_FOR_PLAYERS : state;
                case WAITING_FOR_PLAYERS:
                    if (!this.canSpawnInLevel()) {
                        // While spawning is blocked the spawner stays waiting and forgets any
                        // players it had registered.
                        this.resetStatistics();
                        return state;
                    }
                    if (!this.hasMobToSpawn(random)) {
                        return State.INACTIVE;
                    }
                    this.tryDetectPlayers(ws, State.WAITING_FOR_PLAYERS);
                    // Turns ACTIVE as soon as a detection pass registers at least one player.
                    return this.detectedPlayers.isEmpty() ? state : State.ACTIVE;
                case ACTIVE: {
                    if (!this.canSpawnInLevel()) {
                        this.resetStatistics();
                        // Losing spawn permission mid-wave drops back to waiting with counters
                        // cleared, and the next detection starts a fresh wave.
                        return State.WAITING_FOR_PLAYERS;
                    }
                    if (!this.hasMobToSpawn(random)) {
                        return State.INACTIVE;
                    }
                    // Counted before this tick's detection pass, so newly registered players only
                    // raise the targets from the next tick. Example: one player gives 0, three
                    // give 2.
                    int additionalPlayers = Math.max(0, this.detectedPlayers.size() - 1);
                    this.tryDetectPlayers(ws, State.ACTIVE);
                    // Read again because detection may have just turned the spawner ominous.
                    config = this.activeConfig();
                    if (this.ominous) {
                        // Drops are only scheduled while ACTIVE and ominous; their pacing is kept
                        // by cooldownEndsAt.
                        this.spawnOminousItemSpawner(ws);
                    }
                    if (this.totalMobsSpawned >= config.targetTotalMobs(additionalPlayers)) {
                        // The wave ends only when the total is reached and every tracked mob has
                        // gone; until then the spawner stays ACTIVE without spawning.
                        if (this.currentMobs.isEmpty()) {
                            // Setting the cooldown end here also records the wave's end tick as
                            // cooldownEndsAt minus targetCooldownLength, which both reward states
                            // measure from.
                            this.cooldownEndsAt = time + this.targetCooldownLength;
                            this.totalMobsSpawned = 0;
                            this.nextMobSpawnsAt = 0L;
                            return State.WAITING_FOR_REWARD_EJECTION;
                        }
                    } else if (time >= this.nextMobSpawnsAt
                            && this.currentMobs.size() < config.targetSimultaneousMobs(additionalPlayers)) {
                        UUID spawned = this.spawnMob(ws, config);
                        // A failed attempt leaves the timer alone, so another attempt comes on the
                        // next tick.
                        if (spawned != null) {
                            this.currentMobs.add(spawned);
                            this.totalMobsSpawned++;
                            this.nextMobSpawnsAt = time + config.ticksBetweenSpawn;
                            // The next mob is picked right away so clients can show it spinning; a
                            // null pick keeps the previous data.
                            NBTTagCompound nextMob = config.randomMob(random);
                            if (nextMob != null) {
                                this.nextSpawnData = nextMob;
                            }
                            this.func_70296_d();
                            this.sync();
                        }
                    }
                    return state;
                }
                case WAITING_FOR_REWARD_EJECTION:
                    // Opens 40 ticks after the wave ended.
                    if (time >= this.cooldownEndsAt - this.targetCooldownLength + 40L) {
                        TrialFx.sound(ws, this.field_174879_c, "block.trial_spawner.open_shutter", 1.0F, 1.0F);
                        return State.EJECTING_REWARD;
                    }
                    return state;
                case EJECTING_REWARD: {
                    // Ejections fall on multiples of 30 ticks after the wave end. Example: a wave
                    // ending at tick T opens at T+40, first ejects at T+60, then T+90, and so on.
                    if ((time - (this.cooldownEndsAt - this.targetCooldownLength)) % TIME_BETWEEN_EJECTIONS != 0L) {
                        return state;
                    }
                    // Once every registered player has been served the shutter closes; with three
                    // players the ejections land at T+60, T+90 and T+120 and it closes at T+150.
                    if (this.detectedPlayers.isEmpty()) {
                        TrialFx.sound(ws, this.field_174879_c, "block.trial_spawner.close_shutter", 1.0F, 1.0F);
                        this.ejectingLootTable = null;
                        return State.COOLDOWN;
                    }
                    if (this.ejectingLootTable == null) {
                        // A config with no loot entries gives null here, and ejections then only
                        // use up players.
                        this.ejectingLootTable = config.randomLoot(random);
                    }
                    if (this.ejectingLootTable != null) {
                        this.ejectReward(ws, this.ejectingLootTable);
                    }
                    // One player is removed per ejection, whichever the set's iterator gives
                    // first; the set is not empty here because of the check above.
                    Iterator<UUID> it = this.detectedPlayers.iterator();
                    it.next();
                    it.remove();
                    this.func_70296_d();
                    return state;
                }
                case COOLDOWN:
                    // During cooldown tryDetectPlayers only registers players when the spawner
                    // turns ominous in that pass, so this return to ACTIVE starts an ominous wave.
                    this.tryDetectPlayers(ws, State.COOLDOWN);
                    if (!this.detectedPlayers.isEmpty()) {
                        this.totalMobsSpawned = 0;
                        this.nextMobSpawnsAt = 0L;
                        return State.ACTIVE;
                    }
                    // When the cooldown ends the ominous flag is cleared and all progress reset
                    // before waiting for players again.
                    if (time >= this.cooldownEndsAt) {
                        this.setOminousProperty(false);
                        this.reset();
                        return State.WAITING_FOR_PLAYERS;
                    }
                    return state;
                default:
                    return state;
            }
        }

        private List<EntityPlayer> detect(boolean requireSight) {
            // Returns players within requiredPlayerRange of the block, optionally only those whose
            // eye position has a clear line to the block centre.
            List<EntityPlayer> out = new ArrayList<EntityPlayer>();
            Vec3d center = new Vec3d(this.field_174879_c.func_177958_n() + 0.5D,
                    this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D);
            double range = this.requiredPlayerRange;
            for (EntityPlayer player : this.field_145850_b.field_73010_i) {
                // Players failing any of these three checks are never registered.
                if (player.func_175149_v() || player.func_184812_l_() || !player.func_70089_S()) {
                    continue;
                }
                // Block distance squared against range squared, strictly less: with range 14 a
                // player at squared distance 196 or more is skipped.
                if (player.func_180425_c().func_177951_i(this.field_174879_c) >= range * range) {
                    continue;
                }
                if (requireSight && !this.inLineOfSight(center, player.func_174824_e(1.0F))) {
                    continue;
                }
                out.add(player);
            }
            return out;
        }

        private boolean inLineOfSight(Vec3d center, Vec3d from) {
            // The ray runs from the player's eye or spawn spot to the block centre.
            RayTraceResult hit = this.field_145850_b.func_147447_a(from, center, false, true, false);
            // Counts as clear when nothing is hit or the first block hit is the spawner itself.
            return hit == null || hit.field_72313_a == RayTraceResult.Type.MISS
                    || this.field_174879_c.equals(hit.func_178782_a());
        }

        private void tryDetectPlayers(net.minecraft.world.WorldServer ws, State state) {
            // Runs once every 20 ticks, offset by the packed block position so spawners placed
            // apart tend to check on different ticks.
            if ((this.field_174879_c.func_177986_g() + ws.func_82737_E()) % 20L != 0L) {
                return;
            }
            if (state == State.COOLDOWN && this.ominous) {
                // Also skips the omen check, so an ominous spawner in cooldown cannot be
                // retriggered.
                return; // an ominous spawner detects no one during cooldown
            }
            List<EntityPlayer> inSight = this.detect(true);
            boolean becameOminous = false;
            if (!this.ominous && !inSight.isEmpty()) {
                EntityPlayer omen = null;
                boolean trialOmen = false;
                // A trial omen holder wins at once; otherwise the first bad omen holder in the
                // list is used and converted.
                for (EntityPlayer player : inSight) {
                    if (player.func_70644_a(ModernEffects.TRIAL_OMEN)) {
                        omen = player;
                        trialOmen = true;
                        break;
                    }
                    if (omen == null && player.func_70644_a(ModernEffects.BAD_OMEN)) {
                        omen = player;
                    }
                }
                if (omen != null) {
                    if (!trialOmen) {
                        transformBadOmenIntoTrialOmen(omen);
                    }
                    this.applyOminous(ws, omen);
                    becameOminous = true;
                }
            }
            // Outside cooldown players are always registered; in cooldown only on the pass that
            // turned the spawner ominous.
            if (state != State.COOLDOWN || becameOminous) {
                // The first registration needs line of sight; once someone is registered, others
                // within range count without it.
                List<EntityPlayer> found = this.detectedPlayers.isEmpty() ? inSight : this.detect(false);
                boolean added = false;
                for (EntityPlayer player : found) {
                    // Set add returns false for UUIDs already present, so added is true only when
                    // a new player joins.
                    added |= this.detectedPlayers.add(player.func_110124_au());
                }
                if (added) {
                    // A new player pushes the next spawn to at least 40 ticks away, never earlier
                    // than already scheduled.
                    this.nextMobSpawnsAt = Math.max(ws.func_82737_E() + 40L, this.nextMobSpawnsAt);
                    if (!becameOminous) { // applyOminous sends its own event
                        TrialFx.sound(ws, this.field_174879_c, "block.trial_spawner.detect_player", 1.0F, 1.0F);
                        // The count is capped at 255 so it fits the low byte below the ominous
                        // flag bit.
                        this.fx(EV_DETECT, Math.min(this.detectedPlayers.size(), 255)
                                | (this.ominous ? 256 : 0));
                    }
                    this.func_70296_d();
                }
            }
        }

        private static void transformBadOmenIntoTrialOmen(EntityPlayer player) {
            PotionEffect badOmen = player.func_70660_b(ModernEffects.BAD_OMEN);
            if (badOmen != null) {
                // Duration grows with the bad omen amplifier: amplifier 0 gives 18000 ticks and
                // amplifier 2 gives 54000; the new effect always uses amplifier 0.
                int duration = 18000 * (badOmen.func_76458_c() + 1);
                player.func_184589_d(ModernEffects.BAD_OMEN);
                player.func_70690_d(new PotionEffect(ModernEffects.TRIAL_OMEN, duration, 0));
                TrialFx.sound(player.field_70170_p, player.func_180425_c(),
                        "event.mob_effect.trial_omen", 1.0F, 1.0F);
            }
        }

        private void applyOminous(net.minecraft.world.WorldServer ws, EntityPlayer player) {
            // Sets the block flag and the cached field, so activeConfig returns the ominous config
            // from here on.
            this.setOminousProperty(true);
            TrialFx.sound(ws, this.field_174879_c, "block.trial_spawner.ominous_activate", 1.0F, 1.0F);
            this.fx(EV_OMINOUS, TrialFx.pack(this.field_174879_c, player.field_70165_t,
                    player.field_70163_u + player.func_70047_e(), player.field_70161_v, 0));
            // Mobs from the normal wave are removed, each with a spawn puff at its position,
            // before the ominous wave starts from zero.
            for (UUID id : this.currentMobs) {
                Entity entity = ws.func_175733_a(id);
                if (entity != null) {
                    this.fx(EV_SPAWN_MOB, TrialFx.pack(this.field_174879_c, entity.field_70165_t,
                            entity.field_70163_u, entity.field_70161_v, 0));
                    entity.func_70106_y();
                }
            }
            // Clearing the chosen mob makes the next pick come from the ominous list, unless that
            // list is empty.
            if (!this.ominousConfig.potentials.isEmpty()) {
                this.nextSpawnData = null;
            }
            this.totalMobsSpawned = 0;
            this.currentMobs.clear();
            // The first ominous spawn waits one ominous interval.
            this.nextMobSpawnsAt = ws.func_82737_E() + this.ominousConfig.ticksBetweenSpawn;
            // The first item drop can come 160 ticks from now.
            this.cooldownEndsAt = ws.func_82737_E() + TICKS_BETWEEN_ITEM_SPAWNERS;
            this.func_70296_d();
            this.sync();
        }

        @Nullable
        private UUID spawnMob(net.minecraft.world.WorldServer ws, Config config) {
            Random random = ws.field_73012_v;
            // May pick and cache a mob if none is chosen yet.
            NBTTagCompound data = this.getOrCreateNextSpawnData(random);
            if (data.func_74779_i("id").isEmpty()) {
                return null;
            }
            // Random spot around the block centre within spawnRange horizontally.
            double x = this.field_174879_c.func_177958_n()
                    + (random.nextDouble() - random.nextDouble()) * config.spawnRange + 0.5D;
            // The height is the block's own level or one above or below it.
            double y = this.field_174879_c.func_177956_o() + random.nextInt(3) - 1;
            double z = this.field_174879_c.func_177952_p()
                    + (random.nextDouble() - random.nextDouble()) * config.spawnRange + 0.5D;
            // The spot must be visible from the block centre, otherwise the attempt fails and the
            // caller retries next tick.
            if (!this.inLineOfSight(new Vec3d(this.field_174879_c.func_177958_n() + 0.5D,
                    this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D),
                    new Vec3d(x, y, z))) {
                return null;
            }
            Entity entity = net.minecraft.world.chunk.storage.AnvilChunkLoader.func_186054_a(
                    data.func_74737_b(), ws, x, y, z, false);
            if (entity == null) {
                return null;
            }
            entity.func_70012_b(x, y, z, random.nextFloat() * 360.0F, 0.0F);
            // The spot is rejected when the world reports colliding boxes there for the new
            // entity.
            if (!ws.func_184144_a(entity, entity.func_174813_aQ()).isEmpty()) {
                return null;
            }
            if (entity instanceof EntityLiving) {
                EntityLiving living = (EntityLiving) entity;
                BlockPos at = new BlockPos(entity);
                // Living mobs also need the block below and their own placement check to pass.
                if (!ws.func_180495_p(at.func_177977_b()).func_189884_a(entity) || !living.func_70058_J()) {
                    return null;
                }
                if (data.func_186856_d() == 1) {
                    living.func_180482_a(ws.func_175649_E(at), null);
                }
                living.func_110163_bv();
                // Ominous waves get equipment on top of the normal setup.
                if (this.ominous) {
                    equip(living, random);
                }
            }
            net.minecraft.world.chunk.storage.AnvilChunkLoader.func_186052_a(entity, ws);
            if (entity.field_70128_L) {
                return null;
            }
            TrialFx.sound(ws, new BlockPos(entity), "block.trial_spawner.spawn_mob", 1.0F, 1.0F);
            // The extra bit tells clients to draw soul flames for ominous spawns.
            this.fx(EV_SPAWN_MOB, TrialFx.pack(this.field_174879_c, entity.field_70165_t,
                    entity.field_70163_u, entity.field_70161_v, this.ominous ? 1 : 0));
            // The returned UUID is what the wave tracks in currentMobs.
            return entity.func_110124_au();
        }

        private static void equip(EntityLiving living, Random random) {
            // Only skeleton and zombie types are equipped; others keep what they spawned with.
            boolean ranged = living instanceof net.minecraft.entity.monster.AbstractSkeleton;
            boolean melee = living instanceof net.minecraft.entity.monster.EntityZombie;
            if (!ranged && !melee) {
                return;
            }
            // Each armour piece is added independently with a 50% chance.
            if (random.nextBoolean()) {
                living.func_184201_a(EntityEquipmentSlot.HEAD,
                        armor(new ItemStack(Items.field_151020_U)));
            }
            if (random.nextBoolean()) {
                living.func_184201_a(EntityEquipmentSlot.CHEST,
                        armor(new ItemStack(Items.field_151023_V)));
            }
            // Ranged rolls 0 to 3: 1 and 2 add one of two bow enchantments, 0 and 3 give a plain
            // bow. Melee rolls 0 to 6: 6 gives the other weapon, 4 and 5 add one of two
            // enchantments, 0 to 3 give a plain weapon.
            int roll = random.nextInt(ranged ? 4 : 7);
            ItemStack weapon;
            if (ranged) {
                weapon = new ItemStack(Items.field_151031_f);
                if (roll == 1) {
                    weapon.func_77966_a(net.minecraft.init.Enchantments.field_185309_u, 1);
                } else if (roll == 2) {
                    weapon.func_77966_a(net.minecraft.init.Enchantments.field_185310_v, 1);
                }
            } else if (roll == 6) {
                weapon = new ItemStack(Items.field_151048_u);
            } else {
                weapon = new ItemStack(Items.field_151040_l);
                if (roll == 4) {
                    weapon.func_77966_a(net.minecraft.init.Enchantments.field_185302_k, 1);
                } else if (roll == 5) {
                    weapon.func_77966_a(net.minecraft.init.Enchantments.field_180313_o, 1);
                }
            }
            living.func_184201_a(EntityEquipmentSlot.MAINHAND, weapon);
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                living.func_184642_a(slot, 0.0F);
            }
        }

        private static ItemStack armor(ItemStack stack) {
            // Each armour piece gets three enchantments, each at level 4.
            stack.func_77966_a(net.minecraft.init.Enchantments.field_180310_c, 4);
            stack.func_77966_a(net.minecraft.init.Enchantments.field_180308_g, 4);
            stack.func_77966_a(net.minecraft.init.Enchantments.field_77329_d, 4);
            return stack;
        }

        private void ejectReward(net.minecraft.world.WorldServer ws, ResourceLocation tableId) {
            net.minecraft.world.storage.loot.LootTable table =
                    ws.func_184146_ak().func_186521_a(tableId);
            // Rolls the table once with the world random; each ejection rolls anew from the same
            // table.
            List<ItemStack> drops = table.func_186462_a(ws.field_73012_v,
                    new net.minecraft.world.storage.loot.LootContext.Builder(ws).func_186471_a());
            // An empty roll skips the sound and effect, but the caller still removes one player.
            if (drops.isEmpty()) {
                return;
            }
            for (ItemStack stack : drops) {
                TrialFx.ejectUp(ws, this.field_174879_c, stack);
            }
            TrialFx.sound(ws, this.field_174879_c, "block.trial_spawner.eject_item", 1.0F, 1.0F);
            this.fx(EV_EJECT, 0);
        }

        private void spawnOminousItemSpawner(net.minecraft.world.WorldServer ws) {
            // While ominous and ACTIVE this timer paces the drops; returning early keeps retrying
            // each tick until it passes.
            if (ws.func_82737_E() < this.cooldownEndsAt) {
                return;
            }
            if (this.dispensing == null) {
                net.minecraft.world.storage.loot.LootTable table =
                        ws.func_184146_ak().func_186521_a(this.activeConfig().itemsToDropWhenOminous);
                // The seed depends only on the block position divided by 16, so a given spawner
                // rolls the same drop list every time.
                long seed = (this.field_174879_c.func_177958_n() >> 4) * 341873128712L
                        + (this.field_174879_c.func_177956_o() >> 4) * 132897987541L
                        + (this.field_174879_c.func_177952_p() >> 4) * 4392871L;
                this.dispensing = table.func_186462_a(new Random(seed),
                        new net.minecraft.world.storage.loot.LootContext.Builder(ws).func_186471_a());
            }
            // An empty drop list means no ominous items; the list is kept, so no new roll is made
            // later.
            if (this.dispensing.isEmpty()) {
                return;
            }
            Random random = ws.field_73012_v;
            List<Entity> targets = new ArrayList<Entity>();
            double range = this.requiredPlayerRange;
            // A coin flip picks between living wave mobs and registered players within range as
            // targets.
            if (random.nextBoolean()) {
                for (UUID id : this.currentMobs) {
                    Entity mob = ws.func_175733_a(id);
                    if (mob != null && mob.func_70089_S()
                            && mob.func_174818_b(this.field_174879_c) <= range * range) {
                        targets.add(mob);
                    }
                }
            } else {
                for (UUID id : this.detectedPlayers) {
                    EntityPlayer player = ws.func_152378_a(id);
                    if (player != null && !player.func_184812_l_() && !player.func_175149_v()
                            && player.func_70089_S()
                            && player.func_174818_b(this.field_174879_c) <= range * range) {
                        targets.add(player);
                    }
                }
            }
            if (targets.isEmpty()) {
                return;
            }
            Entity target = targets.get(random.nextInt(targets.size()));
            Vec3d from = target.func_174791_d();
            // The ray goes straight up from the target's position by its height plus 2 to 5
            // blocks.
            Vec3d to = from.func_72441_c(0.0D, target.field_70131_O + 2.0F + random.nextInt(4), 0.0D);
            RayTraceResult hit = ws.func_147447_a(from, to, false, true, false);
            // If a block is in the way the spot is the block just below it, otherwise the block at
            // the ray's end.
            BlockPos at = hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK
                    ? hit.func_178782_a().func_177977_b() : new BlockPos(to);
            // The check on the chosen block must pass, otherwise no drop is scheduled and the
            // timer is left unchanged.
            if (!ws.func_175623_d(at)) {
                return;
            }
            Vec3d spot = new Vec3d(at.func_177958_n() + 0.5D, at.func_177956_o() + 0.5D, at.func_177952_p() + 0.5D);
            // With no block hit the exact end point is used instead of the block centre.
            if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) {
                spot = to;
            }
            // One random entry is taken with its count set to 1.
            ItemStack item = this.dispensing.get(random.nextInt(this.dispensing.size())).func_77946_l();
            item.func_190920_e(1);
            // The drop is due 60 to 120 ticks from now; clients get the delay divided by 4.
            int delay = 60 + random.nextInt(61);
            this.itemSpawners.add(new Object[] { spot, item, Long.valueOf(ws.func_82737_E() + delay) });
            this.fx(EV_ITEM_SPAWNER, TrialFx.pack(this.field_174879_c, spot.field_72450_a,
                    spot.field_72448_b, spot.field_72449_c, delay / 4));
            TrialFx.sound(ws, new BlockPos(spot), "block.trial_spawner.spawn_item_begin", 1.0F,
                    (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
            // Only a scheduled drop restarts the 160-tick wait; every early return above retries
            // on the next tick.
            this.cooldownEndsAt = ws.func_82737_E() + TICKS_BETWEEN_ITEM_SPAWNERS;
        }

        private void tickItemSpawners(net.minecraft.world.WorldServer ws) {
            long time = ws.func_82737_E();
            Iterator<Object[]> it = this.itemSpawners.iterator();
            while (it.hasNext()) {
                Object[] spawner = it.next();
                Vec3d spot = (Vec3d) spawner[0];
                long due = ((Long) spawner[2]).longValue();
                // The warning sound plays only on the tick exactly 36 before the drop.
                if (time == due - 36L) {
                    TrialFx.sound(ws, new BlockPos(spot), "block.trial_spawner.about_to_spawn_item",
                            1.0F, 1.0F);
                }
                if (time >= due) {
                    // The entry is removed through the iterator before the drop runs, so nothing
                    // is appended to the list while it is being iterated.
                    it.remove();
                    this.dropOminousItem(ws, spot, (ItemStack) spawner[1]);
                }
            }
        }

        private void dropOminousItem(net.minecraft.world.WorldServer ws, Vec3d spot, ItemStack item) {
            Item type = item.func_77973_b();
            net.minecraft.entity.Entity entity;
            // Some item types turn into projectiles fired straight down from the spot; any other
            // item falls as a plain item entity.
            if (type == Items.field_185156_bI || type == Items.field_185155_bH) {
                EntityPotion potion = new EntityPotion(ws, spot.field_72450_a, spot.field_72448_b,
                        spot.field_72449_c, item);
                potion.func_70186_c(0.0D, -1.0D, 0.0D, 0.5F, 3.0F);
                entity = potion;
            } else if (type == Items.field_151032_g || type == Items.field_185167_i) {
                net.minecraft.entity.projectile.EntityTippedArrow arrow =
                        new net.minecraft.entity.projectile.EntityTippedArrow(ws,
                                spot.field_72450_a, spot.field_72448_b, spot.field_72449_c);
                arrow.func_184555_a(item);
                // Arrows from these drops can be picked up.
                arrow.field_70251_a = net.minecraft.entity.projectile.EntityArrow.PickupStatus.ALLOWED;
                arrow.func_70186_c(0.0D, -1.0D, 0.0D, 1.1F, 6.0F);
                entity = arrow;
            } else if (type == Items.field_151059_bz) {
                entity = new net.minecraft.entity.projectile.EntitySmallFireball(ws,
                        spot.field_72450_a, spot.field_72448_b, spot.field_72449_c, 0.0D, -1.0D, 0.0D);
            } else if (type == ModModernItems.WIND_CHARGE) {
                EntityWindCharge charge = new EntityWindCharge(ws);
                charge.func_70107_b(spot.field_72450_a, spot.field_72448_b, spot.field_72449_c);
                charge.func_70186_c(0.0D, -1.0D, 0.0D, 1.1F, 6.0F);
                entity = charge;
            } else {
                entity = new net.minecraft.entity.item.EntityItem(ws,
                        spot.field_72450_a, spot.field_72448_b, spot.field_72449_c, item);
            }
            ws.func_72838_d(entity);
            TrialFx.sound(ws, new BlockPos(spot), "block.trial_spawner.spawn_item", 1.0F, 1.0F);
            // Clients get a burst of flame and smoke at the drop spot.
            this.fx(EV_ITEM_SPAWNED, TrialFx.pack(this.field_174879_c, spot.field_72450_a,
                    spot.field_72448_b, spot.field_72449_c, 0));
        }

        // --- client --------------------------------------------------------------------

        // pending item drop spots being marked (long[]{packed pos, dropAt})
        final List<long[]> clientItemSpawners = new ArrayList<long[]>();

        private void tickClient() {
            // Reads state and flag from the block state, which reaches clients by itself, so no
            // extra sync is needed for these.
            IBlockState blockState = this.field_145850_b.func_180495_p(this.field_174879_c);
            if (!(blockState.func_177230_c() instanceof BlockTrialSpawner)) {
                return;
            }
            State state = blockState.func_177229_b(STATE);
            boolean soul = blockState.func_177229_b(OMINOUS).booleanValue();
            Random random = this.field_145850_b.field_73012_v;
            double cx = this.field_174879_c.func_177958_n() + 0.5D;
            double cy = this.field_174879_c.func_177956_o() + 0.5D;
            double cz = this.field_174879_c.func_177952_p() + 0.5D;
            switch (state) {
                case WAITING_FOR_PLAYERS:
                case WAITING_FOR_REWARD_EJECTION:
                case EJECTING_REWARD:
                    // A flame on about half the ticks in the waiting and reward states.
                    if (random.nextInt(2) == 0) {
                        TrialFx.flame(this.field_145850_b, soul,
                                cx + (random.nextFloat() - 0.5F) * 0.9F,
                                cy + (random.nextFloat() - 0.5F) * 0.9F,
                                cz + (random.nextFloat() - 0.5F) * 0.9F, 0.0D, 0.0D, 0.0D);
                    }
                    break;
                case ACTIVE: {
                    // In ACTIVE a smoke and flame pair appears every tick within half a block of
                    // the centre.
                    double x = cx + (random.nextFloat() - 0.5F);
                    double y = cy + (random.nextFloat() - 0.5F);
                    double z = cz + (random.nextFloat() - 0.5F);
                    TrialFx.smoke(this.field_145850_b, x, y, z, 0.0D, 0.0D, 0.0D);
                    TrialFx.flame(this.field_145850_b, soul, x, y, z, 0.0D, 0.0D, 0.0D);
                    break;
                }
                case COOLDOWN:
                    // smoke around the block, plus a puff above it every second
                    if (random.nextInt(3) == 0) {
                        TrialFx.smoke(this.field_145850_b,
                                cx + (random.nextFloat() - 0.5F) * 0.9F,
                                cy + (random.nextFloat() - 0.5F) * 0.9F,
                                cz + (random.nextFloat() - 0.5F) * 0.9F, 0.0D, 0.0D, 0.0D);
                    }
                    // Every 20 ticks of world time a column of 20 to 23 smoke puffs appears half a
                    // block above the centre.
                    if (this.field_145850_b.func_82737_E() % 20L == 0L) {
                        int count = random.nextInt(4) + 20;
                        for (int i = 0; i < count; i++) {
                            TrialFx.smoke(this.field_145850_b,
                                    cx, cy + 0.5D, cz, 0.0D, 0.0D, 0.0D);
                        }
                    }
                    break;
                default:
                    break;
            }
            // spin the displayed mob faster as the next spawn nears
            if (state.hasSpinningMob()) {
                // Uses the nextMobSpawnsAt value readClient received. Example in ACTIVE with spin
                // speed 1000: 0 ticks left adds 1000 / 200 = 5 degrees per tick, 200 ticks left
                // adds 2.5.
                double spawnDelay = Math.max(0L, this.nextMobSpawnsAt - this.field_145850_b.func_82737_E());
                // The previous angle is kept so getOSpin and getSpin return the last two values.
                this.oSpin = this.spin;
                this.spin = (this.spin + state.spinSpeed / (spawnDelay + 200.0D)) % 360.0D;
            }
            // ambient hum
            if (state.capableOfSpawning && random.nextFloat() <= 0.02F) {
                TrialFx.localSound(this.field_145850_b, this.field_174879_c,
                        soul ? "block.trial_spawner.ambient_ominous" : "block.trial_spawner.ambient",
                        random.nextFloat() * 0.25F + 0.75F, random.nextFloat() + 0.5F);
            }
            // flames and smoke over each pending drop spot until its item drops
            long time = this.field_145850_b.func_82737_E();
            Iterator<long[]> it = this.clientItemSpawners.iterator();
            while (it.hasNext()) {
                long[] spawner = it.next();
                // Entries whose drop tick has passed are dropped without further effects.
                if (time >= spawner[1]) {
                    it.remove();
                    continue;
                }
                // Each spot is marked every 5 ticks with three soul flames and one smoke puff.
                if (time % 5L == 0L) {
                    BlockPos at = BlockPos.func_177969_a(spawner[0]);
                    for (int i = 0; i < 3; i++) {
                        TrialFx.flame(this.field_145850_b, true,
                                at.func_177958_n() + 0.5D + random.nextGaussian() * 0.25D,
                                at.func_177956_o() + 0.5D + random.nextGaussian() * 0.25D,
                                at.func_177952_p() + 0.5D + random.nextGaussian() * 0.25D,
                                0.0D, 0.0D, 0.0D);
                    }
                    TrialFx.smoke(this.field_145850_b,
                            at.func_177958_n() + 0.5D, at.func_177956_o() + 0.5D,
                            at.func_177952_p() + 0.5D, 0.0D, 0.0D, 0.0D);
                }
            }
        }

        // client-side spin animation
        @Nullable
        private net.minecraft.entity.Entity displayEntity;
        /**
         * Current angle in degrees, kept below 360 by the modulo.
         */
        double spin;
        double oSpin;

        @Nullable
        public net.minecraft.entity.Entity getOrCreateDisplayEntity() {
            // Null outside the two spinning states, so nothing is shown in the other states.
            if (!this.getState().hasSpinningMob()) {
                return null;
            }
            // Built once from the current spawn data and reused until readClient sees different
            // data or reset clears it.
            if (this.displayEntity == null && this.nextSpawnData != null
                    && !this.nextSpawnData.func_74779_i("id").isEmpty()) {
                this.displayEntity = net.minecraft.world.chunk.storage.AnvilChunkLoader.func_186051_a(
                        this.nextSpawnData.func_74737_b(), this.field_145850_b, false);
            }
            return this.displayEntity;
        }

        public double getSpin() {
            return this.spin;
        }

        public double getOSpin() {
            return this.oSpin;
        }

        // --- NBT -----------------------------------------------------------------------

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound tag) {
            // The ominous flag is not written here because it lives in the block metadata.
            super.func_189515_b(tag);
            tag.func_74782_a("normal_config", this.normalConfig.write());
            tag.func_74782_a("ominous_config", this.ominousConfig.write());
            tag.func_74768_a("target_cooldown_length", this.targetCooldownLength);
            tag.func_74768_a("required_player_range", this.requiredPlayerRange);
            tag.func_74782_a("registered_players", uuids(this.detectedPlayers));
            tag.func_74782_a("current_mobs", uuids(this.currentMobs));
            tag.func_74772_a("cooldown_ends_at", this.cooldownEndsAt);
            tag.func_74772_a("next_mob_spawns_at", this.nextMobSpawnsAt);
            tag.func_74768_a("total_mobs_spawned", this.totalMobsSpawned);
            if (this.nextSpawnData != null) {
                // Spawn data is saved so the same mob is shown and spawned after a reload.
                tag.func_74782_a("spawn_data", this.nextSpawnData.func_74737_b());
            }
            if (this.ejectingLootTable != null) {
                tag.func_74778_a("ejecting_loot_table", this.ejectingLootTable.toString());
            }
            return tag;
        }

        @Override
        public void func_145839_a(NBTTagCompound tag) {
            super.func_145839_a(tag);
            // Each config starts from its preset and is overlaid with the saved values, so keys
            // missing from the tag keep preset defaults.
            this.normalConfig = tag.func_74764_b("normal_config")
                    ? Config.read(tag.func_74775_l("normal_config"), Config.normal()) : Config.normal();
            this.ominousConfig = tag.func_74764_b("ominous_config")
                    ? Config.read(tag.func_74775_l("ominous_config"), Config.ominous()) : Config.ominous();
            if (tag.func_74764_b("target_cooldown_length")) {
                this.targetCooldownLength = tag.func_74762_e("target_cooldown_length");
            }
            if (tag.func_74764_b("required_player_range")) {
                this.requiredPlayerRange = tag.func_74762_e("required_player_range");
            }
            // Type 8 selects string elements; a missing list gives an empty set.
            readUuids(tag.func_150295_c("registered_players", 8), this.detectedPlayers);
            readUuids(tag.func_150295_c("current_mobs", 8), this.currentMobs);
            this.cooldownEndsAt = tag.func_74763_f("cooldown_ends_at");
            this.nextMobSpawnsAt = tag.func_74763_f("next_mob_spawns_at");
            this.totalMobsSpawned = tag.func_74762_e("total_mobs_spawned");
            // readClient also sets the spawn data and the next spawn time, and drops a stale
            // display entity.
            this.readClient(tag);
            this.ejectingLootTable = tag.func_74764_b("ejecting_loot_table")
                    ? new ResourceLocation(tag.func_74779_i("ejecting_loot_table")) : null;
        }

        private void readClient(NBTTagCompound tag) {
            NBTTagCompound data = tag.func_74764_b("spawn_data") ? tag.func_74775_l("spawn_data") : null;
            // The display entity is rebuilt only when the spawn data changes: set, cleared or
            // different.
            if (data == null ? this.nextSpawnData != null : !data.equals(this.nextSpawnData)) {
                this.displayEntity = null;
            }
            this.nextSpawnData = data;
            // A missing key reads as 0, which makes tickClient spin at its fastest.
            this.nextMobSpawnsAt = tag.func_74763_f("next_mob_spawns_at");
        }

        private static NBTTagList uuids(Set<UUID> set) {
            NBTTagList list = new NBTTagList();
            for (UUID id : set) {
                list.func_74742_a(new NBTTagString(id.toString()));
            }
            return list;
        }

        private static void readUuids(NBTTagList list, Set<UUID> into) {
            into.clear();
            for (int i = 0; i < list.func_74745_c(); i++) {
                try {
                    // Strings that are not valid UUIDs are skipped, so one bad entry does not stop
                    // loading.
                    into.add(UUID.fromString(list.func_150307_f(i)));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }

        @Override
        public NBTTagCompound func_189517_E_() {
            // Clients get only the base tile data, the spawn data and the next spawn time;
            // configs, sets and counters stay on the server.
            NBTTagCompound tag = super.func_189515_b(new NBTTagCompound());
            if (this.nextSpawnData != null) {
                tag.func_74782_a("spawn_data", this.nextSpawnData.func_74737_b());
            }
            tag.func_74772_a("next_mob_spawns_at", this.nextMobSpawnsAt);
            return tag;
        }

        @Override
        public void handleUpdateTag(NBTTagCompound tag) {
            // The base read plus the client fields are enough for rendering.
            super.func_145839_a(tag);
            this.readClient(tag);
        }

        @Override
        public net.minecraft.network.play.server.SPacketUpdateTileEntity func_189518_D_() {
            NBTTagCompound tag = this.func_189517_E_();
            // Pending effects are moved into the packet and cleared, so each event is sent only
            // with the first packet built after it was queued.
            if (!this.pendingFx.isEmpty()) {
                int[] fx = new int[this.pendingFx.size()];
                for (int i = 0; i < fx.length; i++) {
                    fx[i] = this.pendingFx.get(i).intValue();
                }
                tag.func_74783_a("fx", fx);
                this.pendingFx.clear();
            }
            // The packet carries the update tag, plus the effect array when any were queued.
            return new net.minecraft.network.play.server.SPacketUpdateTileEntity(this.field_174879_c, 0, tag);
        }

        @Override
        public void onDataPacket(net.minecraft.network.NetworkManager net,
                net.minecraft.network.play.server.SPacketUpdateTileEntity pkt) {
            NBTTagCompound tag = pkt.func_148857_g();
            this.readClient(tag);
            int[] fx = tag.func_74759_k("fx");
            // Reads id, param pairs; a missing array reads as empty, and a stray last value
            // without a partner is ignored.
            for (int i = 0; i + 1 < fx.length; i += 2) {
                BlockTrialSpawner.clientEvent(this.field_145850_b, this.field_174879_c, fx[i], fx[i + 1]);
            }
        }

        @Override
        public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
            // The tile survives changes to STATE and OMINOUS, which setState and
            // setOminousProperty depend on to keep counters and player sets.
            return oldState.func_177230_c() != newState.func_177230_c();
        }

        @Override
        @SideOnly(Side.CLIENT)
        public double func_145833_n() {
            return 4096.0D;
        }
    }
}
