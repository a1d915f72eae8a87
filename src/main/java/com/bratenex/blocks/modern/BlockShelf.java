/*
 * Defines a wall shelf whose block state stores its horizontal facing and its redstone power in
 * metadata, while its chain position is recomputed from neighbors each time the actual state is
 * built. Items are kept in a TileEntitySlots.Shelf created for each block. A click on the front
 * face swaps items with the player on the server: when powered, the first three hotbar slots are
 * swapped; when unpowered, one slot chosen by the clicked third is swapped with the held item.
 * Neighbor updates keep POWERED in step with redstone, breaking the block spills the stored items,
 * and comparators read five per filled slot.
 */
package com.bratenex.blocks.modern;

import com.bratenex.ModCreativeTab;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// Three-slot shelf. When powered, right-clicking the front swaps hotbar slots 0-2
// with the shelf slots, and neighboring powered shelves with the same facing form a
// LEFT/CENTER/RIGHT chain.
public class BlockShelf extends Block implements ITileEntityProvider {

    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyBool POWERED = PropertyBool.func_177716_a("powered");
    /**
     * Not saved in metadata; getActualState derives it each time from the neighboring shelves.
     */
    public static final PropertyEnum<SideChain> SIDE_CHAIN = PropertyEnum.func_177709_a("side_chain", SideChain.class);

    public enum SideChain implements IStringSerializable {
        UNCONNECTED, LEFT, CENTER, RIGHT;

        @Override
        public String func_176610_l() {
            // Lowercase names serve as the property values in block state files.
            return name().toLowerCase();
        }
    }

    // shelf bounds against the back wall, indexed by horizontal facing
    private static final AxisAlignedBB[] BOXES = new AxisAlignedBB[4];

    static {
        // Each box is 5/16 deep and lies on the side opposite the facing, where the solid back
        // face is; for example, a NORTH-facing shelf spans z from 11/16 to 1.
        BOXES[EnumFacing.NORTH.func_176736_b()] = new AxisAlignedBB(0, 0, 11 / 16.0, 16 / 16.0, 1, 16 / 16.0);
        BOXES[EnumFacing.SOUTH.func_176736_b()] = new AxisAlignedBB(0, 0, 0 / 16.0, 16 / 16.0, 1, 5 / 16.0);
        BOXES[EnumFacing.WEST.func_176736_b()] = new AxisAlignedBB(11 / 16.0, 0, 0 / 16.0, 16 / 16.0, 1, 16 / 16.0);
        BOXES[EnumFacing.EAST.func_176736_b()] = new AxisAlignedBB(0 / 16.0, 0, 0 / 16.0, 5 / 16.0, 1, 16 / 16.0);
    }

