/*
 * Runs a directional reward block, optionally ominous, whose tile entity steps through four
 * states. Nearby players switch it from INACTIVE to ACTIVE. Using the matching key while ACTIVE
 * rolls a loot table, and the vault then passes through UNLOCKING and EJECTING, ejecting one
 * rolled stack per delay step before checking for nearby players again. Facing and the ominous
 * flag are stored in block metadata, while the vault state is read from the tile by the
 * actual-state and light hooks. All transitions happen in the server tick, which marks shared data
 * dirty; one block update per tick then carries the state, display item, connected players and
 * queued effect ids, which the client applies in onDataPacket to play effects and refresh
 * lighting. Configuration, rewarded players and the ejection queue persist in the tile's NBT.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;
import com.bratenex.init.ModModernItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ITickable;
import net.minecraft.util.Mirror;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.ChunkCache;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockVault extends Block {

    /** Delay in ticks before state changing and continuing the next phase of ejecting */
    private static final int STATE_UPDATE_DELAY = 20;

    /**
     * Minimum ticks between two failure sounds in insertFail; a player using a wrong key
     * repeatedly hears at most one sound per 15 ticks.
     */
    private static final int RESTART_DELAY = 15;
    /**
     * Cap on remembered rewarded players; when tryInsertKey pushes the set past 128, the oldest
     * entry in insertion order is evicted, so that player can be rewarded again.
     */
    private static final int MAX_REWARDED_PLAYERS = 128;

    /**
     * Vault phases. The name is the serialized value used in block states and in shared NBT, and
     * light is the block's light level in that phase, as returned by getLightValue.
     */
    public enum VaultState implements IStringSerializable {
        INACTIVE("inactive", 6),
        ACTIVE("active", 12),
        UNLOCKING("unlocking", 12),
        EJECTING("ejecting", 12);

        private final String name;
        final int light;

        VaultState(String name, int light) {
            this.name = name;
            this.light = light;
        }

        /**
         * Returns the lower-case name, which readShared compares against the stored vault_state
         * string.
         */
        @Override
        public String func_176610_l() {
            return this.name;
        }
    }

    /**
     * FACING and OMINOUS are encoded in metadata, but VAULT_STATE is not; it is filled in from the
     * tile when the actual state is computed.
     */
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    public static final PropertyEnum<VaultState> VAULT_STATE = PropertyEnum.func_177709_a("vault_state", VaultState.class);
    public static final PropertyBool OMINOUS = PropertyBool.func_177716_a("ominous");

    /**
     * Effect ids queued by Tile.fx on the server and replayed by clientEvent on the client; the
     * values must stay distinct and match the cases of that switch.
     */
    static final int EV_ACTIVATE = 1;
    static final int EV_DEACTIVATE = 2;
    static final int EV_EJECT = 3;

    /**
     * Resolved lazily in getSoundType. If TrialFx returns null, the field stays null, the
     * constructor's sound type is used, and the lookup is tried again on the next call.
     */
    private SoundType sounds;

    /**
     * Sets strength 50, pickaxe harvest level 0, and a default state that faces north, is inactive
     * and is not ominous. The unlocalized name gets a "bratenex." prefix, and the registry name
     * uses the same domain.
     */
    public BlockVault(String name) {
        super(Material.field_151573_f);
        func_149663_c("bratenex."+name);
        setRegistryName("bratenex", name);
        func_149647_a(ModCreativeTab.MAIN);
        func_149711_c(50f);
        func_149752_b(83.333336f);
        func_149672_a(SoundType.field_185852_e);
        setHarvestLevel("pickaxe", 0);
        func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(FACING, EnumFacing.NORTH)
            .func_177226_a(VAULT_STATE, VaultState.INACTIVE)
            .func_177226_a(OMINOUS, false)
        );
    }

    /**
     * All three properties must be registered here so states can carry them, even though
     * VAULT_STATE is never encoded in metadata.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, VAULT_STATE, OMINOUS);
    }

    /**
     * Bits 0-1 hold the horizontal facing index and bit 2 holds the ominous flag; VAULT_STATE
     * always comes back as its default. Example: meta 6 gives horizontal index 2 with ominous set
     * to true.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P()
            .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
            .func_177226_a(OMINOUS, (meta & 4) != 0);
    }

    /**
     * Inverse of the decoder above: the horizontal index, OR'd with 4 when ominous, giving values
     * 0 to 7.
     */
    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b()
            | (state.func_177229_b(OMINOUS) ? 4 : 0);
    }

    /**
     * Finds the vault tile without creating one. Through a ChunkCache it uses the CHECK lookup;
     * otherwise it uses the world's normal lookup. Returns null when there is no tile or it is
     * another kind of tile entity.
     */
    @Nullable
    private static Tile tile(IBlockAccess world, BlockPos pos) {
        TileEntity te = world instanceof ChunkCache
            ? ((ChunkCache) world).func_190300_a(pos, Chunk.EnumCreateEntityType.CHECK)
            : world.func_175625_s(pos);
        return te instanceof Tile ? (Tile) te : null;
    }

    /**
     * Fills VAULT_STATE from the tile for rendering, and reports INACTIVE when there is no tile.
     */
    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        Tile te = tile(world, pos);
        return state.func_177226_a(VAULT_STATE, te != null ? te.state : VaultState.INACTIVE);
    }

    /**
     * Returns 0 when the position no longer holds this block. Otherwise the light comes from the
     * tile's state: for example 12 while ACTIVE, and 6 while INACTIVE or when there is no tile.
     */
    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (world.func_180495_p(pos).func_177230_c() != this) {
            return 0;
        }
        Tile te = tile(world, pos);
        return (te != null ? te.state : VaultState.INACTIVE).light;
    }

    /**
     * The placer's horizontal facing is reversed so the front of the vault points back at them,
     * and the ominous flag is read from the held stack's BlockStateTag.
     */
    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY,
        float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        return func_176223_P()
            .func_177226_a(FACING, placer.func_174811_aO().func_176734_d())
            .func_177226_a(OMINOUS, isOminous(placer.func_184586_b(hand)));
    }

    /**
     * Reads the ominous flag as the string "true" under BlockStateTag, the same layout that
     * stack() writes; a missing compound or any other value means not ominous.
     */
    public static boolean isOminous(ItemStack stack) {
        NBTTagCompound tag = stack.func_179543_a("BlockStateTag");
        return tag != null && "true".equals(tag.func_74779_i("ominous"));
    }

    /**
     * Builds the item form of the block; the ominous variant carries BlockStateTag with ominous
     * set to "true", which isOminous and placement read back.
     */
    public ItemStack stack(boolean ominous) {
        ItemStack stack = new ItemStack(this);
        if (ominous) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("ominous", "true");
            stack.func_77983_a("BlockStateTag", tag);
        }
        return stack;
    }

    /**
     * Both variants appear in the creative tab.
     */
    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        items.add(stack(false));
        items.add(stack(true));
    }

    /**
     * Picking the block returns the variant that matches its ominous flag.
     */
    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos,
        EntityPlayer player) {
        return stack(state.func_177229_b(OMINOUS));
    }

    /**
     * Adds a gray translated line to the tooltip, but only for ominous stacks.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        if (isOminous(stack)) {
            tooltip.add(TextFormatting.GRAY + I18n.func_74838_a("tile.bratenex.vault.ominous"));
        }
    }

    /**
     * Rotation and mirroring change only FACING; the ominous flag is kept.
     */
    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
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

    /**
     * Resolves the "vault" sound type once and caches it; if the result is null, the constructor's
     * sound type is used.
     */
    @Override
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, @Nullable Entity entity) {
        if (sounds == null) {
            sounds = TrialFx.soundType("vault");
        }
        return sounds != null ? sounds : super.getSoundType(state, world, pos, entity);
    }

    /**
     * Together with the zero quantity and the refusal of silk touch below, breaking the vault
     * drops nothing.
     */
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

    /**
     * Every vault has a Tile, which holds all of its runtime data.
     */
    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new Tile();
    }

    /**
     * A right-click is handled only when the held stack is not empty and the tile is ACTIVE. The
     * client also returns true, so the use counts as handled, but only the server runs
     * tryInsertKey. An empty hand or a vault in any other state returns false.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
        EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        Tile te = tile(world, pos);
        if (stack.func_190926_b() || te == null || te.state != VaultState.ACTIVE) {
            return false;
        }
        if (!world.field_72995_K) {
            te.tryInsertKey((WorldServer) world, player, stack);
        }
        return true;
    }

    /**
     * Plays one queued effect id at the vault. soul is true only when pos still holds this state's
     * block and that block is ominous; it selects the ominous flame for activation and
     * deactivation, while ejection always uses the plain flame. Unknown ids are ignored.
     */
    static void clientEvent(World world, BlockPos pos, IBlockState state, Tile te, int id) {
        Random random = world.field_73012_v;
        boolean soul = state.func_177230_c() == world.func_180495_p(pos).func_177230_c()
            && world.func_180495_p(pos).func_177229_b(OMINOUS);
        switch (id) {
            case EV_ACTIVATE:
                te.connectionParticles();
                // On activation, after drawing connection particles, 20 smoke and flame puffs are
                // spread over the inner 0.8 of the block's width and a band 0.5 high that starts
                // 0.25 up.
                for (int i = 0; i < 20; i++) {
                    double x = pos.func_177958_n() + 0.1d + random.nextDouble() * 0.8d;
                    double y = pos.func_177956_o() + 0.25d + random.nextDouble() * 0.5d;
                    double z = pos.func_177952_p() + 0.1d + random.nextDouble() * 0.8d;
                    TrialFx.smoke(world, x, y, z, 0, 0, 0);
                    TrialFx.flame(world, soul, x, y, z, 0, 0, 0);
                }
                break;
            case EV_DEACTIVATE:
                // On deactivation, 20 flames burst from the central 0.2 cube, each with a small
                // random Gaussian drift.
                for (int i = 0; i < 20; i++) {
                    double x = pos.func_177958_n() + 0.4d + random.nextDouble() * 0.2d;
                    double y = pos.func_177956_o() + 0.4d + random.nextDouble() * 0.2d;
                    double z = pos.func_177952_p() + 0.4d + random.nextDouble() * 0.2d;
                    TrialFx.flame(world, soul, x, y, z,
                        random.nextGaussian() * 0.02d, random.nextGaussian() * 0.02d, random.nextGaussian() * 0.02d);
                }
                break;
            case EV_EJECT:
                // On ejection, flame and smoke are paired at the center; each flame's z drift is
                // scaled by 0.25.
                for (int i = 0; i < 20; i++) {
                    double x = pos.func_177958_n() + 0.4d + random.nextDouble() * 0.2d;
                    double y = pos.func_177956_o() + 0.4d + random.nextDouble() * 0.2d;
                    double z = pos.func_177952_p() + 0.4d + random.nextDouble() * 0.2d;
                    double vx = random.nextGaussian() * 0.02d;
                    double vy = random.nextGaussian() * 0.02d;
                    double vz = random.nextGaussian() * 0.02d;
                    TrialFx.flame(world, false, x, y, z, vx, vy, vz * 0.25d);
                    TrialFx.smoke(world, x, y, z, vx, vy, vz);
                }
                break;
            default:
                break;
        }
    }

    // --- TileEntity ---------------------------------------------------------------------------------------------

    public static class Tile extends TileEntity implements ITickable {

        /**
         * Optional reward table override; when it is null, lootTable() picks the normal or ominous
         * reward table based on the block state.
         */
        @Nullable
        private ResourceLocation lootTable;
        /**
         * Table rolled only for the cycling display item; null means the reward table is used.
         */
        @Nullable
        private ResourceLocation displayLootTable;
        /**
         * Required key item; null means keyItem() picks it from the ominous flag.
         */
        @Nullable
        private Item keyItem;
        /**
         * A player counts as connected inside activationRange while the vault is inactive and
         * stays connected up to the larger deactivationRange. Example: at a squared block distance
         * of 18, a player does not activate an inactive vault but does not drop out of an active
         * one either.
         */
        private double activationRange = 4d;
        private double deactivationRange = 4.5d;

        /**
         * Keeps insertion order, so eviction in tryInsertKey removes the oldest reward. Players in
         * this set are left out of connectedPlayers and are rejected when they insert a key.
         */
        private final Set<UUID> rewardedPlayers = new LinkedHashSet<>();

        /**
         * Absolute world time before which tickServer skips the state logic; each phase sets it to
         * pace the next step.
         */
        private long stateUpdatingResumesAt;
        /**
         * Used as a stack from its end. tryInsertKey stores the roll reversed, so removing the
         * last element ejects the rolled items in their original order.
         */
        private final List<ItemStack> itemsToEject = new ArrayList<>();
        /**
         * World time of the last failure sound, used by insertFail to limit how often it plays.
         */
        private long lastInsertFailTimestamp;
        /**
         * Queue size at the moment it was filled, used only to compute the pitch progression of
         * the ejection sound.
         */
        private int totalEjectionsNeeded;

        /**
         * state, displayItem and connectedPlayers make up the shared data that writeShared sends
         * to clients; state is package-visible so the block class can read it.
         */
        VaultState state = VaultState.INACTIVE;
        private ItemStack displayItem = ItemStack.field_190927_a;
        private Set<UUID> connectedPlayers = new HashSet<>();

        /**
         * Set whenever shared data changes or an effect is queued; tickServer clears it and sends
         * at most one block update per tick.
         */
        private boolean sharedDirty;
        /**
         * Client-only rotation in degrees, wrapped to the range -180 to 180; previousSpin allows
         * interpolation between ticks.
         */
        private float spin;
        private float previousSpin;
        /**
         * Effect ids waiting for the next update packet; func_189518_D_ empties the list.
         */
        private final List<Integer> pendingFx = new ArrayList<>();

        /**
         * Sets the tables and the key, any of which may be null to fall back to the defaults, and
         * marks the tile for saving. It does not reset the state or the rewarded players.
         */
        public void configure(@Nullable ResourceLocation lootTable, @Nullable Item keyItem,
            @Nullable ResourceLocation displayLootTable) {
            this.lootTable = lootTable;
            this.keyItem = keyItem;
            this.displayLootTable = displayLootTable;
            func_70296_d();
        }

        /**
         * Reads the flag live from the block at this position, so the defaults follow the current
         * block state; any other block there counts as not ominous.
         */
        private boolean ominous() {
            IBlockState blockState = field_145850_b.func_180495_p(field_174879_c);
            return blockState.func_177230_c() instanceof BlockVault && blockState.func_177229_b(OMINOUS);
        }

        /**
         * Returns the override if set, otherwise bratenex:chests/trial_chambers/reward or its
         * ominous variant.
         */
        ResourceLocation lootTable() {
            if (lootTable != null) {
                return lootTable;
            }
            return new ResourceLocation("bratenex",
                ominous() ? "chests/trial_chambers/reward_ominous" : "chests/trial_chambers/reward");
        }

        /**
         * Returns the override if set, otherwise the trial key or the ominous trial key depending
         * on the block.
         */
        Item keyItem() {
            if (keyItem != null) {
                return keyItem;
            }
            return ominous() ? ModModernItems.OMINOUS_TRIAL_KEY : ModModernItems.TRIAL_KEY;
        }

        public ItemStack getDisplayItem() {
            return displayItem;
        }

        public VaultState getVaultState() {
            return state;
        }

        /**
         * Interpolates between the last two client spin values. Wrapping the difference stops the
         * interpolation from spinning backwards across the wrap point: with previous 175 and spin
         * -175, the delta wraps to 10, so partialTicks 0.5 gives 180.
         */
        public float getSpin(float partialTicks) {
            return previousSpin + MathHelper.func_76142_g(spin - previousSpin) * partialTicks;
        }

        /**
         * Stores a copy and flags a sync only when the new stack differs from the current one, so
         * identical rolls do not send a packet each time.
         */
        private void setDisplayItem(ItemStack stack) {
            if (!ItemStack.func_77989_b(displayItem, stack)) {
                displayItem = stack.func_77946_l();
                sharedDirty = true;
            }
        }

        /** Queues a client-side FX cue, delivered together with the next shared-state sync packet. */
        private void fx(int id) {
            // Caps the queue at 16 by dropping the oldest id, so a long gap between packets cannot
            // make it grow without limit.
            if (pendingFx.size() >= 16) {
                pendingFx.remove(0);
            }
            pendingFx.add(id);
            sharedDirty = true;
        }

        /**
         * Runs every tick on both sides: the client only animates and spawns effects, and the
         * server makes all state changes.
         */
        @Override
        public void func_73660_a() {
            if (field_145850_b.field_72995_K) {
                tickClient();
            } else {
                tickServer((WorldServer) field_145850_b);
            }
        }

        /**
         * The order matters: the display refresh and the transitions run first, and the dirty
         * check runs last, so changes from both go out in the same tick.
         */
        private void tickServer(WorldServer ws) {
            long time = ws.func_82737_E();

            // While ACTIVE, the preview item is rolled again once per second, every 20 ticks of
            // total world time.
            if (time % 20L == 0L && state == VaultState.ACTIVE) {
                cycleDisplayItem(ws);
            }

            if (time >= stateUpdatingResumesAt) {
                VaultState next = tickAndGetNext(ws);
                if (next != state) {
                    setVaultState(ws, next);
                }
            }

            // Marks the tile for saving and sends a block update with flag 2 to clients; the
            // update carries the packet built by func_189518_D_, including any queued effects.
            if (sharedDirty) {
                sharedDirty = false;
                func_70296_d();
                IBlockState blockState = ws.func_180495_p(field_174879_c);
                ws.func_184138_a(field_174879_c, blockState, blockState, 2);
            }
        }

        /**
         * Computes the next state. Every branch for a real state also moves stateUpdatingResumesAt
         * forward by 20 ticks, which paces the whole cycle.
         */
        private VaultState tickAndGetNext(WorldServer ws) {
            switch (state) {
                case INACTIVE:
                    return updateForConnectedPlayers(ws, activationRange);
                case ACTIVE:
                    return updateForConnectedPlayers(ws, deactivationRange);
                // UNLOCKING lasts a single step: after the 14-tick wait set by tryInsertKey, the
                // vault moves to EJECTING and schedules the first ejection 20 ticks later.
                case UNLOCKING:
                    stateUpdatingResumesAt = ws.func_82737_E() + STATE_UPDATE_DELAY;
                    return VaultState.EJECTING;
                case EJECTING:
                    // Once the queue is empty, the vault goes back to checking players with the
                    // deactivation range and returns to ACTIVE or INACTIVE.
                    if (itemsToEject.isEmpty()) {
                        totalEjectionsNeeded = 0;
                        return updateForConnectedPlayers(ws, deactivationRange);
                    }
                    // progress runs from 0 on the first ejection to 1 on the last, raising the
                    // sound's pitch from 0.8 to 1.2. Example: with 5 items, the first ejection
                    // sees size 5, so progress is 1 - 4/4 = 0; the third sees size 3, giving 0.5
                    // and pitch 1.0. A single item gives 1 directly and avoids dividing by zero.
                    float progress = totalEjectionsNeeded <= 1
                        ? 1.0f
                        : 1.0f - (itemsToEject.size() - 1.0f) / (totalEjectionsNeeded - 1.0f);
                    // Takes the last element and then displays the one after it, so players see
                    // what comes next; once the queue is empty, the display is cleared.
                    ItemStack next = itemsToEject.remove(itemsToEject.size() - 1);
                    TrialFx.ejectUp(ws, field_174879_c, next);
                    fx(EV_EJECT);
                    TrialFx.sound(ws, field_174879_c, "block.vault.eject_item", 1f, 0.8f + 0.4f * progress);
                    setDisplayItem(nextItemToEject());
                    stateUpdatingResumesAt = ws.func_82737_E() + STATE_UPDATE_DELAY;
                    func_70296_d();
                    return VaultState.EJECTING;
                default:
                    return state;
            }
        }

        private ItemStack nextItemToEject() {
            return itemsToEject.isEmpty() ? ItemStack.field_190927_a : itemsToEject.get(itemsToEject.size() - 1);
        }

        /**
         * Refreshes the connected players and schedules the next check 20 ticks later; at least
         * one connected player keeps the vault ACTIVE or makes it ACTIVE.
         */
        private VaultState updateForConnectedPlayers(WorldServer ws, double range) {
            updateConnectedPlayers(range);
            stateUpdatingResumesAt = ws.func_82737_E() + STATE_UPDATE_DELAY;
            return connectedPlayers.isEmpty() ? VaultState.INACTIVE : VaultState.ACTIVE;
        }

        /**
         * Rebuilds the set of non-spectator, not yet rewarded players whose block position is
         * strictly closer than range, and flags a sync only when the set changes. Example: with
         * range 4, a squared distance of 15 is kept and 16 is dropped.
         */
        private void updateConnectedPlayers(double range) {
            Set<UUID> current = new HashSet<>();
            for (EntityPlayer player : field_145850_b.field_73010_i) {
                if (player.func_175149_v()) {
                    continue;
                }
                if (player.func_180425_c().func_177951_i(field_174879_c) >= range * range) {
                    continue;
                }
                if (rewardedPlayers.contains(player.func_110124_au())) {
                    continue;
                }
                current.add(player.func_110124_au());
            }
            if (!current.equals(connectedPlayers)) {
                connectedPlayers = current;
                sharedDirty = true;
            }
        }

        /**
         * Applies a transition with its sound and effect. Leaving EJECTING first plays the
         * shutter-close sound, INACTIVE clears the display, and ACTIVE makes sure an item is
         * shown. Afterwards it flags a sync, marks the tile for saving and has the world recheck
         * light, because each state has its own light level.
         */
        private void setVaultState(WorldServer ws, VaultState next) {
            VaultState previous = state;
            state = next;

            if (previous == VaultState.EJECTING) {
                TrialFx.sound(ws, field_174879_c, "block.vault.close_shutter", 1f, 1f);
            }

            switch (next) {
                case INACTIVE:
                    setDisplayItem(ItemStack.field_190927_a);
                    fx(EV_DEACTIVATE);
                    TrialFx.sound(ws, field_174879_c, "block.vault.deactivate", 1f, 1f);
                    break;
                case ACTIVE:
                    if (displayItem.func_190926_b()) {
                        cycleDisplayItem(ws);
                    }
                    fx(EV_ACTIVATE);
                    TrialFx.sound(ws, field_174879_c, "block.vault.activate", 1f, 1f);
                    break;
                case UNLOCKING:
                    TrialFx.sound(ws, field_174879_c, "block.vault.insert_item", 1f, 1f);
                    break;
                case EJECTING:
                    TrialFx.sound(ws, field_174879_c, "block.vault.open_shutter", 1f, 1f);
                    break;
            }
            sharedDirty = true;
            func_70296_d();
            ws.func_175664_x(field_174879_c);
        }

        /**
         * Shows one random stack from a fresh roll of the display table, or of the reward table
         * when no display table is set; an empty roll clears the display.
         */
        private void cycleDisplayItem(WorldServer ws) {
            if (state == VaultState.INACTIVE) {
                setDisplayItem(ItemStack.field_190927_a);
                return;
            }
            List<ItemStack> results = roll(ws, displayLootTable != null ? displayLootTable : lootTable(), null);
            setDisplayItem(results.isEmpty() ? ItemStack.field_190927_a
                : results.get(ws.field_73012_v.nextInt(results.size())));
        }

        /**
         * Rolls the table with the world's random. When a player is given, the context also gets
         * that player and their luck; the display roll passes null and sets only the world.
         */
        private List<ItemStack> roll(WorldServer ws, ResourceLocation tableId, @Nullable EntityPlayer player) {
            LootTable table = ws.func_184146_ak().func_186521_a(tableId);
            LootContext.Builder context = new LootContext.Builder(ws);
            if (player != null) {
                context.func_186470_a(player).func_186469_a(player.func_184817_da());
            }
            return table.func_186462_a(ws.field_73012_v, context.func_186471_a());
        }

        /**
         * Checks in this order: an inactive vault ignores the use silently, a wrong item or an
         * already rewarded player plays a rate-limited failure sound, and an empty roll returns
         * without using up the key.
         */
        void tryInsertKey(WorldServer ws, EntityPlayer player, ItemStack stack) {
            if (state == VaultState.INACTIVE) {
                return;
            }
            if (stack.func_77973_b() != keyItem()) {
                insertFail(ws, "block.vault.insert_item_fail");
                return;
            }
            if (rewardedPlayers.contains(player.func_110124_au())) {
                insertFail(ws, "block.vault.reject_rewarded_player");
                return;
            }
            List<ItemStack> items = roll(ws, lootTable(), player);
            if (items.isEmpty()) {
                return;
            }
            // Creative-mode players keep the key; for everyone else one item is removed from the
            // held stack.
            if (!player.field_71075_bZ.field_75098_d) {
                stack.func_190918_g(1);
            }
            // Stores a reversed copy, so the end of the list is the first rolled item. Example:
            // roll [A, B, C] is stored as [C, B, A], is ejected as A, B, C, and A is displayed
            // right away.
            itemsToEject.clear();
            for (int i = items.size() - 1; i >= 0; i--) {
                itemsToEject.add(items.get(i));
            }
            totalEjectionsNeeded = itemsToEject.size();
            setDisplayItem(nextItemToEject());
            // 14 ticks before UNLOCKING moves on to EJECTING; setVaultState, called next, does not
            // change this timer.
            stateUpdatingResumesAt = ws.func_82737_E() + 14L;
            setVaultState(ws, VaultState.UNLOCKING);
            // Recorded after the state change. Refreshing the connections right away with the
            // deactivation range removes the rewarded player from connectedPlayers.
            rewardedPlayers.add(player.func_110124_au());
            // Because the set keeps insertion order, the iterator's first element is the oldest
            // reward.
            if (rewardedPlayers.size() > MAX_REWARDED_PLAYERS) {
                Iterator<UUID> it = rewardedPlayers.iterator();
                it.next();
                it.remove();
            }
            updateConnectedPlayers(deactivationRange);
            func_70296_d();
        }

        /**
         * Plays the sound only if at least 15 ticks have passed since the last failure sound, then
         * records the time. After a failure at time 90, nothing plays at 100, but a sound plays at
         * 105.
         */
        private void insertFail(WorldServer ws, String sound) {
            if (ws.func_82737_E() >= lastInsertFailTimestamp + RESTART_DELAY) {
                TrialFx.sound(ws, field_174879_c, sound, 1f, 1f);
                lastInsertFailTimestamp = ws.func_82737_E();
            }
        }

        /**
         * Advances the display spin by 10 degrees per tick, then spawns ambient effects only while
         * the block at this position is still a vault.
         */
        private void tickClient() {
            previousSpin = spin;
            spin = MathHelper.func_76142_g(spin + 10.0f);

            IBlockState blockState = field_145850_b.func_180495_p(field_174879_c);
            if (!(blockState.func_177230_c() instanceof BlockVault)) {
                return;
            }
            Random random = field_145850_b.field_73012_v;
            // Draws connection particles every 20 ticks of world time, using the connectedPlayers
            // received from the server.
            if (field_145850_b.func_82737_E() % 20L == 0L) {
                connectionParticles();
            }
            // On about half of the ticks a smoke puff appears inside the block; a flame is added
            // only while an item is displayed, and the ominous flag selects the flame variant.
            if (random.nextFloat() <= 0.5f) {
                double x = field_174879_c.func_177958_n() + 0.1d + random.nextDouble() * 0.8d;
                double y = field_174879_c.func_177956_o() + 0.25d + random.nextDouble() * 0.5d;
                double z = field_174879_c.func_177952_p() + 0.1d + random.nextDouble() * 0.8d;
                TrialFx.smoke(field_145850_b, x, y, z, 0, 0, 0);
                if (!displayItem.func_190926_b()) {
                    TrialFx.flame(field_145850_b, blockState.func_177229_b(OMINOUS), x, y, z, 0, 0, 0);
                }
            }
            // While an item is displayed there is a 2% chance per tick of an ambient sound, with
            // volume 0.75 to 1.0 and pitch 0.5 to 1.5.
            if (!displayItem.func_190926_b() && random.nextFloat() <= 0.02f) {
                TrialFx.localSound(field_145850_b, field_174879_c, "block.vault.ambient",
                    random.nextFloat() * 0.25f + 0.75f, random.nextFloat() + 0.5f);
            }
        }

        /** Particles flowing between the connected players and the vault. */
        void connectionParticles() {
            IBlockState blockState = field_145850_b.func_180495_p(field_174879_c);
            if (connectedPlayers.isEmpty() || !(blockState.func_177230_c() instanceof BlockVault)) {
                return;
            }
            // The target point is 1.75 above the block base, on the plane of the face the block
            // faces.
            EnumFacing facing = blockState.func_177229_b(BlockVault.FACING);
            double kx = field_174879_c.func_177958_n() + 0.5d + facing.func_82601_c() * 0.5d;
            double ky = field_174879_c.func_177956_o() + 1.75d;
            double kz = field_174879_c.func_177952_p() + 0.5d + facing.func_82599_e() * 0.5d;
            Random random = field_145850_b.field_73012_v;
            for (UUID id : connectedPlayers) {
                EntityPlayer player = field_145850_b.func_152378_a(id);
                // Skips players that are not loaded or that are now outside the deactivation
                // range; a player exactly at the range still counts in this check.
                if (player == null || player.func_180425_c().func_177951_i(field_174879_c) > deactivationRange * deactivationRange) {
                    continue;
                }
                double px = player.field_70165_t;
                double py = player.field_70163_u + player.field_70131_O / 2d;
                double pz = player.field_70161_v;
                // Each player emits 2 to 5 particles scattered around mid-body. Their velocity is
                // the offset to the target point, lowered by 0.5 in y.
                for (int i = 0, n = 2 + random.nextInt(4); i < n; i++) {
                    field_145850_b.func_175688_a(EnumParticleTypes.ENCHANTMENT_TABLE,
                        px + random.nextGaussian() * 0.3d, py + random.nextGaussian() * 0.3d, pz + random.nextGaussian() * 0.3d,
                        kx - px, ky - py - 0.5d, kz - pz);
                }
            }
        }

        // --- NBT ---

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound tag) {
            // Saves three compounds: config (tables, key and ranges, leaving out null values),
            // server_data (rewarded players, timer, ejection queue and its count) and shared_data,
            // which is the same compound sent to clients.
            super.func_189515_b(tag);
            NBTTagCompound config = new NBTTagCompound();
            if (lootTable != null) {
                config.func_74778_a("loot_table", lootTable.toString());
            }
            if (displayLootTable != null) {
                config.func_74778_a("override_loot_table_to_display", displayLootTable.toString());
            }
            // A key item without a registry name is not written, so after a reload the default key
            // is used.
            if (keyItem != null && keyItem.getRegistryName() != null) {
                config.func_74778_a("key_item", keyItem.getRegistryName().toString());
            }
            config.func_74780_a("activation_range", activationRange);
            config.func_74780_a("deactivation_range", deactivationRange);
            tag.func_74782_a("config", config);

            NBTTagCompound server = new NBTTagCompound();
            server.func_74782_a("rewarded_players", uuids(rewardedPlayers));
            server.func_74772_a("state_updating_resumes_at", stateUpdatingResumesAt);
            NBTTagList items = new NBTTagList();
            for (ItemStack stack : itemsToEject) {
                items.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
            }
            server.func_74782_a("items_to_eject", items);
            server.func_74768_a("total_ejections_needed", totalEjectionsNeeded);
            tag.func_74782_a("server_data", server);

            tag.func_74782_a("shared_data", writeShared());
            return tag;
        }

        /**
         * Holds only what clients need: the state name, the display item when it is not empty, and
         * the connected player UUIDs for the particles.
         */
        private NBTTagCompound writeShared() {
            NBTTagCompound shared = new NBTTagCompound();
            shared.func_74778_a("vault_state", state.func_176610_l());
            if (!displayItem.func_190926_b()) {
                shared.func_74782_a("display_item", displayItem.func_77955_b(new NBTTagCompound()));
            }
            shared.func_74782_a("connected_players", uuids(connectedPlayers));
            return shared;
        }

        @Override
        public void func_145839_a(NBTTagCompound tag) {
            // Missing entries fall back to defaults: absent tables and key become null, and absent
            // ranges keep their current values instead of being reset.
            super.func_145839_a(tag);
            NBTTagCompound config = tag.func_74775_l("config");
            lootTable = config.func_74764_b("loot_table") ? new ResourceLocation(config.func_74779_i("loot_table")) : null;
            displayLootTable = config.func_74764_b("override_loot_table_to_display")
                ? new ResourceLocation(config.func_74779_i("override_loot_table_to_display")) : null;
            // If the registry lookup returns null, keyItem() falls back to the default key.
            keyItem = config.func_74764_b("key_item") ? Item.func_111206_d(config.func_74779_i("key_item")) : null;
            if (config.func_74764_b("activation_range")) {
                activationRange = config.func_74769_h("activation_range");
            }
            if (config.func_74764_b("deactivation_range")) {
                deactivationRange = config.func_74769_h("deactivation_range");
            }

            NBTTagCompound server = tag.func_74775_l("server_data");
            // Tag type 8 means string entries and 10 means compound entries; a list stored with
            // another type reads as empty.
            readUuids(server.func_150295_c("rewarded_players", 8), rewardedPlayers);
            stateUpdatingResumesAt = server.func_74763_f("state_updating_resumes_at");
            itemsToEject.clear();
            NBTTagList items = server.func_150295_c("items_to_eject", 10);
            for (int i = 0; i < items.func_74745_c(); i++) {
                // Empty stacks are dropped, so the queue never holds empty entries.
                ItemStack stack = new ItemStack(items.func_150305_b(i));
                if (!stack.func_190926_b()) {
                    itemsToEject.add(stack);
                }
            }
            totalEjectionsNeeded = server.func_74762_e("total_ejections_needed");

            readShared(tag.func_74775_l("shared_data"));
        }

        /**
         * A missing or unknown state name leaves the state INACTIVE; connectedPlayers is replaced
         * by a new set rather than cleared in place.
         */
        private void readShared(NBTTagCompound shared) {
            VaultState read = VaultState.INACTIVE;
            for (VaultState s : VaultState.values()) {
                if (s.func_176610_l().equals(shared.func_74779_i("vault_state"))) {
                    read = s;
                }
            }
            state = read;
            displayItem = shared.func_74764_b("display_item")
                ? new ItemStack(shared.func_74775_l("display_item"))
                : ItemStack.field_190927_a;
            Set<UUID> players = new HashSet<>();
            readUuids(shared.func_150295_c("connected_players", 8), players);
            connectedPlayers = players;
        }

        /**
         * UUIDs are stored as strings; readUuids skips any entry that fails to parse instead of
         * stopping the load.
         */
        private static NBTTagList uuids(Set<UUID> set) {
            NBTTagList list = new NBTTagList();
            for (UUID id : set) {
                list.func_74742_a(new NBTTagString(id.toString()));
            }
            return list;
        }

        /**
         * Clears the target first, so loading replaces the set's contents rather than adding to
         * them.
         */
        private static void readUuids(NBTTagList list, Set<UUID> into) {
            into.clear();
            for (int i = 0; i < list.func_74745_c(); i++) {
                try {
                    into.add(UUID.fromString(list.func_150307_f(i)));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }

        /**
         * Tag sent when a client first receives the tile: only the base position fields plus
         * shared_data, so config and server data stay on the server.
         */
        @Override
        public NBTTagCompound func_189517_E_() {
            NBTTagCompound tag = super.func_189515_b(new NBTTagCompound());
            tag.func_74782_a("shared_data", writeShared());
            return tag;
        }

        /**
         * Calls the base reader directly so only shared_data is applied; this class's full reader
         * would reset the config and server fields from compounds that this tag does not contain.
         */
        @Override
        public void handleUpdateTag(NBTTagCompound tag) {
            super.func_145839_a(tag);
            readShared(tag.func_74775_l("shared_data"));
        }

        /**
         * Adds the queued effect ids under "fx" and clears the queue, so building the packet uses
         * up the cues and each one is sent once.
         */
        @Override
        public SPacketUpdateTileEntity func_189518_D_() {
            NBTTagCompound tag = func_189517_E_();
            if (!pendingFx.isEmpty()) {
                int[] fx = new int[pendingFx.size()];
                for (int i = 0; i < fx.length; i++) {
                    fx[i] = pendingFx.get(i);
                }
                tag.func_74783_a("fx", fx);
                pendingFx.clear();
            }
            return new SPacketUpdateTileEntity(field_174879_c, 0, tag);
        }

        /**
         * Applies the shared data, redraws and relights the block only when the state changed,
         * then plays the effects in queue order. A packet without fx reads as an empty array, so
         * nothing is played.
         */
        @Override
        public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
            NBTTagCompound tag = pkt.func_148857_g();
            VaultState before = state;
            readShared(tag.func_74775_l("shared_data"));
            if (before != state) {
                // re-render and recheck the light for the new state
                field_145850_b.func_175704_b(field_174879_c, field_174879_c);
                field_145850_b.func_175664_x(field_174879_c);
            }
            IBlockState blockState = field_145850_b.func_180495_p(field_174879_c);
            for (int id : tag.func_74759_k("fx")) {
                clientEvent(field_145850_b, field_174879_c, blockState, this, id);
            }
        }

        /**
         * Keeps the tile when only the facing, the ominous flag or the vault state changes, and
         * replaces it only when the block itself changes, so the vault's data survives rotation
         * and other metadata rewrites.
         */
        @Override
        public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
            return oldState.func_177230_c() != newState.func_177230_c();
        }
    }
}
