/*
 * A hive block whose honey level (0 to 5) and stored bees live in a per-position Hive tile entity,
 * while only the facing is kept in metadata. Bees join through enter, which saves the bee entity
 * as NBT and removes it from the world. Every 20 world ticks on the server, each stored bee's
 * counter rises by 20, and in daytime without rain a bee that reached its minimum time is spawned
 * in front of the hive, adding one honey if it carried nectar. At honey 5, using one of two items
 * on the hive harvests it, resets honey to 0 and, unless something ending in "campfire" is up to
 * five blocks below, spawns all bees angry at the player. Honey reaches clients through the update
 * tag and packet, and comparators read it directly.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;
import com.bratenex.entity.mob.FlyingMobs;
import com.bratenex.init.ModItems;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * HONEY_LEVEL is never written to metadata; its value is filled in from the Hive tile entity
 * whenever the actual state is asked for.
 */
public class BlockBeehive extends Block implements ITileEntityProvider {
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    /**
     * The top value 5 is the harvest threshold used on interaction and the upper clamp in
     * setHoney.
     */
    public static final PropertyInteger HONEY_LEVEL = PropertyInteger.func_177719_a("honey_level", 0, 5);

    public BlockBeehive(String name, boolean nest) {
        super(Material.field_151575_d);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185848_a);
        // The nest flag only changes hardness: 0.3 for a nest, 0.6 otherwise.
        func_149711_c(nest ? 0.3F : 0.6F);
        func_149647_a(ModCreativeTab.MAIN);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(HONEY_LEVEL, 0));
    }

    @Override
    @Nonnull
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, HONEY_LEVEL);
    }

    @Nonnull
    @SuppressWarnings("deprecation")
    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the low two bits carry the horizontal facing index, so honey always comes back as
        // the default 0 here and is restored by the actual-state lookup.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
    }

    @Override
    public int func_176201_c(@Nonnull IBlockState state) {
        // Returns the horizontal index 0 to 3, which is exactly what the masked read expects, so
        // the two methods round-trip.
        return state.func_177229_b(FACING).func_176736_b();
    }

    @SuppressWarnings({"deprecation"})
    @Nonnull
    @ParametersAreNonnullByDefault
    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        // With no Hive at the position, the state is returned unchanged, so its honey stays at
        // whatever the metadata gave, which is 0.
        return (te instanceof Hive) ? state.func_177226_a(HONEY_LEVEL, ((Hive) te).honey) : state;
    }

    @Nonnull
    @Override
    public IBlockState func_180642_a(@Nonnull World world, @Nonnull BlockPos pos, @Nonnull EnumFacing facing, float hitX, float hitY, float hitZ, int meta, @Nonnull EntityLivingBase placer) {
        // The opposite of the placer's horizontal facing, so the hive's front, where bees come
        // out, points back at the placer.
        return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public boolean func_180639_a(@Nonnull World world, @Nonnull BlockPos pos, @Nonnull IBlockState state, @Nonnull EntityPlayer player, @Nonnull EnumHand hand, @Nonnull EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity te = world.func_175625_s(pos);
        ItemStack held = player.func_184586_b(hand);
        // Only a full hive with one of the two items counts as handled; any other case returns
        // false and the interaction is left to normal handling.
        if (te instanceof Hive && ((Hive) te).honey >= 5 && (held.func_77973_b() == Items.field_151097_aZ || held.func_77973_b() == Items.field_151069_bo)) {
            // The client just reports success; the server changes honey, and setHoney's block
            // update carries the new level back to clients.
            if (!world.field_72995_K) {
                Hive hive = (Hive) te;
                if (held.func_77973_b() == Items.field_151097_aZ) {
                    // Three honeycombs drop one block above the hive, and the held item takes one
                    // use of damage instead of being consumed.
                    func_180635_a(world, pos.func_177984_a(), new ItemStack(ModItems.HONEYCOMB, 3));
                    held.func_77972_a(1, player);
                } else {
                    held.func_190918_g(1);
                    ItemStack honey = new ItemStack(ModItems.HONEY_BOTTLE);
                    // If the inventory has no room, the bottle is dropped at the player rather
                    // than lost.
                    if (!player.field_71071_by.func_70441_a(honey)) {
                        player.func_71019_a(honey, false);
                    }
                }
                // Honey is reset before any bees are spawned, so the hive is empty whether or not
                // the bees turn hostile.
                hive.setHoney(0);
                // Smoke from below spares the player: the bees stay stored and keep their timers.
                if (!isSmoked(world, pos)) {
                    hive.releaseAll(player, state.func_177229_b(FACING));
                }
                world.func_184133_a(null, pos, SoundEvents.field_187763_eJ, SoundCategory.BLOCKS, 1.0F, 1.0F);
            }
            return true;
        }
        return false;
    }

    /**
     * Checks the five blocks straight below, from one to five down, and matches by the registry
     * path ending in "campfire", whatever the namespace. A campfire three blocks down returns true
     * at i = 3; a gap of air in between does not block the check.
     */
    static boolean isSmoked(World world, BlockPos pos) {
        for (int i = 1; i <= 5; ++i) {
            Block block = world.func_180495_p(pos.func_177979_c(i)).func_177230_c();
            if (block.getRegistryName() != null && block.getRegistryName().func_110623_a().endsWith("campfire")) {
                return true;
            }
        }
        return false;
    }

    /**
     * On removal every stored bee is spawned out angry, but with no player none gets a target.
     */
    @Override
    public void func_180663_b(@Nonnull World world, @Nonnull BlockPos pos, @Nonnull IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof Hive) {
            ((Hive) te).releaseAll(null, state.func_177229_b(FACING));
        }
        // Called after the release, so the tile entity is still present when it is read.
        super.func_180663_b(world, pos, state);
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(@Nonnull World worldIn, int meta) {
        return new Hive();
    }

    @Override
    public boolean func_149740_M(@Nonnull IBlockState state) {
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public int func_180641_l(@Nonnull IBlockState blockState, @Nonnull World worldIn, @Nonnull BlockPos pos) {
        TileEntity te = worldIn.func_175625_s(pos);
        // Comparator output equals the honey level, so it ranges 0 to 5.
        return (te instanceof Hive) ? ((Hive) te).honey : 0;
    }

    /**
     * Each entry in bees is a bee entity saved as NBT plus three keys: TicksInHive, MinTicks and
     * Nectar. The tick, release and save code all read these keys, so they must stay in step.
     */
    public static class Hive extends TileEntity implements ITickable {
        private final NBTTagList bees = new NBTTagList();
        int honey;

        /**
         * Counts stored bees only; enter does not call this, so a caller that wants a limit of
         * three must check it first.
         */
        public boolean isFull() {
            return bees.func_74745_c() >= 3;
        }

        /**
         * Clamps to 0 to 5, so setHoney(6) stores 5 and setHoney(-1) stores 0. It then marks the
         * tile entity dirty, sends a block update with flags 3 so clients receive the new level,
         * and refreshes comparators. The world must already be set.
         */
        void setHoney(int honey) {
            this.honey = Math.max(0, Math.min(5, honey));
            func_70296_d();
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
            field_145850_b.func_175666_e(field_174879_c, func_145838_q());
        }

        /**
         * A bee with nectar must stay 2400 ticks, one without it 600. The entity is removed from
         * the world once its data is stored.
         */
        public void enter(FlyingMobs.Bee bee) {
            NBTTagCompound tag = new NBTTagCompound();
            bee.func_70039_c(tag);
            tag.func_74768_a("TicksInHive", 0);
            tag.func_74768_a("MinTicks", bee.hasNectar() ? 2400 : 600);
            tag.func_74757_a("Nectar", bee.hasNectar());
            bees.func_74742_a(tag);
            bee.func_70106_y();
            func_70296_d();
        }

        @Override
        public void func_73660_a() {
            // Runs on the server once every 20 world ticks; adding 20 per run keeps TicksInHive
            // close to real ticks, so a nectar bee needs 120 runs to reach 2400.
            if (!field_145850_b.field_72995_K && field_145850_b.func_82737_E() % 20L == 0L) {
                boolean daytime = field_145850_b.func_72935_r() && !field_145850_b.func_72896_J();
                // Walks backwards so removing entry i does not shift the entries still to be
                // visited.
                for (int i = bees.func_74745_c() - 1; i >= 0; --i) {
                    NBTTagCompound tag = bees.func_150305_b(i);
                    tag.func_74768_a("TicksInHive", tag.func_74762_e("TicksInHive") + 20);
                    // Counters keep rising at night and in rain, so an overdue bee leaves on the
                    // first daytime run. If release fails because the front block is not air, the
                    // bee stays and is tried again 20 ticks later.
                    if (daytime && tag.func_74762_e("TicksInHive") >= tag.func_74762_e("MinTicks") && release(tag, false, field_145850_b.func_180495_p(field_174879_c).func_177229_b(FACING))) {
                        if (tag.func_74767_n("Nectar")) {
                            setHoney(honey + 1);
                        }
                        bees.func_74744_a(i);
                        func_70296_d();
                    }
                }
            }
        }

        /**
         * A calm release needs air in front of the hive; an angry release spawns the bee there
         * whatever occupies that spot. Returns whether an entity was spawned.
         */
        private boolean release(NBTTagCompound bee, boolean angry, EnumFacing facing) {
            BlockPos out = field_174879_c.func_177972_a(facing);
            if (!field_145850_b.func_175623_d(out) && !angry) {
                return false;
            }
            FlyingMobs.Bee entity = new FlyingMobs.Bee(field_145850_b);
            NBTTagCompound copy = bee.func_74737_b();
            // Dropping the saved UUID keys makes the new entity keep its own fresh id instead of
            // taking the one from the stored data.
            copy.func_82580_o("UUIDMost");
            copy.func_82580_o("UUIDLeast");
            entity.func_70020_e(copy);
            // The spawned bee always leaves without nectar, whether the nectar was turned into
            // honey or, on a forced release, discarded.
            entity.setNectar(false);
            entity.setHive(field_174879_c);
            // Centred on the front block at x + 0.5, z + 0.5, with its yaw taken from the facing's
            // horizontal angle.
            entity.func_70012_b(out.func_177958_n() + 0.5, out.func_177956_o(), out.func_177952_p() + 0.5, facing.func_185119_l(), 0);
            field_145850_b.func_72838_d(entity);
            return true;
        }

        /**
         * Spawns every stored bee angry, then empties the list, so they are not spawned again. A
         * non-null player outside creative mode becomes the target of every bee entity within 8
         * blocks, including bees not from this hive.
         */
        void releaseAll(@Nullable EntityPlayer player, EnumFacing facing) {
            for (int i = 0; i < bees.func_74745_c(); ++i) {
                release(bees.func_150305_b(i), true, facing);
            }
            if (player != null && !player.field_71075_bZ.field_75098_d) {
                for (FlyingMobs.Bee entity : field_145850_b.func_72872_a(FlyingMobs.Bee.class, new AxisAlignedBB(field_174879_c).func_186662_g(8.0D))) {
                    entity.func_70624_b(player);
                }
            }
            while (bees.func_74745_c() > 0) {
                bees.func_74744_a(0);
            }
            func_70296_d();
        }

        @Nonnull
        @Override
        public NBTTagCompound func_189515_b(@Nonnull NBTTagCompound compound) {
            super.func_189515_b(compound);
            compound.func_74782_a("Bees", bees);
            compound.func_74768_a("Honey", honey);
            return compound;
        }

        @Override
        public void func_145839_a(@Nonnull NBTTagCompound compound) {
            super.func_145839_a(compound);
            // Type 10 asks for a list of compound tags. The final list is emptied first so a
            // reload replaces the old bees instead of appending to them.
            NBTTagList list = compound.func_150295_c("Bees", 10);
            while (bees.func_74745_c() > 0) {
                bees.func_74744_a(0);
            }
            for (int i = 0; i < list.func_74745_c(); ++i) {
                bees.func_74742_a(list.func_150305_b(i));
            }
            // Honey is read back without the clamp that setHoney applies.
            this.honey = compound.func_74762_e("Honey");
        }

        @Nonnull
        @Override
        public NBTTagCompound func_189517_E_() {
            // The client copy gets position data and honey only; bee contents never leave the
            // server.
            NBTTagCompound tag = super.func_189515_b(new NBTTagCompound());
            tag.func_74768_a("Honey", honey);
            return tag;
        }

        @Nullable
        @Override
        public SPacketUpdateTileEntity func_189518_D_() {
            // Sent after setHoney's block update; its tag is the one built just above.
            return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
        }

        @Override
        public void onDataPacket(@Nonnull NetworkManager net, @Nonnull SPacketUpdateTileEntity pkt) {
            // Stores the new honey and marks the block for re-rendering, so the actual state picks
            // up the new HONEY_LEVEL.
            this.honey = pkt.func_148857_g().func_74762_e("Honey");
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }
}
