/*
 * Defines a block that holds one item in a TileEntityLectern, while a HAS_BOOK state flag mirrors
 * whether an item is stored. Activation places a single item accepted by isBook, takes it back
 * when player.func_70093_af() is true, or otherwise asks the proxy to open it. The flag drives
 * comparator output (15 or 0) and is stored in metadata bit 2 beside the two facing bits. Breaking
 * the block drops any stored stack before calling the parent break handler.
 */
package com.bratenex.blocks.functional;

import com.bratenex.ModCreativeTab;
import com.bratenex.BrateNex;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockLectern extends BlockContainer {

    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    public static final PropertyBool HAS_BOOK = PropertyBool.func_177716_a("has_book");

    private static final AxisAlignedBB SHAPE = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.9375D, 1.0D);

    public BlockLectern(String name) {
        super(Material.field_151575_d);
        func_149663_c("bratenex." + name);
        setRegistryName("bratenex", name);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.5F);
        func_149647_a(ModCreativeTab.DECORATION);
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(HAS_BOOK, false));
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityLectern();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    /**
     * Only these two items match; any damage value or count passes.
     */
    private static boolean isBook(ItemStack stack) {
        return stack.func_77973_b() == Items.field_151099_bA || stack.func_77973_b() == Items.field_151164_bB;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        TileEntity te = world.func_175625_s(pos);
        // Without the expected tile entity, false is returned and the click is left unhandled.
        if (!(te instanceof TileEntityLectern)) return false;
        TileEntityLectern lectern = (TileEntityLectern) te;
        ItemStack held = player.func_184586_b(hand);

        // When the flag is unset, only an item accepted by isBook is taken; anything else returns
        // false.
        if (!state.func_177229_b(HAS_BOOK)) {
            if (!isBook(held)) return false;
            if (!world.field_72995_K) {
                // The stored stack's count is set to 1 so only one item sits in the lectern. The
                // flag is set in the same branch so the state and the tile entity agree, and the
                // held stack loses one unless field_75098_d is set.
                ItemStack book = held.func_77946_l();
                book.func_190920_e(1);
                lectern.setBook(book);
                world.func_180501_a(pos, state.func_177226_a(HAS_BOOK, true), 3);
                world.func_184133_a(null, pos, SoundEvents.field_187620_cL, SoundCategory.BLOCKS, 1.0F, 1.0F);
                if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
            }
            return true;
        }

        // With an item present and player.func_70093_af() true, the tile entity is cleared and the
        // flag reset before the stack is handed over. If func_70441_a reports that the stack did
        // not fit, func_71019_a is called with it instead.
        if (player.func_70093_af()) {
            if (!world.field_72995_K) {
                ItemStack book = lectern.getBook();
                lectern.setBook(ItemStack.field_190927_a);
                world.func_180501_a(pos, state.func_177226_a(HAS_BOOK, false), 3);
                if (!player.field_71071_by.func_70441_a(book)) {
                    player.func_71019_a(book, false);
                }
            }
            return true;
        }

        // Otherwise the stored stack is only shown through the proxy, where field_72995_K is true.
        // Nothing stored changes, and the click counts as handled on both sides.
        if (world.field_72995_K) {
            BrateNex.proxy.openBook(player, lectern.getBook());
        }
        return true;
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta,
                                     EntityLivingBase placer) {
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // The tile entity is read before the parent handler runs, and a non-empty stack is dropped
        // at the top centre of the block.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityLectern && !((TileEntityLectern) te).getBook().func_190926_b()) {
            InventoryHelper.func_180173_a(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.0D, pos.func_177952_p() + 0.5D, ((TileEntityLectern) te).getBook());
        }
        super.func_180663_b(world, pos, state);
    }

    @Override public boolean func_149740_M(IBlockState state) { return true; }
    /**
     * The flag, not the tile entity, decides the comparator output.
     */
    @Override public int func_180641_l(IBlockState state, World world, BlockPos pos) { return state.func_177229_b(HAS_BOOK) ? 15 : 0; }
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) { return SHAPE; }
    @Override public boolean func_149662_c(IBlockState state) { return false; }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // Only the bottom face reports SOLID.
        return face == EnumFacing.DOWN ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Bits 0-1 are the facing index and bit 2 is the flag, so meta 6 is index 2 with an item
        // stored. Bit 3 is ignored.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3)).func_177226_a(HAS_BOOK, (meta & 4) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // For example, facing index 3 with an item stored packs to 3 | 4 = 7.
        return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(HAS_BOOK) ? 4 : 0);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, HAS_BOOK);
    }

    public ItemBlock createItemBlock() { ItemBlock item = new ItemBlock(this); item.setRegistryName(getRegistryName()); return item; }
}