    public BlockShelf(String name) {
        super(Material.field_151575_d);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.0F);
        func_149752_b(3.0F);
        func_149647_a(ModCreativeTab.MAIN);
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(POWERED, false)
                .func_177226_a(SIDE_CHAIN, SideChain.UNCONNECTED));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{FACING, POWERED, SIDE_CHAIN});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Bits 0-1 choose the horizontal facing and bit 2 holds power, so meta 6 is facing index
        // 2, powered; SIDE_CHAIN stays at its default here and getActualState fills it in.
        return func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(POWERED, (meta & 4) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Inverse of the mapping above, so the result is always between 0 and 7.
        return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(POWERED) ? 4 : 0);
    }

    private boolean linked(IBlockAccess world, BlockPos pos, EnumFacing facing) {
        IBlockState s = world.func_180495_p(pos);
        // A neighbor joins the chain only if it is a shelf with the same facing that is itself
        // powered.
        return s.func_177230_c() instanceof BlockShelf
                && s.func_177229_b(FACING) == facing
                && s.func_177229_b(POWERED);
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // An unpowered shelf never chains, whatever its neighbors are.
        if (!state.func_177229_b(POWERED)) {
            return state.func_177226_a(SIDE_CHAIN, SideChain.UNCONNECTED);
        }
        EnumFacing facing = state.func_177229_b(FACING);
        // Both sideways neighbors are tested, one clockwise from the facing and one
        // counter-clockwise. A link on the clockwise side alone gives RIGHT, a link on the other
        // side alone gives LEFT, links on both sides give CENTER, and no link gives UNCONNECTED.
        boolean left = linked(world, pos.func_177972_a(facing.func_176746_e()), facing);
        boolean right = linked(world, pos.func_177972_a(facing.func_176735_f()), facing);
        SideChain chain = left && right ? SideChain.CENTER
                : left ? SideChain.RIGHT
                : right ? SideChain.LEFT : SideChain.UNCONNECTED;
        return state.func_177226_a(SIDE_CHAIN, chain);
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The facing is the opposite of the placer's horizontal direction, so the front looks back
        // at the placer; power is sampled now so the first state is already correct.
        return func_176223_P()
                .func_177226_a(FACING, placer.func_174811_aO().func_176734_d())
                .func_177226_a(POWERED, world.func_175640_z(pos));
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        boolean powered = world.func_175640_z(pos);
        // The state is written only when power actually changes. Flag 3 both notifies neighbors
        // and sends the change to clients, which lets adjacent shelves recompute their chain.
        if (powered != state.func_177229_b(POWERED)) {
            world.func_180501_a(pos, state.func_177226_a(POWERED, powered), 3);
        }
    }

    // which third of the front face the click falls on, oriented per facing
    private static int slotAt(EnumFacing facing, float hitX, float hitZ) {
        double across;
        switch (facing) {
            case NORTH:
                across = 1 - hitX;
                break;
            case SOUTH:
                across = hitX;
                break;
            case WEST:
                across = hitZ;
                break;
            default:
                across = 1 - hitZ;
                break;
        }
        // Truncating across*3 splits the face into thirds, and the clamp keeps an edge hit of
        // exactly 1.0, which would give 3, in slot 2. For example, facing SOUTH with hitX 0.5
        // gives 1.5 and so slot 1. NORTH and EAST flip the axis, so slot 0 is always on the left
        // of someone looking at the front.
        return Math.max(0, Math.min(2, (int) (across * 3)));
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        EnumFacing facing = state.func_177229_b(FACING);
        if (side != facing) {
            return false; // only the front face interacts (back attaches to the wall)
        }
        // Without the expected tile entity the click is not handled.
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntitySlots)) {
            return false;
        }
        TileEntitySlots shelf = (TileEntitySlots) te;
        // Inventories change only on the server; the client still returns true, so the click
        // counts as handled there too.
        if (!world.field_72995_K) {
            if (state.func_177229_b(POWERED)) {
                // powered: swap hotbar slots 0-2 with the shelf slots
                for (int i = 0; i < 3; i++) {
                    // Hotbar slot i pairs with shelf slot i; each hotbar stack goes in, and
                    // whatever swap returns takes its place.
                    ItemStack fromHotbar = player.field_71071_by.func_70301_a(i);
                    player.field_71071_by.func_70299_a(i, shelf.swap(i, fromHotbar));
                }
            } else {
                // swap only the clicked third with the held item
                int slot = slotAt(facing, hitX, hitZ);
                ItemStack held = player.func_184586_b(hand);
                // A copy goes to the shelf so the shelf and the hand never share one stack object;
                // the hand then receives what swap returns.
                ItemStack old = shelf.swap(slot, held.func_77946_l());
                player.func_184611_a(hand, old);
            }
            // A null player makes the sound play for everyone nearby, including the one who
            // clicked.
            world.func_184133_a(null, pos, SoundEvents.field_187891_gV, SoundCategory.BLOCKS, 0.6F, 1.4F);
        }
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntitySlots) {
            // Items are spilled before super runs, while the tile entity can still be read.
            for (ItemStack stack : ((TileEntitySlots) te).getItems()) {
                InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack);
            }
        }
        super.func_180663_b(world, pos, state);
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // Each shelf block gets its own slot storage.
        return new TileEntitySlots.Shelf();
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // The box is looked up by the horizontal index of the facing.
        return BOXES[state.func_177229_b(FACING).func_176736_b()];
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing facing) {
        // Only the back face, opposite the facing, is SOLID, matching the side the box rests
        // against.
        return facing == state.func_177229_b(FACING).func_176734_d() ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    @Override
    public boolean func_149740_M(IBlockState state) {
        return true;
    }

    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntitySlots)) {
            return 0;
        }
        int count = 0;
        for (ItemStack stack : ((TileEntitySlots) te).getItems()) {
            count += stack.func_190926_b() ? 0 : 1;
        }
        // Each non-empty slot adds 5, so one filled slot gives 5 and three give 15; empty stacks
        // add nothing.
        return count * 5;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        // Cutout rendering lets transparent texture pixels show through.
        return BlockRenderLayer.CUTOUT;
    }
}
