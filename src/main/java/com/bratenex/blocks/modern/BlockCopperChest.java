/*
 * Defines a horizontally facing copper chest block whose 27-slot inventory lives in the nested
 * Tile. On the server, a click opens the Tile's chest container unless a normal cube sits above.
 * The Tile counts viewers and broadcasts the count as block event 1, which sets viewers on the
 * receiving side. Each tick it eases lid toward open or shut from that count. Replacing the block
 * with another BlockCopperChest keeps the tile entity and its items, so weathering or waxing can
 * swap blocks in place, while any other removal spills the contents. Instances built unwaxed get
 * random ticks and hand aging to Copper.age.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A copper chest: one block per weathering stage (waxed forms are distinct blocks,
 * never block state), each with its own {@link TileEntityLockableLoot}. The chest
 * is drawn by a tile entity renderer keyed off the tile's lid progress.
 */
public class BlockCopperChest extends Block implements ITileEntityProvider {

    /**
     * Horizontal only, so facing fits in two metadata bits; it is the only property stored.
     */
    public static final PropertyDirection FACING =
            PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    /** The chest body: inset 1/16 on each side, 14/16 tall. */
    private static final AxisAlignedBB BOX =
            new AxisAlignedBB(1 / 16D, 0.0D, 1 / 16D, 15 / 16D, 14 / 16D, 15 / 16D);

    /**
     * Set once at construction and exposed through getStage; nothing else in this class reads it.
     */
    private final int stage;

    public BlockCopperChest(String name, int stage, boolean waxed) {
        super(Material.field_151573_f);
        this.stage = stage;
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185852_e);
        func_149711_c(3.0F);
        func_149752_b(6.0F);
        func_149647_a(ModCreativeTab.MAIN);

        // The waxed flag is used only here: it turns random ticks, and so aging, on or off, and it
        // is not stored.
        func_149675_a(!waxed);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    public int getStage() {
        return stage;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // meta & 3 keeps the horizontal index, mirroring the value the next method writes.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The front is set opposite to the placer's facing, so the chest faces whoever placed it.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
            EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        // Opening happens only when field_72995_K is false, yet true is returned even when nothing
        // opens, so the click is consumed on both sides.
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            // A normal cube above keeps the lid shut.
            if (te instanceof Tile && !world.func_180495_p(pos.func_177984_a()).func_185915_l()) {
                player.func_71007_a((Tile) te);
            }
        }
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // Keep contents when only the wax or degree swaps blocks in place.
        if (world.func_180495_p(pos).func_177230_c() instanceof BlockCopperChest) {
            return;
        }
        // Reached only when the block at pos is no longer a copper chest, so the contents spill
        // once, before super clears the tile entity.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof Tile) {
            InventoryHelper.func_180175_a(world, pos, (Tile) te);
        }
        super.func_180663_b(world, pos, state);
    }

    /** Only unwaxed chests tick randomly and age. */
    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // The aging itself is left entirely to Copper.age.
        Copper.age(world, pos, state, rand);
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new Tile();
    }

    /** Drawn by a tile entity renderer. */
    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return BOX;
    }

    /**
     * The body box is smaller than a full block, so the block is reported as neither opaque nor a
     * full cube.
     */
    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public boolean func_149740_M(IBlockState state) {
        return true;
    }

    /** Empty chests read 0. */
    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        return te instanceof Tile ? Container.func_94526_b((Tile) te) : 0;
    }

    /**
     * {@link TileEntityLockableLoot} with 27 slots that counts its viewers and
     * animates the lid from that count.
     */
    public static class Tile extends TileEntityLockableLoot implements ITickable {

        /**
         * Starts as 27 empty slots; loading from NBT replaces the whole list.
         */
        private NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
        /**
         * The number of players with the chest open, also overwritten on the receiving side by
         * block event 1.
         */
        private int viewers;

        /** Lid animation progress, driven by the viewer count. */
        public float lid;
        /**
         * The value of lid from before the most recent tick.
         */
        public float prevLid;

        @Override
        public int func_70302_i_() {
            return 27;
        }

        @Override
        public boolean func_191420_l() {
            for (ItemStack stack : items) {
                if (!stack.func_190926_b()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        protected NonNullList<ItemStack> func_190576_q() {
            return items;
        }

        @Override
        public int func_70297_j_() {
            return 64;
        }

        @Override
        public String func_70005_c_() {
            // A custom name takes precedence over the default translation key.
            return func_145818_k_() ? field_190577_o : "container.bratenex.copper_chest";
        }

        @Override
        public Container func_174876_a(InventoryPlayer inventory, EntityPlayer player) {
            func_184281_d(player);
            return new ContainerChest(inventory, this, player);
        }

        /** Reuses the vanilla chest GUI. */
        @Override
        public String func_174875_k() {
            return "minecraft:chest";
        }

        @Override
        public void func_174889_b(EntityPlayer player) {
            if (!player.func_175149_v()) {
                // A count left negative by earlier closes restarts from 0, so the first opener
                // always brings it to 1 and plays the open sound; the new count then goes out as
                // block event 1.
                viewers = Math.max(0, viewers) + 1;
                field_145850_b.func_175641_c(field_174879_c, func_145838_q(), 1, viewers);

                if (viewers == 1) {
                    field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187617_cK,
                            SoundCategory.BLOCKS, 0.5F, 1.0F);
                }
            }
        }

        @Override
        public void func_174886_c(EntityPlayer player) {
            if (!player.func_175149_v()) {
                // Not clamped here; the close sound plays only when the count reaches exactly 0,
                // so two viewers closing produce one sound, on the second close.
                viewers--;
                field_145850_b.func_175641_c(field_174879_c, func_145838_q(), 1, viewers);

                if (viewers == 0) {
                    field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187614_cJ,
                            SoundCategory.BLOCKS, 0.5F, 1.0F);
                }
            }
        }

        @Override
        public boolean func_145842_c(int id, int type) {
            // Event id 1 carries the viewer count in its second argument; other ids go to the
            // superclass.
            if (id == 1) {
                viewers = type;
                return true;
            }
            return super.func_145842_c(id, type);
        }

        @Override
        public void func_73660_a() {
            // lid steps by 0.1 per tick, toward 1 while anyone views and toward 0 otherwise, so a
            // full open or close takes 10 ticks; min and max stop it overshooting either end.
            prevLid = lid;

            if (viewers > 0 && lid < 1.0F) {
                lid = Math.min(1.0F, lid + 0.1F);
            } else if (viewers <= 0 && lid > 0.0F) {
                lid = Math.max(0.0F, lid - 0.1F);
            }
        }

        /** Keep the tile when the block swaps to another copper chest. */
        @Override
        public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
            return !(newState.func_177230_c() instanceof BlockCopperChest);
        }

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound compound) {
            super.func_189515_b(compound);
            if (!func_184282_c(compound)) {
                ItemStackHelper.func_191282_a(compound, items);
            }
            return compound;
        }

        @Override
        public void func_145839_a(NBTTagCompound compound) {
            super.func_145839_a(compound);
            // The list is rebuilt empty before loading, so slots missing from the compound come
            // out empty instead of keeping stale stacks; when func_184283_b returns true nothing
            // is loaded and all 27 stay empty.
            items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
            if (!func_184283_b(compound)) {
                ItemStackHelper.func_191283_b(compound, items);
            }
        }
    }
}
